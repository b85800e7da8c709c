/*
 * Lets the user pick a picture through the system's content chooser, then opens the editor. The
 * picked path is passed through static fields that the editor and the other screens read.
 * onActivityResult records the URI's raw path and, where the media store has one, its file path,
 * and sets openflag from that before starting editorclass. resolution opens the adapter screen,
 * which writes w; LaunchTest shows its button2 setting w to 480.
 */
package com.android.photoeditor;

import DraviVio.apk.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Launcher screen. It picks the picture to edit and holds the working size and the picked paths
 * that editorclass and adapter read and write.
 */
public class PhotoeditActivity extends Activity {
	/**
	 * The working size at which pictures are opened. LaunchTest shows a 240x320 file arriving in
	 * the editor as 480x640.
	 */
	public static int w = 480;
	public static int h = 640;
	/**
	 * 1 when selectedImagePath was found in the media store, else 0 and editorclass decodes
	 * filemanagerstring.
	 */
	public static int openflag = 0;
	public static String selectedImagePath;
	/**
	 * The raw path of the picked URI, kept even when getPath finds no media-store entry.
	 */
	public static String filemanagerstring;
	private static final int SELECT_PICTURE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
	}

	public void getimage(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, SELECT_PICTURE);
	}

	public void resolution(View v) {
		Intent i = new Intent();
		i.setClass(getApplicationContext(), adapter.class);
		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and RESULT_OK are checked before data is read, so a cancelled
		// pick, which can carry null data, starts nothing.
		if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
			Uri selectedImageUri = data.getData();
			filemanagerstring = selectedImageUri.getPath();
			selectedImagePath = getPath(selectedImageUri);
			openflag = selectedImagePath != null ? 1 : 0;
			Intent i = new Intent();
			i.setClass(getApplicationContext(), editorclass.class);
			startActivity(i);
		}
	}

	/** The media store's file path of the picked picture, or null where it has none. */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		// An empty cursor gives null. getColumnIndexOrThrow throws if the provider's cursor lacks
		// the DATA column.
		String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		cursor.close();
		return path;
	}
}
