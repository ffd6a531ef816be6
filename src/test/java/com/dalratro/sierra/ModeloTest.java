/*
 * Plain JUnit tests, without Robolectric, of the model classes Autobus, ColeccionBuses, Bus and
 * Parada. They cover route containment, time comparisons, duplicate rejection, the shown-bus flags
 * and the mapping of long and short town names to PUEBLOS values.
 */
package com.dalratro.sierra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalratro.sierra.Parada.PUEBLOS;

public class ModeloTest {

	/**
	 * Builds a 724 bus from alternating name and time arguments; an odd count throws on the
	 * missing time, and an unknown name passes a null PUEBLOS into Parada.
	 */
	private static Autobus autobus(String... paradasYHoras) {
		Autobus a = new Autobus("724");
		for (int i = 0; i < paradasYHoras.length; i += 2)
			a.annadeParada(new Parada(Parada.getEnum(paradasYHoras[i]), paradasYHoras[i + 1]));
		return a;
	}

	@Test
	public void autobusTrayectosYHoras() {
		Autobus a = autobus("boalo", "8:05", "colmenar", "8:50", "madrid", "9:35");
		assertTrue(a.contieneTrayecto(PUEBLOS.BOALO, PUEBLOS.MADRID));
		// A trip from a stop to itself counts as contained, while reversed order (MADRID before
		// COLMENAR) or a stop the bus lacks does not.
		assertTrue(a.contieneTrayecto(PUEBLOS.COLMENAR, PUEBLOS.COLMENAR));
		assertFalse(a.contieneTrayecto(PUEBLOS.MADRID, PUEBLOS.COLMENAR));
		assertFalse(a.contieneTrayecto(PUEBLOS.SOTO, PUEBLOS.MADRID));

		// esBuenaHora holds for any time up to and including the 8:50 Colmenar departure and fails
		// from 8:51 on, also across the hour boundary.
		assertTrue(a.esBuenaHora(8, 50, "colmenar"));
		assertTrue(a.esBuenaHora(7, 59, "colmenar"));
		assertFalse(a.esBuenaHora(8, 51, "colmenar"));
		assertFalse(a.esBuenaHora(9, 0, "colmenar"));

		// esAnterior is true against null and when the other bus leaves the stop at the same time
		// or later; a bus without that stop gives false.
		assertTrue(a.esAnterior(null, "colmenar"));
		assertTrue(a.esAnterior(autobus("colmenar", "8:50"), "colmenar"));
		assertTrue(a.esAnterior(autobus("colmenar", "9:10"), "colmenar"));
		assertFalse(a.esAnterior(autobus("colmenar", "8:49"), "colmenar"));
		// The comparison spans an hour change: 9:00 is not earlier than 8:59.
		assertFalse(autobus("colmenar", "9:00").esAnterior(autobus("colmenar", "8:59"), "colmenar"));
		assertFalse(a.esAnterior(autobus("madrid", "7:00"), "colmenar"));
	}

	@Test
	public void coleccionRechazaRepetidosYGuardaLaEleccion() {
		ColeccionBuses c = new ColeccionBuses();
		assertTrue(c.annadeBus(new Bus("L1", "Circular", "Circular", 1, 1)));
		assertTrue(c.annadeBus(new Bus("722", "Madrid", "Colmenar Viejo", 2, 3)));
		// Duplicates are detected by line name alone, so a second 722 with another destination is
		// refused and the first one's destination is kept.
		assertFalse(c.annadeBus(new Bus("722", "Madrid", "Tres Cantos", 4, 5)));
		assertEquals(2, c.getCantidad());
		assertEquals("Colmenar Viejo", c.getBus("722").getDestino());

		// Flags follow insertion order, with S marking a bus as selected: with NS only the 722
		// appears, shown as name, origin and destination.
		c.ponMostrados("NS".toCharArray());
		assertArrayEquals("NS".toCharArray(), c.getMostrados());
		assertEquals("[722: Madrid-Colmenar Viejo]", c.getNombresSeleccionados().toString());
	}

	@Test
	public void paradaNombresLargosYCortos() {
		assertSame(PUEBLOS.COLMENAR, Parada.getEnum("Colmenar Viejo"));
		assertSame(PUEBLOS.COLMENAR, Parada.getEnum("colmenar"));
		assertSame(PUEBLOS.SANAGUSTIN, Parada.getEnum("San Agustín de Guadalix"));
		assertSame(PUEBLOS.TRESCANTOS, Parada.getEnum("trescantos"));
		// A name that merely starts with a known town is not matched.
		assertNull(Parada.getEnum("Colmenarejo"));
		// Every town name offered in Proximo.PUEBLOS must map to a value.
		for (String pueblo : Proximo.PUEBLOS)
			assertTrue(pueblo, Parada.getEnum(pueblo) != null);

		assertEquals("Colmenar", Parada.paradaParaMostrar("Colmenar Viejo"));
		assertEquals("El Boalo", Parada.paradaParaMostrar("boalo"));
		assertNull(Parada.paradaParaMostrar("Colmenarejo"));
	}

	@Test
	public void letreroDeUnaCircular() {
		// When origin and destination are the same name, the sign shows it once instead of the
		// origin-destination form used for "722: Madrid-Colmenar Viejo".
		assertEquals("L1: Circular", new Bus("L1", "Circular", "Circular", 1, 1).getLetrero());
	}
}
