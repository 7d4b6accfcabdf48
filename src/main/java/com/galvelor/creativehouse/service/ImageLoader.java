package com.galvelor.creativehouse.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.galvelor.creativehouse.R;
import com.galvelor.creativehouse.util.StreamTool;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 加载网络图片
 * 
 * Pictures are fetched by a small pool of threads and kept in a memory cache that every loader
 * shares, so a url already shown is set at once without a request.
 */

public class ImageLoader {

	/** Decoded pictures by url, up to an eighth of the heap. */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

	/** The url each ImageView waits for. Grid and gallery rows are recycled for other urls. */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/** Urls being fetched, so that views asking for one of them again wait for that fetch. */
	private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());
	private final MyService myService = new MyService();

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the placeholder until the picture is there. requiredSize is the smallest side wanted;
	 * 0 or less decodes the picture whole.
	 */
	public void DisplayImage(final String url, final Activity activity,
			ImageView imageView, final int requiredSize) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.stub);
		if (!pending.add(url)) {
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url, requiredSize);
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
				}
				pending.remove(url);
				if (bitmap == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (imageViews) {
							for (Map.Entry<ImageView, String> waiting : imageViews.entrySet()) {
								if (url.equals(waiting.getValue())) {
									waiting.getKey().setImageBitmap(bitmap);
								}
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Downloads and decodes the picture, halving it while both sides stay at or above
	 * requiredSize. Returns null when the download or the decoding fails.
	 */
	private Bitmap getBitmap(String url, int requiredSize) {
		try {
			byte[] data = StreamTool.read(myService.requestServerGet(url));
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
			int width = bounds.outWidth;
			int height = bounds.outHeight;
			int scale = 1;
			while (requiredSize > 0 && width / 2 >= requiredSize && height / 2 >= requiredSize) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
