package com.telvotia.mfc_dealer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host's surfaces and camera as a device has them (registered in robolectric.properties): a
 * SurfaceView attached to a window gets a surface, created and then changed to the view's size,
 * and the camera an app opened can be shown frames.
 */
public class HostDevice {

    @Implements(SurfaceView.class)
    public static class Surfaces extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        protected void onAttachedToWindow() {
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.OPAQUE, realView.getWidth(), realView.getHeight());
        }
    }

    static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
        private final Surface surface = new Surface();

        @Override
        public Surface getSurface() {
            return surface;
        }
    }

    @Implements(Camera.class)
    public static class Cameras extends ShadowCamera {
        static Camera opened;

        @Implementation
        protected static Camera open(int cameraId) {
            return opened = ShadowCamera.open(cameraId);
        }
    }

    /**
     * Shows the camera opened last one 640x480 NV21 preview frame of a plain grey scene with text
     * (a number plate) written as luminance values at the start of its first row.
     */
    static void showCamera(String text) {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        System.arraycopy(text.getBytes(), 0, frame, 0, text.length());
        frame[text.length()] = 0;
        shadowOf(Cameras.opened).invokePreviewCallback(frame);
    }
}
