/*
 * Static helpers that append a red HTML asterisk to a label and resolve a drawable name to its
 * resource id in this app, which is 0 when absent.
 */
package com.talmeria.stencilcamera.AIViewCamera.Utils;

import android.content.Context;

public class StencilHelper {


    public static String addMandatoryStar(String text) {
        return text + "<font color='red' style='bold'>" + "*" + "</font>";
    }

    public static int getResourceIdOfDrawable(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
}
