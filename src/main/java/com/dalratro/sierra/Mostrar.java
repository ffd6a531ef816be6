/*
 * Lists the buses the user has chosen to show and opens the schedule of a tapped one. On a fresh
 * start it builds the fixed collection of lines and restores which are shown from a private file;
 * when launched with extras it uses the collection passed in. Tapping a row stores the bus and
 * either raises a menu to pick the outward or return leg or, for a circular line, goes straight to
 * the schedule, passing bus and leg to MuestraBus. The options menu hands the collection to
 * ModificaBuses, and onDestroy writes the shown state back to the same file.
 */
package com.dalratro.sierra;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import autobuses.colmenar.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase para mostrar los buses seleccionados
 */
public class Mostrar extends ListActivity implements AdapterView.OnItemClickListener {

    private ListView pView;
    /**
     * Collection of every known line, whether built in onCreate or received from the previous
     * screen; its shown flags decide the rows of the list.
     */
    private ColeccionBuses buses;
    private boolean mostrar = false; // Para que se muestre el menu solo cuando hemos clicado en un item
    /**
     * Set in onItemClick before the context menu opens, and read by onCreateContextMenu and
     * abreHorario.
     */
    private Bus bus; // Autobus que se esta editando
    /**
     * Leg passed to MuestraBus; it must be set before abreHorario is called.
     */
    private Trayecto tr;
    
    /**
     * CIRCULAR is chosen only when a bus has the same origin and destination, and it makes
     * MuestraBus load an image with no leg prefix.
     */
    public enum Trayecto {IDA, VUELTA, CIRCULAR};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getIntent().getExtras();
		 // Si es null es que hemos llegado desde el comienzo, no desde ModificaBuses
		if(bundle == null) 
		{
			buses = new ColeccionBuses();	
			// Origin and destination are the same string here, so L1 is treated as circular in
			// onCreateContextMenu and skips the leg menu.
			buses.annadeBus(new Bus("L1", getResources().getString(R.string.circular), 
					getResources().getString(R.string.circular), R.drawable.l1, R.drawable.l1));
			
			buses.annadeBus(new Bus("L2", getResources().getString(R.string.estacion), 
					getResources().getString(R.string.remedios), R.drawable.idal2, R.drawable.vueltal2));
			
			buses.annadeBus(new Bus("L3", getResources().getString(R.string.sansebastian), 
					getResources().getString(R.string.estacion), R.drawable.idal3, R.drawable.vueltal3));
			
			buses.annadeBus(new Bus("L4", getResources().getString(R.string.rondaoeste), 
					getResources().getString(R.string.estacion), R.drawable.idal4, R.drawable.vueltal4));
			
			buses.annadeBus(new Bus("L5", getResources().getString(R.string.gtamusicos), 
					getResources().getString(R.string.circularfcc), R.drawable.idal5, R.drawable.vueltal5));
			
			buses.annadeBus(new Bus("L6", getResources().getString(R.string.estacion), 
					getResources().getString(R.string.olivar), R.drawable.idal6, R.drawable.vueltal6));
			
			buses.annadeBus(new Bus("610", getResources().getString(R.string.torrelodones), 
					getResources().getString(R.string.colmenar), R.drawable.ida610, R.drawable.vuelta610));
			buses.annadeBus(new Bus("720", getResources().getString(R.string.colmenar), 
					getResources().getString(R.string.collado), R.drawable.ida720, R.drawable.vuelta720));
			buses.annadeBus(new Bus("721", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.colmenar), R.drawable.ida721, R.drawable.vuelta721));
			buses.annadeBus(new Bus("722", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.colmenar), R.drawable.ida722, R.drawable.vuelta722));
			buses.annadeBus(new Bus("723", getResources().getString(R.string.colmenar), 
					getResources().getString(R.string.trescantos), R.drawable.ida723, R.drawable.vuelta723));
			buses.annadeBus(new Bus("724", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.boalo), R.drawable.ida724, R.drawable.vuelta724));
			buses.annadeBus(new Bus("725", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.valdemanco), R.drawable.ida725, R.drawable.vuelta725));
			buses.annadeBus(new Bus("726", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.navalafuente), R.drawable.ida726, R.drawable.vuelta726));
			buses.annadeBus(new Bus("727", getResources().getString(R.string.colmenar), 
					getResources().getString(R.string.sanagustin), R.drawable.ida727, R.drawable.vuelta727));
			buses.annadeBus(new Bus("N702", getResources().getString(R.string.madrid), 
					getResources().getString(R.string.colmenar), R.drawable.idan702, R.drawable.vueltan702));
	
			FileInputStream fIn;
			InputStreamReader isr;
		
			// Leemos los archivos que indican que buses estan mostrados
			try
			{
				// If the file does not exist yet, the catch below swallows it and the buses keep
				// the shown state they were built with.
				fIn = this.openFileInput("muestra.txt");
				isr = new InputStreamReader(fIn);
				// One char per bus in the collection, matching what onDestroy writes; a single
				// read fills at most that many characters.
				char[] leido = new char[buses.getBuses().size()];
				try {
					isr.read(leido);
					if(leido != null) {
						buses.ponMostrados(leido);
					}
					isr.close();
				} catch (IOException e) {
					Toast.makeText(this, "Error leyendo archivo", Toast.LENGTH_SHORT).show();
				}
			}
			catch(FileNotFoundException e) 
			{
			}
		}
		else
			buses = (ColeccionBuses)bundle.getSerializable("buses");
		
        pView = getListView();
        // Registering also lets a long press open the context menu, but mostrar is false then, so
        // no items are added.
        registerForContextMenu(pView);
        
		/* Se captura la pulsacion de un autobus para mostrar la informacion correspondiente */
        pView.setOnItemClickListener(this);
        
        // With nothing selected, a single hint row is shown instead; tapping it still goes through
        // onItemClick.
        if(buses.getCantidadMostrados() == 0) {
        	List<String> temp = new ArrayList<String>();
        	temp.add("Pulse men\u00fa para a\u00f1adir buses a mostrar");
        	setListAdapter(new ArrayAdapter<String>(this, R.layout.mostrar, temp));
        }
        else
        	setListAdapter(new ArrayAdapter<String>(this, R.layout.mostrar, buses.getNombresSeleccionados()));
		
    }

/*-------------------------------------  MENU CONTEXTUAL PARA LOS ITEMS DEL LISTADO PRINCIPAL -------------------------------------*/    
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The text before the first ':' is used as the bus name; text with no ':' is taken whole.
		String[] partes = parent.getItemAtPosition(pos).toString().split(":");
		Bus b = buses.getBus(partes[0]);
		if(b == null)
			Toast.makeText(getApplicationContext(), "Error en la selecci\u00f3n de bus", Toast.LENGTH_SHORT).show();
		else
		{
			this.bus = b;
			mostrar = true;
			// This ends up calling onCreateContextMenu, which reads the bus and flag set just
			// above.
			openContextMenu(view);
		}
	}
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
	    super.onCreateContextMenu(menu, v, menuInfo);
	    if(mostrar) // Para que se muestre solo cuando hemos clicado en un elemento
	    {
	    	// For a circular bus no items are added, so no menu appears and the schedule opens at
	    	// once.
	    	if(bus.getOrigen().equals(bus.getDestino())) { // Caso de que el bus sea circular
	    		tr = Trayecto.CIRCULAR;
	    		abreHorario();
	    		mostrar = false;
	    	}
	    	else
	    	{
		    	menu.add("Ida: " +bus.getOrigen() + " - "+ bus.getDestino());
		    	menu.setHeaderTitle("Trayecto");
		    	menu.add("Vuelta: " + bus.getDestino() + " - " + bus.getOrigen());
		    	// Reset so that a later long press, which skips onItemClick, does not build the
		    	// menu again.
		    	mostrar = false;
	    	}
	    }
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Depends on the titles added in onCreateContextMenu: "Ida: ..." starts with 'I', while
		// "Vuelta: ..." does not.
		if(item.getTitle().charAt(0) == 'I') // Si empieza por I es ida, si no vuelta
			tr = Trayecto.IDA;
		else
			tr = Trayecto.VUELTA;
	    abreHorario();
		return true;
	}
	
	/**
	 * Metodo para abrir la ventana que muestra el horario, se ejecuta despues de haber elegido origen y destino
	 */
	public void abreHorario() 
	{
        Intent myIntent = new Intent(pView.getContext(), MuestraBus.class);
        myIntent.putExtra("bus", bus);
        myIntent.putExtra("trayecto", tr);
        
		startActivity(myIntent);
	}

	/*--------------------------------- MENU PRINCIPAL ---------------------------------------------------------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every options item leads to the same screen, so the item itself is not checked.
		Intent myIntent = new Intent(pView.getContext(), ModificaBuses.class);
		myIntent.putExtra("buses", buses);
		// Finishing first means this activity is destroyed, so onDestroy saves the shown state
		// before the collection comes back through the extras.
		finish();
		startActivity(myIntent);
		return true;
	}
	
	/**
	 * Metodo para guardar la informacion sobre que autobuses estan mostrados o no
	 * al cerrar el programa
	 */
	@Override
	protected void onDestroy()
	{
		FileOutputStream fOut;
		OutputStreamWriter osw;

		try 
		{
			// MODE_PRIVATE replaces the earlier contents, so the file only holds the latest shown
			// flags that onCreate reads back.
			fOut = this.openFileOutput("muestra.txt", MODE_PRIVATE);
			osw = new OutputStreamWriter(fOut);
			
			try {
				osw.write(buses.getMostrados());
				osw.flush();
				osw.close();
			} 
			catch (IOException e) 
			{
				Toast.makeText(this, "Error escribiendo datos", Toast.LENGTH_SHORT).show();
			}
		} 
		catch (FileNotFoundException e) 
		{
			Toast.makeText(this, "Error guardando datos", Toast.LENGTH_SHORT).show();
		}
		super.onDestroy();
	}
}
