package com.dalratro.sierra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import autobuses.colmenar.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Proximo extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener
{
	public static String PUEBLOS[]={"Colmenar Viejo","Tres Cantos","Madrid","Soto del Real","Manzanares el Real","Miraflores","Torrelodones", "El Boalo", "Mataelpino", "Cerceda", "Bustarviejo", "Valdemanco", "Guadalix de la Sierra", "Navalafuente", "San Agustín de Guadalix"};
	private  SeekBar sb;
	private TextView horaAPoner;
	private Linea ln702;
	private Linea l723;
	private Linea l724;
	private Linea l725;
	private Linea l726;
	private Linea l727;
	private Linea l610;
	private Linea l722;
	private int hora;
	private int minuto;
	private List<Linea> lineas;
	private TableLayout table; 
	public enum Buses{b702,b720,b722,b724,b725,b726, b723,b610,b721,b727}
	/**
	 * Define los elementos de la vista
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.proximo);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,PUEBLOS);
		
		AutoCompleteTextView origen=(AutoCompleteTextView)findViewById(R.id.Origen);
		AutoCompleteTextView destino=(AutoCompleteTextView)findViewById(R.id.Destino);
		
		origen.setAdapter(adapter);
		destino.setAdapter(adapter);
		
		SharedPreferences sp=this.getSharedPreferences("valoresDefecto", MODE_PRIVATE);

		
		String s=sp.getString("origen","def");
		if(!s.equals("def"))
		{
			origen.setText(s);
		}
		s=sp.getString("destino","def");
		if(!s.equals("def"))
		{
			destino.setText(s);
		}
		
		
		Calendar c = Calendar.getInstance();
		sb=(SeekBar)findViewById(R.id.seekBar1);
		horaAPoner=(TextView)findViewById(R.id.editText1);
		hora=c.get(Calendar.HOUR_OF_DAY);
		minuto=c.get(Calendar.MINUTE);
		// The text is zero-padded "HH:MM". onClick splits it on ':' to get the search time, so the
		// format must stay as it is.
		horaAPoner.setText(((hora<10)?"0":"")+hora+":"+((minuto<10)?"0":"")+minuto);
		// Progress stores the time as hour*100 plus the minute scaled to 0..99, so 14:30 becomes
		// 1450. The maximum 2398 reads back as 23:58.
		sb.setMax(2398);
		sb.setProgress(hora*100+minuto*100/60);
		
		table=(TableLayout)findViewById(R.id.tabla);
		
		// busFallo is set before each load so the message names the line that failed. The first
		// IOException skips every later load, and those lines stay unloaded.
		String busFallo=null;
		try 
		{
			busFallo="610";
			l610=Linea.cargaBus(Buses.b610,this.getResources());
			busFallo="702";
			ln702=Linea.cargaBus(Buses.b702,this.getResources());
			busFallo="722";
			l722=Linea.cargaBus(Buses.b722,this.getResources());
			busFallo="723";
			l723=Linea.cargaBus(Buses.b723,this.getResources());
			busFallo="724";
			l724=Linea.cargaBus(Buses.b724,this.getResources());
			busFallo="725";
			l725=Linea.cargaBus(Buses.b725,this.getResources());
			busFallo="726";
			l726=Linea.cargaBus(Buses.b726,this.getResources());
			busFallo="727";
			l727=Linea.cargaBus(Buses.b727,this.getResources());
			
		} 
		catch (IOException e) 
		{
			Toast.makeText(this, "Error cargando autobus: "+busFallo, Toast.LENGTH_SHORT).show();
		}
		// The list order is the order in which the lines are handed to Linea.getSiguiente.
		lineas=new ArrayList<Linea>();
		lineas.add(ln702);
		lineas.add(l723);
		lineas.add(l724);
		lineas.add(l725);
		lineas.add(l726);
		lineas.add(l727);
		lineas.add(l610);
		lineas.add(l722);
		
		findViewById(R.id.button1).setOnClickListener(this);
	
		sb.setOnSeekBarChangeListener(this);
	}
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	@Override
	/**
	 * Genera la tabla con los autobuses cubriendo el trayecto.
	 */
	public void onClick(View v)
	{
		String ori=((AutoCompleteTextView)findViewById(R.id.Origen)).getText().toString();
		String dest=((AutoCompleteTextView)findViewById(R.id.Destino)).getText().toString();
		// Only the first unknown stop is reported. Nothing is saved unless both names are
		// recognised.
		if(Parada.getEnum(ori)==null)
		{
			Toast.makeText(this, "Origen:\""+ori+"\" erróneo, verifique que está bien escrito", Toast.LENGTH_SHORT).show();
			return;
		}
		else if(Parada.getEnum(dest)==null)
		{
			Toast.makeText(this, "Destino: \""+dest+"\" erróneo, verifique que está bien escrito", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences sp=getSharedPreferences("valoresDefecto", MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		
		
		editor.putString("origen", ori);
		editor.putString("destino", dest);
		// commit writes synchronously, so the saved stops are on disk before the table is built.
		editor.commit();
		
		
		String partesHora[]=horaAPoner.getText().toString().split(":");
		hora=Integer.parseInt(partesHora[0]);
		minuto=Integer.parseInt(partesHora[1]);
		boolean diario=((RadioButton)findViewById(R.id.diario)).isChecked();
		// The first space-separated word of the selected spinner item must be an integer.
		int limite=Integer.parseInt(((Spinner)findViewById(R.id.resultados)).getSelectedItem().toString().split(" ")[0]);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
		creaTabla(diario,ori,dest,limite,hora,minuto);
		return;
	}
	/**
	 * Coloca los autobuses que hay para cubrir el trayecto en la tabla
	 * La primera fila muestra el nombre de las columnas, y luego
	 * una fila por cada resultado.
	 * 
	 * @param diario indica si se puede mostrar la tabla con horario de diario (true) o de fiesta (false)
	 * @param ori nombre de la parada de salida
	 * @param dest nombre de la parada de destino
	 * @param limite número de autobuses que aparecen en la tabla
	 * @param hora hora de inicio de muestreo
	 * @param minuto minutos de inicio de muestreo
	 */
	public void creaTabla(boolean diario,String ori, String dest, int limite,int hora, int minuto)
	{
		 table.removeAllViews();
		 LayoutInflater inflaterH = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // The header row uses the same row layout as the results. It shows the bus column title
		 // and the two stop names.
		 View tableRowH = inflaterH.inflate(R.layout.row_proximo,table, false);
		 
		 final TextView celdaBus=((TextView)tableRowH.findViewById(R.id.celdaBus));
		 celdaBus.setText("Bus");
	     final TextView salid=((TextView)tableRowH.findViewById(R.id.horaSalida));
	     salid.setText(Parada.paradaParaMostrar(ori));
	 	 final TextView llega=((TextView)tableRowH.findViewById(R.id.horaDestino));
	 	 llega.setText(Parada.paradaParaMostrar(dest));
		 
	 	 table.addView(tableRowH);
	 	 
	 	 List<Autobus> busesTabla=new ArrayList<Autobus>();
		 	
		 int h=hora;
		 int m=minuto;
    	 // Each round uses up one of limite, even when no bus is found, so the table can end up
    	 // with fewer than limite rows.
    	 for(int i=0;i<limite;i++)
    	 {
    		 // The buses already chosen are passed in. The search starts from the time of the
    		 // previous hit at the origin.
    		 Autobus bus=Linea.getSiguiente(this.lineas,h,m,ori,dest,diario,busesTabla);
    		 // With no further bus, the search starts again from 00:00.
    		 if(bus==null)
    		 {
    			 h=0;
    			 m=0;
    		 }
    		 else
    		 {
    			 busesTabla.add(bus);
    			 String[] s=bus.getHoraParada(ori).split(":");
    			 h=Integer.parseInt(s[0]);
    			 // Times at a stop may go past 24, so 25:10 continues the search from 1:10.
    			 h=h%24;
    			 m=Integer.parseInt(s[1]); 
    		 }
    	 }
    	 for(Autobus a:busesTabla)
		 {
    	     LayoutInflater inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	     View tableRow = inflater.inflate(R.layout.row_proximo,table, false);
    	     
    	     final TextView celdaBus2=((TextView)tableRow.findViewById(R.id.celdaBus));
    	     celdaBus2.setText(a.getLinea());
    	     final TextView salid2=((TextView)tableRow.findViewById(R.id.horaSalida));
    	     salid2.setText(a.getHoraParada(ori));
    	 	 final TextView llega2=((TextView)tableRow.findViewById(R.id.horaDestino));
    	 	 llega2.setText(a.getHoraParada(dest));
		     
    	     table.addView(tableRow);
		 }
	}
	
	
	
	
	
	/**
	 * Mueve el cursor del inputStream hasta el sitio que coincide con el
	 * horario buscado.
	 * 
	 * @param file, DataInputStream en el que se situa el cursor
	 * @param colMad, indica si la busqueda es desde colmenar a madrid (true), o al contrario (false)
	 * @param diario, inica si buscará el bus en día laboral (true), si no miraría en fin de semana (false)
	 * @throws IOException si ocurre algun error leyendo el fichero
	 */
	public void colocarInicio(DataInputStream file,boolean colMad,boolean diario) throws IOException
	{
		String inicio;
	     // The file must contain the direction header and then the "diario" or "fiesta" header.
	     // readLine returns null at end of stream, so a missing header makes equals throw.
	     if(colMad)//Busqueda desde colmenar a madrid
	     {
	         inicio="Colmenar-Madrid";
	     }
	     else
	     {
	         inicio="Madrid-Colmenar";
	     }
	    
	     while(!file.readLine().equals(inicio));
	     {
	  	   
	     }
	     if(diario)
	     {
	    	 inicio="diario";
	     }
	     else
	     {
	    	 inicio="fiesta";
	     }
	     while(!file.readLine().equals(inicio));
	     {
	  	   
	     }
	}
	/**
	 * Halla todos los horarios posteriores al indicado dentro del autobus al que hace
	 * referencia resID
	 * 
	 * @param resID recurso con el horario del autobus
	 * @param hora del horario
	 * @param min minuto del horario
	 * @return horario de todas las horas resultantes
	 * @throws IOException si ocurre algun error leyendo el recurso
	 */
	public List<String> hallaHorarios(int resID,int hora,int min ) throws IOException
	{
		List<String> horas=new ArrayList<String>();
		InputStream inputStream=getResources().openRawResource(resID);
        DataInputStream buffreader = new DataInputStream(inputStream); 
        String fin;
        try
        {
        // With "diario" checked, reading stops at the "fiesta" line. Otherwise it starts after
        // the "fiesta" line and stops at "fin".
        if(((RadioButton)findViewById(R.id.diario)).isChecked())
        {
        	fin="fiesta";
        }
        else
        {
        	fin="fin";
        	while(!buffreader.readLine().equals("fiesta"));
        }
	        while(true)
	        {
	        	String line = buffreader.readLine();
	        	if(line.equals(fin))
	        	{
	        		break;
	        	}
	        	// Every line before the end marker must be "H:M". A time is kept when it is at or
	        	// after hora:min: with 8:30, 8:30 and 9:00 are kept and 8:29 is not.
	        	String campos[]=line.split(":");
	        	if((Integer.parseInt(campos[0])==hora&&Integer.parseInt(campos[1])>=min)||Integer.parseInt(campos[0])>hora)
	        	{
	        		horas.add(line);
	        	}
	        }
        }
        finally
        {
	     inputStream.close();
        }
	     return horas;
	}
	/**
	 * Indica si el primer bus da o no antes que el segundo
	 * @param bus1 parada del primer bus
	 * @param bus2 parada del segundo bus
	 * @return true si da antes que bus2, y false en otro caso
	 */
	public static boolean esAnterior(List<String> bus1, List<String> bus2)
	{
		boolean ret =true;
		// A null bus2 always counts as later, so the result is true.
		if(bus2!=null)
		{
			// When bus2 is not null, an empty bus1 never counts as earlier. If only bus2 is empty,
			// the result stays true.
			if(bus1.isEmpty())
			{
				ret=false;
			}
			else if(!bus2.isEmpty())
			{
				String s1=bus1.get(0);
				String s2=bus2.get(0);
				String sp1[]=s1.split(":");
				String sp2[]=s2.split(":");
				// Only the first time of each list is compared. Equal times count as earlier.
				if(Integer.parseInt(sp1[0])<Integer.parseInt(sp2[0])||(Integer.parseInt(sp1[0])==Integer.parseInt(sp2[0])&&Integer.parseInt(sp1[1])<=Integer.parseInt(sp2[1])))
				{
					ret=true;
				}
				else
				{
					ret=false;
				}
			}
		}
		return ret;
	}
	@Override
	/**
	 * Mueve el seekbar, cambiando la hora de los minutos al mover el botón.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		hora=sb.getProgress()/100;
		// This turns the scaled part back into minutes: 1450 gives 50*60/100 = 30. Integer
		// division truncates, so 14:07 is stored as 1411 and reads back as 14:06.
		minuto=sb.getProgress()%100*60/100;
		horaAPoner.setText(((hora<10)?"0":"")+hora+":"+((minuto<10)?"0":"")+minuto);
	}
	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
	}
}
