/*
 * Helpers that drive the app in Robolectric as a user would. picture writes a two-colour PNG,
 * openEditor starts the launcher, answers its pick intent with a URI and builds the editor that
 * follows, and started turns the last started intent into a live, visible activity. The remaining
 * helpers look up views by position, read displayed bitmaps, compare colours and send single touch
 * events.
 */
package com.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;

/** Runs the app as its user does: the pick request answered, each started screen built from its intent. */
final class App {
	/**
	 * Two opaque colours; the tests find the horizontal split by checking which one a pixel holds.
	 */
	static final int TOP = 0xFFC86432, BOTTOM = 0xFF2850A0;

	/** A PNG file whose top half is TOP and bottom half BOTTOM. */
	static File picture(int width, int height) throws IOException {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(TOP);
		// The bottom part has height - height/2 rows, so an odd height gives it the extra row. For
		// a height of 640, rows 320..639 are BOTTOM.
		int[] bottom = new int[width * (height - height / 2)];
		java.util.Arrays.fill(bottom, BOTTOM);
		bmp.setPixels(bottom, 0, width, 0, height / 2, width, height - height / 2);
		// PNG is lossless, so the decoded pixels equal TOP and BOTTOM exactly.
		File file = File.createTempFile("picture", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The launcher with its pick button pressed. */
	static PhotoeditActivity pick() {
		PhotoeditActivity main = Robolectric.buildActivity(PhotoeditActivity.class).setup().get();
		// Child 1 of the launcher layout is the pick button, which has no id.
		child(main, 1).performClick();
		return main;
	}

	/** Answers the launcher's pick request with uri, as the system's picker would, and opens the editor it starts. */
	static editorclass openEditor(Uri uri) {
		PhotoeditActivity main = pick();
		// The answer must go to the intent the activity actually started, so that receiveResult
		// matches it to its request.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		return started(main, editorclass.class);
	}

	static editorclass openEditor() throws IOException {
		// 480x640 matches the default working size, so the editor's picture keeps the file's pixel
		// positions.
		return openEditor(Uri.fromFile(picture(480, 640)));
	}

	/** Builds the screen that from started last, which must be cls. */
	static <T extends Activity> T started(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if a different screen was started.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume; visible attaches the window so views are laid out
		// and can be drawn or touched.
		return Robolectric.buildActivity(cls, intent).setup().visible().get();
	}

	/** The index'th view of the screen's layout, for the buttons that have no id. */
	static View child(Activity screen, int index) {
		// The content frame's first child is the layout root; index counts that root's direct
		// children in layout order.
		return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	/** The bitmap that the screen's ImageView shows. */
	static Bitmap shown(Activity screen, int imageView) {
		// Throws ClassCastException if the view shows anything other than a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) screen.findViewById(imageView)).getDrawable()).getBitmap();
	}

	/**
	 * Alpha is not compared, and tolerance applies to each channel separately.
	 */
	static void assertColor(int expected, int actual, int tolerance) {
		assertEquals(Color.red(expected), Color.red(actual), tolerance);
		assertEquals(Color.green(expected), Color.green(actual), tolerance);
		assertEquals(Color.blue(expected), Color.blue(actual), tolerance);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same; meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
