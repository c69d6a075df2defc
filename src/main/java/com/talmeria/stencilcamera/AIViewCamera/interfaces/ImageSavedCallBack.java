/*
 * Receives a saved image's path; CustomCameraActivity implements it to broadcast the path and
 * close.
 */
package com.talmeria.stencilcamera.AIViewCamera.interfaces;

public interface ImageSavedCallBack {
    void onImageSavedCallBack(String imagePath);
}
