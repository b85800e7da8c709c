/*
 * Lets the user pick a decorative frame, lay it over the picture held in editorclass.bmptoedit,
 * and hand the result back. Dragging on the picture shifts it in 5-pixel steps. Each step is
 * redrawn through cv into alteredBitmap, which the view then shows. Tapping a gallery thumbnail
 * stores that frame's drawable id in idp and previews it. The options menu swaps mImageId for
 * another set of frames. imgb1click stretches the chosen frame to the picture's size and draws it
 * over the shifted or copied picture. It stores the result in editorclass, sets editorclass.flag
 * to 1000 and closes the screen.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

public class frameclass extends Activity implements  OnTouchListener
{
	
	Bitmap bmpframe = null;
	int x,y;
	/**
	 * Holds a drawable resource id, not a gallery position, so a selection keeps its meaning after
	 * the menu swaps frame sets; -1 means nothing was tapped and imgb1click then leaves without
	 * changes.
	 */
	int idp = -1; //frame selected id
	
	
	float downx = 0,downy=0,upx = 0,upy = 0;
	/**
	 * bmpbase is read from editorclass when the activity object is constructed, before onCreate
	 * runs, so it is the picture as it was when this screen opened.
	 */
	Bitmap bmpbase = editorclass.bmptoedit ,alteredBitmap;
	Canvas cv;
	
	ImageView imgv;
	
    /**
     * The gallery adapter reads this array directly for its count and images, so assigning a new
     * array changes what the gallery shows.
     */
    private Integer[] mImageId = { R.drawable.frm0, R.drawable.frm1, R.drawable.frm2,R.drawable.frm3, R.drawable.frm4,
    		R.drawable.frm5, R.drawable.frm6, R.drawable.frm7,R.drawable.frm8, R.drawable.frm9,R.drawable.frm10
            };
	
	
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.framemenu, menu);
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item)
    {
		boolean status;
    	// Each frame-set case replaces mImageId with eleven ids; after the switch the gallery
    	// adapter is notified so the thumbnails reload from the new array.
    	switch (item.getItemId()) 
		{
	        case R.id.idsfree:
	            
	        	mImageId = new Integer[] { R.drawable.free1, R.drawable.free2, R.drawable.free3,R.drawable.free4, R.drawable.free5,
	            		R.drawable.free6, R.drawable.free7, R.drawable.free8,R.drawable.free9, R.drawable.free10,R.drawable.free11
	                    };
	            
	            status = true;
				break;
			
	        case R.id.s:
	        	
	        	 mImageId = new Integer[] { R.drawable.frm0, R.drawable.frm1, R.drawable.frm2,R.drawable.frm3, R.drawable.frm4,
	             		R.drawable.frm5, R.drawable.frm6, R.drawable.frm7,R.drawable.frm8, R.drawable.frm9,R.drawable.frm10
	                     };
	             
	             status = true;
	        	
			break;
	        
			
	        case R.id.l:
	        
	        mImageId = new Integer[] { R.drawable.love1, R.drawable.love2, R.drawable.love3,R.drawable.love4, R.drawable.love5,
	        		R.drawable.love6, R.drawable.love7, R.drawable.love8,R.drawable.love9, R.drawable.love10,R.drawable.love11
	                };
	        
	        status = true;
	        
			
			break;
	        
	        
	        case R.id.n:
	        	 
	        
	        mImageId = new Integer[] { R.drawable.sp1, R.drawable.sp2, R.drawable.sp3,R.drawable.sp4, R.drawable.sp5,
	        		R.drawable.sp6, R.drawable.sp7, R.drawable.sp8,R.drawable.sp9, R.drawable.sp10,R.drawable.sp11
	                };
	        
	        status = true;
		
		break;
	
		
		default:
			status = super.onOptionsItemSelected(item);
		
	}
    
    ((BaseAdapter) ((Gallery) findViewById(R.id.gallery1)).getAdapter()).notifyDataSetChanged();
    return status;
    }
    
    
	@Override
	 public void onCreate(Bundle savedInstanceState)
	 {

		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 setContentView(R.layout.frames);
		 
		 // The drag hint is shown only the first time this screen opens, because hintshown
		 // stays 1 afterwards.
		 if(editorclass.hintshown==0)
		 {
			 Toast.makeText(getApplicationContext(), "Touch & move to center the picture", Toast.LENGTH_SHORT).show();
			 editorclass.hintshown=1;
		 }
		 
		 imgv = (ImageView) findViewById(R.id.imageViewbase);
        
         x=0;
         y=0;
        
        // Same size and config as the picture, so offsets drawn into it line up with the frame,
        // which is later scaled to these same dimensions.
        alteredBitmap = Bitmap.createBitmap(bmpbase.getWidth(), bmpbase.getHeight(), bmpbase.getConfig());
        // cv stays bound to this first alteredBitmap; onTouch draws every shifted copy through it.
        cv = new Canvas(alteredBitmap);
        
        // The original picture is shown until the first drag step replaces it with alteredBitmap.
        imgv.setImageBitmap(bmpbase);
        imgv.setOnTouchListener(this);
        
        
        Gallery g = (Gallery) findViewById(R.id.gallery1);
        g.setAdapter(new ImageAdapter(this));

        g.setOnItemClickListener(new OnItemClickListener() 
        {
            public void onItemClick(AdapterView parent, View v, int position, long id) 
            {
            	// The gallery position is turned into a resource id right away, because mImageId
            	// may later point at a different set.
            	idp=mImageId[position];
            	ImageView imgf = (ImageView) findViewById(R.id.imageViewframe);
        		imgf.setImageResource(mImageId[position]);
            
            }
        });
	 }
	
	/**
	 * A drag moves the picture by a fixed amount, not by finger distance. For example, a down at
	 * x=100 followed by a move to x=130 gives downx-upx = -30, so x grows by 5 and downx becomes
	 * 130. The opposite horizontal check then sees 0 and does nothing. Each axis therefore moves
	 * at most one 5-pixel step per move event. Returning true keeps the move events coming after
	 * the down.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		
		 switch (event.getAction())
		  {
		    case MotionEvent.ACTION_DOWN:
		    	
		    	  downx = event.getX();
		          downy = event.getY();
		          break;
		          
		          
		    case MotionEvent.ACTION_MOVE:
		    	upx = event.getX();
		        upy = event.getY();
		        
		        if (downx-upx<0)
		        {
		        	x = x + 5;
		        	// Mode.CLEAR ignores the color and wipes the canvas to transparent, so areas
		        	// uncovered by the shift stay transparent instead of keeping older copies.
		        	cv.drawColor(Color.WHITE, Mode.CLEAR);
		            cv.drawBitmap(bmpbase, x, y, null);
		            // Resetting the anchor makes the next move event compare against this
		            // position, so steps follow the finger's direction changes.
		            downx = upx;
				}
		        if (downx-upx>0)	
		        {
		        	x = x - 5;
		        	cv.drawColor(Color.WHITE, Mode.CLEAR);
		        	cv.drawBitmap(bmpbase, x, y, null);
		            downx = upx;
				}
		        if (downy-upy<0)
		        {
		        	y = y + 5;
		        	cv.drawColor(Color.WHITE, Mode.CLEAR);
		            cv.drawBitmap(bmpbase, x, y, null);
		            downy = upy;
				}
		        if (downy-upy>0)
		        {
		        	y = y - 5;
		        	cv.drawColor(Color.WHITE, Mode.CLEAR);
		            cv.drawBitmap(bmpbase, x, y, null);
		            downy = upy;
				}
		        
		        // alteredBitmap replaces the original in the view once a move event arrives, even
		        // when no step was taken.
		        imgv.setImageBitmap(alteredBitmap);
		         imgv.invalidate();
		         
		    	break;
		  }
		return true;
	}
	
	public void imgb1click(View V)
	{
		
		if(idp!=-1)
        {
            // The cast assumes every frame drawable is a bitmap. createScaledBitmap with filtering
            // stretches the frame to exactly the picture's width and height.
            Drawable d = getResources().getDrawable(idp);
            Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
            bmpframe = Bitmap.createScaledBitmap(bitmap,bmpbase.getWidth(),bmpbase.getHeight(), true);
        }
		else
		{
			bmpframe = null;
		}
		 
		 // With no frame picked the screen closes and editorclass.bmptoedit keeps the picture as
		 // it was.
		 if(bmpframe == null)
		 {
			 finish();	 
		 }
		 else
		 {
			 // If the picture was never shifted, alteredBitmap is still empty, so the unshifted
			 // picture is copied and used as the base.
			 if(x==0 && y==0)
             {
               // Copying the pixels into a new bitmap gives a mutable target, so the frame is
               // drawn onto the copy rather than onto bmpbase itself.
               Bitmap temp = Bitmap.createBitmap( bmpbase.getWidth(), bmpbase.getHeight(), bmpbase.getConfig());
               int []tPixels =new int[bmpbase.getWidth() * bmpbase.getHeight()];
               
               bmpbase.getPixels(tPixels, 0, bmpbase.getWidth(), 0, 0,
                               bmpbase.getWidth(), bmpbase.getHeight());
               temp.setPixels(tPixels, 0, bmpbase.getWidth(), 0, 0,
                               bmpbase.getWidth(), bmpbase.getHeight());
               
                       alteredBitmap=temp; 
             }

		  Paint paint = new Paint();
		  Canvas canvas = new Canvas(alteredBitmap);
		  
		  // SRC_OVER lets the frame's transparent areas show the picture beneath and its opaque
		  // areas cover it.
		  paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
		  
		  
		   // Drawn at 0,0 with the same size as the picture, the frame covers the whole image.
		   canvas.drawBitmap(bmpframe, 0, 0, paint);
		   
		   editorclass.bmptoedit = alteredBitmap;
		   
		   // Sets the same value paintclass sets when it saves its result.
		   editorclass.flag = 1000;
		   
		   Runtime.getRuntime().gc();
		   
		   finish();
		  
		 }
	}
	
	
	/**
	 * Feeds the gallery from whatever array mImageId holds at the moment, so notifyDataSetChanged
	 * is enough to switch sets.
	 */
	public class ImageAdapter extends BaseAdapter
    {
        int mGalleryItemBackground;
        private Context mContext;

        public ImageAdapter(Context c)
        {
            mContext = c;
            
            TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
            // Reads the item background from the first attribute of the HelloGallery styleable,
            // falling back to 0 when it is not set.
            mGalleryItemBackground = attr.getResourceId(0, 0);
            attr.recycle();
        }

        public int getCount()
        {
            return mImageId.length;
        }

        /**
         * Item and id are both just the position; the click listener looks the real drawable up in
         * mImageId itself.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView i;
           
            // Reuses a recycled view when the gallery offers one and only creates an ImageView
            // otherwise.
            if(convertView == null)
            {
            	i = new ImageView(mContext);
            }
            else
            {
            	i = (ImageView)convertView;
            }
            
            i.setImageResource(mImageId[position]);
            // Every thumbnail is forced to 100 by 100 pixels, and FIT_XY stretches the frame to
            // fill it without keeping its aspect ratio.
            i.setLayoutParams(new Gallery.LayoutParams(100, 100));
            i.setScaleType(ImageView.ScaleType.FIT_XY);
            i.setBackgroundResource(mGalleryItemBackground);

            return i;
        }
        
    }
	
}
