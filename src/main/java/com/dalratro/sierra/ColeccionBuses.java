/*
 * Keeps the user's list of buses in insertion order with unique names, plus a counter that follows
 * the list size. The visibility flags can be exported and restored as one 'S' or 'N' character per
 * bus, by list position. Any saved flags therefore only line up while the order of the list stays
 * the same.
 */
package com.dalratro.sierra;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColeccionBuses implements Serializable{
	private static final long serialVersionUID = -2453730279360677109L;
	private int cantidad;
	private List<Bus> buses; 
	
	public ColeccionBuses(){
		cantidad=0;
		buses=new ArrayList<Bus>();
	}

	public int getCantidad() {
		return cantidad;
	}

	public List<Bus> getBuses() {
		return buses;
	}
	
	public Bus getBus(String nombre){
		for(Bus b : buses)
			if(b.getNombre().equals(nombre))
				return b;
		return null;
	}
	
	public boolean annadeBus(Bus bus){
		boolean p;
		// A name that is already present is rejected, and cantidad is left unchanged.
		if(getBus(bus.getNombre())!=null)
			p=false;
		else{
			p=buses.add(bus);
			if(p) cantidad++;
		}
		return p;
	}
	
	public boolean retiraBus(Bus bus){
		// Bus does not override equals, so only the same instance is removed.
		boolean p= buses.remove(bus);
		if(p) cantidad--;
		return p;
	}
	
	public List<String> getNombres(){
		List<String> lista = new ArrayList<String>();
		for(Bus bus : buses){
			lista.add(bus.getLetrero());
		}
		return lista;
	}
	
	public List<String> getNombresSeleccionados(){
		List<String> lista = new ArrayList<String>();
		for(Bus bus : buses){
			if(bus.getMostrado())
				lista.add(bus.getLetrero());
		}
		return lista;
	}
	
	/**
	 * leido needs at least one character per bus. Any character other than 'S' hides that bus.
	 */
	public void ponMostrados(char[] leido){
		for(int i=0; i<buses.size();i++)
			if(leido[i]=='S')
				buses.get(i).setMostrado(true);
			else
				buses.get(i).setMostrado(false);
	} 
	
	/**
	 * For example, a visible bus followed by a hidden one gives "SN", which ponMostrados reads
	 * back.
	 */
	public char[] getMostrados(){
		String ret = "";
		for(Bus b: buses){
			if(b.getMostrado())
				ret+="S";
			else
				ret+="N";
		}
		return ret.toCharArray();
	}
	
	public int getCantidadMostrados(){
		int mostrados=0;
		for (Bus b:buses)
			if(b.getMostrado())
				mostrados++;
		return mostrados;
	}

}
