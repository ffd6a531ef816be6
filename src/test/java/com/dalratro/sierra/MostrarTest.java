/*
 * Drives the timetable screens end to end under Robolectric. Mostrar is opened with the very
 * intent Main starts, its list adapter is read row by row, and item clicks are followed to the
 * direction dialog and MuestraBus, whose WebView's last loaded URL reveals the chosen image. The
 * choice of shown buses is exercised through ModificaBuses, whose back press starts a fresh
 * Mostrar, and through muestra.txt, a file of sixteen S/N flags that keeps that choice between
 * screens.
 */
package com.dalratro.sierra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import autobuses.colmenar.R;

@RunWith(RobolectricTestRunner.class)
public class MostrarTest {

	/** Mostrar tal como lo abre Main al pulsar Horarios */
	private ActivityController<Mostrar> abreDesdeMain() {
		// Going through Main gives Mostrar exactly the intent and extras the app would give it.
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.horarios).performClick();
		return Robolectric.buildActivity(Mostrar.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/**
	 * Relies on each item's toString, which for buses is expected to equal the sign text such as
	 * "L1: Circular".
	 */
	private static List<String> filas(ListAdapter adaptador) {
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < adaptador.getCount(); i++)
			filas.add(adaptador.getItem(i).toString());
		return filas;
	}

	private static String destino(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** La dirección que carga el WebView de MuestraBus abierto con ese intent */
	private static String urlCargada(Intent intent) {
		MuestraBus muestra = Robolectric.buildActivity(MuestraBus.class, intent).setup().get();
		// Relies on MuestraBus placing its WebView as the first child of the content frame.
		ViewGroup contenido = (ViewGroup) muestra.findViewById(android.R.id.content);
		return shadowOf((WebView) contenido.getChildAt(0)).getLastLoadedUrl();
	}

	/** Desmarca L2 y L3 en ModificaBuses y vuelve atrás; devuelve el Mostrar nuevo */
	private ActivityController<Mostrar> quitaL2yL3(Mostrar mostrar) {
		// The new_game menu item must open ModificaBuses; the assertion catches it starting any
		// other screen.
		shadowOf(mostrar).clickMenuItem(R.id.new_game);
		Intent intent = shadowOf(mostrar).getNextStartedActivity();
		assertEquals(ModificaBuses.class.getName(), destino(intent));
		ModificaBuses modifica = Robolectric.buildActivity(ModificaBuses.class, intent).setup().get();
		ListView lista = modifica.getListView();
		// Rows 1 and 2 hold L2 and L3 in list order; getChildAt only works because setup has laid
		// out those rows.
		lista.getChildAt(1).findViewById(R.id.CheckBox01).performClick();
		lista.getChildAt(2).findViewById(R.id.CheckBox01).performClick();
		// The back press starts a new Mostrar, which this helper builds from that intent rather
		// than resuming the old one.
		modifica.onBackPressed();
		intent = shadowOf(modifica).getNextStartedActivity();
		assertEquals(Mostrar.class.getName(), destino(intent));
		return Robolectric.buildActivity(Mostrar.class, intent).setup();
	}

	@Test
	public void listaLosDieciseisBuses() {
		List<String> filas = filas(abreDesdeMain().get().getListAdapter());
		// Sixteen rows, one per bus, matching the sixteen flags muestra.txt holds.
		assertEquals(16, filas.size());
		assertEquals("L1: Circular", filas.get(0));
		assertEquals("L2: Estación-Los Remedios", filas.get(1));
		assertEquals("724: Madrid-El Boalo", filas.get(11));
		assertEquals("N702: Madrid-Colmenar Viejo", filas.get(15));
	}

	@Test
	public void sinBusesMuestraElAviso() throws Exception {
		// Writing sixteen N flags before Mostrar opens hides every bus; the list then holds one
		// placeholder row whose click shows an error toast and starts nothing.
		FileOutputStream f = RuntimeEnvironment.getApplication().openFileOutput("muestra.txt", 0);
		f.write("NNNNNNNNNNNNNNNN".getBytes());
		f.close();
		Mostrar mostrar = abreDesdeMain().get();
		assertEquals(1, mostrar.getListAdapter().getCount());
		shadowOf(mostrar.getListView()).performItemClick(0);
		assertEquals("Error en la selección de bus", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(mostrar).getNextStartedActivity());
	}

	@Test
	public void abreElHorarioDeUnaLinea() {
		Mostrar mostrar = abreDesdeMain().get();
		// Row 6 is the 610 line; idling the main looper runs pending work so the direction dialog
		// exists before it is read.
		shadowOf(mostrar.getListView()).performItemClick(6);
		ShadowLooper.idleMainLooper();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(filas(menu.getListView().getAdapter()).toString(),
				"[Ida: Torrelodones - Colmenar Viejo, Vuelta: Colmenar Viejo - Torrelodones]");
		// Item 1 is Vuelta, so the intent carries the bus and VUELTA, and MuestraBus loads
		// vuelta610.jpg from the drawable resources.
		shadowOf(menu).clickOnItem(1);
		Intent intent = shadowOf(mostrar).getNextStartedActivity();
		assertEquals("610", ((Bus) intent.getSerializableExtra("bus")).getNombre());
		assertEquals(Mostrar.Trayecto.VUELTA, intent.getSerializableExtra("trayecto"));
		assertEquals("file:///android_res/drawable/vuelta610.jpg", urlCargada(intent));

		// The L1 circular row opens CIRCULAR straight away with no dialog and loads l1.jpg.
		shadowOf(mostrar.getListView()).performItemClick(0);
		intent = shadowOf(mostrar).getNextStartedActivity();
		assertEquals(Mostrar.Trayecto.CIRCULAR, intent.getSerializableExtra("trayecto"));
		assertEquals("file:///android_res/drawable/l1.jpg", urlCargada(intent));
	}

	@Test
	public void eligeLosBusesQueSeMuestran() {
		Mostrar nuevo = quitaL2yL3(abreDesdeMain().get()).get();
		List<String> filas = filas(nuevo.getListAdapter());
		// Removing L2 and L3 leaves fourteen rows, and L4 moves up to second place.
		assertEquals(14, filas.size());
		assertFalse(filas.contains("L2: Estación-Los Remedios"));
		assertEquals("L4: Ronda Oeste-Estación", filas.get(1));
	}

	@Test
	public void laEleccionSeGuarda() throws Exception {
		// After destroy, muestra.txt must hold S for every bus except the cleared second and
		// third, and a fresh Mostrar reads it back to show fourteen rows.
		quitaL2yL3(abreDesdeMain().get()).destroy();
		FileInputStream f = RuntimeEnvironment.getApplication().openFileInput("muestra.txt");
		byte[] leido = new byte[16];
		assertEquals(16, f.read(leido));
		f.close();
		assertEquals("SNNSSSSSSSSSSSSS", new String(leido));
		assertEquals(14, abreDesdeMain().get().getListAdapter().getCount());
	}
}
