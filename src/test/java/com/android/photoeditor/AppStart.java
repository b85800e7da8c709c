/*
 * Starts the app in Robolectric and saves a screenshot. Without an image property it shows the
 * launcher; with one it runs the full pick flow through App.openEditor. It then drains the main
 * looper and draws the top window's decor view into a PNG.
 */
package com.android.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: mvn -B test -Dtest=AppStart [-Dimage=picture.jpg].
 * It opens the launcher, answers its pick with the image where one is given, and writes what the
 * top screen shows to target/screen.png. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		String image = System.getProperty("image");
		// A missing or empty property shows the launcher. Otherwise the path is made absolute
		// before it becomes a file URI.
		Activity top = image == null || image.isEmpty()
				? Robolectric.buildActivity(PhotoeditActivity.class).setup().visible().get()
				: App.openEditor(Uri.fromFile(new File(image).getAbsoluteFile()));
		// Runs any pending main-thread work so the drawing shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = top.getWindow().getDecorView();
		// Needs a laid-out window with nonzero size; both branches make the activity visible
		// first.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
