/*
 * Shows the schedule image of the bus and leg received as extras in a WebView with built-in zoom.
 */
package com.dalratro.sierra;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Clase que muestra los horarios de un bus concreto cuyos datos se almacenan en una imagen
 */
public class MuestraBus extends Activity
{
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		final WebView wv = new WebView(this); 
		Bundle bundle = getIntent().getExtras();
		Mostrar.Trayecto tr;
		
		Bus bus = (Bus)bundle.getSerializable("bus");
		tr = (Mostrar.Trayecto)bundle.getSerializable("trayecto");
		String rutaBus = "file:///android_res/drawable/";

		if(tr.equals(Mostrar.Trayecto.IDA))
			rutaBus += "ida";
		else if(tr.equals(Mostrar.Trayecto.VUELTA))
			rutaBus += "vuelta";
		// The file name is the prefix plus the lowercase bus name; for example, L2 on IDA gives
		// idal2.jpg, and L1 on CIRCULAR gives l1.jpg.
		rutaBus += bus.getNombre().toLowerCase()+ ".jpg";
		
		wv.loadUrl(rutaBus);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		setContentView(wv);
	 }
}
