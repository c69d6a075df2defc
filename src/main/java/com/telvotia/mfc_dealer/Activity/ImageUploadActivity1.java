package com.telvotia.mfc_dealer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvotia.mfc_dealer.ImageFilter.FilterActivity;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.io.File;

/**
 * The stock's photos as in ImageUploadActivity, with the stock's video on a third tab
 * (VideoActivity). A photo taken here opens, when tapped, in the photo editor or the filters; an
 * empty slot's picture takes its photo.
 */
public class ImageUploadActivity1 extends ImageUploadActivity {

    /** The photo PhotoEditorActivity shows. */
    public static Uri photoToEdit;
    static final int FILTER = 3100;

    TextView videos_upload;
    /** The slot whose photo FilterActivity filters. */
    Slot filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videos_upload.setVisibility(View.VISIBLE);
        for (Slot slot : slots) slot.view.setOnClickListener(this::slotClicked);
    }

    public void videos_upload(View view) {
        CommonMethods.setvalueAgainstKey(this, "fromImage", "yes");
        startActivity(new Intent(this, VideoActivity.class).putExtra("stock_id", stockId).putExtra("video_url", videoUrl)
                .putExtra("regno", getIntent().getStringExtra("registraionNo")));
    }

    /** A slot's picture (the back row seat's, and each other's). */
    public void slotClicked(View view) {
        Slot slot = slot(view);
        if (slot.path == null) {
            capture(slot);
            return;
        }
        new AlertDialog.Builder(this).setTitle(slot.label).setItems(new String[]{"Edit photo", "Apply filter"}, (dialog, which) -> {
            if (which == 0) {
                photoToEdit = Uri.fromFile(new File(slot.path));
                startActivity(new Intent(this, PhotoEditorActivity.class));
            } else {
                filtered = slot;
                startActivityForResult(new Intent(this, FilterActivity.class).putExtra("image_path", slot.path), FILTER);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER && resultCode == RESULT_OK) show(filtered, data.getStringExtra("image_path"), filtered.url);
    }
}
