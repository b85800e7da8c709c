/*
 * Tests the editor's effects on the 480x640 two-colour picture. Slider effects are chosen from the
 * menu and then driven through seekBar1; one-shot effects run on the menu click alone. Every
 * effect writes editorclass.bmpedited, and the tests read that field and the bitmap the editor's
 * ImageView shows. Later tests cover the buttons that keep or drop an edit, the reset item, export
 * to the media store, the wallpaper and the pro button.
 */
package com.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import DraviVio.apk.R;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.SeekBar;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	editorclass ed;
	SeekBar slider;

	@Before
	public void open() throws Exception {
		ed = App.openEditor();
		// One slider serves every slider effect; the chosen menu item decides what its progress
		// means.
		slider = (SeekBar) ed.findViewById(R.id.seekBar1);
	}

	/**
	 * The menu click must come first, so the slider change applies to the chosen effect.
	 */
	Bitmap slide(int item, int progress) {
		shadowOf(ed).clickMenuItem(item);
		slider.setProgress(progress);
		return editorclass.bmpedited;
	}

	Bitmap pick(int item) {
		shadowOf(ed).clickMenuItem(item);
		return editorclass.bmpedited;
	}

	Bitmap shown() {
		return App.shown(ed, R.id.imageVieweditor);
	}

	@Test
	public void sliderEffects() {
		// Progress 70 brightens, while sliderBranches shows 50 leaves the pixel as TOP and 20
		// darkens it.
		assertEquals(Color.rgb(255, 170, 120), slide(R.id.bright, 70).getPixel(10, 10));
		assertSame(editorclass.bmpedited, shown());
		assertEquals(Color.rgb(130, 30, 0), slide(R.id.contrast, 70).getPixel(10, 10));
		// At saturation 0 the pixel is grey, so its red equals its blue.
		Bitmap gray = slide(R.id.saturation, 0);
		assertEquals(Color.red(gray.getPixel(10, 10)), Color.blue(gray.getPixel(10, 10)));
		assertEquals(Color.rgb(210, 110, 60), slide(R.id.boostc, 10).getPixel(10, 10));
		assertEquals(20, Color.alpha(slide(R.id.transp, 235).getPixel(10, 10)));
		// Rounding at 100 clears the corner's alpha but keeps the centre pixel exactly.
		Bitmap round = slide(R.id.round, 100);
		assertEquals(0, Color.alpha(round.getPixel(0, 0)));
		assertEquals(App.TOP, round.getPixel(240, 100));
		Bitmap small = slide(R.id.pixeli, 100);
		// Progress 100 gives 100x75, and sliderBranches shows progress 1 gives 6x4.
		assertEquals(100, small.getWidth());
		assertEquals(75, small.getHeight());
		Bitmap turned = slide(R.id.rotate, 90);
		// A quarter turn swaps the width and height, and TOP ends up at the right edge.
		assertEquals(640, turned.getWidth());
		assertEquals(480, turned.getHeight());
		assertEquals(App.TOP, turned.getPixel(600, 10));
	}

	@Test
	public void sliderBranches() {
		assertEquals(App.TOP, slide(R.id.bright, 50).getPixel(10, 10));
		// Moving the slider again reapplies the same effect, with no second menu click.
		slider.setProgress(20);
		assertEquals(Color.rgb(170, 70, 20), editorclass.bmpedited.getPixel(10, 10));
		assertEquals(Color.rgb(220, 120, 70), slide(R.id.contrast, 30).getPixel(10, 10));
		slider.setProgress(50);
		assertEquals(App.TOP, editorclass.bmpedited.getPixel(10, 10));
		Bitmap tiny = slide(R.id.pixeli, 1);
		assertEquals(6, tiny.getWidth());
		assertEquals(4, tiny.getHeight());
	}

	@Test
	public void oneShotEffects() {
		// The tolerance of 1 allows for rounding in the grey conversion.
		App.assertColor(Color.rgb(124, 124, 124), pick(R.id.grey).getPixel(10, 10), 1);
		// The height of 960 is the picture plus half its height again. Row 650, just past the
		// original, reads BOTTOM.
		assertEquals(960, pick(R.id.reflect).getHeight());
		App.assertColor(App.BOTTOM, editorclass.bmpedited.getPixel(10, 650), 1);
		App.assertColor(Color.rgb(120, 120, 120), pick(R.id.blackwhite).getPixel(10, 10), 1);
		App.assertColor(Color.rgb(55, 155, 205), pick(R.id.invert).getPixel(10, 10), 8);
		float[] hsv = new float[3];
		Color.colorToHSV(pick(R.id.huee).getPixel(10, 10), hsv);
		// The hue moves 0.323 of a full turn from 20 degrees, give or take 2.
		assertEquals(20 + 0.323 * 360, hsv[0], 2);
		assertEquals(Color.rgb(98, 156, 23), pick(R.id.tint).getPixel(10, 10));
		assertSame(editorclass.bmpedited, shown());
	}

	@Test
	public void convolutionEffects() {
		// Each of these effects returns a 360x480 bitmap, so the split moves from row 320 to row
		// 240 and the asserts check the rows on either side of it. Row 0 stays TOP because a 3x3
		// convolution keeps the border's pixels.
		int[][] cases = {
				// item, flat area, row above the edge, row below the edge
				{ R.id.puzle, Color.rgb(127, 127, 127), Color.rgb(255, 167, 0), Color.rgb(0, 87, 255) },
				{ R.id.blur, App.TOP, Color.rgb(160, 95, 77), Color.rgb(80, 85, 132) },
				{ R.id.skt, Color.rgb(255, 227, 177), Color.rgb(0, 167, 255), Color.rgb(0, 147, 255) },
				{ R.id.edg, Color.rgb(127, 127, 127), Color.rgb(255, 187, 0), Color.rgb(255, 187, 0) },
				{ R.id.sharp, App.TOP, Color.rgb(255, 113, 0), Color.rgb(0, 66, 233) } };
		for (int[] c : cases) {
			Bitmap out = pick(c[0]);
			assertEquals(360, out.getWidth());
			assertEquals(480, out.getHeight());
			assertEquals(c[1], out.getPixel(100, 100));
			assertEquals(c[2], out.getPixel(100, 239));
			assertEquals(c[3], out.getPixel(100, 240));
			assertEquals(App.TOP, out.getPixel(100, 0));
		}
	}

	@Test
	public void flips() {
		assertEquals(App.BOTTOM, pick(R.id.flipv).getPixel(10, 10));
		// Marks the top-left pixel of the source; after the horizontal flip it must appear at x
		// 479, the mirror of 0 for a width of 480.
		editorclass.bmptoedit.setPixel(0, 0, Color.WHITE);
		assertEquals(Color.WHITE, pick(R.id.fliph).getPixel(479, 0));
	}

	@Test
	public void validateUndoAndReset() {
		Bitmap grey = pick(R.id.grey);
		// imageButton2 keeps the grey edit as the new bmptoedit and shows it.
		ed.findViewById(R.id.imageButton2).performClick();
		assertEquals(grey.getPixel(10, 10), editorclass.bmptoedit.getPixel(10, 10));
		assertSame(editorclass.bmptoedit, shown());

		pick(R.id.invert);
		// imageButton1 drops the invert: bmpedited becomes the same object as bmptoedit.
		ed.findViewById(R.id.imageButton1).performClick();
		assertSame(editorclass.bmptoedit, editorclass.bmpedited);
		assertSame(editorclass.bmptoedit, shown());

		pick(R.id.reset);
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(10, 10));
		assertEquals(App.TOP, editorclass.bmpedited.getPixel(10, 10));
		assertSame(editorclass.bmptoedit, shown());
		// The picture is already at the working size, so the reset image must still take a canvas.
		assertEquals(App.TOP, slide(R.id.saturation, 10).getPixel(10, 10));
	}

	@Test
	public void exportSavesAJpegAndSetsTheWallpaper() {
		Bitmap grey = pick(R.id.grey);
		// Makes the next insert return id 1, so the save writes to the stream registered for that
		// row's URI.
		shadowOf(ed.getContentResolver()).setNextDatabaseIdForInserts(1);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		shadowOf(ed.getContentResolver()).registerOutputStream(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
		shadowOf(ed).clickMenuItem(R.id.sdcard);
		Bitmap jpeg = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
		assertEquals(480, jpeg.getWidth());
		// JPEG is lossy, so each channel may differ by up to 4.
		App.assertColor(grey.getPixel(10, 10), jpeg.getPixel(10, 10), 4);

		shadowOf(ed).clickMenuItem(R.id.wal);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(ed)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is scaled to the display's pixel size, whatever size the picture has.
		assertEquals(ed.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
		assertEquals(ed.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
		App.assertColor(grey.getPixel(10, 10), wallpaper.getPixel(10, 10), 1);
	}

	@Test
	public void proButtonOpensTheMarket() {
		// Child 3 of the editor's layout is the pro button, which has no id.
		App.child(ed, 3).performClick();
		Intent market = shadowOf(ed).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=PhotoEditor.apk", market.getDataString());
	}
}
