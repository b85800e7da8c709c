/*
 * Edits one photo held in static fields that every method shares. onCreate decodes the image whose
 * path PhotoeditActivity left, scales it to PhotoeditActivity's w×h, and keeps it as bmpsrc plus a
 * mutable copy, bmptoedit, which is the committed image. Each menu effect either renders at once
 * from bmptoedit into bmpedited, the preview, or sets up the one seek bar. That bar's listener
 * re-renders from bmptoedit on every change and picks the effect by the bar's maximum. validate
 * copies the preview into bmptoedit, undo drops it, reset goes back to bmpsrc, and saving and
 * setting the wallpaper both take bmpedited.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class editorclass extends Activity {
	 /**
	  * The committed working image. Every effect reads from it, and only onCreate, validate and
	  * reset replace it, so a preview never builds on another uncommitted preview.
	  */
	 static Bitmap bmptoedit;
	 /**
	  * The latest result shown in the image view. It may be the very same object as bmptoedit
	  * (after onCreate, undo, reset or the focus check) or a new bitmap from an effect. Save and
	  * wallpaper both take this one.
	  */
	 static Bitmap bmpedited;
	 /**
	  * This is the scaled original from onCreate; reset gives bmptoedit and the preview a mutable
	  * copy of it.
	  */
	 static Bitmap bmpsrc;
     static Bitmap bmpeditable;	 
	 /**
	  * Used as the offset in doInvert's matrix, so that each channel becomes 255 minus itself.
	  */
	 public static final int COLOR_MAX = 0xFF;
	 public static final int COLOR_MIN = 0x00;
	 /**
	  * Modes understood by flip; any other value makes flip return null.
	  */
	 public static final int FLIP_VERTICAL = 1;
	 public static final int FLIP_HORIZONTAL = 2;
	 /**
	  * Height, like w, is copied from PhotoeditActivity in onCreate. hue, engrave, gaussianBlur,
	  * sketch, edge and sharpen(Bitmap) size their output from these two fields rather than from
	  * the bitmap they are given.
	  */
	 static int h;
	 static SeekBar skb;
	 
	 /**
	  * Also serves as the Resize slider's maximum, which the listener matches against, so its
	  * value steers which effect the bar runs.
	  */
	 static int w; 
	 public static int hintshown=0;
	 /**
	  * Checked by onWindowFocusChanged: 1000 asks for the preview to be reset to bmptoedit the
	  * next time the window gains focus, after which it goes back to 0.
	  */
	 static Integer flag =0;
	
	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        //Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu, menu);
	        return true;
	    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		ImageButton revert = (ImageButton) findViewById(R.id.imageButton1);
		ImageButton validate = (ImageButton) findViewById(R.id.imageButton2);
		SeekBar skb = (SeekBar) findViewById(R.id.seekBar1);
		TextView efname = (TextView) findViewById(R.id.textView3);
		TextView midvalue = (TextView) findViewById(R.id.textView4);
		TextView value = (TextView) findViewById(R.id.textView5);
		TextView minus = (TextView) findViewById(R.id.textView1);
		TextView plus = (TextView) findViewById(R.id.textView2);
		ImageView imgeditable = (ImageView)
			    findViewById(R.id.imageVieweditor);
		boolean returnVal = true;
	 	switch(item.getItemId()){
		case R.id.bright:
			efname.setText("Light");
			// Max 100 both sets the range and tells the listener to run dobrightness. Start 50 is
			// the neutral point, which dobrightness maps to an offset of 0.
			skb.setMax(100);
			skb.setProgress(50);		      
			// Invisible views still keep their layout space.
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.contrast:
			efname.setText("Contrast");
			// Max 99 selects contrast in the listener. Start 49 maps to val −1 there, so each
			// channel is offset by +1.
			skb.setMax(99);
			skb.setProgress(49);		
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.saturation:
			efname.setText("Saturation");
			// Max 40 selects applySaturationFilter. Progress is divided by 10, so start 10 is
			// saturation 1.0 (unchanged) and the full range runs from 0.0 to 4.0.
			skb.setMax(40);
			skb.setProgress(10);
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);			
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.boostc:
			efname.setText("Boost Colors");
			// Max 250 selects boostcolors; start 0 adds nothing to any channel.
			skb.setMax(250);
			skb.setProgress(0);			
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.transp:
			efname.setText("Transparency");
			// Max 235 selects opacity in the listener; the minus and plus labels stay hidden for
			// this effect.
			skb.setMax(235);
			skb.setProgress(0);			
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.INVISIBLE);
			plus.setVisibility(View.INVISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.grey:
			// Immediate effects like this one replace bmpedited on every tap but always start from
			// bmptoedit. Tapping twice without validating therefore gives the same result, not a
			// doubled one.
			bmpedited = doGrayscale(bmptoedit);
			imgeditable.setImageBitmap(bmpedited);
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.reflect:
			// The result is half again as tall as bmptoedit. Once validated, any effect that
			// rescales to w×h squeezes it back to that size.
			bmpedited = applyReflection(bmptoedit);
			imgeditable.setImageBitmap(bmpedited);
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.blackwhite:
			bmpedited = bw(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.round:
			efname.setText("Rounding Corners");
			// Max 400 selects roundCorner, with progress used directly as the corner radius in
			// pixels.
			skb.setMax(400);
			skb.setProgress(0);			
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.invert:
			bmpedited = doInvert(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.huee:
			bmpedited = hue(bmptoedit,0.323);
				imgeditable.setImageBitmap(bmpedited);	
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.tint:
			// Fixed 60-degree rotation of the colour-difference pair; Tint shows a worked pixel.
			bmpedited = Tint(bmptoedit,60);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.puzle:
			// engrave returns 75% of w×h, so the preview shrinks, and bmptoedit does too once this
			// is validated.
			bmpedited = engrave(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.pixeli:
			efname.setText("Resize");
			// The range is the image width w, so progress is the pixelated width. Start 5 renders
			// a 5×3 image.
			skb.setMax(w);
			skb.setProgress(5);
			efname.setVisibility(View.INVISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.VISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.sharp:
			bmpedited = sharpen(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.edg:
			bmpedited = edge(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.blur:
			bmpedited = gaussianBlur(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.skt:
			bmpedited = sketch(bmptoedit);
				imgeditable.setImageBitmap(bmpedited);
				revert.setVisibility(View.VISIBLE);
				validate.setVisibility(View.VISIBLE);
			break;
		case R.id.sdcard:
			// Saves bmpedited, which may still be an unvalidated preview rather than bmptoedit.
			SaveThePicture(bmpedited);
			break;
		case R.id.wal:
			setwal();
			break;
		case R.id.flipv:
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			bmpedited = flip(bmptoedit, FLIP_VERTICAL);
			imgeditable.setImageBitmap(bmpedited);
			break;
		case R.id.fliph:
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			bmpedited = flip(bmptoedit, FLIP_HORIZONTAL);
			imgeditable.setImageBitmap(bmpedited);
			break;
		case R.id.rotate:
			efname.setText("Rotation Angle");
			// Max 360 selects rotate, one degree per step. Each change rotates bmptoedit from
			// scratch, so angles do not accumulate.
			skb.setMax(360);
			skb.setProgress(0);
			efname.setVisibility(View.VISIBLE);
			skb.setVisibility(View.VISIBLE);
			value.setVisibility(View.VISIBLE);
			minus.setVisibility(View.VISIBLE);
			plus.setVisibility(View.VISIBLE);
			midvalue.setVisibility(View.INVISIBLE);
			revert.setVisibility(View.VISIBLE);
			validate.setVisibility(View.VISIBLE);
			break;
		case R.id.reset:
			// Both fields point at one new mutable copy, so bmpsrc itself stays as loaded and
			// reset can be repeated. The slider controls are left as they were.
			bmptoedit = bmpedited = bmpsrc.copy(bmpsrc.getConfig(), true);
			imgeditable.setImageBitmap(bmptoedit);
			break;
		case R.id.adapt:
			// Paint, crop and frame each start another activity of this app with an explicit class
			// intent.
			Intent i = new Intent();
    		i.setClass(getApplicationContext(),paintclass.class);
    		startActivity(i);
			break;
		case R.id.croping:
			Intent intent = new Intent();
    		intent.setClass(getApplicationContext(),cropclass.class);
    		startActivity(intent);
			break;
		case R.id.frame:
			Intent ix = new Intent();
    		ix.setClass(getApplicationContext(),frameclass.class);
    		startActivity(ix);
			break;
		default:
	    	// Unknown items go to Activity's default handling, and its return value is passed
	    	// back.
	    	returnVal = super.onOptionsItemSelected(item);
	    	break;
		}
	return returnVal;
	
	}
	 
	    /** Called when the activity is first created. */    
	    @Override    
	    public void onCreate(Bundle savedInstanceState) {        
	    	super.onCreate(savedInstanceState);  
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    	setContentView(R.layout.editor);
	     
	        // openflag picks which path PhotoeditActivity left the image at. decodeFile returns
	        // null for a file it cannot decode, and the scaling below then throws.
	        Bitmap bmpselected;
	        if(PhotoeditActivity.openflag == 1) {
	        	bmpselected = BitmapFactory.decodeFile(PhotoeditActivity.selectedImagePath);   
			}else{
				bmpselected = BitmapFactory.decodeFile(PhotoeditActivity.filemanagerstring);   
			}
	        
	        w = PhotoeditActivity.w;
	        h = PhotoeditActivity.h;

	        // This fixes the working size for the whole session. With w=480 and h=640, a 2000×1500
	        // photo becomes 480×640, so the aspect ratio follows w:h rather than the photo.
	        bmpsrc = Bitmap.createScaledBitmap(bmpselected, w,
 	               h, true);
	        // Copying the pixels through an int array into a bitmap made by createBitmap(w, h,
	        // config) yields a mutable bitmap separate from bmpsrc. The array holds w*h ints, so
	        // 480×640 costs about 1.2 MB while it lives.
	        Bitmap temp = Bitmap.createBitmap(w, h,
	        		bmpsrc.getConfig());
	        
	        // createScaledBitmap can return its argument when the size already matches; recycling
	        // without this check would then free bmpsrc itself.
	        if(bmpselected != bmpsrc) bmpselected.recycle();
	        
	        int[] pixels = new int[w * h];
	        bmpsrc.getPixels(pixels, 0, w, 0, 0,
	        		w, h);
	        temp.setPixels(pixels, 0, w, 0, 0,
	        		w, h);
	        
	        bmptoedit =temp;
	        // Preview and working image start as the same object, so saving before any effect
	        // writes the loaded image.
	        bmpedited = bmptoedit;
	       
	        // Cleared so that a later open takes the filemanagerstring path unless
	        // PhotoeditActivity sets openflag to 1 again.
	        PhotoeditActivity.openflag=0;
	        
	        ImageButton revert = (ImageButton) findViewById(R.id.imageButton1);
			ImageButton validate = (ImageButton) findViewById(R.id.imageButton2);
			// Revert and validate stay hidden until an effect produces something to accept or
			// drop.
			revert.setVisibility(View.INVISIBLE);
			validate.setVisibility(View.INVISIBLE);
	        
	        ImageView imgselected = (ImageView) findViewById(R.id.imageVieweditor);
	        SeekBar skb = (SeekBar) findViewById(R.id.seekBar1);
			TextView efname = (TextView) findViewById(R.id.textView3);
			TextView midvalue = (TextView) findViewById(R.id.textView4);
			TextView value = (TextView) findViewById(R.id.textView5);
			TextView minus = (TextView) findViewById(R.id.textView1);
			TextView plus = (TextView) findViewById(R.id.textView2);

	        imgselected.setImageBitmap(bmptoedit);
	        
	        skb.setVisibility(View.INVISIBLE);
			efname.setVisibility(View.INVISIBLE);
			midvalue.setVisibility(View.INVISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.INVISIBLE);
			plus.setVisibility(View.INVISIBLE);
			
			SeekBar.OnSeekBarChangeListener sbmlistener= 
					new SeekBar.OnSeekBarChangeListener()
					{
						
						// These fields are filled when the listener is constructed, which happens
						// after setContentView, so the lookups find the layout's views.
						SeekBar skb = (SeekBar) findViewById(R.id.seekBar1);
						ImageView imgeditable = (ImageView)
					    findViewById(R.id.imageVieweditor);
						TextView value = (TextView) findViewById(R.id.textView5);
						
					   @Override
					   public void onProgressChanged(SeekBar seekBar,
							   int progress, boolean fromUser)
						{
							// the effect is chosen by the seek bar's current maximum
							if(skb.getMax() == 360)
							{
								value.setText(String.valueOf(progress));
									bmpedited = rotate(bmptoedit,progress);
									imgeditable.setImageBitmap(bmpedited);	
							}else if(skb.getMax() == 99)
							{
								value.setText(String.valueOf(progress));
								bmpedited = contrast
									(bmptoedit,skb.getProgress());
								imgeditable.setImageBitmap(bmpedited);	
							}else if(skb.getMax() == 235)
							{
								value.setText(String.valueOf(progress));
								bmpedited = opacity
								(bmptoedit,progress);
								imgeditable.setImageBitmap(bmpedited);	
							}else if(skb.getMax() == 100)
							{
								value.setText(String.valueOf(progress));
								bmpedited = dobrightness
								(bmptoedit,skb.getProgress());
								imgeditable.setImageBitmap(bmpedited);
							}else if(skb.getMax() == 400)
							{
								value.setText(String.valueOf(progress));
								bmpedited = roundCorner
								(bmptoedit,progress);
								imgeditable.setImageBitmap(bmpedited);
							}else if(skb.getMax() == 250)
							{
								value.setText(String.valueOf(progress));
								bmpedited = boostcolors
								(bmptoedit,progress);
								imgeditable.setImageBitmap(bmpedited);
							}else if(skb.getMax() == w){
								bmpedited = depixelize(bmptoedit,
										skb.getProgress());
								// Shows the pixelated size as width × height, where height is 75%
								// of width truncated: progress 100 reads "100 x 75pixels".
								int v = (int) (skb.getProgress()*0.75);
								value.setText(String.valueOf(progress) + " x " +
										Integer.toString(v) + "pixels");
								imgeditable.setImageBitmap(bmpedited);
							}else if(skb.getMax() == 40){
								bmpedited = applySaturationFilter(bmptoedit,
										skb.getProgress());
								imgeditable.setImageBitmap(bmpedited);
							}else{
								value.setText(String.valueOf(progress));
							}
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar){
						
						}
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar){
						
						}
	
					};
			skb.setOnSeekBarChangeListener(sbmlistener);
	
	    } 
	    
	    
	    /**
	     * Runs whenever this window regains focus, for instance on returning from another
	     * activity. If flag holds 1000 at that moment, the preview is replaced by bmptoedit, which
	     * drops any unvalidated result, and flag is cleared so this happens only once.
	     */
	    @Override
	 	   public void onWindowFocusChanged(boolean hasFocus) {
	 	      super.onWindowFocusChanged( hasFocus );
	 	      if(hasFocus && flag == 1000 )
	 	      {
	 	    	 ImageView img = (ImageView) findViewById(R.id.imageVieweditor);
	 	    	 
	 	    	 
	 	    	
	 	    	 bmpedited = bmptoedit;
	 	    	img.setImageBitmap(bmptoedit);
	 	    	 flag =0;
	 	      }
	 	   }
	   
	    /**
	     * Same weighted-sum grey as doGrayscale, with different weights. These add up to 1.0025,
	     * so white slightly overshoots and is clamped to 255, and pure green becomes about (183,
	     * 183, 183). Alpha passes through into an ARGB_8888 result.
	     */
	    public Bitmap bw( Bitmap bmpOriginal)
	    {
	       int width, height;
	       height = bmpOriginal.getHeight();
	       width = bmpOriginal.getWidth();  
	         
	       Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	       Canvas c = new Canvas(destBitmap);
	       Paint paint = new Paint();
	       ColorMatrixColorFilter f = new ColorMatrixColorFilter(new float[]
	       {
	            0.225f, 0.7169f, 0.0606f, 0, 0,
	            0.225f, 0.7169f, 0.0606f, 0, 0,
	            0.225f, 0.7169f, 0.0606f, 0, 0,
	            0f,0f,0f,1,0f,
	        });
	        
	        paint.setColorFilter(f);
	        c.drawBitmap(bmpOriginal, 0, 0, paint);
	        return destBitmap;
	    }
	    
	    /**
	     * Each channel becomes 255 minus itself, so (10, 200, 255) gives (245, 55, 0). The
	     * destination is RGB_565, which has no alpha channel and only 5 or 6 bits per colour, so
	     * transparency is lost and colours are quantised.
	     */
	    public Bitmap doInvert( Bitmap bmpOriginal)
	    {
	        int height = bmpOriginal.getHeight();
	        int width = bmpOriginal.getWidth();    
	                
	        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	        Canvas c = new Canvas(destBitmap);
	        Paint paint = new Paint();
	        ColorMatrix cm = new ColorMatrix(new float[] 
	        {
	          -1,0,0,0,COLOR_MAX,
	          0,-1,0,0,COLOR_MAX,
	          0,0,-1,0,COLOR_MAX,
	          0,0,0,1,0
	        });
	        paint.setColorFilter(new ColorMatrixColorFilter(cm));
	        c.drawBitmap(bmpOriginal, 0, 0, paint);    
	        return destBitmap;
	    }
	    
	    public Bitmap doGrayscale( Bitmap bmpOriginal)
	    {        
	        int height = bmpOriginal.getHeight();
	        int width = bmpOriginal.getWidth();    
	          
	        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(destBitmap);
	        Paint paint = new Paint();
	        // Every channel gets the same weighted sum of R, G and B. Pure red 255 becomes
	        // (76, 76, 76), and white becomes about (255, 255, 255).
	        ColorMatrix cm = new ColorMatrix(new float[] 
	        {
	            0.298f, 0.589f, 0.115f, 0, 0,
	            0.298f, 0.589f, 0.115f, 0, 0,
	            0.298f, 0.589f, 0.115f, 0, 0,
	            0, 0, 0, 1, 0,
	        });
	        paint.setColorFilter(new ColorMatrixColorFilter(cm));
	        c.drawBitmap(bmpOriginal, 0, 0, paint);
	        return destBitmap;
	    }
	    
	    
	    /**
	     * v comes from the 0–250 slider. Channels clamp at 255, so v = 100 turns (200, 50, 0) into
	     * (255, 150, 100), and v = 250 leaves almost every pixel white. The output keeps the
	     * original's config.
	     */
	    public Bitmap boostcolors(Bitmap bmpOriginal, int v)
	    {
	        int width, height;
	        height = bmpOriginal.getHeight();
	        width = bmpOriginal.getWidth();    
	                    
	        Bitmap bmpx = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());
	        Canvas c = new Canvas(bmpx);
	        Paint paint = new Paint();
	        // The add value is a packed RGB colour with v in each channel, so every channel gains v.
	        // The multiply of 0xFFFFFFFF leaves the channels unchanged.
	        LightingColorFilter lcf = new LightingColorFilter(0xFFFFFFFF , Color.rgb(v, v, v));
	        paint.setColorFilter(lcf);
	        c.drawBitmap(bmpOriginal, 0, 0, paint);
	        
	        return bmpx;
	    }
	   
	    
	  
		/**
		 * Replaces every pixel with an opaque random colour, keeping only the source's size and
		 * config. nextInt(255) yields 0 to 254, so no channel reaches 255, and each call gives a
		 * different result.
		 */
		public static Bitmap applyFleaEffect(Bitmap source)
	    {
	       
	        int width = source.getWidth();
	        int height = source.getHeight();
	        int[] pixels = new int[width * height];
	        int index;
	 
	        //get pixel array from source
	        source.getPixels(pixels, 0, width, 0, 0, width, height);
	 
	        Random random = new Random();

	        for(int y = 0; y < height; ++y) {
	            for(int x = 0; x < width; ++x) {
	                // get current index in 2D-matrix
	                index = y * width + x;
	                int randColor = Color.rgb(random.nextInt(255),
	                        random.nextInt(255), random.nextInt(255));
	                pixels[index] = randColor;
	            }
	        }
	         
	        //output bitmap
	        Bitmap bmOut = Bitmap.createBitmap(width, height, source.getConfig());
	        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
	        return bmOut;
	    }
	    /**
	     * Scales to 75% of the stored w×h, not of src. With w=480 and h=640 the result is 360×480
	     * whatever size src has, so a taller reflected image is squeezed to that shape. The kernel
	     * weights sum to 0, and Factor 1 and Offset 127 go to
	     * ConvolutionMatrix.computeConvolution3x3 with it.
	     */
	    public static Bitmap engrave(Bitmap src) {

			 src = Bitmap.createScaledBitmap(src, (int) (w*0.75),
					 (int) (h*0.75), true);
			 double[][] EngraveConfig = new double[][]{
			   {-1, 0, -1},
			   {0, 4, 0},
			   {-1, 0, -1}
			 };
			 ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
			 convMatrix.applyConfig(EngraveConfig);
			 convMatrix.Factor = 1;
			 convMatrix.Offset = 127;
			 return ConvolutionMatrix.
					 computeConvolution3x3(src, convMatrix);
		} 
	       
	    /**
	     * hue is a fraction of a full turn: 0.323 adds about 116.3 degrees, so pure red (hue 0)
	     * becomes a green near hue 116. The input is first rescaled to w×h, so any other size is
	     * stretched back to it.
	     */
	    public Bitmap hue(Bitmap src, double hue) {
			   Bitmap mBitmap = Bitmap.createScaledBitmap(src, w,
					   h, true);
	        // Bitmap dimensions
	        int mWidth = mBitmap.getWidth();
	        int mHeight = mBitmap.getHeight();

	        // Array to store pixels
	        int[] pix = new int[mWidth * mHeight];


	        // Get 1D pixels array from Bitmap object
	        mBitmap.getPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);



	        // Get hue colors of all pixels
	        float[] hsv = new float[3];



	        int y, x, index;



	        // Iterate through bitmap pixels
	        for(y = 0; y < mHeight; ++y)
	        {
	         for(x = 0; x < mWidth; ++x)
	         {
	          // Get current index in 2D-matrix
	          index = y * mWidth + x;



	          // Convert pixel color to HSV model
	          Color.colorToHSV(pix[index], hsv);

	          /*

	           * Control the rotation of the hue color of the pixel which is equivalent to:

	           *

	           * 1. Extracting the hue color.
	           * 2. Adding the phase which is between zero and 360 degrees.
	           * 3. Keeping the hue value between zero and 360 degrees.

	           */

	          hsv[0] = (float)((hsv[0] + (hue * 360)) % 360);



	          // Convert back from HSV, keeping the pixel's original alpha channel
	          pix[index] = (Color.HSVToColor(hsv) & 0x00FFFFFF) | (pix[index] & 0xFF000000);
	         }
	        }



	        // Output Bitmap
	        Bitmap.Config mBitmapConfig = mBitmap.getConfig();
	        Bitmap bm = Bitmap.createBitmap(mWidth, mHeight, mBitmapConfig);
	        bm.setPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);


	        return bm;
	    }
	    
	    /**
	     * Draws the image once, with paint alpha 255 − value, into a blank bitmap of the same
	     * config. Value 100 gives alpha 155, about 61% opacity, and the slider cap of 235 leaves
	     * alpha at 20 or more.
	     */
	    public Bitmap opacity(Bitmap bmpOriginal, int value){
	    	
	    	int width, height;
	        height = bmpOriginal.getHeight();
	        width = bmpOriginal.getWidth();    
	                   
	        Bitmap bmpopac = Bitmap.createBitmap(width, height, bmpOriginal.getConfig());
	        Canvas c = new Canvas(bmpopac);
	    	Paint paint = new Paint();
	    	paint.setAlpha(255-value);
	    	c.drawBitmap(bmpOriginal, 0, 0, paint);
	        
	    	return bmpopac;
	    	
	    }
	    
	    /**
	     * The output is width × (height + height/2). It holds the original on top, a 4-pixel gap
	     * filled with the default black paint, then the lower half flipped upside down. With
	     * height 640 the output is 960 tall and the reflection starts at row 644.
	     */
	    static public Bitmap applyReflection(Bitmap originalImage) {

	    	// gap space between original and reflected
	    	final int reflectionGap = 4;
	    	int width = originalImage.getWidth();
	    	int height = originalImage.getHeight();

	    	Matrix matrix = new Matrix();
			matrix.preScale(1, -1);

			// Create a Bitmap with the flip matrix applied to it.
			// We only want the bottom half of the image.
			Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
			            height/2, width, height/2, matrix, false);

			// Create a new bitmap with same width but taller to fit reflection
			Bitmap bitmapWithReflection = Bitmap.createBitmap(width
				    , (height + height/2), Bitmap.Config.ARGB_8888);
			
			// Create a new Canvas with the bitmap that's big enough for
			// the image plus gap plus reflection
			Canvas canvas = new Canvas(bitmapWithReflection);
			
			// Draw in the original image
			canvas.drawBitmap(originalImage, 0, 0, null);
			
			// Draw in the gap
			Paint defaultPaint = new Paint();
			canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
			
			// Draw in the reflection
			canvas.drawBitmap(reflectionImage,0, height + reflectionGap, null);
			
			// Create a shader that is a linear gradient that covers the reflection
			Paint paint = new Paint(); 
			// The gradient's alpha runs from 0x70 (112 of 255) at the bottom edge of the original
			// down to 0. DST_IN keeps what is already drawn, scaled by that alpha, so the gap and
			// the reflection fade out downwards.
			LinearGradient shader = new LinearGradient(0, originalImage.getHeight()
				, 0, bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff
				, 0x00ffffff, Shader.TileMode.CLAMP); 
			
			// Set the paint to use this shader (linear gradient)
			paint.setShader(shader); 
			
			// Set the Transfer mode to be porter duff and destination in
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); 
			
			// Draw a rectangle using the paint with our linear gradient
			canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() 
				+ reflectionGap, paint);

			return bitmapWithReflection;
	    }
	    
	    
	    /**
	     * Splits each pixel into luma Y and the differences R−Y and B−Y, using integer percent
	     * weights and truncating division. It rotates that pair by deg in fixed point, with 256
	     * standing for 1.0, and rebuilds G−Y from the rotated pair. Each channel is then clamped
	     * to 0..255. Grey pixels have zero differences and come out unchanged.
	     */
	    static public Bitmap Tint(Bitmap mBitmap, int deg)
	    {
	            int mPhotoWidth = mBitmap.getWidth();
	            int mPhotoHeight = mBitmap.getHeight();
	            int[] pix = new int[mPhotoWidth* mPhotoHeight];
	            mBitmap.getPixels(pix, 0, mPhotoWidth, 0, 0, 
	            		mPhotoWidth, mPhotoHeight);

	            // rotate the chroma components by deg degrees (fixed point, scale 256)
	            int G = 256;
	            // For deg 60, A = 221 (256·sin 60° truncated) and B = 128.
	            int A = (int)(G * Math.sin(deg * 3.14159d / 180.0d));
	            int B = (int)(G * Math.cos(deg * 3.14159d / 180.0d));
	      
	            for (int yy = 0; yy < mPhotoHeight; yy++)
	            {
	                for (int xx = 0; xx < mPhotoWidth; xx++)
	                {
	                	int index = yy * mPhotoWidth + xx;
	                    int r = (pix[index] >> 16) & 0xff;
	                    int g = (pix[index] >> 8) & 0xff;
	                    int b = pix[index] & 0xff;
	                  
	                    int RY = ( 70 * r - 59 * g - 11 * b) / 100;
	                    int BY = (-30 * r - 59 * g + 89 * b) / 100;
	                    int Y  = ( 30 * r + 59 * g + 11 * b) / 100;
	                  
	                    // For pure red (255, 0, 0): RY = 178, BY = −76 and Y = 76. Rotation gives
	                    // RYY = 23 and BYY = −191, so GYY = 24. The channels are 99, 100 and −115,
	                    // which clamps to 0, giving (99, 100, 0).
	                    int RYY = (A * BY + B * RY) / G;
	                    int BYY = (B * BY - A * RY) / G;
	                    int GYY = (-51 * RYY - 19 * BYY) / 100;

	                    int R = Y + RYY;
	                    R = (R < 0) ? 0 : ((R > 255) ? 255 : R);
	                    int GG = Y + GYY;
	                    GG = (GG < 0) ? 0 : ((GG > 255) ? 255 : GG);
	                    int BB = Y + BYY;
	                    BB = (BB < 0) ? 0 : ((BB > 255) ? 255 : BB);
	              
	                    // Alpha is forced to 0xFF, so transparent input pixels come out opaque.
	                    pix[index] = 0xff000000 | (R << 16) | (GG << 8) | BB;
	                }
	            }
	      
	            Bitmap bm = Bitmap.createBitmap(mPhotoWidth, mPhotoHeight
	            		, Bitmap.Config.ARGB_8888);
	            bm.setPixels(pix, 0, mPhotoWidth, 0, 0, mPhotoWidth, mPhotoHeight);
	            return bm;
	       
	    }
	      
	    
	    /**
	     * Returns a small bitmap, value wide and 75% of that tall, sampled without filtering. For
	     * example, 40 gives 40×30, and once validated bmptoedit becomes that small. Below 4 the
	     * size is raised by 5 and filtered, which keeps both sides above zero: 0 gives 5×3 instead
	     * of a zero-sized request that createScaledBitmap would reject.
	     */
	    public static Bitmap depixelize(Bitmap src, int value) {
			// create new bitmap, which will be painted and becomes pixellated
	    	
	    	Bitmap bmp = value<4 ? null : Bitmap.createScaledBitmap(src, value,
					 (int) (value*0.75), false);
			if(value<4){
				bmp = Bitmap.createScaledBitmap(src, value+5,
						 (int) ((value+5)*0.75), true);
			}
			return bmp;
	    }
	    
	    /**
	     * Works on a mutable copy, which Canvas requires, and draws that copy onto itself through
	     * the saturation matrix. Saturation 0 gives greyscale, 1 leaves colours unchanged, and 4
	     * spreads them four times as far from grey.
	     */
	    public static Bitmap applySaturationFilter(Bitmap source, int sat) {
	    	Bitmap bmp = source.copy(source.getConfig(), true);
	              
	        Canvas c = new Canvas();   
	        c.setBitmap(bmp);
	        
	        // The cast applies to sat before the division, so 15 gives 1.5 rather than 1.
	        float saturation = (float) sat/10;
	        
	        ColorMatrix cm = new ColorMatrix();
	        cm.setSaturation(saturation);
	 
	        Paint p = new Paint();
	        p.setColorFilter(new ColorMatrixColorFilter(cm));
	        c.drawBitmap(bmp, 0,0, p);
	        
	        return bmp;
	        
	    } 
	    
	    /**
	     * Inserts a MediaStore image row named newpic with JPEG type, then writes into the
	     * returned content URI. It compresses bmpedited at quality 100, which is the same bitmap
	     * the menu passes as outputImage. An IOException from opening, writing or closing shows a
	     * failure toast instead.
	     */
	    public void SaveThePicture(Bitmap outputImage){
	    	  ContentValues values = new ContentValues();
	    	  values.put(MediaStore.Images.Media.DISPLAY_NAME,"newpic");
	    	  values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
	    	  Uri uri =
	    	 getContentResolver().insert
	    	 (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	    	  try{
	    	   OutputStream out =
	    	 getContentResolver().openOutputStream(uri);
	    	   bmpedited.compress
	    	 (Bitmap.CompressFormat.JPEG, 100, out);
	    	   out.close();
	    	   Toast.makeText(getApplicationContext(),
	    	     "Image saved to " + uri.getEncodedPath(),5).show();
	    	  }catch(IOException e){
	    	   Toast.makeText(getApplicationContext(),
	    	     "failed to save image",5).show();
	    	  }

	    	 }
	    
		/**
		 * Mirrors by a −1 scale on one axis. createBitmap with a matrix moves the result back into
		 * positive coordinates, so the size stays the same.
		 */
		public static Bitmap flip(Bitmap src, int type) {
		    Matrix matrix = new Matrix();
		    if (type == FLIP_VERTICAL) {
		        matrix.preScale(1.0f, -1.0f);
		    } else if (type == FLIP_HORIZONTAL) {
		        matrix.preScale(-1.0f, 1.0f);
		    } else {
		        return null;
		    }
		    return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
		    		src.getHeight(), matrix, true);
		    
		}
		
		/**
		 * Rotates about the origin, and createBitmap sizes the output to the rotated bounds. For a
		 * 480×640 image, 45° yields about 792×792 with empty corners, and 90° yields 640×480.
		 */
		public static Bitmap rotate(Bitmap src, int degree) {

			Matrix matrix = new Matrix();
		    matrix.setRotate(degree);
		    return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
		    		src.getHeight(), matrix, true);
		    
		}
		
	    /**
	     * Rebuilds each pixel from its red, green and blue only. Color.rgb sets alpha to 255, so
	     * every pixel of the ARGB_8888 copy comes out opaque.
	     */
	    public static Bitmap colors(Bitmap mBitmap)
	    {
	            int mPhotoWidth = mBitmap.getWidth();
	            int mPhotoHeight = mBitmap.getHeight();
	            int[] pix = new int[mPhotoWidth* mPhotoHeight]; 
	            mBitmap.getPixels(pix, 0, mPhotoWidth, 0, 0, 
	            		mPhotoWidth, mPhotoHeight);
	            for(int x=0; x<mPhotoWidth*mPhotoHeight; ++x)
	                pix[x] = Color.rgb(Color.red(pix[x])
	                		, Color.green(pix[x]), Color.blue(pix[x]));
	            Bitmap bm = Bitmap.createBitmap(mPhotoWidth, mPhotoHeight
	            		, Bitmap.Config.ARGB_8888);
	            bm.setPixels(pix, 0, mPhotoWidth, 0, 0, mPhotoWidth, mPhotoHeight);
	            return bm;
	    }
	    
	    /**
	     * Adds v to every channel after remapping the 0–100 slider value. 50 gives 0 and 30 gives
	     * −20, while values above 50 are used as they are, so 51 adds 51 and 100 adds 100.
	     * Channels clamp to 0..255 and alpha is untouched.
	     */
	    public Bitmap dobrightness(Bitmap bmpOriginal, int v)
	    {
	        int width, height;
	        height = bmpOriginal.getHeight();
	        width = bmpOriginal.getWidth();    
	           
	        if (v == 50){
	            v = 0;
	        }
	        else if (v < 50)
	        {    //dark
	            v = (50 - v) * -1;
	            
	        }
	   
	        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(destBitmap);
	        Paint p = new Paint();
	        
	        float[] mx = new float[] 
	        {
	            1f, 0f, 0f, 0f, v, 
	            0f, 1f, 0f, 0f, v, 
	            0f, 0f, 1f, 0f, v, 
	            0f, 0f, 0f, 1f, 0f,
	        };
	        
	        ColorMatrix cm = new ColorMatrix(mx);
	        p.setColorFilter(new ColorMatrixColorFilter(cm));
	        c.drawBitmap(bmpOriginal, 0, 0, p);
	        return destBitmap;
	    }
	    
	    /**
	     * Rescales to 75% of w×h, as engrave does. Factor 16 equals the sum of the weights, and
	     * the centre counts four times as much as a corner.
	     */
	    public Bitmap gaussianBlur(Bitmap src)
	    {
	    	src = Bitmap.createScaledBitmap(src, (int) (w*0.75),
					 (int) (h*0.75), true);
	        double[][] GaussianBlurConfig = new double[][]
	        {
	        		{ 1, 2, 1 },
	        		{ 2, 4, 2 },
	        		{ 1, 2, 1 }
	        };
	        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
	        convMatrix.applyConfig(GaussianBlurConfig);
	        convMatrix.Factor = 16;
	        convMatrix.Offset = 0;
	     
	        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);        
	    }
	    
	    /**
	     * Draws the image through an EmbossMaskFilter with light from direction (1, 1, 1), ambient
	     * 0.4, specular 10 and blur radius 8.2, into an ARGB_8888 bitmap.
	     */
	    public Bitmap emboss(Bitmap bmpOriginal)
	    {
	        int height = bmpOriginal.getHeight();
	        int width = bmpOriginal.getWidth();    
	                
	        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(destBitmap);
	        
	        Paint paint = new Paint();
	        paint.setMaskFilter(new EmbossMaskFilter
	        		(new float[] {1,1,1}, 0.4f, 10, 8.2f));
	        c.drawBitmap(bmpOriginal, 0, 0, paint);    
	        return destBitmap;
	    }    
	    
	    public static Bitmap sharpen(Bitmap src, int val) {
			Bitmap bmp = src;

			Canvas c = new Canvas(src);
			c.setBitmap(bmp);
			

			return bmp;
		} 
	    
		 /**
		  * Stretches bmpedited to the display's pixel size, ignoring its aspect ratio, and hands
		  * it to WallpaperManager. An IOException is only printed, so the user sees no message.
		  */
		 public void setwal()
		 {
			 DisplayMetrics metrics = new DisplayMetrics();
			 
			 getWindowManager().getDefaultDisplay().getMetrics(metrics);
			 
			 int height = metrics.heightPixels;
			 int width = metrics.widthPixels; 
			 Bitmap bmpwal = Bitmap.createScaledBitmap(bmpedited, width, 
					 height, true);
		        WallpaperManager myWallpaperManager 
		        	= WallpaperManager.getInstance(getApplicationContext());
		        try {
		        	myWallpaperManager.setBitmap(bmpwal);
		        } catch (IOException e) {
		              e.printStackTrace();
		        }
		        
		 }
		 
		    /**
		     * Paints an opaque rounded rectangle of radius round on a transparent canvas, then
		     * draws src with SRC_IN. Pixels survive only where that shape is, and the corners
		     * outside it stay transparent. Radius 0 keeps the full rectangle, and anti-aliasing
		     * gives the curved edges partial alpha.
		     */
		    public static Bitmap roundCorner(Bitmap src, int round) {

		    	int width = src.getWidth();
		    	int height = src.getHeight();
		    	Bitmap result = Bitmap.createBitmap(width, height, 
		    			Bitmap.Config.ARGB_8888);
		    	Canvas canvas = new Canvas(result);

		    	Paint paint = new Paint();
		    	Rect rect = new Rect(0, 0, width, height);
		    	RectF rectF = new RectF(rect);

		    	paint.setAntiAlias(true);
		    	canvas.drawARGB(0, 0, 0, 0);
		    	paint.setColor(Color.BLACK);

		    	canvas.drawRoundRect(rectF, round, round, paint);

		    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    	canvas.drawBitmap(src, rect, rect, paint);

		    	return result;
		    }
	    
	    public Bitmap contrast(Bitmap bmpOriginal, int val)
	    {
	        int width, height;
	        height = bmpOriginal.getHeight();
	        width = bmpOriginal.getWidth();    
	           
	        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        
	        Canvas c = new Canvas(destBitmap);
	        Paint p = new Paint();
	        float con = (float)Math.pow((val + 100) / 100, 2);
	        // The value is remapped as in dobrightness (49 to −1, 50 to 0, 60 stays 60) and then
	        // subtracted in the matrix. Progress 20 therefore adds 30 to each channel, and 70
	        // subtracts 70.
	        if (val==50){    
	            val = 0;
	        }else if (val < 50){
	            val = (50 - val) * -1;
	        }
	            
	        float b = (float) ((-0.49607843137254903 * con + 0.5) * 255.0);
	        
	        float[] bw = new float[] 
	        {
	        		 b, 0, 0, 0, -val, 
	        		 0, b, 0, 0, -val, 
	        		 0, 0, b, 0, -val, 
	        		 0f, 0f, 0f, 1f, 0,
	        };
	        
	        ColorMatrixColorFilter mx = new ColorMatrixColorFilter(bw);
	        
	        p.setColorFilter(mx);
	        c.drawBitmap(bmpOriginal, 0, 0, p);    
	        return destBitmap;   
	    }

	    
	    /**
	     * Commits the preview: it hides every slider control and both buttons, then makes a pixel
	     * copy of bmpedited the new bmptoedit. bmpedited keeps pointing at the old preview object
	     * until the next effect, undo or reset.
	     */
	    public void validate ( View v){
	    	ImageButton revert = (ImageButton) findViewById(R.id.imageButton1);
			ImageButton validate = (ImageButton) findViewById(R.id.imageButton2);
			SeekBar skb = (SeekBar) findViewById(R.id.seekBar1);
			TextView efname = (TextView) findViewById(R.id.textView3);
			TextView midvalue = (TextView) findViewById(R.id.textView4);
			TextView value = (TextView) findViewById(R.id.textView5);
			TextView minus = (TextView) findViewById(R.id.textView1);
			TextView plus = (TextView) findViewById(R.id.textView2);
			efname.setVisibility(View.INVISIBLE);
			skb.setVisibility(View.INVISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.INVISIBLE);
			plus.setVisibility(View.INVISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.INVISIBLE);
			validate.setVisibility(View.INVISIBLE);
			
			
			ImageView imgeditable = (ImageView)
				    findViewById(R.id.imageVieweditor);
			
			
			
			// createBitmap with a size and config gives a new mutable bitmap, so the committed
			// image is a separate object from any preview. The int array needs 4 bytes per pixel
			// during the copy.
			Bitmap temp = Bitmap.createBitmap(bmpedited.getWidth(), 
					bmpedited.getHeight(),
					bmpedited.getConfig());
			
			int[] pixels = new int[bmpedited.getWidth() *
			                       bmpedited.getHeight()];
			bmpedited.getPixels(pixels, 0, bmpedited.getWidth(), 0, 0,
					bmpedited.getWidth(), bmpedited.getHeight());
			 temp.setPixels(pixels, 0, bmpedited.getWidth(), 0, 0,
					 bmpedited.getWidth(), bmpedited.getHeight());
			 
			 bmptoedit = temp;
			 
	    	imgeditable.setImageBitmap(bmptoedit);
	    
	    }
	    
	    /**
	     * Drops the preview without committing it: hides the controls and points bmpedited back at
	     * bmptoedit, so save and wallpaper then use the committed image.
	     */
	    public void undo (View v){
	    	ImageButton revert = (ImageButton) findViewById(R.id.imageButton1);
			ImageButton validate = (ImageButton) findViewById(R.id.imageButton2);
			SeekBar skb = (SeekBar) findViewById(R.id.seekBar1);
			TextView efname = (TextView) findViewById(R.id.textView3);
			TextView midvalue = (TextView) findViewById(R.id.textView4);
			TextView value = (TextView) findViewById(R.id.textView5);
			TextView minus = (TextView) findViewById(R.id.textView1);
			TextView plus = (TextView) findViewById(R.id.textView2);
			efname.setVisibility(View.INVISIBLE);
			skb.setVisibility(View.INVISIBLE);
			value.setVisibility(View.INVISIBLE);
			minus.setVisibility(View.INVISIBLE);
			plus.setVisibility(View.INVISIBLE);
			midvalue.setVisibility(View.INVISIBLE);			
			revert.setVisibility(View.INVISIBLE);
			validate.setVisibility(View.INVISIBLE);
			
			ImageView imgeditable = (ImageView)
				    findViewById(R.id.imageVieweditor);
			
		      bmpedited = bmptoedit;
	    	 imgeditable.setImageBitmap(bmpedited);
	    }
	    
	  /**
	   * Builds a table that names, for each pixel, the pixel to copy from, then applies it to b in
	   * place through offsetFilterAbs and returns b itself, so b must be mutable. A pixel at
	   * distance r from the centre samples along the same direction at r²/max(midX, midY). For
	   * 480×640 that maximum is 320, so r = 160 samples at 80 and r = 320 samples at 320, which
	   * enlarges the middle.
	   */
	  public Bitmap sphereFilter(Bitmap b, boolean bSmoothing)
  	{

      	int nWidth, nHeight;
      	nWidth = b.getWidth();
      	nHeight = b.getHeight();

      	// Indexed column first, [x][y], which is the order offsetFilterAbs reads it in.
      	Point[][] pt = new Point[nWidth][nHeight];
      	Point mid = new Point();

      	mid.x = nWidth  / 2;
      	mid.y = nHeight / 2;

      	int x, y;

      	for (x = 0; x < nWidth; x++)
      	{
          	for (y = 0; y < nHeight; y++)
          	{
              	pt[x][y] = new Point();
          	}
      	}

      	for (x = 0; x < nWidth; x++)
      	{
          	for (y = 0; y < nHeight; y++)
          	{
              	int nTrueX, nTrueY;

              	nTrueX = x - mid.x;
              	nTrueY = y - mid.y;

              	double dTheta, dRadius;

              	dTheta = Math.atan2(nTrueY, nTrueX);
              	dRadius = Math.sqrt(nTrueX * nTrueX + nTrueY * nTrueY);

              	double D = dRadius * dRadius / Math.max(mid.x, mid.y);

              	double newX, newY;

              	newX = mid.x + Math.cos(dTheta) * D;
              	// A target outside the image maps to (0, 0), the top-left pixel. The y test
              	// repeats the x bounds so that an out-of-range x also keeps y at 0.
              	if (newX > 0 && newX < nWidth)
              	{
                  	pt[x][y].x = (int)newX;
              	}
              	else
              	{
                  	pt[x][y].x = 0;
                  	pt[x][y].y = 0;

              	}

              	newY = mid.y + Math.sin(dTheta) * D;
              	if (newY > 0 && newY < nHeight && newX > 0 && newX < nWidth)
              	{
                  	pt[x][y].y = (int)newY;
              	}
              	else
              	{
                  	pt[x][y].x = pt[x][y].y = 0;
              	}
          	}
      	}

      	offsetFilterAbs(b, pt);

      	return b;

  	}
	  
	  
  /**
   * For each pixel, copies the colour found at offset[x][y] into (x, y), skipping targets outside
   * the image. It writes into b with setPixel and returns that same object.
   */
  public Bitmap offsetFilterAbs(Bitmap b, Point[][] offset)
  	{
      	int nWidth = b.getWidth();
      	int nHeight = b.getHeight();

      	for (int y = 0; y < nHeight; y++)
      	{
          	for (int x = 0; x < nWidth; x++)
          	{
              	int xOffset = offset[x][y].x;
              	int yOffset = offset[x][y].y;

              	if (yOffset >= 0 && yOffset < nHeight && xOffset >= 0 && xOffset < nWidth)
              	{
                  	b.setPixel(x, y, b.getPixel(xOffset, yOffset));
              	}
          	}
      	}

      	return b;
  	}   

	/**
	 * Rescales to 75% of w×h, as engrave does. The weights sum to 1 and run from −2 at the
	 * top-left to +2 at the bottom-right, so the response follows brightness change along that
	 * diagonal.
	 */
	public static Bitmap sketch(Bitmap src) {
		src = Bitmap.createScaledBitmap(src, (int) (w*0.75),
				 (int) (h*0.75), true);
		 
		 double[][] SketchConfig = new double[][]{
		   {-2, -1, 0},
		   {-1, 1, 1},
		   {0, 1, 2}
		 };
		 ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
		 convMatrix.applyConfig(SketchConfig);
		 convMatrix.Factor = 1;
		 convMatrix.Offset = 127;
		 return ConvolutionMatrix.
				 computeConvolution3x3(src, convMatrix);
	} 
	
	/**
	 * With the top row at +1 and the bottom row at −1, the sum is the brightness above minus the
	 * brightness below. Flat areas and vertical edges give 0, so only horizontal edges respond. As
	 * in engrave, the result is 75% of w×h.
	 */
	public static Bitmap edge(Bitmap src) {
		src = Bitmap.createScaledBitmap(src, (int) (w*0.75),
				 (int) (h*0.75), true);
		 
		 double[][] EdgeConfig = new double[][]{
		   {1, 1, 1},
		   {0, 0, 0},
		   {-1, -1, -1}
		 };
		 ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
		 convMatrix.applyConfig(EdgeConfig);
		 convMatrix.Factor = 1;
		 convMatrix.Offset = 127;
		 return ConvolutionMatrix.
				 computeConvolution3x3(src, convMatrix);
	} 

	/**
	 * Opens a market: link with ACTION_VIEW. startActivity throws ActivityNotFoundException if no
	 * installed app handles that scheme, and nothing here catches it.
	 */
	public void proverclick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=PhotoEditor.apk"));
		startActivity(intent);
	}

	/**
	 * Rescales to 75% of w×h, as engrave does. A centre of 11 against four −2 neighbours sums to
	 * 3, matching Factor 3. A flat area thus keeps its level, while a pixel brighter than its
	 * neighbours is pushed further up.
	 */
	public static Bitmap sharpen(Bitmap src) {
		src = Bitmap.createScaledBitmap(src, (int) (w*0.75),
				 (int) (h*0.75), true);
		 
		 double[][] SharpenConfig = new double[][]{
		   {0, -2, 0},
		   {-2, 11, -2},
		   {0, -2, 0}
		 };
		 ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
		 convMatrix.applyConfig(SharpenConfig);
		 convMatrix.Factor = 3;
		 convMatrix.Offset = 0;
		 return ConvolutionMatrix.
				 computeConvolution3x3(src, convMatrix);
	} 
}
