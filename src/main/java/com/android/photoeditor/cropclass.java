/*
 * Full-screen portrait crop tool for editorclass.bmptoedit. Touch drags are scaled to bitmap
 * pixels and normalised into a corner and size held in statics. Each drag step is previewed as a
 * red outline on a fresh copy of an untouched base bitmap. Releasing a drag that spans an area
 * arms the crop item, which cuts that region from the base, writes it to editorclass and closes;
 * revert or an unarmed crop just closes.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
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

public class cropclass extends Activity {
	static RectF rect = new RectF();
	static float x1 = 0, y1 = 0;
	static float xx = 0, yy = 0;
	float width,height;
	static int cropflag=0;
	/**
	 * Normalised crop rectangle: tempx and tempy are its top-left corner, widthc and heightc its
	 * size, all in bitmap pixels.
	 */
	static int tempx,tempy,widthc,heightc;
	float resultx,resulty;
	int dh,dw;
	static Bitmap bmpcrop;
	static Bitmap bmpcropbase;
	static Paint paint = new Paint();
	int rx,ry;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.cropmenu, menu);
		return true;
	}
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        requestWindowFeature (Window.FEATURE_NO_TITLE);
	        getWindow ().addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.crop);
	        // A drag left from an earlier opening must not arm the crop menu item.
	        cropflag=0;
	        paint.setStyle(Paint.Style.STROKE);
	       
	    	
	        paint.setStrokeWidth(7);
	    	paint.setColor(Color.RED);
	    	paint.setAlpha(200);
	    	
	    	DisplayMetrics ds =new DisplayMetrics();
	    	getWindowManager().getDefaultDisplay().getMetrics(ds);
	    	// Two copies: bmpcropbase stays clean as the crop source, while bmpcrop is replaced
	    	// with an outlined copy on every drag step.
	    	bmpcrop=Bitmap.createBitmap(editorclass.bmptoedit);
	    	bmpcropbase=Bitmap.createBitmap(editorclass.bmptoedit);
	    	ImageView imgv = (ImageView) findViewById(R.id.imageViewcrop);
	    	imgv.setImageBitmap(bmpcrop);
	    	dh=ds.heightPixels;
	    	dw=ds.widthPixels;

	    	// ratio between bitmap pixels and screen pixels for touch mapping
	    	width=bmpcrop.getWidth();
	    	height=bmpcrop.getHeight();
	    	// Bitmap pixels per screen pixel, taking the image as spanning the whole display; e.g.
	    	// a 960-wide bitmap on a 480-wide screen gives 2, so a touch at x 100 maps to 200.
	    	resultx=width/dw;
	    	resulty=height/dh;
	  	     draw();
	  	         
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	  {
	    super.onWindowFocusChanged(hasFocus);
	    if (hasFocus)
	    {
	    	draw();
	    } 
	  }
	
	/**
	 * Rebinds the current bmpcrop to the view and re-registers the touch listener; drawpoint calls
	 * it after each move so the new outline shows.
	 */
	public void draw(){
		 
		ImageView imgv = (ImageView) findViewById(R.id.imageViewcrop);
    	imgv.setImageBitmap(bmpcrop);
    	 

    	  
        imgv.setOnTouchListener(new OnTouchListener() {

  	      
  	      public boolean onTouch(View v, MotionEvent event) {
  	    	switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xx = event.getX()*resultx;
					
				yy = event.getY()*resulty;
				// Zeroing the size means a tap without movement leaves the crop disarmed on
				// release.
				widthc=heightc=0;
				break;
			case MotionEvent.ACTION_UP:
				// Arms the crop menu item; cropping only applies after a drag that spans a
				// rectangle has been released, so a plain tap disarms it.
				cropflag = widthc>0 && heightc>0 ? 1 : 0;
				 
				break;
			case MotionEvent.ACTION_MOVE:
				
				x1 = event.getX()*resultx;
				y1 = event.getY()*resulty;
				// Orders the two points so the corner takes the smaller coordinate and the size is
				// positive; e.g. start 300, end 100 gives tempx 100 and widthc 200.
				if(xx>x1){
					widthc=(int) (xx-x1);
					tempx=(int) x1;
					}else {
						widthc=(int) (x1-xx);
						tempx=(int) xx;
						}
				if(yy>y1){
					heightc=(int) (yy-y1);
					tempy=(int)y1;
					}else {
						heightc=(int) (y1-yy);
						 tempy=(int)yy;
						}
				drawpoint(xx, yy, x1, y1);
					break;
			}

  	       
  	      // Consuming every event, including ACTION_DOWN, is what keeps MOVE and UP events coming
  	      // to this listener.
  	      return true;
  	      }
    	
  });

	}
	 

	/**
	 * Uses the normalised statics rather than its coordinate arguments, cutting widthc by heightc
	 * pixels at tempx, tempy from bmc.
	 */
	public Bitmap cropdraw(Bitmap bmc,float xx, float yy, float x1, float y1){
		return Bitmap.createBitmap(bmc, tempx, tempy, widthc, heightc,null,false);
	}
	public void drawpoint(float xx, float yy, float x1, float y1){
		// Starting from the base each time keeps earlier outlines from piling up, so only the
		// current rectangle is drawn.
		bmpcrop=Bitmap.createBitmap(bmpcropbase);
		Canvas canvas=new Canvas();
		canvas.setBitmap(bmpcrop);
		canvas.drawRect(xx, yy, x1, y1, paint);
		draw();
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.cropimage:
	        	if(cropflag==1){
	        	bmpcrop=cropdraw(bmpcropbase,xx, yy, x1, y1);
	        	// Copies the cropped pixels into a new bitmap of the same size and config before
	        	// handing it to editorclass.
	        	Bitmap temp = Bitmap.createBitmap(bmpcrop.getWidth(), bmpcrop.getHeight(), bmpcrop.getConfig());
				int [] pixels = new int[bmpcrop.getWidth() * bmpcrop.getHeight()];			
				bmpcrop.getPixels(pixels, 0, bmpcrop.getWidth(), 0, 0, bmpcrop.getWidth(), bmpcrop.getHeight());
				temp.setPixels(pixels, 0, bmpcrop.getWidth(), 0, 0, bmpcrop.getWidth(), bmpcrop.getHeight());
	        	
				editorclass.bmptoedit=temp;
				editorclass.flag=1000;
				cropflag=0;
				Runtime.getRuntime().gc();
				finish();
	        	}else  finish();
        	
	            return true;
	        case R.id.revertcrop:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
