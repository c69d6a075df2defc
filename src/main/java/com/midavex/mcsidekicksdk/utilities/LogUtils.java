package com.midavex.mcsidekicksdk.utilities;

import android.util.Log;

/** The SDK's debug log. */
public class LogUtils {
    public static void log(String message) {
        Log.d("MCSideKick_LOG", message);
    }
}
