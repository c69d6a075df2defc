/*
 * Receives captured images, error messages, readiness and disconnection events from
 * MFCStencilCam2.
 */
package com.talmeria.stencilcamera.AIViewCamera.CamAPI2;

import android.media.Image;

public interface StencilCam2CallBack {
    void onPicture(Image image);

    void onError(String error);

    void onCameraReady();

    void onCameraDisconnected();
}
