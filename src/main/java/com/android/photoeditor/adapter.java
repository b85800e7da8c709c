/*
 * Portrait-locked choice screen. The first choice writes 640 and 480 into PhotoeditActivity's
 * static h and w fields and closes. The other two only show a toast.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class adapter extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.choser);
        
   }
    /**
     * Writes straight into shared statics, so whatever reads PhotoeditActivity.h and w after this
     * screen closes sees the new values.
     */
    public void b1onclick(View v){
	PhotoeditActivity.h = 640;
	PhotoeditActivity.w = 480;
	
    	finish();
    }
    public void b2onclick(View v){
    	Toast.makeText(getApplicationContext(), "Available only in Pro Version", Toast.LENGTH_LONG).show();
    }  
    public void b3onclick(View v){
    	Toast.makeText(getApplicationContext(), "Available only in Pro Version", Toast.LENGTH_LONG).show();
    }
}
