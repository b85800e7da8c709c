/*
 * Tests the paint screen opened from the editor's adapt item and the colour, size and paper
 * screens it starts. paintclass keeps the brush in statics, which persist from test to test, so
 * each test first resets the brush to opaque blue. Touches paint on ACTION_DOWN alone, and the
 * qualifier makes view coordinates equal picture pixels. The tests read the bitmap shown in
 * imageView1 and the editor's bmptoedit.
 */
package com.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DraviVio.apk.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen is the picture's size, so a touch lands on the same picture pixel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h640dp")
public class PaintTest {
	editorclass ed;
	paintclass paint;

	@Before
	public void open() throws Exception {
		// These statics survive from one test to the next, so each test must reset them.
		paintclass.rred = 0;
		paintclass.ggreen = 0;
		paintclass.bblue = 255;
		paintclass.opac = 255;
		ed = App.openEditor();
		shadowOf(ed).clickMenuItem(R.id.adapt);
		paint = App.started(ed, paintclass.class);
	}

	void touch(float x, float y) {
		// A single down event with no move or up, enough for the screen to paint one dab.
		App.touch(paint.findViewById(R.id.imageView1), MotionEvent.ACTION_DOWN, x, y);
	}

	Bitmap shown() {
		return App.shown(paint, R.id.imageView1);
	}

	@Test
	public void touchPaintsRevertSavesAndBlanks() {
		paintclass.opac = 120;
		touch(100, 500);
		int blended = shown().getPixel(100, 500);
		// This is a source-over blend at opacity 120: each channel is the old value times 135/255
		// plus the brush value times 120/255, which adds 120 to blue only.
		App.assertColor(Color.rgb(40 * 135 / 255, 80 * 135 / 255, 160 * 135 / 255 + 120), blended, 2);
		// 25 pixels to the side is outside the default brush, so that pixel keeps BOTTOM.
		assertEquals(App.BOTTOM, shown().getPixel(100 + 25, 500));
		// Painting changes only the paint screen's bitmap until item3 saves it.
		assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(100, 500));

		shadowOf(paint).clickMenuItem(R.id.item2);
		// item2 brings back the unpainted picture.
		assertEquals(App.BOTTOM, shown().getPixel(100, 500));

		touch(100, 500);
		shadowOf(paint).clickMenuItem(R.id.item3);
		assertTrue(paint.isFinishing());
		// item3 copies the painted page into bmptoedit and finishes, and the editor shows it after
		// it regains focus.
		assertEquals(blended, editorclass.bmptoedit.getPixel(100, 500));
		ed.onWindowFocusChanged(true);
		assertSame(editorclass.bmptoedit, App.shown(ed, R.id.imageVieweditor));
	}

	@Test
	public void whiteBlanksThePage() {
		shadowOf(paint).clickMenuItem(R.id.white);
		assertEquals(Color.WHITE, shown().getPixel(10, 10));
		assertEquals(Color.WHITE, shown().getPixel(470, 630));
	}

	/**
	 * The slider ids do not follow colour order: seekBar1 is red, seekBar3 is green and seekBar2
	 * is blue.
	 */
	colorclass colours(int red, int green, int blue) {
		shadowOf(paint).clickMenuItem(R.id.item1);
		colorclass colours = App.started(paint, colorclass.class);
		((SeekBar) colours.findViewById(R.id.seekBar1)).setProgress(red);
		((SeekBar) colours.findViewById(R.id.seekBar3)).setProgress(green);
		((SeekBar) colours.findViewById(R.id.seekBar2)).setProgress(blue);
		return colours;
	}

	@Test
	public void colourScreenSetsTheNextTouchsColour() {
		// Submit (bt1) must be pressed for the colour to reach the brush.
		colorclass colours = colours(30, 60, 90);
		colours.findViewById(R.id.bt1).performClick();
		assertTrue(colours.isFinishing());

		touch(200, 200);
		assertEquals(Color.rgb(30, 60, 90), shown().getPixel(200, 200));

		// Left without Submit, then only red moved: green and blue keep what the sliders show.
		colours(200, 200, 200).finish();
		colours = colours(100, 60, 90);
		colours.findViewById(R.id.bt1).performClick();
		touch(300, 300);
		assertEquals(Color.rgb(100, 60, 90), shown().getPixel(300, 300));
	}

	@Test
	public void sizeScreenSetsTheNextTouchsRadiusAndOpacity() {
		// The opacity is set to 120 here and the size screen raises it to 255, so the painted
		// pixel is pure blue.
		paintclass.opac = 120;
		shadowOf(paint).clickMenuItem(R.id.item6);
		size sizes = App.started(paint, size.class);
		((SeekBar) sizes.findViewById(R.id.seekBar1)).setProgress(50);
		((SeekBar) sizes.findViewById(R.id.seekBar2)).setProgress(255);
		// Child 5 of the size layout is its confirm button, which has no id.
		App.child(sizes, 5).performClick();
		assertTrue(sizes.isFinishing());

		touch(200, 200);
		// Radius 50 reaches 45 pixels from the touch but not 55.
		assertEquals(Color.BLUE, shown().getPixel(200 + 45, 200));
		assertEquals(App.TOP, shown().getPixel(200 + 55, 200));
	}

	@Test
	public void paperReplacesThePageAtThePicturesSize() {
		shadowOf(paint).clickMenuItem(R.id.spapers);
		selectpaper papers = App.started(paint, selectpaper.class);
		GridView grid = (GridView) papers.findViewById(R.id.GridView1);
		// Position 2 selects p2.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertTrue(papers.isFinishing());

		// The new paper shows only after the paint screen regains focus.
		paint.onWindowFocusChanged(true);
		int paper = BitmapFactory.decodeResource(paint.getResources(), R.drawable.p2).getPixel(0, 0);
		assertEquals(480, shown().getWidth());
		assertEquals(640, shown().getHeight());
		// The paper is compared with the resource's first pixel; the page keeps the picture's
		// 480x640 size.
		assertEquals(paper, shown().getPixel(400, 600));
		touch(400, 600);
		// The new page is mutable, so painting on it works.
		assertEquals(Color.BLUE, shown().getPixel(400, 600));
	}

	@Test
	public void paperBackLeavesThePicture() {
		Bitmap before = paintclass.bmp;
		shadowOf(paint).clickMenuItem(R.id.spapers);
		selectpaper papers = App.started(paint, selectpaper.class);
		papers.findViewById(R.id.buton1).performClick();
		assertTrue(papers.isFinishing());
		// The same bitmap object remains, still holding the picture.
		assertSame(before, paintclass.bmp);
		assertEquals(App.TOP, paintclass.bmp.getPixel(10, 10));
	}
}
