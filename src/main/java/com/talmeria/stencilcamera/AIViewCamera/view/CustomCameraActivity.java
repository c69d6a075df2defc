/*
 * Full-screen camera screen that lays a stencil image over a live preview, takes one picture and
 * broadcasts the saved file path. onCreate reads the stencil name and label from the intent. It
 * then opens the camera at once if PermissionsDelegate's snapshot shows all grants, or requests
 * them and waits for onRequestPermissionsResult. Opening inflates the layout and builds an
 * MFCStencilCam2 on the TextureView, whose callbacks drive the rest: onCameraReady starts the
 * preview, onPicture hands the image to SaveImage, and onImageSavedCallBack broadcasts the path
 * and finishes. The camera object is closed before it is replaced and again in onDestroy.
 */
package com.talmeria.stencilcamera.AIViewCamera.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talmeria.stencilcamera.AIViewCamera.Background.SaveImage;
import com.talmeria.stencilcamera.AIViewCamera.CamAPI2.MFCStencilCam2;
import com.talmeria.stencilcamera.AIViewCamera.CamAPI2.StencilCam2CallBack;
import com.talmeria.stencilcamera.AIViewCamera.Utils.PermissionsDelegate;
import com.talmeria.stencilcamera.AIViewCamera.Utils.StencilHelper;
import com.talmeria.stencilcamera.AIViewCamera.interfaces.ImageSavedCallBack;
import com.talmeria.stencilcamera.R;

import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.ACTION_IMAGE_DETAILS;
import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.DELAY_MILLISECONDS;
import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.IMAGE_NAME;
import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.RESULT;
import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.STENCIL_NAME;

public class CustomCameraActivity extends AppCompatActivity implements ImageSavedCallBack, StencilCam2CallBack {
    private static final String TAG = CustomCameraActivity.class.getSimpleName();

    private Button btnCapture;
    private TextView tvName;
    private ImageView stencilImage;
    private String labelToShow = "", stencilName = "";
    private MFCStencilCam2 mfcCam2;
    private TextureView mTextureView;
    /**
     * Static, so its toggled value carries over between activity instances; only the pre-Lollipop
     * capture branch uses it.
     */
    private static Boolean boolCamera = false;
    private PermissionsDelegate requestPermissionsDelegate;
    private boolean isCapturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The window feature and flag are set before super.onCreate and before any content
            // view, since requestWindowFeature is refused once content exists.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            requestPermissionsDelegate = new PermissionsDelegate(this);
            // Extras are read before the permission check so the label and stencil name are ready
            // whichever path opens the camera.
            readBundleAndSaveDetails();
            // Reads the grant states the delegate's constructor captured on the previous line.
            if (requestPermissionsDelegate.checkPermissions()) {
                goAheadAndOpenCamera();
            } else {
                requestPermissionsDelegate.requestPermissions();
            }

        } catch (Exception ex) {
            Log.e(TAG, "Exception in onCreate :" + ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored; when the delegate returns false, it has
        // already shown the settings dialog or finished the activity.
        if (requestCode == PermissionsDelegate.REQUEST_CODE) {
            if (requestPermissionsDelegate.checkOnRequestPermissionsResult(permissions, grantResults)) {
                goAheadAndOpenCamera();
            }
        }
    }

    private void goAheadAndOpenCamera() {
        try {
            // Below Lollipop neither the layout nor the camera is set up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initialiseCustomCameraLayout();
                configureMFCCamera2();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in goAheadAndOpenCamera() : " + e.getMessage());
        }
    }

    private void initialiseCustomCameraLayout() {
        // The content view is set only here, after permissions, so the view fields stay null until
        // this runs.
        setContentView(R.layout.custom_camera);
        initialiseViews();
        tvName.setText(labelToShow);
        applyStencilImage(stencilName);
    }

    private void configureMFCCamera2() {
        try {
            // A previous instance is closed first, so calling this again replaces the camera
            // rather than adding a second one.
            if (mfcCam2 != null)
                mfcCam2.close();

            mfcCam2 = new MFCStencilCam2(this);
            mfcCam2.setCameraCallback(this);
            // The string passed is not "Selfie", so getCamId takes its index-1 branch.
            mfcCam2.selectCamera(getCamId("apiKey"));
            mfcCam2.open(CameraDevice.TEMPLATE_PREVIEW, mTextureView);
        } catch (Exception e) {
            Log.e(TAG, "Exception in opening custom camera : " + e.getMessage());
        }
    }


    private void initialiseViews() {
        btnCapture = findViewById(R.id.btnCapture);
        tvName = findViewById(R.id.tvName);
        stencilImage = findViewById(R.id.stencileimage);
        mTextureView = findViewById(R.id.texture_view);

        btnCapture.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // isCapturing is set on the first tap and reset only if saving fails, so only
                // one picture is taken per activity instance.
                new Handler().postDelayed(() -> {
                    if (!isCapturing) {
                        mfcCam2.takePicture();
                        isCapturing = true;
                    }
                }, DELAY_MILLISECONDS);

            } else {
                // Below Lollipop the button only toggles its own background between two drawables.
                captureImage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void captureImage() {

        if (!boolCamera) {
            boolCamera = true;
            btnCapture.setBackground(getResources().getDrawable(R.drawable.camera));
        } else {
            boolCamera = false;
            btnCapture.setBackground(getResources().getDrawable(R.drawable.dcamera));
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released before super.onDestroy runs.
        if (mfcCam2 != null)
            mfcCam2.close();
        super.onDestroy();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onCameraReady() {
        mfcCam2.setCaptureSetting(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE,
                CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY);
        mfcCam2.startPreview();
    }

    @Override
    public void onPicture(Image image) {
        try {
            // run() is invoked as a plain method call, so saving happens on whichever thread
            // delivered onPicture, before this method returns.
            SaveImage saveImage = new SaveImage(image, stencilName, this, this);
            saveImage.run();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPicture : " + e.getMessage());
            // Clearing the flag after a failed save lets the next tap take another picture.
            isCapturing = false;
        }
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void onCameraDisconnected() {
        Log.e(TAG, "Camera disconnected");
    }


    private void sendResults(String results) {
        // Any receiver registered for ACTION_IMAGE_DETAILS gets the path under the RESULT key.
        Intent intent = new Intent(ACTION_IMAGE_DETAILS);
        intent.putExtra(RESULT, results);
        sendBroadcast(intent);
    }

    /**
     * "Selfie" picks list index 0 and anything else index 1, or index 0 on a device without it. The
     * fallback repeats the lookup, so an exception there reaches the catch in configureMFCCamera2.
     */
    private String getCamId(String fileName) {
        try {
            if (fileName.equalsIgnoreCase("Selfie"))
                return mfcCam2.getCamerasList().get(0);
            else
                return mfcCam2.getCamerasList().get(1, mfcCam2.getCamerasList().get(0));
        } catch (Exception e) {
            e.printStackTrace();
            return mfcCam2.getCamerasList().get(1);
        }

    }

    private void readBundleAndSaveDetails() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys keep the empty-string defaults, which hide the stencil and leave the
            // label blank.
            if (bundle.containsKey(STENCIL_NAME))
                stencilName = bundle.getString(STENCIL_NAME);

            if (bundle.containsKey(IMAGE_NAME))
                labelToShow = bundle.getString(IMAGE_NAME);
        }
    }

    private void applyStencilImage(String stencilName) {
        try {
            // An empty name hides the overlay instead of looking up a resource.
            if ("".equals(stencilName)) {
                stencilImage.setVisibility(View.GONE);
                return;
            }
            stencilImage.setVisibility(View.VISIBLE);

            // getIdentifier returns 0 for a name with no drawable in this package.
            int resourceId = StencilHelper.getResourceIdOfDrawable(this, stencilName);
            stencilImage.setImageResource(resourceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in applyStencilImage : " + e.getMessage());
        }
    }

    @Override
    public void onImageSavedCallBack(String imagePath) {
        Log.e("imagePath", "" + imagePath);
        // The broadcast goes out before finish, so the path is sent even though the activity
        // closes right after.
        sendResults(imagePath);
        finish();
    }
}
