/*
 * Holds one bus run of a line as an ordered list of stops with their times, built by appending
 * stops in route order. Stop names given as strings are turned into enum values with
 * Parada.getEnum before being compared. Times are "H:MM" strings that are split on the colon and
 * compared as an hour and then a minute. Linea uses these queries to find which runs serve an
 * origin before a destination and which run leaves soonest.
 */
package com.dalratro.sierra;

import java.util.ArrayList;
import java.util.List;

public class Autobus {
	private String linea;
	private List<Parada> paradas;

	public Autobus(String linea) {
		this.linea = linea;
		paradas = new ArrayList<Parada>();
	}

	public List<Parada> getParadas() {
		return paradas;
	}

	public boolean annadeParada(Parada p) {
		return paradas.add(p);
	}

	public String getHoraParada(String parada) {
		for (Parada p : paradas) {
			if (Parada.getEnum(parada) == p.getParada()) {
				return p.getHora();
			}
		}
		return null;
	}

	public String getLinea() {
		return linea;
	}

	/**
	 * The origin has to be seen before the destination in stop order, so a run that passes the
	 * destination first does not count. If origin and destination are the same stop, that one stop
	 * sets the flag and then matches.
	 */
	public boolean contieneTrayecto(Parada.PUEBLOS origen, Parada.PUEBLOS destino) {
		boolean uno = false;
		for (Parada p : paradas) {
			if (p.getParada() == origen)
				uno = true;
			if (p.getParada() == destino && uno)
				return true;
		}
		return false;
	}

	/**
	 * The origin is put at the front and the destination at the back, whatever order they appear
	 * in. The result is null unless both are found.
	 */
	public List<Parada> obtieneTrayecto(Parada.PUEBLOS origen, Parada.PUEBLOS destino) {
		List<Parada> trayecto = new ArrayList<Parada>();
		boolean ori = false;
		boolean dest = false;
		for (Parada p : paradas) {
			if (p.getParada() == origen) {
				ori = true;
				trayecto.add(0, p);
			}
			if (p.getParada() == destino) {
				dest = true;
				trayecto.add(trayecto.size(), p);
			}
		}
		if (!ori || !dest)
			trayecto = null;
		return trayecto;
	}

	/**
	 * A null rival always loses, so the first candidate is kept. If either run lacks the stop, the
	 * result is false.
	 */
	public boolean esAnterior(Autobus a, String salida) {
		if (a == null)
			return true;
		int horaYo = -1;
		int horaEl = -1;
		int minYo = -1;
		int minEl = -1;

		String s[];

		for (Parada p : this.getParadas()) {
			if (p.getParada() == Parada.getEnum(salida)) {
				s = p.getHora().split(":");
				horaYo = Integer.parseInt(s[0]);
				minYo = Integer.parseInt(s[1]);
				break;
			}
		}

		for (Parada p : a.getParadas()) {
			if (p.getParada() == Parada.getEnum(salida)) {
				s = p.getHora().split(":");
				horaEl = Integer.parseInt(s[0]);
				minEl = Integer.parseInt(s[1]);
				break;
			}
		}

		if (horaYo == -1 || horaEl == -1 || minYo == -1 || minEl == -1)
			return false;
		// Si soy más grande yo que el anterior
		if (horaYo >= horaEl) {
			// When the hours are equal the minutes decide, so 8:10 against 8:15 gives true. A
			// later hour, such as 9:00 against 8:59, gives false.
			return ((horaYo == horaEl) && (minYo <= minEl));
		}
		return true;

	}

	/**
	 * Only a departure at or after hora:minuto from salida passes. With a limit of 14:00, a
	 * departure at 14:05 passes and one at 13:59 fails.
	 */
	public boolean esBuenaHora(int hora, int minuto, String salida) {
		String[] s;
		for (Parada p : paradas) {
			if (p.getParada() == Parada.getEnum(salida)) {
				s = p.getHora().split(":");
				if (Integer.parseInt(s[0]) >= hora)
					if (Integer.parseInt(s[0]) != hora || Integer.parseInt(s[1])>=minuto)
						return true;
			}
		}
		return false;
	}

}
