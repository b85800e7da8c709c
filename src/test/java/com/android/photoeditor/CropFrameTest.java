/*
 * Tests the crop and frame screens started from the editor's menu. Each test opens the editor on
 * the 480x640 two-colour picture, drives the child screen with touches, menu items or gallery
 * clicks, then checks editorclass.bmptoedit. picture keeps the opened bitmap so loops can restore
 * it between rounds. The screen qualifier makes view coordinates equal picture pixels.
 */
package com.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DraviVio.apk.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screen is the picture's size, so a touch lands on the same picture pixel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h640dp")
public class CropFrameTest {
	editorclass ed;
	Bitmap picture;

	@Before
	public void open() throws Exception {
		ed = App.openEditor();
		// Kept so later rounds can put back the uncropped, unframed picture.
		picture = editorclass.bmptoedit;
	}

	cropclass crop() {
		// clickMenuItem calls the editor's options-item handler directly, without opening the
		// menu.
		shadowOf(ed).clickMenuItem(R.id.croping);
		return App.started(ed, cropclass.class);
	}

	/**
	 * One move event is enough; the crop rectangle is taken from the down and last positions.
	 */
	static void drag(View view, float fromX, float fromY, float toX, float toY) {
		App.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		App.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		App.touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void dragThenCropCutsTheDraggedRectangle() {
		cropclass crop = crop();
		// The drag from (100,300) to (300,400) gives a 200x100 crop. The picture's split at row
		// 320 lands at cropped row 20, so row 19 is TOP and row 20 is BOTTOM.
		drag(crop.findViewById(R.id.imageViewcrop), 100, 300, 300, 400);
		shadowOf(crop).clickMenuItem(R.id.cropimage);
		assertTrue(crop.isFinishing());

		assertEquals(200, editorclass.bmptoedit.getWidth());
		assertEquals(100, editorclass.bmptoedit.getHeight());
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(0, 19));
		assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(0, 20));
		// Called directly because the editor refreshes its ImageView on regaining focus, which the
		// asserts below rely on.
		ed.onWindowFocusChanged(true);
		assertSame(editorclass.bmptoedit, App.shown(ed, R.id.imageVieweditor));
	}

	@Test
	public void dragInEachDirectionGivesTheSameRectangle() {
		// The same rectangle dragged from its other three corners must give the same crop.
		float[][] drags = { { 300, 400, 100, 300 }, { 300, 300, 100, 400 }, { 100, 400, 300, 300 } };
		for (float[] d : drags) {
			// Each round must start from the full picture, because the previous crop replaced
			// bmptoedit.
			editorclass.bmptoedit = picture;
			cropclass crop = crop();
			drag(crop.findViewById(R.id.imageViewcrop), d[0], d[1], d[2], d[3]);
			shadowOf(crop).clickMenuItem(R.id.cropimage);
			assertEquals(200, editorclass.bmptoedit.getWidth());
			assertEquals(100, editorclass.bmptoedit.getHeight());
			assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(0, 20));
		}
	}

	@Test
	public void revertOrCropAfterATapLeavesThePicture() {
		cropclass crop = crop();
		drag(crop.findViewById(R.id.imageViewcrop), 100, 300, 300, 400);
		// Reverting after a drag must finish and leave the exact same bitmap object.
		shadowOf(crop).clickMenuItem(R.id.revertcrop);
		assertTrue(crop.isFinishing());
		assertSame(picture, editorclass.bmptoedit);

		crop = crop();
		// A tap with no move gives an empty rectangle, and cropping it must leave the picture
		// alone.
		App.touch(crop.findViewById(R.id.imageViewcrop), MotionEvent.ACTION_DOWN, 100, 300);
		App.touch(crop.findViewById(R.id.imageViewcrop), MotionEvent.ACTION_UP, 100, 300);
		shadowOf(crop).clickMenuItem(R.id.cropimage);
		assertTrue(crop.isFinishing());
		assertSame(picture, editorclass.bmptoedit);
	}

	frameclass frames() {
		shadowOf(ed).clickMenuItem(R.id.frame);
		return App.started(ed, frameclass.class);
	}

	static void pickFrame(frameclass frames, int position) {
		Gallery gallery = (Gallery) frames.findViewById(R.id.gallery1);
		// The view argument is null, so the frame screen's click handler must use only the
		// position.
		gallery.performItemClick(null, position, position);
	}

	int colourOf(int frame) {
		// The frame resource's first pixel; the tests compare it with a pixel near the frame's
		// edge.
		return BitmapFactory.decodeResource(ed.getResources(), frame).getPixel(0, 0);
	}

	@Test
	public void pickedFrameIsLaidOverThePicture() {
		frameclass frames = frames();
		pickFrame(frames, 1);
		frames.findViewById(R.id.Button1).performClick();
		assertTrue(frames.isFinishing());

		// (10,10) lies on the frame, while the centre rows 318 and 322 still show the picture on
		// either side of its split at 320.
		assertEquals(colourOf(R.drawable.frm1), editorclass.bmptoedit.getPixel(10, 10));
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(240, 318));
		assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(240, 322));
		assertEquals(1000, (int) editorclass.flag);
	}

	@Test
	public void dragShiftsThePictureWhenTheFrameIsPickedBeforeOrAfterIt() {
		frameclass frames = frames();
		pickFrame(frames, 0);
		View base = frames.findViewById(R.id.imageViewbase);
		// A 20-pixel drag down and right moves the picture, so its split drops below row 322 and
		// that row reads TOP.
		App.touch(base, MotionEvent.ACTION_DOWN, 100, 100);
		App.touch(base, MotionEvent.ACTION_MOVE, 120, 120);
		frames.findViewById(R.id.Button1).performClick();
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(240, 322));
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(48, 100));

		// Repeats the drag before any frame is picked, to show the order of pick and drag gives
		// the same result.
		editorclass.bmptoedit = picture;
		frames = frames();
		base = frames.findViewById(R.id.imageViewbase);
		App.touch(base, MotionEvent.ACTION_DOWN, 100, 100);
		App.touch(base, MotionEvent.ACTION_MOVE, 120, 120);
		pickFrame(frames, 0);
		frames.findViewById(R.id.Button1).performClick();
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(240, 322));
	}

	@Test
	public void menuSetsChangeTheFrames() {
		// Each pair maps a menu item to the drawable that must appear as the first frame of that
		// set.
		int[][] sets = { { R.id.idsfree, R.drawable.free1 }, { R.id.l, R.drawable.love1 },
				{ R.id.n, R.drawable.sp1 }, { R.id.s, R.drawable.frm0 } };
		for (int[] set : sets) {
			editorclass.bmptoedit = picture;
			frameclass frames = frames();
			shadowOf(frames).clickMenuItem(set[0]);
			// Lets the gallery rebuild its children after the set changes, before child 0 is read.
			shadowOf(Looper.getMainLooper()).idle();
			View first = ((Gallery) frames.findViewById(R.id.gallery1)).getChildAt(0);
			assertEquals(colourOf(set[1]), ((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap().getPixel(0, 0));
			pickFrame(frames, 0);
			frames.findViewById(R.id.Button1).performClick();
			assertEquals(colourOf(set[1]), editorclass.bmptoedit.getPixel(10, 10));
		}
	}

	@Test
	public void applyWithNoFrameLeavesThePicture() {
		frameclass frames = frames();
		// Applying with no frame picked must finish and keep the same bitmap object.
		frames.findViewById(R.id.Button1).performClick();
		assertTrue(frames.isFinishing());
		assertSame(picture, editorclass.bmptoedit);
	}
}
