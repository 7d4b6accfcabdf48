/*
 * Drives ImageLoader against the local server, whose picture hosts answer any path with a 400 by
 * 400 PNG. A view first shows the stub drawable, which the downloaded bitmap replaces on the main
 * thread. A second loader reuses the cached bitmap without fetching it again. A reused view ends
 * on its last URL, and a failing URL keeps the placeholder.
 */
package com.galvelor.creativehouse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.galvelor.creativehouse.service.ImageLoader;

public class PicturesTest extends Screens {

	private final Activity activity = Robolectric.buildActivity(CannotConnectInternetActivity.class).setup().get();
	private final ImageLoader loader = new ImageLoader(activity.getApplicationContext());

	/**
	 * Gives null while the view still holds the stub placeholder, and otherwise the bitmap that
	 * the loader set.
	 */
	private static Bitmap shown(ImageView view) {
		boolean placeholder = shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.stub;
		return placeholder ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * The server sees the full absolute URL through the proxy, so a logged request can be compared
	 * with the URL given to the loader.
	 */
	private long fetches(String url) {
		return server.requests.stream().filter(url::equals).count();
	}

	@Test
	public void aPictureFromTheServerReachesItsViewHalvedToSizeAndIsFetchedOnce() throws Exception {
		String url = "http://img.vendor.example/goods/fetched-once";
		ImageView view = new ImageView(activity);
		loader.DisplayImage(url, activity, view, 100);
		assertEquals(R.drawable.stub, shadowOf(view.getDrawable()).getCreatedFromResId());
		waitFor(() -> shown(view) != null);
		// With a required size of 100, the 400-pixel picture is halved until it fits, which gives
		// a width of 100.
		assertEquals(100, shown(view).getWidth());

		ImageView again = new ImageView(activity);
		new ImageLoader(activity.getApplicationContext()).DisplayImage(url, activity, again, 100);
		// A new ImageLoader gets the same Bitmap object, and the URL is still fetched only once,
		// so the cache outlives a single loader.
		assertSame(shown(view), shown(again));
		assertEquals(1, fetches(url));
	}

	@Test
	public void aRecycledViewShowsItsLastUrlAndAFailedDownloadLeavesThePlaceholder() throws Exception {
		String first = "http://img.vendor.example/goods/first";
		String second = "http://img.vendor.example/goods/second";
		ImageView shown = new ImageView(activity);
		loader.DisplayImage(second, activity, shown, -1);
		waitFor(() -> shown(shown) != null);
		// A size of -1 leaves the picture at its full 400 pixels.
		assertEquals(400, shown(shown).getWidth());

		ImageView recycled = new ImageView(activity);
		loader.DisplayImage(first, activity, recycled, 100);
		// The view is given the second URL before the first download ends. The sleep and the idle
		// then let the first result arrive, yet the view must still show the second URL's 400-wide
		// bitmap and not the first URL's 100-wide one.
		loader.DisplayImage(second, activity, recycled, -1);
		waitFor(() -> fetches(first) == 1);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(400, shown(recycled).getWidth());

		// The server answers aid=none with a 404, so there is no picture to decode.
		String missing = "http://testapp.vendor.example/wantu/api/query.php?aid=none";
		ImageView failed = new ImageView(activity);
		loader.DisplayImage(missing, activity, failed, 100);
		waitFor(() -> fetches(missing) == 1);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.stub, shadowOf(failed.getDrawable()).getCreatedFromResId());
	}
}
