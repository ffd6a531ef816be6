/*
 * Loads one line's timetable from a raw text resource into weekday and holiday lists of Autobus
 * runs. It then answers route queries over either list, which is chosen by the diario flag.
 * getSiguiente works across several lines and keeps the earliest suitable run, skipping runs that
 * are already in a given list.
 */
package com.dalratro.sierra;

import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Linea {
	private String linea;
	private int paradasDistintas =0;
	private List<Autobus> busDiario;

	private List<Autobus> busFestivo;


	public Linea(String linea,int paradasDistintas) {
		this.paradasDistintas= paradasDistintas;
		this.linea=linea;
		this.busDiario = new ArrayList<Autobus>();
		this.busFestivo = new ArrayList<Autobus>();
	}

	/**
	 * The first line gives the number of distinct stops. After that, "diario" or "fiesta" switches
	 * the target list, a line without ':' is a header of stop names, and a line with ':' holds one
	 * time per header column, where "-" means the run skips that stop. "fin" ends the file. For
	 * example, header "A B C" with row "7:00 - 7:30" gives A at 7:00 and C at 7:30.
	 */
	public static Linea cargaBus(Proximo.Buses bus,Resources r)throws IOException {
		int idHorario= Parada.getRawId(bus);
		if(idHorario!=-1){
			InputStream inputStream = r.openRawResource(idHorario);
			try{
			DataInputStream buffreader = new DataInputStream(inputStream);
			String buff = buffreader.readLine();
			Linea l = new Linea(Parada.getNombre(bus),Integer.parseInt(buff));
			boolean diario=true,daVueltas=true;
			Autobus b;
			List<Parada.PUEBLOS> paradas=null;
			String[] campos;
			while(daVueltas){
				buff = buffreader.readLine();
				if(buff.equals("fin")){
					daVueltas=false;
					continue;
				}
				if(buff.equals("diario")){
					diario=true;
					continue;
				}
				if(buff.equals("fiesta")){
					diario=false;
					continue;
				}
				campos= buff.split(" ");
				if(buff.contains(":")){
					b = new Autobus(l.getLinea());
					// A time row that comes before any header, or whose column count differs from
					// the header, makes the whole load return null.
					if(paradas!=null && campos.length==paradas.size()){
						for(int i=0; i<paradas.size();i++){
							if(!campos[i].equals("-")){
								b.annadeParada(new Parada(paradas.get(i), campos[i]));
							}
						}
						if(diario)
							l.annadeBusDiario(b);
						else
							l.annadeBusFestivo(b);
					}else
						return null;
				}else{
					paradas = new ArrayList<Parada.PUEBLOS>();
					for(String s : campos)
						paradas.add(Parada.getEnum(s));
				}
			}
			return l;
			}finally{
				// The stream is closed on every path, including the early null return.
				inputStream.close();
			}

		}
		return null;
	}

	public String getLinea() {
		return linea;
	}

	public void setLinea(String linea) {
		this.linea = linea;
	}

	public List<Autobus> getBusDiario() {
		return busDiario;
	}

	public List<Autobus> getBusFestivo() {
		return busFestivo;
	}

	public boolean annadeBusDiario(Autobus b){
		return busDiario.add(b);
	}
	public boolean annadeBusFestivo(Autobus b){
		return busFestivo.add(b);
	}

	public void setBusDiario(List<Autobus> autobuses){
		this.busDiario=autobuses;
	}
	
	public void setBusFestivo(List<Autobus> autobuses){
		this.busFestivo=autobuses;
	}
	
	/**
	 * Stops are collected in first-seen order and the list is returned as soon as paradasDistintas
	 * of them have been found. If the runs contain fewer distinct stops than that, the result is
	 * null.
	 */
	public List<Parada.PUEBLOS> getPueblos(boolean diario){
		List<Autobus> autobuses;

		if(diario){
			autobuses = busDiario;
		}else
			autobuses = busFestivo;

		List<Parada.PUEBLOS> pueblos = new ArrayList<Parada.PUEBLOS>();
		int actuales = 0;
		for(Autobus a : autobuses){
			for(Parada p : a.getParadas()){
				if(!pueblos.contains(p.getParada())){
					pueblos.add(p.getParada());
					actuales++;
					if(actuales==paradasDistintas)
						return pueblos;
				}
			}
		}
		return null;
	}

	public boolean contieneTrayectos(Parada.PUEBLOS origen,Parada.PUEBLOS destino, boolean diario){
		List<Autobus> autobuses;
		if(diario)
			autobuses = busDiario;
		else
			autobuses = busFestivo;

		for(Autobus a : autobuses){
			if(a.contieneTrayecto(origen, destino))
				return true;
		}
		return false;
	}

	public List<List<Parada>> obtieneTrayectos(Parada.PUEBLOS origen, Parada.PUEBLOS destino, boolean diario){
		List<Autobus> autobuses;
		if(diario)
			autobuses = busDiario;
		else
			autobuses = busFestivo;

		List<List<Parada>> t = new ArrayList<List<Parada>>();
		for(Autobus a : autobuses){
			if(a.contieneTrayecto(origen, destino))
				t.add(a.obtieneTrayecto(origen, destino));
		}
		return t;
	}
	
	/**
	 * The first run in list order that serves the trip and leaves salida no earlier than
	 * hora:minuto is returned, so this relies on the list being in time order.
	 */
	public Autobus getSiguienteBus(int hora, int minuto, String salida, String destino, boolean diario){
		if(contieneTrayectos(Parada.getEnum(salida),Parada.getEnum(destino),diario)){
			List<Autobus> autobuses;
			if(diario)
				autobuses=busDiario;
			else
				autobuses=busFestivo;
			for(Autobus autobus : autobuses){
				if(autobus.contieneTrayecto(Parada.getEnum(salida), Parada.getEnum(destino)) && autobus.esBuenaHora(hora,minuto,salida))
					return autobus;
			}
		}
		return null;
	}
	
	public static Autobus getSiguiente(List<Linea> lineas, int hora, int minuto, String salida, String destino, boolean diario, List<Autobus> buses){
		Autobus b=null, b2;
		for(Linea l: lineas){
			b2=l.getSiguienteBus(hora, minuto, salida, destino, diario);
			// If the run found is already in buses, the search is repeated one minute later so
			// that the same run is passed over. minuto+1 can reach 60, which esBuenaHora compares
			// as a plain number.
			if(buses.contains(b2))
				b2=l.getSiguienteBus(hora, minuto+1, salida, destino, diario);			
			// esAnterior keeps the earlier departure, and since a null b always yields true, the
			// first candidate is taken.
			if(b2!=null && b2.esAnterior(b, salida))
				b=b2;
		}
		return b;
	}

	@Override
	public String toString(){
		return linea;
	}
}
