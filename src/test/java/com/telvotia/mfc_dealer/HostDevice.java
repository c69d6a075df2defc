package com.telvotia.mfc_dealer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host's surfaces and camera as a device has them (registered in robolectric.properties): a
 * SurfaceView attached to a window gets a surface, created and then changed to the view's size,
 * and the camera an app opened zooms in two steps and can be shown frames. The device also has a
 * back and a front camera2 camera (install()), whose still captures are JPEG pictures of a plain
 * scene, a TextureView that is attached has its surface texture, a recording is a file, and the
 * media player plays any video (3 s long).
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

    /** A video view is a surface view with its real player (Robolectric's media player). */
    @Implements(VideoView.class)
    public static class Videos extends Surfaces {
    }

    /** The host has no GL: a GL view gets no surface, and its pause and resume do nothing. */
    @Implements(GLSurfaceView.class)
    public static class GlSurfaces extends Surfaces {
        @Override
        @Implementation
        protected void onAttachedToWindow() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onResume() {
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
            opened = ShadowCamera.open(cameraId);
            opened.getParameters().set("zoom-supported", "true");
            opened.getParameters().set("max-zoom", "2");
            opened.getParameters().set("zoom-ratios", "100,150,200");
            return opened;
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

    /** The device's cameras and media player, for the app that runs next. */
    static void install() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        if (cameras.getCameraIdList().length == 0) {
            for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
                CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
                ShadowCameraCharacteristics shadow = shadowOf(characteristics);
                shadow.set(CameraCharacteristics.LENS_FACING, facing);
                shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK);
                shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480)).build());
                String id = String.valueOf(cameras.getCameraIdList().length);
                shadowOf(cameras).addCamera(id, characteristics);
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = facing == CameraCharacteristics.LENS_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                info.orientation = 90;
                ShadowCamera.addCameraInfo(Integer.parseInt(id), info);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The picture a still capture takes: a JPEG of a plain red-brown scene. */
    static byte[] picture() {
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.rgb(180, 70, 50));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** A TextureView's surface texture is available from its first drawing on. */
    @Implements(TextureView.class)
    public static class Textures extends ShadowTextureView {
        private SurfaceTexture texture;

        @Override
        @Implementation
        protected void draw(Canvas canvas) {
            super.draw(canvas);
            if (texture != null) return;
            texture = new SurfaceTexture(false);
            TextureView.SurfaceTextureListener listener = ((TextureView) realView).getSurfaceTextureListener();
            if (listener != null) listener.onSurfaceTextureAvailable(texture, realView.getWidth(), realView.getHeight());
        }

        @Implementation
        protected boolean isAvailable() {
            return texture != null;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            return texture;
        }
    }

    /** A still capture for an ImageReader gives it a picture; nothing else is pending to abort. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class Captures extends ShadowCameraCaptureSessionImpl {
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                if (target.getClass().getName().endsWith("ImageReader$FakeSurface")) target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            return 1;
        }

        @Implementation
        protected void abortCaptures() {
        }
    }

    /** Image readers take what is drawn on their surface, in either graphics mode. */
    @Implements(ImageReader.class)
    public static class Readers extends ShadowImageReader {
    }

    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Pictures extends ShadowImageReader.ShadowSurfaceImage {
        private final byte[] jpeg = picture();

        @Implementation
        protected Image.Plane[] getPlanes() {
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg);
                }
            }};
        }
    }

    /** The media store reads a picture's content, as a device's does. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaPictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A recording is written to its file when it stops. */
    @Implements(MediaRecorder.class)
    public static class Recorders extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream video = new FileOutputStream(getOutputPath())) {
                video.write("....ftypmp42 recorded by the host camera".getBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
