/*
 * Tests the launcher. A file URI that the media store does not know is decoded through the raw
 * path; a content URI is resolved by a registered fake provider. Both are opened at the working
 * size. A cancelled pick starts nothing, and the resolution chooser either sets the width or shows
 * the pro-only toast.
 */
package com.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void pickedFileOpensInTheEditorAtTheWorkingSize() throws Exception {
		File file = App.picture(480, 640);
		App.openEditor(Uri.fromFile(file));

		// A file URI has no media-store row, so getPath returns null and openflag stays 0.
		assertEquals(0, PhotoeditActivity.openflag);
		assertEquals(file.getPath(), PhotoeditActivity.filemanagerstring);
		// The 480x640 file already matches the working size, so pixels keep their positions.
		assertEquals(480, editorclass.bmptoedit.getWidth());
		assertEquals(640, editorclass.bmptoedit.getHeight());
		assertEquals(App.TOP, editorclass.bmptoedit.getPixel(10, 10));
		assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(10, 630));
	}

	@Test
	public void pickedContentUriOpensTheMediaStoresPath() throws Exception {
		final File file = App.picture(240, 320);
		// Every query on the media authority answers one row holding the file's path, whatever URI
		// is asked for.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				// The column is named by the caller's projection, so getPath's
				// getColumnIndexOrThrow finds it.
				MatrixCursor cursor = new MatrixCursor(projection);
				cursor.addRow(new Object[] { file.getPath() });
				return cursor;
			}
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		// The id 7 is never checked; the fake provider ignores the URI.
		App.openEditor(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));

		assertEquals(file.getPath(), PhotoeditActivity.selectedImagePath);
		// A 240x320 file comes out at 480x640, scaled to the working size, so (240,600) lies in
		// its bottom half.
		assertEquals(480, editorclass.bmptoedit.getWidth());
		assertEquals(640, editorclass.bmptoedit.getHeight());
		assertEquals(App.BOTTOM, editorclass.bmptoedit.getPixel(240, 600));
		// the editor has read it
		assertEquals(0, PhotoeditActivity.openflag);
	}

	@Test
	public void cancelledPickStartsNothing() {
		PhotoeditActivity main = App.pick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("image/*", request.getType());
		// Clears the pick request itself, so only a screen started by the result would be found
		// next.
		shadowOf(main).clearNextStartedActivities();
		// The data is null, and onActivityResult never reads it because RESULT_CANCELED fails its
		// check first.
		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void resolutionChooserSetsTheWidthOrShowsPro() {
		PhotoeditActivity main = Robolectric.buildActivity(PhotoeditActivity.class).setup().get();
		main.resolution(null);
		adapter chooser = App.started(main, adapter.class);

		// Buttons 1 and 3 each show the pro-only toast, giving two toasts in total, and leave the
		// chooser open.
		chooser.findViewById(DraviVio.apk.R.id.button1).performClick();
		chooser.findViewById(DraviVio.apk.R.id.button3).performClick();
		assertEquals("Available only in Pro Version", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(chooser.isFinishing());

		// Set to another value first, so button2 writing 480 is visible in the assert.
		PhotoeditActivity.w = 960;
		chooser.findViewById(DraviVio.apk.R.id.button2).performClick();
		assertEquals(480, PhotoeditActivity.w);
		assertTrue(chooser.isFinishing());
	}
}
