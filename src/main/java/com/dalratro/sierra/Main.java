/*
 * Home screen with two image buttons. One opens the timetable browser (Mostrar) and the other
 * opens the next-bus screen (Proximo). The screen is locked to portrait.
 */
package com.dalratro.sierra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import autobuses.colmenar.R;

public class Main extends Activity implements View.OnClickListener{
	
	private ImageView ivHorarios,ivProximo;
 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Block orientation change
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        ivProximo=(ImageView) this.findViewById(R.id.proximo_bus);
        // The activity itself handles both clicks, and onClick tells them apart by comparing the
        // view.
        ivProximo.setOnClickListener(this);
        
        ivHorarios=(ImageView) this.findViewById(R.id.horarios);
        ivHorarios.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// Each check starts its own activity, and a view can match at most one of the two images.
		if(v.equals(ivHorarios)){
			Intent myIntent = new Intent(v.getContext(), Mostrar.class);
			this.startActivity(myIntent);			
		}
		if(v.equals(ivProximo)){
			Intent myIntent = new Intent(v.getContext(), Proximo.class);
			this.startActivity(myIntent);			
		}
	}

}
