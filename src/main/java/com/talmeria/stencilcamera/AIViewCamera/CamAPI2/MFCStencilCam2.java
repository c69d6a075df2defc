/*
 * Wraps the Camera2 API for a single camera: it picks a device by id, opens it, shows a preview on
 * a TextureView and captures still JPEGs that reach a StencilCam2CallBack. Calls are expected in
 * this order: setCameraCallback, getCamerasList, selectCamera (which builds the ImageReader), and
 * open (which opens the device and then sets up the preview session). After that come startPreview
 * once onCameraReady fires, takePicture for each shot, and finally close. The device, session,
 * request builder and reader are shared fields filled by the asynchronous camera callbacks and
 * cleared by close(). Failures are reported through notifyError instead of being thrown.
 */
package com.talmeria.stencilcamera.AIViewCamera.CamAPI2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talmeria.stencilcamera.R;

import java.util.Arrays;
import java.util.Collections;

public class MFCStencilCam2 {
    private static final String TAG = MFCStencilCam2.class.getSimpleName();
    private final Context context;
    private CameraManager cameraManager;
    /**
     * Keyed by lens-facing constant with the camera id as value, so a later camera with the same
     * facing overwrites an earlier one.
     */
    private SparseArray<String> camerasList;
    private String currentCamera;
    private CameraDevice cameraDevice;
    private CameraCaptureSession cameraCaptureSession;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private ImageReader imageReader;
    private CameraCharacteristics cameraCharacteristics;
    /**
     * isFlashSupported is re-read from the characteristics before each use. isTorchOn only tracks
     * which flash icon the button shows.
     */
    private boolean isFlashSupported, isTorchOn = false;
    /**
     * Preview request builder created in setupPreviewSession. setCaptureSetting writes into it,
     * and startPreview builds the repeating request from it.
     */
    private CaptureRequest.Builder captureRequestBuilder;
    private StencilCam2CallBack cameraCallback;

    /**
     * acquireLatestImage returns the newest image and drops older ones. The receiver must close
     * the image, as SaveImage does, because the reader holds at most two. Exceptions are printed
     * and swallowed.
     */
    private ImageReader.OnImageAvailableListener onImageAvailable = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                if (cameraCallback != null)
                    cameraCallback.onPicture(imageReader.acquireLatestImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The context must be an Activity, because getJpegOrientation and rotatePreview cast it to
     * read the display rotation.
     */
    public MFCStencilCam2(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setCameraCallback(StencilCam2CallBack cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Rebuilds the map on every call. Cameras without a facing value are skipped, and external
     * cameras are listed only on M and later. On failure, it notifies the callback and returns
     * null.
     */
    public SparseArray<String> getCamerasList() {
        camerasList = new SparseArray<>();
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) continue;
                switch (facing) {
                    case CameraCharacteristics.LENS_FACING_FRONT:
                        camerasList.put(CameraCharacteristics.LENS_FACING_FRONT, id);
                        break;
                    case CameraCharacteristics.LENS_FACING_BACK:
                        camerasList.put(CameraCharacteristics.LENS_FACING_BACK, id);
                        break;
                    case CameraCharacteristics.LENS_FACING_EXTERNAL:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            camerasList.put(CameraCharacteristics.LENS_FACING_EXTERNAL, id);
                        break;
                }
            }
            return camerasList;
        } catch (Exception e) {
            notifyError("getCamerasList() :: " + e.getMessage());
        }
        return null;
    }

    /**
     * The id must be one of the values from getCamerasList; otherwise currentCamera is set to null
     * and an error is reported. On success, the reader is sized to the largest YUV_420_888 output
     * size by area but produces JPEG with room for two images, and any previous reader is closed
     * first.
     */
    public void selectCamera(String cameraId) {
        if (camerasList == null)
            getCamerasList();

        if (camerasList.indexOfValue(cameraId) < 0)
            cameraId = null;

        this.currentCamera = cameraId;
        if (cameraId == null) {
            notifyError("Camera id not found.");
            return;
        }

        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size largestPreviewSize = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888)), new StencilCompareSizesByArea());
                if (imageReader != null)
                    imageReader.close();
                imageReader = ImageReader.newInstance(largestPreviewSize.getWidth(), largestPreviewSize.getHeight(), ImageFormat.JPEG, 2);
                // Before open() runs, backgroundHandler is still null, so the reader delivers
                // images on the calling thread's looper.
                imageReader.setOnImageAvailableListener(onImageAvailable, backgroundHandler);
            } else {
                notifyError("Could not get configuration map.");
            }
        } catch (Exception e) {
            notifyError(" selectCamera() :: " + e.getMessage());
        }
    }

    /**
     * Uses the legacy Camera API with currentCamera parsed as an int, so a non-numeric id throws
     * NumberFormatException, which takePicture catches. For example, a back sensor at 90 with
     * display rotation 90 gives (90 - 90 + 360) % 360 = 0, and a front sensor at 270 with rotation
     * 0 gives (360 - 270) % 360 = 90.
     */
    private int getJpegOrientation() throws RuntimeException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(currentCamera), info);
        int degrees = 0;
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * selectCamera must have run first, so that currentCamera and imageReader are set. The
     * background thread is started before the device is opened, and onOpened stores the device and
     * then sets up the preview.
     */
    public void open(final int templateType, final TextureView textureView) throws SecurityException {
        startBackgroundThread();
        try {
            cameraManager.openCamera(currentCamera, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    MFCStencilCam2.this.cameraDevice = camera;
                    setupPreview(templateType, textureView);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    if (cameraCallback != null) {
                        cameraCallback.onError("Camera device is no longer available for use.");
                        cameraCallback.onCameraDisconnected();
                    }
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    // The device is closed before the error code is mapped to a message. A code
                    // not listed below produces no notification.
                    camera.close();
                    switch (error) {
                        case ERROR_CAMERA_DEVICE:
                            notifyError("Camera device has encountered a fatal error.");
                            break;
                        case ERROR_CAMERA_IN_USE:
                            notifyError("Camera device is in use already.");
                            break;
                        case ERROR_CAMERA_SERVICE:
                            notifyError("Camera service has encountered a fatal error.");
                            break;
                        case ERROR_CAMERA_DISABLED:
                            notifyError("Camera device could not be opened due to a device policy.");
                            break;
                        case ERROR_MAX_CAMERAS_IN_USE:
                            notifyError("Camera device could not be opened because there are too" +
                                    " many other open camera devices.");
                    }
                }

                @Override
                public void onClosed(CameraDevice camera) {
                    super.onClosed(camera);
                }
            }, backgroundHandler);
        } catch (Exception e) {
            notifyError(" open() :: " + e.getMessage());
        }
    }

    /**
     * The preview builder targets only the preview surface, while the session is configured with
     * both that surface and the reader's surface. A still request can therefore target the reader
     * without reconfiguring the session.
     */
    private void setupPreviewSession(int templateType, TextureView textureView) {
        final Surface previewSurface = new Surface(textureView.getSurfaceTexture());
        try {
            captureRequestBuilder = cameraDevice.createCaptureRequest(templateType);
            captureRequestBuilder.addTarget(previewSurface);

            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                            // A device cleared by close() before configuration finished means the
                            // session is dropped.
                            if (cameraDevice == null)
                                return;
                            MFCStencilCam2.this.cameraCaptureSession = cameraCaptureSession;
                            // Autofocus and auto flash are set on the builder but no request is
                            // started; startPreview must be called after onCameraReady. None of
                            // this happens when no callback is set.
                            if (cameraCallback != null) {
                                captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                setAutoFlash(captureRequestBuilder);
                                cameraCallback.onCameraReady();
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                            notifyError("Could not configure capture session.");
                        }
                    }, backgroundHandler);
        } catch (Exception e) {
            notifyError(" setupPreview_() :: " + e.getMessage());
        }
    }

    /**
     * If the texture is ready now, the session is created first and the view resized after.
     * Otherwise the listener resizes first and then creates the session once the surface exists.
     */
    private void setupPreview(int templateType, TextureView textureView) {
        if (textureView.isAvailable()) {
            setupPreviewSession(templateType, textureView);
            setAspectRatioTextureView(textureView, textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    setAspectRatioTextureView(textureView, width, height);
                    setupPreviewSession(templateType, textureView);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    /**
     * Has no effect until the builder exists after session setup. A change reaches the camera only
     * when startPreview next builds the repeating request.
     */
    public <T> void setCaptureSetting(CaptureRequest.Key<T> key, T value) {
        if (captureRequestBuilder != null) {
            captureRequestBuilder.set(key, value);
        }
    }

    /**
     * The view's parent must be a FrameLayout, since FrameLayout.LayoutParams is used.
     */
    private void setAspectRatioTextureView(TextureView mTextureView, int ResolutionWidth, int ResolutionHeight) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResolutionWidth, ResolutionHeight);
        mTextureView.setLayoutParams(layoutParams);
        rotatePreview(mTextureView, ResolutionWidth, ResolutionHeight);
    }

    /**
     * A transform is applied only in landscape. viewRect swaps the view's width and height to
     * match a rotated buffer. postRotate uses 90 * (rotation - 2), so ROTATION_90 (1) turns by -90
     * and ROTATION_270 (3) by 90. A 1920x1080 resolution on a 960x540 view scales by max(2, 2) =
     * 2.
     */
    private void rotatePreview(TextureView mTextureView, int ResolutionWidth, int ResolutionHeight) {
        if (mTextureView == null) {
            return;
        }
        Matrix mTxform = new Matrix();
        int rotation = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getRotation();
        RectF mTextureRectF = new RectF(0, 0, ResolutionWidth, ResolutionHeight);
        RectF viewRect = new RectF(0, 0, mTextureView.getHeight(), mTextureView.getWidth());
        float centerX = mTextureRectF.centerX();
        float centerY = mTextureRectF.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            viewRect.offset(centerX - viewRect.centerX(), centerY - viewRect.centerY());
            mTxform.setRectToRect(mTextureRectF, viewRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max(
                    (float) ResolutionWidth / mTextureView.getWidth(),
                    (float) ResolutionHeight / mTextureView.getHeight());
            mTxform.postScale(scale, scale, centerX, centerY);
            mTxform.postRotate(90 * (rotation - 2), centerX, centerY);
            mTextureView.setTransform(mTxform);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one. It silently does nothing if the device or session is not ready yet.
     */
    public void startPreview() {
        new Handler().postDelayed(() -> {
            try {
                if (cameraDevice == null || cameraCaptureSession == null) return;
                cameraCaptureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
            } catch (Exception e) {
                notifyError(" startPreview() :: " + e.getMessage());
            }
        }, 100);
    }

    /**
     * The session is aborted and closed before the device, then the handler thread is stopped and
     * the image reader closed.
     */
    public void close() {
        try {
            if (cameraCaptureSession != null) {
                cameraCaptureSession.abortCaptures();
                cameraCaptureSession.close();
                cameraCaptureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            // stopBackgroundThread joins the thread, so this call blocks until the thread
            // finishes.
            if (backgroundThread != null)
                stopBackgroundThread();
            // The reader is closed and cleared, so selectCamera must run again before the next
            // open.
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in closing MFCCam2: close() :: " + e.getMessage());
        }
    }

    /**
     * Posted 100 ms later on the caller's looper. The still request targets only the reader
     * surface, so the JPEG arrives through onImageAvailable, rotated by getJpegOrientation.
     */
    public void takePicture() {
        new Handler().postDelayed(() -> {
            try {
                if (cameraDevice == null || cameraCaptureSession == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (cameraCharacteristics != null)
                        isFlashSupported = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE); //Check if flash available
                }
                final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                captureBuilder.addTarget(imageReader.getSurface());
                captureBuilder.set(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE,
                        CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY);
                captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                setAutoFlash(captureBuilder);
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
                // abortCaptures discards pending captures and clears the repeating preview
                // request, so the preview stays frozen until startPreview is called again.
                cameraCaptureSession.abortCaptures();
                cameraCaptureSession.capture(captureBuilder.build(), null, backgroundHandler);
            } catch (CameraAccessException | RuntimeException e) {
                Log.e(TAG, "Exception in takePicture() :: " + e.getMessage());
                notifyError(" takePicture() :: " + e.getMessage());
            }
        }, 100);
    }

    /**
     * Shows a dialog when flash is unsupported. Otherwise it only flips isTorchOn and the button
     * background; no capture request is changed here.
     */
    public void switchFlash(Button bt_flash) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cameraCharacteristics != null)
                isFlashSupported = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE); //Check if flash available
        }
        if (!isFlashSupported) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setMessage("Sorry, your device doesn't support flash light!!");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        } else {
            try {
                if (!isTorchOn) {
                    bt_flash.setBackground(context.getResources().getDrawable(R.drawable.flash));
                    isTorchOn = true;
                } else {
                    bt_flash.setBackground(context.getResources().getDrawable(R.drawable.dflash));
                    isTorchOn = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets auto-flash exposure only when flash is available; otherwise the AE mode stays at the
     * template default.
     */
    private void setAutoFlash(CaptureRequest.Builder requestBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cameraCharacteristics != null) {
                isFlashSupported = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE); //Check if flash available
            }
        }
        if (isFlashSupported) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        }
    }

    /**
     * With no callback set, the error is neither delivered nor logged.
     */
    private void notifyError(String error) {
        if (cameraCallback != null) {
            cameraCallback.onError(error);
            Log.e(TAG, "Exception in MFCCam2" + " : " + error);
        }
    }

    /**
     * The HandlerThread is started, but the handler is bound to the main looper, so camera,
     * session and image callbacks all run on the main thread.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("MFCCam2");
        backgroundThread.start();
        backgroundHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * quitSafely lets already queued messages finish, and join waits for the thread to end. The
     * fields are cleared only if the join is not interrupted.
     */
    private void stopBackgroundThread() {
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            notifyError(" stopBackgroundThread() :: " + e.getMessage());
        }
    }
}
