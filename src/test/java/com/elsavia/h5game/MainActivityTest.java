/*
 * Launches MainActivity under Robolectric and checks what onCreate leaves in the web view: the
 * game URL loaded, JavaScript and DOM storage on, and the wap cookie stored for that URL.
 */
package com.elsavia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(BuildConfig.APP_GAME_URL, webView.getUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // contains is used because getCookie returns every cookie for the URL joined into one
        // string.
        assertTrue(CookieManager.getInstance().getCookie(BuildConfig.APP_GAME_URL).contains(Utils.COOKIES_WAP));
    }
}
