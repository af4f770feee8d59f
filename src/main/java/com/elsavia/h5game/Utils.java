/*
 * Writes cookies into the Tencent smtt web view cookie store, tests strings for blankness, and
 * reads a channel name from an entry inside the installed APK. synCookies sets a caller-given
 * cookie for a URL, then calls synAccountCookies. That method adds fixed source, channel and
 * version-code cookies for the shared game domain. Both methods flush with CookieSyncManager.sync.
 */
package com.elsavia.h5game;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {
    public static final String COOKIES_WAP = "source=AndroidApp_183";
    public static final String COOKIES_H5UC_DOMINO = ".gameportal.example";

    /**
     * Returns without touching the cookie store when either argument is null, blank or the literal
     * text "null".
     */
    public static void synCookies(Context context, String url, String cookies) {
        // 如果url或cookies是空的话直接返回
        if (Utils.isEmptyOrNull(url) || Utils.isEmptyOrNull(cookies))
            return;

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
        synAccountCookies(context);
    }

    /**
     * 判断字符串，是否为空
     */
    public static boolean isEmptyOrNull(String params) {
        return "null".equals(params) ? true : isEmpty(params);
    }

    /***
     * Check string is empty or null
     */
    public static boolean isEmpty(String params) {
        // Null and "" return true at once; otherwise any character other than space, CR, LF or tab
        // returns false. For example, " \t" gives true and " a" gives false on reaching 'a'.
        if (null != params && !"".equals(params)) {
            for (int i = 0; i < params.length(); i++) {
                switch (params.charAt(i)) {
                    case ' ':
                    case '\r':
                    case '\n':
                    case '\t':
                        break;
                    default:
                        return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 同步cookies信息
     */
    public static void synAccountCookies(Context context) {
        // setCookie is called once per name=value pair, all on the same domain.
        String appChannelNameCookies = "appChannelName=" + PackageUtils.getChannelValue(context);
        String appVersionCodeCookies = "appVersionCode=" + PackageUtils.getSelfVersionCode(context);

        CookieSyncManager.createInstance(context);
        CookieManager cookieH5ucManager = CookieManager.getInstance();
        cookieH5ucManager.setAcceptCookie(true);
        cookieH5ucManager.setCookie(COOKIES_H5UC_DOMINO, COOKIES_WAP);
        cookieH5ucManager.setCookie(COOKIES_H5UC_DOMINO, appChannelNameCookies);
        cookieH5ucManager.setCookie(COOKIES_H5UC_DOMINO, appVersionCodeCookies);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Scans the installed APK as a zip for the first entry whose name starts with
     * META-INF/gamechannel.
     */
    public static String getChannelVersion(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceDir = ai.sourceDir;

        ZipFile zip = null;
        String channel = "";
        try {
            zip = new ZipFile(sourceDir);
            Enumeration<?> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/gamechannel")) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is the text between the first and second underscore:
        // META-INF/gamechannel_abc gives abc, and META-INF/gamechannel_a_b gives a. With no match
        // or no underscore there is one part, so "" is returned.
        String[] split = channel.split("_");
        if (split == null || split.length < 2) return "";
        channel = split[1];
        return channel;
    }
}
