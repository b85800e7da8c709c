/*
 * Lets the user paint translucent circles with a finger onto a copy of editorclass.bmptoedit.
 * onCreate makes the copy in bmp through revertimage and works out image-to-screen ratios. draw
 * then shows bmp and installs a touch listener that stamps a circle at each down or move. Brush
 * state (rad, opac, col and the color components) is static, so the size screen and the color
 * screen can read and change it. The menu can fill the canvas white, open those screens, discard
 * strokes, or save. Saving writes bmp back to editorclass and sets flag to 1000.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class paintclass extends Activity 
{
	float height,width,resultx,resulty;
	int rx,ry;
	/**
	 * col is refreshed from rred, ggreen and bblue just before the color screen opens, so that
	 * screen sees the current brush color.
	 */
	public static int col=Color.RED,redval=255,greenval,blueval;
	
	static Bitmap bmpstored ,bmpsource ;
	static Bitmap bmp;
	static Bitmap bitmapbase;
	
	int dw,dh;
	 /**
	  * One shared canvas is pointed at the target bitmap on every stamp through setBitmap.
	  */
	 static Canvas c=new Canvas();
	 /**
	  * opac is the brush alpha from 0 to 255, and the size screen also writes radstart.
	  */
	 static int radstart=20,opac = 120;
	 static int rad;
	 /**
	  * Brush color components, starting as pure red.
	  */
	 static int rred=255 ,bblue ,ggreen ;
	 static int paintcolor = Color.RED;
	 /**
	  * When wchange is 1000 as focus returns, onWindowFocusChanged reloads bmp into the view and
	  * resets it to 0.
	  */
	 static int wchange=0;
	
	 
	 // Creating the menu  
	 public boolean onCreateOptionsMenu(Menu menu)
	 {
		 MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.paintmenu, menu);
		 
		 return true;
	 }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//Setting screen to Potrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//Removing Titlebar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Assigning layout
		setContentView(R.layout.paint);
		
		
		wchange=0;
		// Must run before width and height are read from bmp below, because it is what assigns
		// bmp.
		revertimage();
		
		//Geting Resolution of screen
    	DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dh = displaymetrics.heightPixels;
        dw = displaymetrics.widthPixels;
        
        
		//storing bitmap from editor class o global variable
		bmpstored =editorclass. bmptoedit;
		// These keep the editor's own bitmap, not the editable copy made by revertimage.
		bmpsource = editorclass. bmptoedit;
		
		//	Setting radius of paint to default
		rad = 20;
		
		//Setting with and height of image
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		//Calculaing ratio between image resolution and screen resoluation
		resultx = width/dw;
		resulty = height/dh;
		
		draw();
		
	}
	
	//revert image to its original form
	public void revertimage()
	{
		  // Copies the pixels into a new bitmap, so strokes never touch editorclass.bmptoedit
		  // until the save item writes bmp back.
		  bmp = editorclass.bmptoedit;
		
	 	  Bitmap b = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
			 int[] tPixels = new int[bmp.getWidth() * bmp.getHeight()];
		     
			 bmp.getPixels(tPixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		     b.setPixels(tPixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		         
		     bmp = b;
	 

	}
	
	
	public void draw()
	{
		ImageView img = (ImageView) findViewById(R.id.imageView1);
	    img.setImageBitmap(bmp);
	    // Each call installs a new listener; down and move events both stamp a circle, and
	    // returning true keeps the gesture's later events coming.
	    img.setOnTouchListener(new OnTouchListener() 
        {
	    	
	      public boolean onTouch(View v, MotionEvent event) 
	      {

	         switch (event.getAction())
	         {
	         case MotionEvent.ACTION_MOVE:
	         {
	        	
	        	  	float x = event.getX()*resultx;
	        	  	float y = event.getY()*resulty;
	        	  	
	        	  	drawpoint(x, y);
	        	

	         }
	         break;
	         case MotionEvent.ACTION_DOWN:
		     {
		    	
		    	  	float x = event.getX()*resultx;
		    	  	float y = event.getY()*resulty;
		    	  	
		    	  	drawpoint(x, y);

		     }
		         break;
	      }
	      return true; 
	      }
	    });         
	}
	
	//Calling function to draw a point
	public void drawpoint(float x, float y)
	{ 
		
		  	// point draws into bmp in place; draw then sets it on the view again so the new circle
		  	// appears.
		  	bmp = point(bmp,x,y);
	      
	      draw();              
		
	}


	
	
	//Drawing points on bitmap 
	public Bitmap point(Bitmap bmpOriginal, float x, float y)
	{

		    c.setBitmap(bmpOriginal);
		    Paint paint = new Paint();
		    // setAlpha on the next lines replaces this alpha of 120, so opac alone decides how
		    // see-through a circle is.
		    int color = Color.argb(120,rred,ggreen ,bblue); 
		    
		    paint.setColor(color);
		    paint.setAlpha(opac);
		    
		    paint.setAntiAlias(true);
		   
		    // The radius is in image pixels, because x and y were already scaled into image
		    // coordinates.
		    c.drawCircle(x, y, rad, paint);
		   
		  
		   
		   return bmpOriginal;
	}

	//Called when window focus changes
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		if (hasFocus)
		{
			if(wchange==1000)
	        {
			    ImageView img = (ImageView) findViewById(R.id.imageView1);
		        img.setImageBitmap(bmp);
		        wchange = 0;
	        }
		}
	

	}
	
	
	//Menu Selectin 
	public boolean onOptionsItemSelected(MenuItem item)
    {
		boolean bl;
    	switch (item.getItemId()) 
		{
		case R.id.spapers:   
		
			Intent intent = new Intent();
	        intent.setClass(getApplicationContext(), selectpaper.class);
	        startActivity(intent);
        	bl = true;
        	
    		break;
    		
    	case R.id.white:
			
			// Fills the whole painting bitmap with white, wiping the picture and all strokes.
			bmp.eraseColor(Color.WHITE);
			
			bmpstored = bmp;
			
			draw();
			
			bl = true;
			
			break;
		
    	case R.id.item1:
    		
    		col = Color.rgb(rred,ggreen, bblue);
    		
    		Intent i = new Intent();
		
			i.setClass(getApplicationContext(), colorclass.class);
		
			startActivity(i);
			
			bl = true;
			
			
			break;
			
			
    	case R.id.item6:
			
    		Intent in = new Intent();
    		
			in.setClass(getApplicationContext(), size.class);
		
			startActivity(in);
    		
    		bl = true;
			
			
			break;
			
			
    	case R.id.item2:
			
			
    		
    		// Discards every stroke by copying editorclass.bmptoedit again, which still holds the
    		// picture as it was before painting until the save item runs.
    		revertimage();
    		
    		draw();
    		
    		bl = true;
			
			break;
		
			
    	case R.id.item3:
    		
    		 // Hands the painted copy to the editor and sets flag to 1000 before closing, the same
    		 // signal frameclass uses.
    		 editorclass.bmptoedit=bmp;
		    
    		 bmpstored=bmp;
		    
    		 editorclass.flag=1000;
		    
    		 finish();
		    
    		 bl = true;
    		 
    		 break;
		
			
		default:
			bl = super.onOptionsItemSelected(item);
		
	}
    
    return bl;
    }
	

}
