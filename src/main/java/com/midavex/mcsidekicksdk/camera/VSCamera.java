/*
 * Shows the back camera (id 0) in a SurfaceView. The camera is opened when the surface is created.
 * It is configured and its preview started when the surface changes, and it is released when the
 * surface goes away. While the engine flag is set, each NV21 preview frame goes to
 * MCSideKickSDKInterface.ProcessFrame together with the device orientation rounded to a multiple
 * of 90 degrees. Focus, flash, zoom and capture run as messages on a background HandlerThread made
 * in initialize, so initialize must run before the surface changes. The camera object and the
 * cached m_pParameter are shared between that thread and the UI callbacks. Captured JPEG bytes
 * reach the VSCameraListener.
 */
package com.midavex.mcsidekicksdk.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.midavex.mcsidekicksdk.Interface.MCSideKickSDKInterface;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class VSCamera extends SurfaceView implements
        SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener, Camera.OnZoomChangeListener {
    /**
     * Open camera, set to null whenever it is released so later calls can test for it; opened
     * again by the next surfaceCreated.
     */
    public Camera m_pCameraDevice;
    VActivity m_pActivity;
    private SurfaceHolder mHolder;
    Handler m_pHandler;
    CameraHandler m_pCameraHandler;
    /**
     * takePicture closes this and blocks on it until the posted capture runnable opens it;
     * handleMessage also opens it after every message whose case ends in break.
     */
    private ConditionVariable mSig = new ConditionVariable();

    /**
     * Message codes for CameraHandler.handleMessage; 12 is not assigned, and any code not listed
     * there makes handleMessage throw.
     */
    private static final int RELEASE = 1;
    private static final int RECONNECT = 2;
    private static final int UNLOCK = 3;
    private static final int LOCK = 4;
    private static final int SET_PREVIEW_TEXTURE_ASYNC = 5;
    private static final int START_PREVIEW_ASYNC = 6;
    private static final int STOP_PREVIEW = 7;
    private static final int SET_PREVIEW_CALLBACK_WITH_BUFFER = 8;
    private static final int ADD_CALLBACK_BUFFER = 9;
    private static final int AUTO_FOCUS = 10;
    private static final int CANCEL_AUTO_FOCUS = 11;
    private static final int SET_DISPLAY_ORIENTATION = 13;
    private static final int SET_ZOOM_CHANGE_LISTENER = 14;
    private static final int SET_FACE_DETECTION_LISTENER = 15;
    private static final int START_FACE_DETECTION = 16;
    private static final int STOP_FACE_DETECTION = 17;
    private static final int SET_ERROR_CALLBACK = 18;
    private static final int SET_PARAMETERS = 19;
    private static final int GET_PARAMETERS = 20;
    private static final int SET_PARAMETERS_ASYNC = 21;
    private static final int WAIT_FOR_IDLE = 22;
    private static final int SET_PREVIEW_DISPLAY_ASYNC = 23;
    private static final int SET_PREVIEW_CALLBACK = 24;
    private static final int ENABLE_SHUTTER_SOUND = 25;
    private static final int SET_FLASH_MODE = 26;
    private static final int SET_ZOOM = 27;
    private static final int SURFACE_CREATED = 28;
    private static final int SURFACE_CHANGED = 29;
    private static final int SURFACE_DESTROYED = 30;

    protected List<Camera.Size> mPreviewSizeList;
    protected List<Camera.Size> mPictureSizeList;
    protected List<int[]> mPicturePreviewFpsRangeList;
    /**
     * One Parameters object read in surfaceCreated; later steps edit it and push it with
     * setParameters, so preview size, focus, flash and zoom changes add up in this copy instead of
     * being read back from the camera.
     */
    private Camera.Parameters m_pParameter;
    /**
     * When false, preview frames still arrive but are not passed to ProcessFrame.
     */
    boolean m_bEngine;
    VApplication m_pApplication;
    VSCameraListener m_pCameraListener;
    /**
     * Keeps startPreview and stopPreview from being applied twice in a row.
     */
    private boolean previewIsRunning;
    private MyOrientationEventListener m_pOrientationEventListener;
    /**
     * Flash mode that the AUTO_FOCUS and SET_FLASH_MODE messages write into m_pParameter; starts
     * as off.
     */
    String m_strFlashMode;

    /**
     * Written by the orientation listener, read by the preview and JPEG callbacks; always 0, 90,
     * 180 or 270 once set.
     */
    int m_nDeviceOrientation;
    /**
     * Position in mZoomRatioList, which is also the value given to Parameters.setZoom.
     */
    private int m_nZoomIndex;
    private List<Integer> mZoomRatioList;

    int m_nZoomRatio;
    /**
     * Smooth zoom state machine: STOPPED until a zoom starts, START while it runs, STOPPING after
     * stopSmoothZoom was asked for a new target.
     */
    int m_nTargetZoomValue;
    int m_nZoomState;
    private static final int ZOOM_STOPPED = 0;
    private static final int ZOOM_START = 1;
    private static final int ZOOM_STOPPING = 2;

    ImageView m_pImageFlashOn;
    ImageView m_pImageFlashOff;
    View m_pViewAutoFocus;
    CameraMask m_pCameraMask;
    private SeekBar m_pSeekBarZoomIndex;

    private static final String CAMERA_PARAM_ORIENTATION = "orientation";
    private static final String CAMERA_PARAM_LANDSCAPE = "landscape";
    private static final String CAMERA_PARAM_PORTRAIT = "portrait";

    public void setEngine(boolean bEngine) {
        m_bEngine = bEngine;
    }

    /**
     * Registers itself as the holder callback, so the surface callbacks below drive the camera's
     * lifetime.
     */
    public VSCamera(VActivity activity, VApplication app) {
        super(activity);
        m_pActivity = activity;
        m_pApplication = app;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        m_strFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    }

    public Camera getCameraDevice() {
        return m_pCameraDevice;
    }

    /**
     * Needs both initialize (seek bar) and surfaceCreated (m_pParameter). The seek bar max is the
     * ratio count minus one, so each position is one index; 31 ratios give 0..30. The parameters
     * are pushed and the current index applied either way.
     */
    public void zoomCamera() {
        if (m_pCameraDevice != null) {
            if (m_pParameter.isZoomSupported()) {
                m_pSeekBarZoomIndex.setMax(mZoomRatioList.size() - 1);
                m_pSeekBarZoomIndex.setOnSeekBarChangeListener(this);
                m_pCameraDevice.setZoomChangeListener(this);
            } else {
                Toast.makeText(m_pActivity, "Zoom Not Avaliable",
                        Toast.LENGTH_LONG).show();
            }
            m_pCameraDevice.setParameters(m_pParameter);
            onZoomValueChanged(m_nZoomIndex);
        }
    }

    /**
     * The seek bar position is taken as the zoom index, and its ratio is looked up from the same
     * list.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        m_nZoomIndex = progress;
        m_nZoomRatio = mZoomRatioList.get(progress);
        String.format(Locale.US, "%.1f X", (m_nZoomRatio * 1f / 100));
        onZoomValueChanged(m_nZoomIndex);
    }

    /**
     * With smooth zoom, a new index during a running zoom becomes the target, and the running zoom
     * is stopped. onZoomChange then restarts it toward that target. From STOPPED, a zoom starts
     * clamped to getMaxZoom, so index 40 with max 30 starts toward 30. Without smooth zoom,
     * SET_ZOOM applies the index on the camera thread. Exceptions are dropped.
     */
    private void onZoomValueChanged(int index) {
        try {
            if (m_pParameter.isSmoothZoomSupported()) {
                int max_value = m_pParameter.getMaxZoom();
                if (m_nTargetZoomValue != index && m_nZoomState != ZOOM_STOPPED) {
                    m_nTargetZoomValue = index;
                    if (m_nZoomState == ZOOM_START) {
                        m_nZoomState = ZOOM_STOPPING;
                        m_pCameraDevice.stopSmoothZoom();
                    }
                } else if (m_nZoomState == ZOOM_STOPPED && m_nZoomRatio != index) {
                    m_nTargetZoomValue = Math.min(index, max_value);
                    m_pCameraDevice.startSmoothZoom(m_nTargetZoomValue);
                    m_nZoomState = ZOOM_START;
                }
            } else {
                m_nZoomRatio = index;
                setCameraParametersZoomAsync();
            }
        } catch (Exception e) {
        }
    }

    public void onZoomChange(int zoomValue, boolean stopped, Camera camera) {
        // A smooth zoom that ends goes on toward a target recorded while it ran, else it is
        // STOPPED again and the next change starts a new one.
        if (stopped && m_nZoomState != ZOOM_STOPPED) {
            if (zoomValue != m_nTargetZoomValue) {
                camera.startSmoothZoom(m_nTargetZoomValue);
                m_nZoomState = ZOOM_START;
            } else {
                m_nZoomState = ZOOM_STOPPED;
            }
        }
    }

    /**
     * The handler reads m_nZoomIndex when the message runs, not when it is sent, so quick seek bar
     * moves apply the latest index.
     */
    private void setCameraParametersZoomAsync() {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SET_ZOOM;
        m_pCameraHandler.sendMessage(msg);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * After the message is queued, the field is set to torch when the flash-on icon shows and to
     * off when it is gone.
     */
    private void autoFocus() {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = AUTO_FOCUS;
        m_pCameraHandler.sendMessage(msg);
        m_strFlashMode = m_pImageFlashOn.getVisibility() == View.GONE ? Camera.Parameters.FLASH_MODE_OFF
                : Camera.Parameters.FLASH_MODE_TORCH;
    }

    /**
     * Sent from MyFocusCallback when a focus pass ends.
     */
    private void cancelAutoFocus() {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = CANCEL_AUTO_FOCUS;
        m_pCameraHandler.sendMessage(msg);
    }

    /**
     * The field is set before the message is sent because the SET_FLASH_MODE handler reads it
     * rather than a message argument.
     */
    private void turnOnFlash() {
        m_strFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SET_FLASH_MODE;
        m_pCameraHandler.sendMessage(msg);
    }

    private void turnOffFlash() {
        m_strFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SET_FLASH_MODE;
        m_pCameraHandler.sendMessage(msg);
    }

    /**
     * Every focus pass is cancelled when it ends, whether or not it succeeded.
     */
    class MyFocusCallback implements Camera.AutoFocusCallback {

        public void onAutoFocus(boolean flag, Camera camera) {
            cancelAutoFocus();
        }
    }

    /**
     * Creates the camera thread and CameraHandler, which every focus, flash, zoom and capture call
     * posts to. It wires the focus area and the two flash icons found in the activity layout, then
     * starts orientation tracking.
     */
    public void initialize(VSCameraListener listener, Handler handler,
            int orientation) {
        m_pCameraListener = listener;
        m_pHandler = handler;
        HandlerThread thread = new HandlerThread("Camera Handler Thread");
        thread.start();
        m_pCameraHandler = new CameraHandler(thread.getLooper());
        m_pSeekBarZoomIndex = m_pActivity
                .findViewById(R.id.SeekBarZoomIndex);
        m_pViewAutoFocus = m_pActivity.findViewById(R.id.ViewAutoFocus);
        m_pViewAutoFocus.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Each tap stores the current time under LastCommunicate in the application store.
                m_pApplication.putLong("LastCommunicate",
                        System.currentTimeMillis());
                autoFocus();
            }
        });
        m_pImageFlashOn = m_pActivity
                .findViewById(R.id.ImageFlashOn);
        m_pImageFlashOn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                m_pApplication.putLong("LastCommunicate",
                        System.currentTimeMillis());
                // The two flash icons swap, so the visible one tracks the current state; autoFocus
                // reads it back to pick torch or off.
                m_pImageFlashOn.setVisibility(View.GONE);
                m_pImageFlashOff.setVisibility(View.VISIBLE);
                turnOffFlash();
            }
        });
        m_pImageFlashOff = m_pActivity
                .findViewById(R.id.ImageFlashOff);
        m_pImageFlashOff.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                m_pApplication.putLong("LastCommunicate",
                        System.currentTimeMillis());
                m_pImageFlashOn.setVisibility(View.VISIBLE);
                m_pImageFlashOff.setVisibility(View.GONE);
                turnOnFlash();
            }
        });
        m_pOrientationEventListener = new MyOrientationEventListener(
                m_pActivity);
        m_pOrientationEventListener.enable();
    }

    /**
     * Opens camera 0 only if none is open, caches its parameters and binds the preview to the
     * holder; an IOException is only printed.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (mHolder.getSurface() == null){
          return;
        }
        if(m_pCameraDevice == null){
          int cameraId = 0;
          m_pCameraDevice = Camera.open(cameraId);
        }
        try {
            m_pParameter = m_pCameraDevice.getParameters();
            m_pCameraDevice.setPreviewDisplay(holder);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With RefreshCamera set, the running preview is stopped and its flag cleared so
     * myStartPreview below starts it again. The supported lists must be read before
     * configureCameraParameters, which uses them. The preview must be running before autoFocus,
     * because the camera only focuses between startPreview and stopPreview.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (m_pApplication.getBoolean("RefreshCamera")) {
            m_pCameraDevice.stopPreview();
            previewIsRunning = false;
        }
        mPreviewSizeList = m_pParameter.getSupportedPreviewSizes();
        mPictureSizeList = m_pParameter.getSupportedPictureSizes();
        mZoomRatioList = m_pParameter.getZoomRatios();
        mPicturePreviewFpsRangeList = m_pParameter
                .getSupportedPreviewFpsRange();
        configureCameraParameters(m_pParameter, isPortrait());
        zoomCamera();
        myStartPreview();
        autoFocus();
    }

    /**
     * Stops the preview and releases the camera, but only if the preview was running.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        myStopPreview();
    }

    /**
     * Posts SURFACE_CREATED, whose case does nothing but let mSig open.
     */
    public void created(SurfaceHolder holder) {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SURFACE_CREATED;
        msg.obj = holder;
        m_pCameraHandler.sendMessage(msg);
    }

    private void changed() {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SURFACE_CHANGED;
        m_pCameraHandler.sendMessage(msg);
    }

    private void destroyed() {
        Message msg = m_pCameraHandler.obtainMessage();
        msg.what = SURFACE_DESTROYED;
        m_pCameraHandler.sendMessage(msg);
    }

    /**
     * Starts the preview once; does nothing without a camera.
     */
    public void myStartPreview() {
        if (!previewIsRunning && m_pCameraDevice != null) {
            m_pCameraDevice.startPreview();
            previewIsRunning = true;
        }
    }

    /**
     * The preview callback is removed before stopping so no frame is delivered while the camera is
     * released. If the preview is not running, the camera stays open.
     */
    public void myStopPreview() {
        if (previewIsRunning && m_pCameraDevice != null) {
            m_pCameraDevice.setPreviewCallback(null);
            m_pCameraDevice.stopPreview();
            previewIsRunning = false;
            m_pCameraDevice.release();
            m_pCameraDevice = null;
        }
    }

    /**
     * Before FROYO, the orientation goes as a text parameter. Later versions map the window
     * rotation to a display angle of (90 - degrees) mod 360: 0 gives 90, 90 gives 0, 180 gives
     * 270, 270 gives 180. Needs m_pCameraDevice and the lists read in surfaceChanged.
     */
    private void configureCameraParameters(Camera.Parameters parameters,
            boolean portrait) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            if (portrait)
                parameters.set(CAMERA_PARAM_ORIENTATION, CAMERA_PARAM_PORTRAIT);
            else
                parameters.set(CAMERA_PARAM_ORIENTATION, CAMERA_PARAM_LANDSCAPE);
        } else {
            // Left at 90 if the rotation matches no case.
            int angle = 90;
            int rotation = m_pActivity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            switch (rotation) {
            case Surface.ROTATION_0:
                angle = 90;
                break;
            case Surface.ROTATION_90:
                angle = 0;
                break;
            case Surface.ROTATION_180:
                angle = 270;
                break;
            case Surface.ROTATION_270:
                angle = 180;
                break;
            }
            m_pCameraDevice.setDisplayOrientation(angle);
        }
        getZoomIndex();
        // The preview is 640x480, or the supported size nearest its shape; MyPreviewCallback
        // reports the dimensions from m_pParameter to ProcessFrame. Picture size and focus mode
        // are set only where the camera supports them.
        Camera.Size vga = m_pCameraDevice.new Size(640, 480);
        // contains works because Camera.Size equality compares width and height.
        Camera.Size previewSize = mPreviewSizeList.contains(vga) ? vga : determinePreviewSize(false, 640, 480);
        m_pParameter.setPreviewSize(previewSize.width, previewSize.height);
        if (mPictureSizeList.contains(vga))
            m_pParameter.setPictureSize(640, 480);
        if (m_pParameter.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            m_pParameter
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        m_pCameraDevice.setParameters(m_pParameter);
        // Installed again on every surfaceChanged, replacing the previous callback.
        m_pCameraDevice.setPreviewCallback(new MyPreviewCallback());
    }

    /**
     * When zoom is supported and the ratio is missing from the list, the entry just below it is
     * picked from a pair that strictly brackets it. For [100, 120, 150] and 130, the index becomes
     * 1 and the ratio 120. A ratio already in the list, or below the first or above the last
     * entry, changes nothing. Without zoom support, the ratio becomes 100.
     */
    private void getZoomIndex() {
        if (m_pParameter.isZoomSupported()) {
            int zoom_index = mZoomRatioList.indexOf(m_nZoomRatio);
            if (zoom_index == -1) {
                for (int i = 0; i < mZoomRatioList.size() - 1; i++) {
                    if (mZoomRatioList.get(i) < m_nZoomRatio
                            && mZoomRatioList.get(i + 1) > m_nZoomRatio) {
                        m_nZoomIndex = i;
                        m_nZoomRatio = mZoomRatioList.get(i);
                        return;
                    }
                }
            }
        } else
            m_nZoomRatio = 100;
    }

    /**
     * Empty buffers are skipped; the dimensions come from the cached parameters, matching the size
     * set in configureCameraParameters.
     */
    class MyPreviewCallback implements Camera.PreviewCallback {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data.length > 0) {
                if (m_bEngine) {
                    Camera.Size previewSize = m_pParameter.getPreviewSize();
                    MCSideKickSDKInterface.ProcessFrame(data, previewSize.width, previewSize.height, data.length, m_nDeviceOrientation);
                }
            }
        }
    }

    /**
     * Receives sensor angles 0..359 and keeps the last rounded value in m_nDeviceOrientation.
     */
    private class MyOrientationEventListener extends OrientationEventListener {
        private int orientationCompensation;

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN is sent when the device lies flat; the last known
            // orientation is kept.
            if (orientation == ORIENTATION_UNKNOWN){
                return;
            }
            m_nDeviceOrientation = roundOrientation(orientation);
            // Sum of the device and display rotation, kept only inside this listener; it can reach
            // 540.
            int orientationCompensation = m_nDeviceOrientation
                    + getDisplayRotation(m_pActivity);
            if (this.orientationCompensation != orientationCompensation) {
                this.orientationCompensation = orientationCompensation;
            }
        }

    }

    /**
     * Swaps the request for portrait, then keeps the size whose width/height ratio is closest;
     * ties keep the earliest because the test is strict. For 640x480 (1.333), 800x600 (diff 0)
     * beats 1280x720 (diff 0.444). An empty list makes get(0) throw, which is printed, and null is
     * returned.
     */
    protected Camera.Size determinePreviewSize(boolean portrait, int reqWidth,
            int reqHeight) {
        if (portrait) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }
        Camera.Size size = null;
        float ratio = (float) reqWidth / (float) reqHeight;
        float fltRatioDifference = Float.MAX_VALUE;
        Iterator<Camera.Size> iterator = mPreviewSizeList.iterator();
        while (iterator.hasNext()) {
            Camera.Size s = iterator.next();
            float fltPreviewRatio = (float) s.width / (float) s.height;
            float fltDifference = Math.abs(ratio - fltPreviewRatio);
            if (fltDifference < fltRatioDifference) {
                fltRatioDifference = fltDifference;
                size = s;
            }
        }
        if (size == null)
            try {
                size = mPreviewSizeList.get(0);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        return size;
    }

    /**
     * Read from the resource configuration; configureCameraParameters uses it only before FROYO.
     */
    private boolean isPortrait() {
        Activity activity = m_pActivity;
        Configuration configuration = activity.getResources()
                .getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Nearest multiple of 90, wrapped to 0..270: 44 gives 0, 46 gives 90, 350 gives 395/90*90 =
     * 360, then 0.
     */
    private int roundOrientation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    /**
     * Maps the Surface rotation constant to degrees; an unknown value gives 0.
     */
    private int getDisplayRotation(VActivity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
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
        return degrees;
    }

    /**
     * Treats data as NV21 at the camera's current preview size and compresses the whole frame at
     * quality 80; each getParameters call queries the camera again.
     */
    public byte[] convertYuvToJpeg(final byte[] data, final Camera camera) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21,
                camera.getParameters().getPreviewSize().width, camera
                        .getParameters().getPreviewSize().height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(
                new Rect(0, 0,
                        camera.getParameters().getPreviewSize().width, camera
                                .getParameters().getPreviewSize().height), 80,
                byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Plays the system click through AudioManager when a shutter callback fires.
     */
    private final class ShutterCallback implements Camera.ShutterCallback {
        public void onShutter() {
            AudioManager am = (AudioManager) m_pActivity
                    .getSystemService(Activity.AUDIO_SERVICE);
            am.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Passes the JPEG with the orientation at the time the callback runs; listener exceptions are
     * printed, not rethrown.
     */
    class MyJpegCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try{
            m_pCameraListener.onPictureTaken(data, m_nDeviceOrientation, camera);
            }catch(Exception e){
              e.printStackTrace();
            }
        }
    }

    public interface VSCameraListener {
        void onPictureTaken(byte[] data, int orientation, Camera camera);
    }

    /**
     * Blocks the caller until the camera thread has issued takePicture, not until the JPEG
     * arrives. It must not run on the camera thread itself, since block would wait on a runnable
     * queued behind it.
     */
    public void takePicture() {
        mSig.close();
        m_pCameraHandler.post(new Runnable() {

            @Override
            public void run() {
              try{
                m_pCameraDevice.takePicture(null, null, null, new MyJpegCallback());
              }catch(Exception e){
                e.printStackTrace();
              }
                mSig.open();
            }
        });
        mSig.block();
    }

    /**
     * Runs camera calls on the looper given in initialize; a message that finds the camera
     * released (the surface went away after it was queued) is dropped, and messages that are not
     * listed throw a RuntimeException, which also releases the camera.
     */
    private class CameraHandler extends Handler {
        CameraHandler(Looper looper) {
            super(looper);
        }

        private void startFaceDetection() {
            m_pCameraDevice.startFaceDetection();
        }

        private void stopFaceDetection() {
            m_pCameraDevice.stopFaceDetection();
        }

        private void setFaceDetectionListener(Camera.FaceDetectionListener l) {
            m_pCameraDevice.setFaceDetectionListener(l);
        }

        private void setPreviewTexture(Object surfaceTexture) {
            try {
                m_pCameraDevice
                        .setPreviewTexture((SurfaceTexture) surfaceTexture);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Stops and releases regardless of previewIsRunning, and leaves that flag unchanged.
         */
        public void stop() {
            if (m_pCameraDevice == null)
                return;
            m_pCameraDevice.stopPreview();
            m_pCameraDevice.release();
            m_pCameraDevice = null;
        }

        /**
         * Cases that return (texture, async preview start, async parameters, async preview
         * display) skip the mSig.open at the end; the rest open it. A RuntimeException releases
         * the camera, unless the message was RELEASE, and is rethrown on the camera thread.
         */
        @Override
        public void handleMessage(Message msg) {
            if (m_pCameraDevice == null)
                return;
            try {
                switch (msg.what) {
                case RELEASE:
                    m_pCameraDevice.release();
                    m_pCameraDevice = null;
                    break;
                case RECONNECT:
                	try {
                        m_pCameraDevice.reconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case UNLOCK:
                    m_pCameraDevice.unlock();
                    break;
                case LOCK:
                    m_pCameraDevice.lock();
                    break;
                case SET_PREVIEW_TEXTURE_ASYNC:
                    setPreviewTexture(msg.obj);
                    return;
                case START_PREVIEW_ASYNC:
                    m_pCameraDevice.startPreview();
                    return;
                case STOP_PREVIEW:
                    m_pCameraDevice.stopPreview();
                    break;
                case SET_PREVIEW_CALLBACK_WITH_BUFFER:
                    m_pCameraDevice
                            .setPreviewCallbackWithBuffer((Camera.PreviewCallback) msg.obj);
                    break;
                case ADD_CALLBACK_BUFFER:
                    m_pCameraDevice.addCallbackBuffer((byte[]) msg.obj);
                    break;
                case AUTO_FOCUS:
                    try{
                    // A flash mode the camera rejects is only printed; focusing still starts.
                    m_pParameter.setFlashMode(m_strFlashMode);
                    m_pCameraDevice.setParameters(m_pParameter);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    m_pCameraDevice.autoFocus(new MyFocusCallback());
                    break;
                case CANCEL_AUTO_FOCUS:
                    m_pCameraDevice.cancelAutoFocus();
                    break;
                case SET_DISPLAY_ORIENTATION:
                    m_pCameraDevice.setDisplayOrientation(msg.arg1);
                    break;
                case SET_ZOOM_CHANGE_LISTENER:
                    m_pCameraDevice
                            .setZoomChangeListener((Camera.OnZoomChangeListener) msg.obj);
                    break;
                case SET_FACE_DETECTION_LISTENER:
                    setFaceDetectionListener((Camera.FaceDetectionListener) msg.obj);
                    break;
                case START_FACE_DETECTION:
                    startFaceDetection();
                    break;
                case STOP_FACE_DETECTION:
                    stopFaceDetection();
                    break;
                case SET_ERROR_CALLBACK:
                    m_pCameraDevice.setErrorCallback((Camera.ErrorCallback) msg.obj);
                    break;
                case SET_PARAMETERS:
                    m_pCameraDevice.setParameters((Camera.Parameters) msg.obj);
                    break;
                case GET_PARAMETERS:
                    m_pParameter = m_pCameraDevice.getParameters();
                    break;
                case SET_PARAMETERS_ASYNC:
                    m_pCameraDevice.setParameters((Camera.Parameters) msg.obj);
                    return;
                case WAIT_FOR_IDLE:
                    break;
                case SET_FLASH_MODE:
                    try {
                        m_pParameter.setFlashMode(m_strFlashMode);
                        m_pCameraDevice.setParameters(m_pParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SET_PREVIEW_DISPLAY_ASYNC:
                    try {
                        m_pCameraDevice.setPreviewDisplay((SurfaceHolder) msg.obj);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                case SET_ZOOM:
                    try {
                        m_pParameter.setZoom(m_nZoomIndex);
                        m_pCameraDevice.setParameters(m_pParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SET_PREVIEW_CALLBACK:
                    m_pCameraDevice.setPreviewCallback((Camera.PreviewCallback) msg.obj);
                    break;
                case SURFACE_CREATED:
                    break;
                case SURFACE_CHANGED:
                    break;
                case SURFACE_DESTROYED:
                    break;
                default:
                    throw new RuntimeException("Invalid CameraProxy message="
                            + msg.what);
                }
            } catch (RuntimeException e) {
                // RELEASE is excluded so a failed release is not tried a second time.
                if (msg.what != RELEASE && m_pCameraDevice != null) {
                    try {
                        m_pCameraDevice.release();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    m_pCameraDevice = null;
                }
                throw e;
            }
            mSig.open();
        }
    }

    /**
     * Leaves the activity and application null and registers no holder callback, so the camera is
     * never opened through this view.
     */
    public VSCamera(Context context) {
        super(context);
    }
}
