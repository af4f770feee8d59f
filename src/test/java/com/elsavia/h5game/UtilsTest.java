/*
 * Tests Utils.synCookies and PackageUtils.getChannelValue against a fake installed package.
 * installPackageWith writes a zip of empty, named entries and points the application's sourceDir
 * at it, so the channel lookup reads those entry names. The cookie tests check the URL cookie and
 * the account cookies on COOKIES_H5UC_DOMINO. The channel tests check that the first gamechannel
 * entry wins and that the result is empty when none exists.
 */
package com.elsavia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.smtt.sdk.CookieManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final String URL = "http://g.gameportal.example/1";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes the installed package file hold the given entries. */
    private void installPackageWith(String... entries) throws IOException {
        // TemporaryFolder.newFile throws if the file already exists, so each test can call
        // installPackageWith only once.
        File apk = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                // Entries carry no data; only their names are read.
                zip.closeEntry();
            }
        }
        // The channel lookup finds the package file through this path.
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void synCookiesSetsTheUrlCookieAndTheAccountCookies() throws IOException {
        // From this entry name the test expects the channel abc in the account cookie.
        installPackageWith("META-INF/gamechannel_abc_x");

        Utils.synCookies(app, URL, "token=42");

        CookieManager cookies = CookieManager.getInstance();
        assertEquals("token=42", cookies.getCookie(URL));
        String account = cookies.getCookie(Utils.COOKIES_H5UC_DOMINO);
        assertTrue(account, account.contains(Utils.COOKIES_WAP));
        assertTrue(account, account.contains("appChannelName=abc"));
        assertTrue(account, account.contains("appVersionCode=1"));
    }

    @Test
    public void synCookiesSetsNothingForAnEmptyNullOrBlankValue() {
        // An empty URL, the text "null" as URL and a whitespace-only value must each write
        // nothing.
        Utils.synCookies(app, "", Utils.COOKIES_WAP);
        Utils.synCookies(app, "null", Utils.COOKIES_WAP);
        Utils.synCookies(app, URL, " \t\r\n");

        // No package is installed here, so any account cookie could only have come from these
        // calls.
        assertNull(CookieManager.getInstance().getCookie(URL));
        assertNull(CookieManager.getInstance().getCookie(Utils.COOKIES_H5UC_DOMINO));
    }

    @Test
    public void channelIsTakenFromTheFirstGameChannelEntry() throws IOException {
        // MANIFEST.MF comes first to show that non-matching entries are skipped; of the two
        // matches, the earlier one in zip order gives abc.
        installPackageWith("META-INF/MANIFEST.MF", "META-INF/gamechannel_abc_x", "META-INF/gamechannel_def_y");

        assertEquals("abc", PackageUtils.getChannelValue(app));
    }

    @Test
    public void channelIsEmptyWithoutAGameChannelEntry() throws IOException {
        installPackageWith("META-INF/MANIFEST.MF");

        // The result is the empty string, not null.
        assertEquals("", PackageUtils.getChannelValue(app));
    }
}
