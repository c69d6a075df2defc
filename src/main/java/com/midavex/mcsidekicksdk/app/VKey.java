/*
 * Holds the string keys under which VApplication stores values, so every caller names a value the
 * same way; each key's text matches its constant's name. The keys cover directories, request
 * settings, startup and timing state, device location, persisted settings and the look of the scan
 * buttons.
 */
package com.midavex.mcsidekicksdk.app;

public class VKey {
    // CONFIGURATION GENERAL
    public static final String TemporaryDirectory = "TemporaryDirectory";
    /**
     * Set by VApplication.startup from the app's external files directory; the event, data, image
     * and temporary directories are derived from it.
     */
    public static final String WorkingDirectory = "WorkingDirectory";
    public static final String EventDirectory = "EventDirectory";
    public static final String DataDirectory = "DataDirectory";
    public static final String ImageDirectory = "ImageDirectory";
    /**
     * Base directory for the .gps files named by getAddressPath.
     */
    public static final String AddressDirectory = "AddressDirectory";
    public static final String IPConfig = "IPConfig";
    public static final String RequestPathFolder = "RequestPathFolder";
    public static final String RequestDatabase = "RequestDatabase";
    public static final String RequestTimeout = "RequestTimeout";

    public static final String Cookie = "Cookie";
    public static final String InitEngine = "InitEngine";
    public static final String InitedEngine = "InitedEngine";
    public static final String RefreshCamera = "RefreshCamera";

    // SETTINGS CONFIGURATION
    public static final String Startup = "Startup";
    public static final String Debug = "Debug";
    /**
     * Holds System.currentTimeMillis() of the latest touch or button press, stamped by VDialog and
     * VPopup and read back with getLong.
     */
    public static final String LastCommunicate = "LastCommunicate";
    /**
     * Declared without final, like several keys below, so its text can be reassigned at run time.
     */
    public static String CurrentActivityHandler = "CurrentActivityHandler";


    public static final String URL = "URL";
    public static final String ResponseResult = "ResponseResult";
    public static final String ResponseData = "ResponseData";

    public static final String GetState = "GetState";
    public static final String GetCookie = "GetCookie";

    public static final String LastInteraction = "LastInteraction";

    public static final String User = "User";
    public static final String Location = "Location";

    public static final String DeviceLatitude = "DeviceLatitude";
    public static final String DeviceLongitude = "DeviceLongitude";
    /**
     * Set to "true" by VApplication.locationChanged together with the two coordinates.
     */
    public static final String DeviceGPSSignal = "DeviceGPSSignal";

    /**
     * Key under which the settings version is persisted; loadSettings compares its stored value
     * with VApplication's own version string.
     */
    public static final String SettingsVersion = "SettingsVersion";
    /**
     * Registered as a persisted setting with an empty default, and reset to that default whenever
     * the stored settings version differs.
     */
    public static String CopyResource = "CopyResource";
    public static String ColorRect = "ColorRect";
    public static String RegMinLength = "RegMinLength";
    public static String RegMaxLength = "RegMaxLength";
    public static String BuildType = "BuildType";
    // BUTTONS SETTINGS
    public static String IconBack = "IconBack";
    public static String IconFlashOn = "IconFlashOn";
    public static String IconFlashOff = "IconFlashOff";
    public static String IconScan = "IconScan";
    public static String IconStop = "IconStop";
    public static String IconTakePhoto = "IconTakePhoto";
    // COLOR SETTINGS
    public static String BGColorButtonScan = "BGColorButtonScan";
    public static String ColorTextButtonScan= "ColorTextButtonScan";
    public static String ColorSeekBarZoom= "ColorSeekBarZoom";
    // TEXT SIZE SETTINGS
    public static String TextSizeButtonScan= "TextSizeButtonScan";
    public static String TextSizeScanned= "TextSizeScanned";
    public static String EngineType= "EngineType";
    public static String PathFolder= "PathFolder";

    public static String LimitScans= "LimitScans"; // Limit records show in List
    public static String ShowListScans= "ShowListScans"; // Show List
    public static String SoundBeep= "SoundBeep"; // Enable Sound Beep
}
