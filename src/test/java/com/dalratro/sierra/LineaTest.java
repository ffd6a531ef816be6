/*
 * Tests that Linea loads schedules from raw resources, rejects malformed text, answers route
 * queries and picks the next bus across several lines. Robolectric supplies the real app
 * resources. One helper swaps in a Resources subclass whose every raw resource is a given string,
 * so tests can feed handcrafted schedule text to Linea.cargaBus. The next-bus test passes a
 * growing list of already chosen buses, which is how callers page through successive departures.
 */
package com.dalratro.sierra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dalratro.sierra.Parada.PUEBLOS;

@RunWith(RobolectricTestRunner.class)
public class LineaTest {

	private static Resources recursos() {
		return RuntimeEnvironment.getApplication().getResources();
	}

	/** Unos recursos cuyo horario raw es el texto dado */
	private static Resources conHorario(final String texto) {
		Resources r = recursos();
		// Reuses the real assets, metrics and configuration so only openRawResource differs; the
		// requested id is ignored, so whichever schedule Linea asks for, it receives the same
		// text.
		return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new ByteArrayInputStream(texto.getBytes());
			}
		};
	}

	@Test
	public void cargaLosDiezHorarios() throws Exception {
		// Every bus in Proximo.Buses must load and must yield stop lists for both values of the
		// direction flag.
		for (Proximo.Buses bus : Proximo.Buses.values()) {
			Linea l = Linea.cargaBus(bus, recursos());
			assertNotNull(bus.name(), l);
			assertNotNull(bus.name(), l.getPueblos(true));
			assertNotNull(bus.name(), l.getPueblos(false));
		}
		Linea l724 = Linea.cargaBus(Proximo.Buses.b724, recursos());
		assertEquals("724", l724.getLinea());
		assertEquals(Arrays.asList(PUEBLOS.MADRID, PUEBLOS.COLMENAR, PUEBLOS.MANZANARES, PUEBLOS.MATAELPINO,
				PUEBLOS.CERCEDA, PUEBLOS.BOALO), l724.getPueblos(true));
		assertTrue(l724.contieneTrayectos(PUEBLOS.BOALO, PUEBLOS.MADRID, true));
		assertFalse(l724.contieneTrayectos(PUEBLOS.COLMENAR, PUEBLOS.SOTO, true));
		// Expects two COLMENAR-to-MADRID trips with the flag false; the first leaves Colmenar at
		// 12:15 and reaches its second stop at 13:00.
		List<List<Parada>> trayectos = l724.obtieneTrayectos(PUEBLOS.COLMENAR, PUEBLOS.MADRID, false);
		assertEquals(2, trayectos.size());
		assertSame(PUEBLOS.COLMENAR, trayectos.get(0).get(0).getParada());
		assertEquals("12:15", trayectos.get(0).get(0).getHora());
		assertEquals("13:00", trayectos.get(0).get(1).getHora());
	}

	@Test
	public void unHorarioMalFormadoNoSeCarga() throws Exception {
		// Compared with the accepted text below, the first string lacks the line naming the stops
		// and the second gives one time for two stops; both make cargaBus return null.
		assertNull(Linea.cargaBus(Proximo.Buses.b722, conHorario("2\ndiario\n7:00 7:40\nfin\n")));
		assertNull(Linea.cargaBus(Proximo.Buses.b722, conHorario("2\ndiario\ncolmenar madrid\n7:00\nfin\n")));
		// A "-" entry is accepted, yet the single daily bus ends up with only one stop and no stop
		// list is available for the true direction.
		Linea l = Linea.cargaBus(Proximo.Buses.b722, conHorario("2\ndiario\ncolmenar madrid\n7:00 -\nfin\n"));
		assertEquals(1, l.getBusDiario().get(0).getParadas().size());
		assertNull(l.getPueblos(true));
	}

	@Test
	public void siguienteSaltaLosYaCogidosYDaElMasTemprano() throws Exception {
		List<Linea> lineas = Arrays.asList(Linea.cargaBus(Proximo.Buses.b724, recursos()),
				Linea.cargaBus(Proximo.Buses.b722, recursos()));
		List<Autobus> cogidos = new ArrayList<Autobus>();
		// At 8:00 the 722 at 8:15 is earliest; once it is in cogidos, a query at 8:15 skips it and
		// returns the 724 at 8:50; at 22:00 nothing remains, so the result is null.
		Autobus primero = Linea.getSiguiente(lineas, 8, 0, "colmenar", "madrid", true, cogidos);
		assertEquals("722", primero.getLinea());
		assertEquals("8:15", primero.getHoraParada("colmenar"));
		cogidos.add(primero);
		Autobus segundo = Linea.getSiguiente(lineas, 8, 15, "colmenar", "madrid", true, cogidos);
		assertEquals("724", segundo.getLinea());
		assertEquals("8:50", segundo.getHoraParada("colmenar"));
		assertNull(Linea.getSiguiente(lineas, 22, 0, "colmenar", "madrid", true, cogidos));
	}
}
