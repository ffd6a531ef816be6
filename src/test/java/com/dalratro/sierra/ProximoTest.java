/*
 * Exercises the next-bus search screen under Robolectric by typing origin, destination and time
 * into Proximo's fields, pressing its search button and reading the result table row by row. It
 * covers the weekday and festivo schedules, the toasts for unknown towns, the origin and
 * destination remembered in the valoresDefecto shared preferences, and the seek bar that rewrites
 * the time field.
 */
package com.dalratro.sierra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import autobuses.colmenar.R;

@RunWith(RobolectricTestRunner.class)
public class ProximoTest {

	/** Proximo tal como lo abre Main al pulsar Próximo bus */
	private Proximo abreDesdeMain() {
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.proximo_bus).performClick();
		return Robolectric.buildActivity(Proximo.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void busca(Proximo proximo, String origen, String destino, String hora) {
		((TextView) proximo.findViewById(R.id.Origen)).setText(origen);
		((TextView) proximo.findViewById(R.id.Destino)).setText(destino);
		// A null hora keeps whatever time the field already shows, so a test can search with a
		// time set by the seek bar.
		if (hora != null)
			((TextView) proximo.findViewById(R.id.editText1)).setText(hora);
		proximo.findViewById(R.id.button1).performClick();
	}

	/** Cada fila de la tabla como "bus salida llegada" */
	private static List<String> tabla(Proximo proximo) {
		TableLayout tabla = (TableLayout) proximo.findViewById(R.id.tabla);
		List<String> filas = new ArrayList<String>();
		// Row 0 is the header, so data rows start at index 1; each row is flattened to bus,
		// departure and arrival joined by spaces.
		for (int i = 0; i < tabla.getChildCount(); i++) {
			TableRow fila = (TableRow) tabla.getChildAt(i);
			filas.add(((TextView) fila.findViewById(R.id.celdaBus)).getText() + " "
					+ ((TextView) fila.findViewById(R.id.horaSalida)).getText() + " "
					+ ((TextView) fila.findViewById(R.id.horaDestino)).getText());
		}
		return filas;
	}

	@Test
	public void buscaLosProximosBuses() {
		Proximo proximo = abreDesdeMain();
		// At 08:00 the table lists five buses after the header, sorted by departure, with the 722
		// appearing twice, at 8:15 and 9:45.
		busca(proximo, "Colmenar Viejo", "Madrid", "08:00");
		assertEquals("[Bus Colmenar Madrid, 722 8:15 9:00, 724 8:50 9:35, 726 8:55 9:40, 725 9:30 10:15, 722 9:45 10:30]",
				tabla(proximo).toString());

		// Toggling festivo and searching again without retyping gives the holiday departures,
		// starting at 10:15.
		proximo.findViewById(R.id.festivo).performClick();
		proximo.findViewById(R.id.button1).performClick();
		assertEquals("[Bus Colmenar Madrid, 722 10:15 11:00, 724 12:15 13:00, 725 13:15 14:00, 726 13:30 14:15, 722 16:15 17:00]",
				tabla(proximo).toString());
	}

	@Test
	public void unPuebloDesconocidoNoBuscaNiGuarda() {
		Proximo proximo = abreDesdeMain();
		// An unknown origin is reported with a toast containing "erróneo" and an unknown
		// destination with one starting "Destino"; neither fills the table nor stores origin in
		// the preferences.
		busca(proximo, "Colmenarejo", "Madrid", "08:00");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("erróneo"));
		busca(proximo, "Madrid", "Colmenarejo", "08:00");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Destino"));
		assertEquals(0, ((TableLayout) proximo.findViewById(R.id.tabla)).getChildCount());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("valoresDefecto", Context.MODE_PRIVATE)
				.contains("origen"));
	}

	@Test
	public void recuerdaOrigenYDestino() {
		// A successful search saves both fields, so a newly opened Proximo starts with them filled
		// in.
		busca(abreDesdeMain(), "Tres Cantos", "Colmenar Viejo", "08:00");
		Proximo otro = abreDesdeMain();
		assertEquals("Tres Cantos", ((TextView) otro.findViewById(R.id.Origen)).getText().toString());
		assertEquals("Colmenar Viejo", ((TextView) otro.findViewById(R.id.Destino)).getText().toString());
	}

	@Test
	public void laBarraCambiaLaHora() {
		// The field should show the current time as HH:MM; reading the clock before and after
		// opening accepts either minute if it ticks over in between.
		Calendar antes = Calendar.getInstance();
		Proximo proximo = abreDesdeMain();
		Calendar despues = Calendar.getInstance();
		TextView hora = (TextView) proximo.findViewById(R.id.editText1);
		String texto = hora.getText().toString();
		assertTrue(texto, texto.equals(String.format("%02d:%02d", antes.get(Calendar.HOUR_OF_DAY), antes.get(Calendar.MINUTE)))
				|| texto.equals(String.format("%02d:%02d", despues.get(Calendar.HOUR_OF_DAY), despues.get(Calendar.MINUTE))));

		((SeekBar) proximo.findViewById(R.id.seekBar1)).setProgress(1250);
		assertEquals("12:30", hora.getText().toString());
		busca(proximo, "Colmenar Viejo", "Madrid", null);
		assertEquals("724 13:15 14:00", tabla(proximo).get(1));
	}
}
