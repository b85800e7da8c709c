/*
 * Shows a 200 by 200 preview of the brush so the user can tune its radius and opacity before
 * painting. It starts from paintclass.rad and paintclass.opac. Two seek bars redraw the preview
 * whenever either value changes. setsize copies the chosen values back into paintclass's static
 * fields and closes the screen. Leaving any other way keeps paintclass's old values.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class size extends Activity
{
	Paint p = new Paint();
	int radi;	//radius of circle
	int opacity;	//opacity of circle
	static Bitmap basebitmap = Bitmap.createBitmap(200, 200, Config.ARGB_8888);
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//Sating screen to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//setting layout
		setContentView(R.layout.size);
		
		//Creating bitmap
		Bitmap sizebitmap = Bitmap.createBitmap(200, 200, Config.ARGB_8888);
				
		// intialising radius and opacity from global variable
		radi = paintclass.rad;
		// Seeded from paintclass so that confirming without moving either bar keeps the current
		// brush.
		opacity = paintclass.opac;
		
		// setting color
		p.setColor(paintclass.col);
		// Called after setColor so the brush opacity replaces whatever alpha the chosen color
		// carried.
		p.setAlpha(opacity);
		
	
		//creating canvas
	    Canvas sizecanvas = new Canvas(sizebitmap);

	    //drawing circle
	    sizecanvas.drawCircle(100, 100, paintclass.rad, p);

	    //setting bitmap to imagveiew
	    ImageView imgcolor = (ImageView) findViewById(R.id.imageView);
        imgcolor.setImageBitmap(sizebitmap);
        
        //seekbar intialiing
        SeekBar skbsize = (SeekBar) findViewById(R.id.seekBar1);
        SeekBar skbt = (SeekBar) findViewById(R.id.seekBar2);
        
        skbsize.setMax(100);
        skbt.setMax(255);
       
        // The listeners are attached only after these calls, so setting the starting positions
        // triggers no redraw.
        skbt.setProgress(paintclass.opac);
        skbsize.setProgress(paintclass.rad);
        
        skbsize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
        {
			
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
			
			}
			
			//Changing Size of circle on change
			public void onProgressChanged(SeekBar seekBar, int progress,	boolean fromUser) 
			{
				
				ImageView imgcolor = (ImageView) findViewById(R.id.imageView);
				Canvas sizecanvas = new Canvas(sizebitmap);
				// Filling with black first erases the previous circle, so shrinking the radius
				// shows a smaller circle rather than an overlap.
				sizecanvas.drawColor(Color.BLACK);
				// The circle is centered in the 200-pixel preview, so the largest radius of 100
				// reaches all four edges.
				sizecanvas.drawCircle(100, 100, skbsize.getProgress(), p);
				
			    imgcolor.setImageBitmap(sizebitmap);
			
			    radi = skbsize.getProgress();
			}
		});
        
        
        skbt.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
        {
			
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
			
			}
			//Changing opacity of circle on change
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
			{
				
				ImageView imgcolor = (ImageView) findViewById(R.id.imageView);
				Canvas sizecanvas = new Canvas(sizebitmap);
				sizecanvas.drawColor(Color.BLACK);
				// Redraws at the size bar's current value as well, so the preview always shows
				// both settings together.
				p.setAlpha(skbt.getProgress());
				sizecanvas.drawCircle(100, 100, skbsize.getProgress(), p);
			
			    imgcolor.setImageBitmap(sizebitmap);
			
			   opacity  =skbt.getProgress();
			
			}
		});
        
				
	}
	
	
	
	
	//setting size
	public void setsize(View v)
	{
		// radstart is given the same value as rad.
		paintclass.rad = radi;
		paintclass.opac = opacity;
		paintclass.radstart = radi;
		finish();
	}
	
	 
}
