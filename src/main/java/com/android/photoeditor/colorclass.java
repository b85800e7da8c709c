/*
 * Lets the user pick a colour with three 0–255 sliders and previews it on a 200×150 bitmap swatch.
 * It starts from paintclass's redval, greenval and blueval. As sliders move, it keeps the working
 * channels in its own static red, green and blue. Only bt1click copies them back into paintclass
 * and closes the screen, writing rred/ggreen/bblue, redval/greenval/blueval and the packed col;
 * leaving any other way leaves paintclass unchanged.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class colorclass extends Activity {
public static int red=0;
public static int green=0;
public static int blue=0;
public static int alpha;
public static int col=0;
public static int colors=0;

	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	          setContentView(R.layout.colors);
	    // RGB_565 has no alpha channel, so the swatch always shows an opaque result of whatever
	    // has been drawn on it.
	    final Bitmap colorpalete= Bitmap.createBitmap(200, 150, Bitmap.Config.RGB_565);
	   final Canvas c=new Canvas(colorpalete);
	  c.drawColor(Color.rgb(paintclass.redval, paintclass.greenval, paintclass.blueval));
	  final ImageView imgcolor = (ImageView) findViewById(R.id.imageView1);
			imgcolor.refreshDrawableState();
			imgcolor.setImageBitmap(colorpalete);
		
			final SeekBar skbred=(SeekBar)findViewById(R.id.seekBar1);
	    	final SeekBar skbgreen=(SeekBar)findViewById(R.id.seekBar3);
	    	final SeekBar skbblue=(SeekBar)findViewById(R.id.seekBar2);
	    	

		    	// setMax must run before setProgress: the default maximum is 100, so a start value
		    	// such as 200 would otherwise be clamped to 100.
		    	skbred.setMax(255);
		    	skbgreen.setMax(255);
		    	skbblue.setMax(255);
		    	
		    	
		    	// Progress is set before the listeners are attached, so these calls fire no
		    	// callback; that is why the statics are seeded directly below.
		    	skbred.setProgress(paintclass.redval);
		    	skbgreen.setProgress(paintclass.greenval);
		    	skbblue.setProgress(paintclass.blueval);
		    	red=paintclass.redval;
		    	green=paintclass.greenval;
		    	blue=paintclass.blueval;
		    	
		    	skbred.setOnSeekBarChangeListener( new OnSeekBarChangeListener()
		    	{
		    	        @Override
		    	        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		    	        	
		    	        	// Alpha 120 blends the slider colour over the current swatch instead
		    	        	// of replacing it, so the preview moves partway toward the new value
		    	        	// on each change. All three sliders are read, so the swatch reflects
		    	        	// the full colour whichever one moved.
		    	        	c.drawARGB(120, skbred.getProgress(), skbgreen.getProgress(), skbblue.getProgress());
		    	 	        imgcolor.setImageBitmap(colorpalete);
		    	 	       // Each listener stores only its own channel; onCreate set all three
		    	 	       // from the sliders' start values.
		    	 	       red=skbred.getProgress();
		    	        }
		    	        @Override 
		    	        public void onStartTrackingTouch(SeekBar seekBar) {}
		    	        @Override
		    	        public void onStopTrackingTouch(SeekBar seekBar) {}
		    	});
		    	
		    	skbgreen.setOnSeekBarChangeListener( new OnSeekBarChangeListener()
		    	{
		    	        @Override
		    	        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		    	        	
		    	        	c.drawARGB(120, skbred.getProgress(), skbgreen.getProgress(), skbblue.getProgress());
		    	 	        imgcolor.setImageBitmap(colorpalete);
		    	 	        green=skbgreen.getProgress();
		    	        }
		    	        @Override 
		    	        public void onStartTrackingTouch(SeekBar seekBar) {}
		    	        @Override
		    	        public void onStopTrackingTouch(SeekBar seekBar) {}
		    	});
		    	
		    	skbblue.setOnSeekBarChangeListener( new OnSeekBarChangeListener()
		    	{
		    	        @Override
		    	        public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		    	        	
		    	        	c.drawARGB(120, skbred.getProgress(), skbgreen.getProgress(), skbblue.getProgress());
		    	 	        imgcolor.setImageBitmap(colorpalete);
		    	 	        blue=skbblue.getProgress();
		    	        }
		    	        @Override 
		    	        public void onStartTrackingTouch(SeekBar seekBar) {}
		    	        @Override
		    	        public void onStopTrackingTouch(SeekBar seekBar) {}
		    	});
	  	        
	}
	/**
	 * Color.rgb packs the three channels with full alpha; e.g. 255, 128, 0 gives 0xFFFF8000.
	 */
	public void bt1click(View v){
		paintclass.rred=red;
		paintclass.ggreen=green;
		paintclass.bblue=blue;
		 
		 paintclass.redval=red;
	     	 paintclass.greenval=green;
	     	 paintclass.blueval=blue;
	     	paintclass.col=Color.rgb(red, green, blue);
		
		finish();
	}
}
