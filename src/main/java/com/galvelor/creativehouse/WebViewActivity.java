package com.galvelor.creativehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one web page. The caller passes the page in the "url" extra and its title in
 * "titleContent".
 */
public class WebViewActivity extends Activity {
	private WebView webView = null;
	private TextView textViewTitle = null;
	private Button buttonBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_web_view);

		webView = (WebView) this.findViewById(R.id.webView);
		textViewTitle = (TextView) this.findViewById(R.id.textView0);
		buttonBack = (Button) this.findViewById(R.id.button0);

		Intent intent = this.getIntent();
		textViewTitle.setText(intent.getStringExtra("titleContent"));

		// The shop redirects through several pages; the WebViewClient keeps them in this view
		// instead of handing them to a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("url"));

		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});
	}
}
