/*
 * Offline screen with two buttons. With the intent extra flag at 0 (the default), the first button
 * starts WelcomeActivity and then closes this screen. With any other flag it only closes this
 * screen. The second button ends the whole process.
 */
package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CannotConnectInternetActivity extends Activity {
	private int flag = 0;
	private Button tryAgain = null;
	private Button exit = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before the layout is set up. Both the button label and the click handler test only
		// for 0, so every other value behaves like 1.
		this.flag = this.getIntent().getIntExtra("flag", 0);
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_cannot_connect_internet);
		
		tryAgain = (Button)this.findViewById(R.id.tryAgain);
	    exit = (Button)this.findViewById(R.id.exit);
	    
	    if(flag == 0){
	    	tryAgain.setText("重新试试……");
	    }else{
	    	tryAgain.setText("返回……");
	    }
		tryAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(flag == 0){
					Intent intent = new Intent(CannotConnectInternetActivity.this,WelcomeActivity.class);
					startActivity(intent);
				}
				CannotConnectInternetActivity.this.finish();
				
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kills the app's own process at once, without finishing the open screens one by
				// one.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
}
