/*
 * Starts the game: builds an AppConfig from the activity, shows the layout, turns on JavaScript
 * and DOM storage in the web view, writes the wap cookie for the game URL, then loads that URL.
 */
package com.elsavia.h5game;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppConfig(this);
        setContentView(R.layout.activity_main_layout);

        WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        // The cookie is written before loadUrl, so it is already stored when the first page
        // request is made.
        Utils.synCookies(this, BuildConfig.APP_GAME_URL, Utils.COOKIES_WAP);
        webView.loadUrl(BuildConfig.APP_GAME_URL);
    }
}
