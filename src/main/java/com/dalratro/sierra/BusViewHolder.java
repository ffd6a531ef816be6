/*
 * Holds the text and check box of one list row so an adapter can fetch them once and reuse them
 * each time the row view is recycled.
 */
package com.dalratro.sierra;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Guarda las vistas de una fila de BusArrayAdapter para no buscarlas de nuevo al reciclarla
 */
public class BusViewHolder {
	private TextView textView;
	private CheckBox checkBox;

	public BusViewHolder(TextView textView, CheckBox checkBox) {
		this.textView = textView;
		this.checkBox = checkBox;
	}

	public TextView getTextView() {
		return textView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
}
