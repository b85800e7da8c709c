/*
 * Shows a grid of paper drawables over the paint screen. A tap decodes the chosen paper, scales it
 * to the current paintclass.bmp and writes it into that shared static, then closes. The back
 * button closes without touching anything. The grid position indexes mPaperId directly, so the
 * adapter and the click handler must agree on its order.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Paper chooser opened from the paint screen. A tapped paper replaces the page being painted, at
 * the picture's size, and the paint screen shows it when it has focus again.
 */
public class selectpaper extends Activity {
	/**
	 * The grid position equals the index here; PaintTest's position 2 maps to p2.
	 */
	private Integer[] mPaperId = { R.drawable.p0, R.drawable.p1, R.drawable.p2, R.drawable.p3,
			R.drawable.p4, R.drawable.p5 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.paperselect);

		GridView g = (GridView) findViewById(R.id.GridView1);
		g.setAdapter(new BaseAdapter() {
			public int getCount() {
				return mPaperId.length;
			}

			// Returns the position itself; the click handler uses the position to index mPaperId
			// and never calls getItem.
			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled view when the grid offers one; every call resets the image,
				// size and scale type, so no stale paper shows.
				ImageView i = convertView == null ? new ImageView(selectpaper.this) : (ImageView) convertView;
				i.setImageResource(mPaperId[position]);
				i.setLayoutParams(new GridView.LayoutParams(100, 100));
				i.setScaleType(ImageView.ScaleType.FIT_XY);
				return i;
			}
		});

		g.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Decodes the full resource on each tap, before scaling.
				Bitmap paper = BitmapFactory.decodeResource(getResources(), mPaperId[position]);
				// Scaled to the picture being painted, so the paint screen's touch mapping stays right.
				paintclass.bmp = Bitmap.createScaledBitmap(paper, paintclass.bmp.getWidth(),
						paintclass.bmp.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
				// Both statics then refer to the same bitmap object.
				paintclass.bmpstored = paintclass.bmp;
				paintclass.wchange = 1000;
				finish();
			}
		});
	}

	/**
	 * Leaves paintclass.bmp as it was; paperBackLeavesThePicture checks that the same object
	 * remains.
	 */
	public void buton1click(View v) {
		finish();
	}
}
