/*
 * Shows the ColeccionBuses received in the "buses" extra through a BusArrayAdapter. Its checkboxes
 * set mostrado on the same Bus objects. Pressing back sends the changed collection to a new
 * Mostrar activity.
 */
package com.dalratro.sierra;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import autobuses.colmenar.R;

public class ModificaBuses extends ListActivity {

	private ColeccionBuses buses;
	private ListView pView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modificar_buses);
		// Obtiene la colección de buses
		buses = (ColeccionBuses) this.getIntent().getExtras().getSerializable("buses");
		pView = this.getListView();

		ListAdapter adapter = new BusArrayAdapter(this, buses.getBuses());
		this.setListAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(pView.getContext(), Mostrar.class);
		myIntent.putExtra("buses", buses);
		// This activity is finished and Mostrar is started fresh, with the updated collection in
		// its "buses" extra.
		this.finish();
		this.startActivity(myIntent);
	}

	public enum Trayecto {
		IDA, VUELTA, CIRCULAR
	}

}
