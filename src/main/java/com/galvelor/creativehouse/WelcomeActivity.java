/*
 * A splash screen that waits 3000 ms, then checks connectivity with ConnectInternet and opens
 * either ChMainActivity or CannotConnectInternetActivity. It finishes itself after that launch, so
 * Back skips it.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galvelor.creativehouse.util.ConnectInternet;

public class WelcomeActivity extends Activity {
	/**
	 * Delay in milliseconds before the connectivity check and the switch.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 3000;
	/**
	 * Created on the main thread, so the delayed runnable runs there; onDestroy clears its queue.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome);
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				Boolean connect = ConnectInternet.isConnectInternet(getApplicationContext());

				Intent mainIntent = new Intent();
				if(connect){
					mainIntent.setClass(WelcomeActivity.this, ChMainActivity.class);
				}else{
					mainIntent.setClass(WelcomeActivity.this, CannotConnectInternetActivity.class);
				}
				
				startActivity(mainIntent);
				WelcomeActivity.this.finish();
			}
			
		},SPLASH_DISPLAY_LENGHT);

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early, with Back, cancels the switch to the next screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
