package com.dalratro.sierra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import autobuses.colmenar.R;

import java.util.List;

public class BusArrayAdapter extends ArrayAdapter<Bus> implements View.OnClickListener{
	private LayoutInflater inflater;

	public BusArrayAdapter(Context context, List<Bus> busList) {
		// The row layout and text id are handed to ArrayAdapter, but getView below fills the row
		// itself.
		super(context, R.layout.row, R.id.rowTextView, busList);
		// Cache the LayoutInflate to avoid asking for a new one each time.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Bus to display
		Bus bus = this.getItem(position);
		TextView textView;
		CheckBox checkBox;

		// Creación de la vista si no hay ninguna
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row, null);

			// Hold pattern: Hold references that will not change when using
			// this row in different instances.
			textView = (TextView) convertView.findViewById(R.id.rowTextView);
			checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox01);
			// The holder saves the findViewById lookups when a row view is recycled.
			convertView.setTag(new BusViewHolder(textView, checkBox));

			// The listener is set once per inflated row, and this adapter serves every checkbox.
			checkBox.setOnClickListener(this);
		} else {
			BusViewHolder viewHolder = (BusViewHolder) convertView.getTag();
			checkBox = viewHolder.getCheckBox();
			textView = viewHolder.getTextView();
		}

		// The tag is reset on every bind; otherwise a recycled checkbox would still point at the
		// previous bus when clicked.
		checkBox.setTag(bus);
		checkBox.setChecked(bus.getMostrado());
		textView.setText(bus.getLetrero());

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Evento click en el CheckBox
		CheckBox cb = (CheckBox) v;
		Bus bus = (Bus) cb.getTag();
		// This changes the Bus held in the adapter's list directly.
		bus.setMostrado(cb.isChecked());
	}
}
