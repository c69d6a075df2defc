/*
 * Shared string keys and values for the stencil camera: intent extra keys, the broadcast action
 * and its result key, stencil drawable names and their display labels. CustomCameraActivity reads
 * STENCIL_NAME and IMAGE_NAME from its launching intent, waits DELAY_MILLISECONDS before taking a
 * picture, and broadcasts under ACTION_IMAGE_DETAILS with the path in RESULT.
 */
package com.talmeria.stencilcamera.AIViewCamera.Utils;

public class StencilCamConstant {

    public static final String FILE_DIRECTORY = "fileDirectory";

    public static final String SELFI_CAMERA_REQUIRED = "isSelfiCameraRequired";

    /**
     * The string stored under this extra is resolved as a drawable name for the overlay and is
     * also handed to SaveImage.
     */
    public static final String STENCIL_NAME = "stencil";

    public static final String IMAGE_NAME = "imageName";

    public static final String SCREEN_NAME = "screenName";

    public static final String CONTINUOUS_CAMERA = "continuousCamera";

    public static final String DEFAULT_CAMERA = "defaultCamera";

    public static final String WATERMARK_RESOURCE_ID = "watermarkResourceId";

    /**
     * A separate value from PermissionsDelegate.REQUEST_CODE, which is 1.
     */
    public static final int REQUEST_CODE = 200;

    /**
     * Milliseconds the capture button waits before calling takePicture.
     */
    public static final int DELAY_MILLISECONDS = 100;

    public static final String RESULT = "result";

    /**
     * Action string of the broadcast that carries the saved image path.
     */
    public static final String ACTION_IMAGE_DETAILS = "imageInfo";

    public static final String CLICKED_POSITION = "placeHolderPosition";

    /**
     * Holds the same value as STENCIL_FRONTVIEW, so the two cannot be told apart when compared as
     * strings.
     */
    public static final String STENCIL_FRONT = "frontview";

    public static final String STENCIL_REARLEFT = "rearleft";

    public static final String STENCIL_REARRIGHT = "rearright";

    /**
     * Stencil values are looked up with StencilHelper as drawable resource names, so a value with
     * no matching drawable resolves to id 0.
     */
    public static final String STENCIL_BACKSEATS = "frontseats";

    public static final String STENCIL_FRONTSEATS = "backseats";

    public static final String STENCIL_DASHBOARD = "dashboard";

    public static final String STENCIL_STEERING = "steering";

    public static final String STENCIL_ODOMETER = "odometer";

    public static final String STENCIL_TRUNKDOOR = "trunkdoor";

    public static final String STENCIL_WHEEL = "wheel";

    public static final String STENCIL_REARVIEW = "rearview";

    public static final String STENCIL_FRONTVIEW = "frontview";

    public static final String STENCIL_FRONTRIGHT = "frontright";

    public static final String STENCIL_LEFTSIDEVIEW = "leftsideview";

    public static final String STENCIL_FRONTROW = "frontrow";

    public static final String STENCIL_BACKROW = "backrow";

    public static final String STENCIL_COVERIMAGE = "coverimage";

    public static final String STENCIL_RIGHRSIDEVIEW = "rightsideview";


    /**
     * Display labels; LBL_FRONTVIEW and LBL_FRONT hold the same text.
     */
    public static final String LBL_FRONTVIEW = "Front view";

    public static final String LBL_REARLEFT = "Rear left";

    public static final String LBL_REARRIGHT = "Rear right";

    public static final String LBL_FRONT = "Front view";

    public static final String LBL_FRONTRIGHT = "Front right";

    public static final String LBL_BACKSEATS = "Back seats";

    public static final String LBL_DASHBOARD = "Dashboard";

    public static final String LBL_STEERING = "Steering";

    public static final String LBL_WHEEL = "Wheel";

    public static final String LBL_REARVIEW = "Rear view";

    public static final String LBL_RIGHRSIDEVIEW="Right side view";

    public static final String LBL_LEFTSIDEVIEW = "Left side view";

    public static final String LBL_FRONTSEATS = "Front seats";

    public static final String LBL_FRONTROW = "Front Seat Side";

    public static final String LBL_BACKROW = "Back Seat Side";

    public static final String LBL_TRUNKDOOR = "Trunk door open view";

    public static final String LBL_ODOMETER = "Odometer";

    public static final String LBL_COVERIMAGE = "Cover image";

}
