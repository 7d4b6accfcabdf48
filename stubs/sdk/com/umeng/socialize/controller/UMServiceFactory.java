package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the sharing SDK, which cannot be had here: it hands the text to Android's own share
 * chooser. The picture is not shared.
 */
public class UMServiceFactory {

	public static void shareTo(Activity activity, String text, byte[] picture) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, "分享到"));
	}
}
