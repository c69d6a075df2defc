/*
 * Copies the bytes of the first plane of a captured image into a timestamped .jpg file. Half a
 * second later, it hands the saved path to the listener on the main thread. It runs as a Runnable,
 * so the caller chooses the thread. The image and the output stream are closed in the finally
 * block whether or not the write succeeds, and any failure is logged and rethrown as a
 * RuntimeException.
 */
package com.talmeria.stencilcamera.AIViewCamera.Background;

import android.content.Context;
import android.media.Image;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talmeria.stencilcamera.AIViewCamera.interfaces.ImageSavedCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SaveImage implements Runnable {
    private static final String TAG = SaveImage.class.getSimpleName();
    private final Image mImage;
    private final Context context;
    private final String imageName;
    private final ImageSavedCallBack imageSavedListener;

    public SaveImage(Image image, String imageName, Context context, ImageSavedCallBack imageSavedListener) {
        this.mImage = image;
        this.context = context;
        this.imageName = imageName;
        this.imageSavedListener = imageSavedListener;
    }

    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        try {
            ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
            // remaining() is the count of unread bytes between position and limit, so the array
            // holds exactly the plane's data. A JPEG image from the reader has that data in its
            // single plane.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            ((Buffer) buffer).clear();

            String mFolderPath, basePath;
            // Above Q, the app's private files directory is used; on Q and below, the root of
            // external storage is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                basePath = context.getFilesDir().getAbsolutePath();
            } else {
                basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            mFolderPath = basePath + "/" + "MFCBUSINESSIMAGES";
            File file = createImageFile(false, imageName, mFolderPath);
            String outputPath = file.getAbsolutePath();

            fileOutputStream = new FileOutputStream(outputPath);
            fileOutputStream.write(bytes);
            // The callback is posted to the main looper with a 500 ms delay, so it runs on the UI
            // thread after this method has left the finally block.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (imageSavedListener != null) {
                    imageSavedListener.onImageSavedCallBack(outputPath);
                }
            }, 500);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // The caller's catch lets the user take the picture again.
            throw new RuntimeException(e);
        } finally {
            // Closing the image returns its slot to the ImageReader, which MFCStencilCam2 creates
            // with room for only two images.
            if (mImage != null) {
                mImage.close();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Only builds the File object; the file itself is created when FileOutputStream opens it.
     * mkdir creates just the last directory level. For the name "shelf", the result is
     * "<millis>_shelf.jpg", or "<millis>_shelf_original.jpg" when the flag is true.
     */
    private File createImageFile(boolean isOriginalImage, String imgName, String imageFilePath) {
        File myDir, imgFile;
        String fname;
        try {
            myDir = new File(imageFilePath);
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            fname = System.currentTimeMillis() + "_" + imgName + (isOriginalImage ? "_original" : "") + ".jpg";
            imgFile = new File(myDir, fname);
            return imgFile;
        } catch (Exception e) {
            Log.e(TAG, "Exception in creatingImageFile :: " + e.getMessage());
        }
        return null;
    }
}
