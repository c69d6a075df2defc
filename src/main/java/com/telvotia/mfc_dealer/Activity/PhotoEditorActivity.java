/*
 * Opens the image chosen on ImageUploadActivity1 in a PhotoEditorView and attaches a PhotoEditor
 * to it, using a bundled Lato font for text and emoji. onCreate first shows a placeholder
 * drawable. It then loads the bitmap from the static photoToEdit Uri through MediaStore and swaps
 * it in only if loading succeeded. onResume reports the screen view to the Application tracker.
 */
package com.telvotia.mfc_dealer.Activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.IOException;

public class PhotoEditorActivity extends AppCompatActivity {
    Bitmap bmpimg;
    private PhotoEditorView mPhotoEditorView;
    PhotoEditor mPhotoEditor;

    Uri imageUri;
    String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        Log.i(TAG, "onCreate: ");

        //find id
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mPhotoEditorView.getSource().setImageResource(R.drawable.no_car_small);

        // Read from a static field on the other screen, so that field must be set before this
        // screen opens.
        imageUri    = ImageUploadActivity1.photoToEdit;
        try {
            // If loading fails, the user is told, bmpimg stays null and the placeholder remains.
            bmpimg = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException ioException) {
            Log.e("IOException", "IOException=" + ioException);
            Toast.makeText(this, "Unable to load the selected image", Toast.LENGTH_SHORT).show();
        }

        //fonts style
        Typeface mTextTypeface           = Typeface.createFromAsset(getAssets(), "lato_semibold.ttf");
        // The same asset file supplies both typefaces.
        Typeface mEmojiTypeFace          = Typeface.createFromAsset(getAssets(), "lato_semibold.ttf");

        if (bmpimg != null) {
            mPhotoEditorView.getSource().setImageBitmap(bmpimg);
        }

        // A failure to build is only logged, which leaves mPhotoEditor null.
        try {
            mPhotoEditor                     = new PhotoEditor.Builder(this, mPhotoEditorView)
                    .setPinchTextScalable(true) // set flag to make text scalable when pinch
                    .setDefaultTextTypeface(mTextTypeface)
                    .setDefaultEmojiTypeface(mEmojiTypeFace)
                    .build();   // build photo editor sdk
        } catch (Exception e) {
            Log.e("mPhotoEditor", "mPhotoEditor=" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is recorded on every resume, not only on first display.
        Application.getInstance().trackScreenView(this, "Text Editor Screen - Android");
    }
}
