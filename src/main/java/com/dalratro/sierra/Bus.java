/*
 * Describes a line as shown in a selectable list: a name, origin, destination, two schedule ids
 * and a "mostrado" visibility flag. It is Serializable so that ColeccionBuses can carry it through
 * an Intent extra.
 */
package com.dalratro.sierra;

import java.io.Serializable;

public class Bus implements Serializable{

	private static final long serialVersionUID = -3545861213194271623L;
	private String nombre;
	private String origen;
	private String destino;
	private int idHorarioIda, idHorarioVuelta;
	private boolean mostrado;
	
	public Bus(String nombre, String origen, String destino, int idHorarioIda, int idHorarioVuelta){
		this.nombre=nombre;
		this.origen=origen;
		this.destino=destino;
		this.idHorarioIda=idHorarioIda;
		this.idHorarioVuelta=idHorarioVuelta;
		// New buses start visible.
		this.mostrado=true;
	}
	
	public String getNombre(){
		return nombre;
	}
	
	public String getOrigen(){
		return origen;
	}
	
	public String getDestino(){
		return destino;
	}
	
	public int getIdHorarioIda(){
		return idHorarioIda;
	}
	
	public int getIdHorarioVuelta(){
		return idHorarioVuelta;
	}
	
	public boolean getMostrado(){
		return mostrado;
	}
	
	public void setMostrado(boolean b){
		mostrado=b;
	}
	
	public void unSetMostrado(){
		setMostrado(false);
	}
	
	public void cambiaMostrado(){
		mostrado=!mostrado;
	}
	
	/**
	 * For example "L1: Madrid-Colmenar", or just "L1: Madrid" when the origin equals the
	 * destination.
	 */
	public String getLetrero(){
		String ret = nombre+": "+this.getOrigen();
		if(!origen.equals(destino))
			ret+="-"+this.getDestino();
		return ret;
	}
	
}
