package com.dalratro.sierra;

import autobuses.colmenar.R;

/**
 * Clase que contiene un nombre de parada y la hora correspondiente
 *
 */
public class Parada 
{
	public enum PUEBLOS 
	{COLMENAR, TRESCANTOS, MADRID, SOTO, MANZANARES, MIRAFLORES, TORRELODONES, BOALO, MATAELPINO, CERCEDA, BUSTARVIEJO, VALDEMANCO,
	GUADALIX, NAVALAFUENTE, SANAGUSTIN, HOYO, COLLADO, CABRERA};
	
	private PUEBLOS parada;
	private String hora;
	
	/**
	 * Constructor
	 * @param parada Pueblo de salida del bus
	 * @param hora Hora para la salida del bus
	 */
	public Parada(PUEBLOS parada, String hora) {
		this.parada = parada;
		this.hora = hora;
	}
	
	/**
	 * Dado el nombre de una parada se obtiene la version correcta para ser mostrada
	 * en la aplicacion
	 * @param p Nombre de un pueblo
	 * @return El mismo nombre pero escrito segun la aplicacion
	 */
	public static String paradaParaMostrar(String p)
	{
		String res = null;
		
		if(p.equalsIgnoreCase("colmenar") || p.equalsIgnoreCase("colmenar viejo"))
			res = "Colmenar";
		else if(p.equalsIgnoreCase("madrid"))
			res = "Madrid";
		else if(p.equalsIgnoreCase("navalafuente"))
			res = "Navalafuente";
		else if(p.equalsIgnoreCase("miraflores"))
			res = "Miraflores";
		else if(p.equalsIgnoreCase("mataelpino"))
			res = "Mataelpino";
		else if(p.equalsIgnoreCase("hoyo") || p.equalsIgnoreCase("hoyo de manzanares"))
			res = "Hoyo";
		else if(p.equalsIgnoreCase("guadalix") || p.equalsIgnoreCase("guadalix de la sierra"))
			res = "Guadalix";
		else if(p.equalsIgnoreCase("collado") || p.equalsIgnoreCase("collado villalba"))
			res = "Collado";
		else if(p.equalsIgnoreCase("cerceda"))
			res = "Cerceda";
		else if(p.equalsIgnoreCase("bustarviejo"))
			res = "Bustarviejo";
		else if(p.equalsIgnoreCase("boalo") || p.equalsIgnoreCase("el boalo"))
			res = "El Boalo";
		else if(p.equalsIgnoreCase("sanagustin") || p.equalsIgnoreCase("san agustin") || p.equalsIgnoreCase("San Agust\u00edn de Guadalix"))
			res = "San Agust\u00edn";
		else if(p.equalsIgnoreCase("soto") || p.equalsIgnoreCase("soto del real"))
			res = "Soto";
		else if(p.equalsIgnoreCase("torrelodones"))
			res = "Torrelodones";
		else if(p.equalsIgnoreCase("tres cantos") || p.equalsIgnoreCase("trescantos"))
			res = "Tres Cantos";
		else if(p.equalsIgnoreCase("valdemanco"))
			res = "Valdemanco";
		else if(p.equalsIgnoreCase("manzanares") || p.equalsIgnoreCase("manzanares el real"))
			res = "Manzanares";
		else if(p.equalsIgnoreCase("cabrera") || p.equalsIgnoreCase("la cabrera"))
			res = "La Cabrera";
		
		return res;
	}
	
	/**
	 * Devuelve el identificador del recurso raw con el horario del bus indicado
	 * @param bus La version del bus en Enum
	 * @return El raw identificador del bus, o -1 si no tiene
	 */
	public static int getRawId(Proximo.Buses bus)
	{
		int rawId = -1;
		
		switch(bus)
		{
			case b610:
				rawId = R.raw.horario610;
				break;
			// b702 has its own schedule file even though the line is listed elsewhere as "N702".
			case b702:
				rawId = R.raw.horario702;
				break;
			case b720:
				rawId = R.raw.horario720;
				break;
			case b721:
				rawId = R.raw.horario721;
				break;
			case b722:
				rawId = R.raw.horario722;
				break;
			case b723:
				rawId = R.raw.horario723;
				break;
			case b724:
				rawId = R.raw.horario724;
				break;
			case b725:
				rawId = R.raw.horario725;
				break;
			case b726:
				rawId = R.raw.horario726;
				break;
			case b727:
				rawId = R.raw.horario727;
				break;
		}
		
		return rawId;
	}
	
	/**
	 * Mapea el Buses Enum a una cadena con el nombre para utilizar el archivo correspondiente
	 * que contiene la informacion del bus.
	 * @param bus La version del bus en Enum
	 * @return Una cadena con el nombre del bus
	 */
	public static String getNombre(Proximo.Buses bus)
	{
		String nombre = "";
		
		switch(bus)
		{
			case b610:
				nombre = "610";
				break;
			case b702:
				// This maps to "702", not "N702".
				nombre = "702";
				break;
			case b720:
				nombre = "720";
				break;
			case b721:
				nombre = "721";
				break;
			case b722:
				nombre = "722";
				break;
			case b723:
				nombre = "723";
				break;
			case b724:
				nombre = "724";
				break;
			case b725:
				nombre = "725";
				break;
			case b726:
				nombre = "726";
				break;
			case b727:
				nombre = "727";
				break;

		}
		
		return nombre;
	}
	
	/**
	 * Devuelve un puebo Enum dado su nombre, solo estan considerados los puebos principales de cada linea
	 * @param p El nombre del puebo
	 * @return La version enum del puebo
	 */
	public static PUEBLOS getEnum(String p)
	{
		PUEBLOS pueblo = null;
		
        if(p.equalsIgnoreCase("colmenar") || p.equalsIgnoreCase("colmenar viejo"))
        	pueblo = PUEBLOS.COLMENAR;
        else if(p.equalsIgnoreCase("madrid"))
        	pueblo = PUEBLOS.MADRID;
        else if(p.equalsIgnoreCase("navalafuente"))
        	pueblo = PUEBLOS.NAVALAFUENTE;
        else if(p.equalsIgnoreCase("miraflores"))
        	pueblo = PUEBLOS.MIRAFLORES;
        else if(p.equalsIgnoreCase("mataelpino"))
        	pueblo = PUEBLOS.MATAELPINO;
        else if(p.equalsIgnoreCase("hoyo") || p.equalsIgnoreCase("hoyo de manzanares"))
        	pueblo = PUEBLOS.HOYO;
        else if(p.equalsIgnoreCase("guadalix") || p.equalsIgnoreCase("guadalix de la sierra"))
        	pueblo = PUEBLOS.GUADALIX;
        else if(p.equalsIgnoreCase("collado") || p.equalsIgnoreCase("collado villalba"))
        	pueblo = PUEBLOS.COLLADO;
        else if(p.equalsIgnoreCase("cerceda"))
        	pueblo = PUEBLOS.CERCEDA;
        else if(p.equalsIgnoreCase("bustarviejo"))
        	pueblo = PUEBLOS.BUSTARVIEJO;
        else if(p.equalsIgnoreCase("boalo") || p.equalsIgnoreCase("el boalo"))
        	pueblo = PUEBLOS.BOALO;
        else if(p.equalsIgnoreCase("sanagustin") || p.equalsIgnoreCase("san agustin")
        		|| p.equalsIgnoreCase("San agust\u00edn de guadalix"))
        	pueblo = PUEBLOS.SANAGUSTIN;
        else if(p.equalsIgnoreCase("soto") || p.equalsIgnoreCase("soto del real"))
        	pueblo = PUEBLOS.SOTO;
        else if(p.equalsIgnoreCase("torrelodones"))
        	pueblo = PUEBLOS.TORRELODONES;
        else if(p.equalsIgnoreCase("tres cantos") || p.equalsIgnoreCase("trescantos"))
        	pueblo = PUEBLOS.TRESCANTOS;
        else if(p.equalsIgnoreCase("valdemanco"))
        	pueblo = PUEBLOS.VALDEMANCO;
        else if(p.equalsIgnoreCase("manzanares") || p.equalsIgnoreCase("manzanares el real"))
        	pueblo = PUEBLOS.MANZANARES;
        else if(p.equalsIgnoreCase("cabrera") || p.equalsIgnoreCase("la cabrera"))
        	pueblo = PUEBLOS.CABRERA;
			
	    return pueblo;
	}
	
	public PUEBLOS getParada() {
		return parada;
	}

	public void setParada(PUEBLOS parada) {
		this.parada = parada;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}
};
