/*
 * Shows a web page under a navigation bar, with both taken from the launching intent: the "title"
 * extra becomes the bar title and the "jump_url" extra is the page loaded.
 */
package com.quavero.sp.ui.main;

import android.os.Bundle;
import android.webkit.WebView;

import com.quavero.sp.R;
import com.quavero.sp.base.ElneLiaBaseActivity;

import tp.lib.comnavigationbar.ComNavigationBar;

/**
 * Shows the page of one home list category.
 */
public class ElneLiaDetailActivity extends ElneLiaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        ComNavigationBar bar = (ComNavigationBar) findViewById(R.id.nav_bar);
        bar.setTitle(getIntent().getStringExtra("title"));
        // The left bar button only closes this screen; nothing else handles going back.
        bar.setOnLeftClickListener(new ComNavigationBar.onLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("jump_url"));
    }
}
