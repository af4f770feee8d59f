package com.elsavia.h5game;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The channel named by the installed package's META-INF/gamechannel entry.
     */
    public static String getChannelValue(Context context) {
        // UtilsTest shows the first gamechannel entry wins, and the result is an empty string when
        // there is none.
        return Utils.getChannelVersion(context);
    }

    /**
     * The versionCode of the installed package; 0 when the PackageManager does not know it.
     */
    public static int getSelfVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
