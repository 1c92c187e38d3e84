/*
 * Opens a web page inside the activity. The head title and the page address both come from the
 * starting intent, and the back button just closes the screen.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.company.consumers.R;

/**
 * Shows the page at extra "detailUrl" under the head title from extra "titleName".
 */
public class MessageDetailActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_detail);
		((TextView) findViewById(R.id.headTitle)).setText(getIntent().getStringExtra("titleName"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.msg_detail);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links followed from the page load in this view instead of
		// leaving for a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("detailUrl"));
	}
}
