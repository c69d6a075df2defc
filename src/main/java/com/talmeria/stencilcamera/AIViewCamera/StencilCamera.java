/*
 * Launches CustomCameraActivity with the stencil and image name passed as the "stencil" and
 * "imageName" extras.
 */
package com.talmeria.stencilcamera.AIViewCamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talmeria.stencilcamera.AIViewCamera.view.CustomCameraActivity;

public class StencilCamera {

    private final Context mContext;

    public StencilCamera(Context context) {
        this.mContext = context;
    }

    /*StencilCamera Example
     * StencilCamera stencilCamera = new StencilCamera(this);
     * stencilCamera.openCustomCamera(this, "stencilFile","ImageName");
     * */
    public final void openCustomCamera(Activity activity, String stencil, String imageName) {
        final Intent intent = new Intent(mContext, CustomCameraActivity.class);
        intent.putExtra("stencil", stencil);
        intent.putExtra("imageName", imageName);
        // The intent is built with the constructor's context but started from the activity
        // argument; the stored context only supplies the package for the component.
        activity.startActivity(intent);
    }

}
