/*
 * Manages a stock's photos as an array of Slot records, one per car view. onCreate builds the
 * slots, resets each to its stencil picture, registers for the stencil camera's result broadcast
 * and loads the stock's existing photos into the matching slots. capture remembers which slot the
 * camera is for, and the broadcast puts the new photo in that slot. Done uploads each slot that
 * has a new path to S3 on a pool thread, then posts the list of categories and URLs to the stock.
 * remove either drops a new photo locally or deletes the stock's photo on the server.
 */
package com.telvotia.mfc_dealer.Activity;

import static com.talmeria.stencilcamera.AIViewCamera.Utils.StencilCamConstant.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talmeria.stencilcamera.AIViewCamera.StencilCamera;
import com.talmeria.stencilcamera.AIViewCamera.Utils.StencilHelper;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.encrypt.AWSSecretsManager;
import com.telvotia.mfc_dealer.encrypt.s3Res;
import com.telvotia.mfc_dealer.retrofitconfig.S3DetailsServices;
import com.telvotia.mfc_dealer.retrofitconfig.StockImageServices;

import java.util.ArrayList;
import java.util.List;

import aws.AwsImageSender;
import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * The photos of one stock (extra stock_id), a slot for each view of the car on an Exterior and an
 * Interior tab, filled with the photos the stock has. A slot's add button takes its photo with the
 * stencil camera, its close button removes the photo (from the stock, when it is there). Done
 * uploads the new photos to S3 and saves them on the stock; the samples show how each is framed.
 */
public class ImageUploadActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate binds these views. The slots are created after that call so
     * each one captures its bound ImageView.
     */
    Button imagedonebtn, samplesbtn;
    TextView exteriorTab, interiorTab, imageUploadCountTxt;
    LinearLayout exteriorItem, interiorItem;
    ImageView coverimg, coverimgTrans, frontview, frontviewTrans, rearview, rearviewTrans, leftsideview, rightsideview,
            rearleftview, frontright, rearright, wheelimg, frontseat, backseat, odometer, dasborad, steering, frontrowseat,
            backrowseat, doorimg, backseatsideTrans, frontseatsideTrans, frontseatTrans, steeringTrans, dasboardTrans,
            odometerTrans, backseatTrans, doorTrans;

    /** A view of the car: its picture, stencil (the photo's category on the stock) and label; the new photo (a file) and the stock's (a URL). */
    static class Slot {
        final ImageView view;
        final String stencil, label;
        /**
         * When a slot is drawn, path wins over url. With both null, only the stencil shows and the
         * slot does not count as a photo.
         */
        String path, url;

        Slot(ImageView view, String stencil, String label) {
            this.view = view;
            this.stencil = stencil;
            this.label = label;
        }
    }

    /**
     * The order fixed in onCreate matters: every capture and close handler below reaches its slot
     * by an index into this array.
     */
    Slot[] slots;
    /** The slot the stencil camera takes a photo for. */
    Slot camera;
    /**
     * Stays "" until the photo list loads and supplies the stock's video_url.
     */
    String stockId, videoUrl = "";

    /**
     * Receives the stencil camera's ACTION_IMAGE_DETAILS broadcast, whose RESULT extra is used as
     * the new photo's file path.
     */
    private final BroadcastReceiver photoTaken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before any capture is ignored. The slot's stock URL is
            // kept, so removing the new photo later falls back to the stock's photo.
            if (camera != null) show(camera, intent.getStringExtra(RESULT), camera.url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        ButterKnife.bind(this);
        stockId = getIntent().getStringExtra("stock_id");
        // Built after binding and before any call to show or slot, since both of those walk this
        // array.
        slots = new Slot[]{new Slot(coverimg, STENCIL_COVERIMAGE, LBL_COVERIMAGE), new Slot(frontview, STENCIL_FRONTVIEW, LBL_FRONTVIEW),
                new Slot(rearview, STENCIL_REARVIEW, LBL_REARVIEW), new Slot(leftsideview, STENCIL_LEFTSIDEVIEW, LBL_LEFTSIDEVIEW),
                new Slot(rightsideview, STENCIL_RIGHRSIDEVIEW, LBL_RIGHRSIDEVIEW), new Slot(rearleftview, STENCIL_REARLEFT, LBL_REARLEFT),
                new Slot(frontright, STENCIL_FRONTRIGHT, LBL_FRONTRIGHT), new Slot(rearright, STENCIL_REARRIGHT, LBL_REARRIGHT),
                new Slot(wheelimg, STENCIL_WHEEL, LBL_WHEEL), new Slot(frontseat, STENCIL_FRONTSEATS, LBL_FRONTSEATS),
                new Slot(backseat, STENCIL_BACKSEATS, LBL_BACKSEATS), new Slot(odometer, STENCIL_ODOMETER, LBL_ODOMETER),
                new Slot(dasborad, STENCIL_DASHBOARD, LBL_DASHBOARD), new Slot(steering, STENCIL_STEERING, LBL_STEERING),
                new Slot(frontrowseat, STENCIL_FRONTROW, LBL_FRONTROW), new Slot(backrowseat, STENCIL_BACKROW, LBL_BACKROW),
                new Slot(doorimg, STENCIL_TRUNKDOOR, LBL_TRUNKDOOR)};
        // Resets every slot to its stencil picture and sets the counter to "0/17 photos", one for
        // each of the 17 slots.
        for (Slot slot : slots) show(slot, null, null);
        // Registered here and unregistered in onDestroy, so results are received for as long as
        // the activity lives.
        registerReceiver(photoTaken, new IntentFilter(ACTION_IMAGE_DETAILS));
        exteriorTab(exteriorTab);
        StockImageServices.list(stockId, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                JsonObject reply = ((Response<JsonObject>) success).body();
                // A missing body, or a body without "data", is reported the same way as a network
                // failure.
                if (reply == null || !reply.has("data")) {
                    OnFailure(null);
                    return;
                }
                videoUrl = reply.get("video_url").getAsString();
                // Each image is matched to its slot by category_identifier, and categories with no
                // slot are skipped. slot.path is passed back, so a photo taken before the list
                // arrived stays on top.
                for (JsonElement image : reply.getAsJsonArray("data")) {
                    Slot slot = slot(image.getAsJsonObject().get("category_identifier").getAsString());
                    if (slot != null) show(slot, slot.path, image.getAsJsonObject().get("url").getAsString());
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                Toast.makeText(ImageUploadActivity.this, "The stock's photos could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver call in onCreate. Android reports a leaked receiver if an
        // activity is destroyed while it is still registered.
        unregisterReceiver(photoTaken);
        super.onDestroy();
    }

    /**
     * Linear search by stencil category. Returns null when no slot has that category.
     */
    Slot slot(String stencil) {
        for (Slot slot : slots) if (slot.stencil.equals(stencil)) return slot;
        return null;
    }

    /**
     * Compares object identity, so only a slot's own ImageView is found. Any other view gives
     * null.
     */
    Slot slot(View view) {
        for (Slot slot : slots) if (slot.view == view) return slot;
        return null;
    }

    /** Shows the slot's new photo, else the stock's, else its stencil; the count follows. */
    void show(Slot slot, String path, String url) {
        // The fields are set before the count below runs, so this slot's new state is counted.
        slot.path = path;
        slot.url = url;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels. For
            // example, a 4000x3000 photo is shown as 1000x750.
            options.inSampleSize = 4;
            slot.view.setImageBitmap(BitmapFactory.decodeFile(path, options));
        } else if (url != null) {
            Glide.with(this).load(url).into(slot.view);
        } else {
            slot.view.setImageResource(StencilHelper.getResourceIdOfDrawable(this, slot.stencil));
        }
        int photos = 0;
        // Counts slots that have a new photo or a stock photo, and a slot with both counts once.
        // For example, 2 new photos plus 3 from the stock gives "5/17 photos".
        for (Slot s : slots) if (s.path != null || s.url != null) photos++;
        if (imageUploadCountTxt != null) imageUploadCountTxt.setText(photos + "/" + slots.length + " photos");
    }

    void capture(Slot slot) {
        // Must be set before the camera opens, because the result broadcast fills whichever slot
        // this holds. A second capture made before a result arrives redirects the result to the
        // new slot.
        camera = slot;
        new StencilCamera(this).openCustomCamera(this, slot.stencil, slot.label);
    }

    /** Takes back the slot's new photo, or else deletes the stock's. */
    void remove(Slot slot) {
        // Two cases stay local. A new photo is dropped and the stock's URL, if any, shows again;
        // an empty slot is simply redrawn. Only a slot with a stock URL and no new photo reaches
        // the server.
        if (slot.path != null || slot.url == null) {
            show(slot, null, slot.url);
            return;
        }
        SpinnerManager.showSpinner(this);
        StockImageServices.delete(stockId, slot.stencil, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                SpinnerManager.hideSpinner(ImageUploadActivity.this);
                JsonObject reply = ((Response<JsonObject>) success).body();
                // Only a "success" status clears the slot and flags the stock as changed. The
                // server's message is shown either way.
                if (reply != null && "success".equals(reply.get("status").getAsString())) {
                    show(slot, null, null);
                    stockChanged();
                }
                Toast.makeText(ImageUploadActivity.this, reply == null ? "The photo could not be deleted" : reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(ImageUploadActivity.this);
                Toast.makeText(ImageUploadActivity.this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Uploads the new photos to S3 with the access the back end grants, then saves them on the stock. */
    public void imagedonebtn(View view) {
        List<Slot> taken = new ArrayList<>();
        // Only slots with a new photo (a path) are uploaded. Photos already on the stock are left
        // alone.
        for (Slot slot : slots) if (slot.path != null) taken.add(slot);
        // With nothing new to upload, Done closes the screen without any network call.
        if (taken.isEmpty()) {
            finish();
            return;
        }
        SpinnerManager.showSpinner(this);
        // Asks the back end for S3 access first. The reply is handed to the AWSSecretsManager
        // singleton before any upload starts.
        S3DetailsServices.getDetails(this, "", new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                // If parseAWSSecret rejects the reply with a runtime exception, that is handled as
                // a failed upload.
                try {
                    AWSSecretsManager.getInstance().parseAWSSecret(((Response<s3Res>) success).body());
                } catch (RuntimeException e) {
                    OnFailure(e);
                    return;
                }
                // Uploads run on the shared AsyncTask pool, off the main thread. Results and
                // errors come back through runOnUiThread, because OnFailure and save touch views.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    JsonArray images = new JsonArray();
                    for (Slot slot : taken) {
                        JsonObject image = new JsonObject();
                        image.addProperty("category_identifier", slot.stencil);
                        image.addProperty("url", AwsImageSender.getImageUrl(Global.imageBucket, slot.path, stockId, slot.stencil));
                        // An empty URL counts as a failed upload: the loop stops and nothing is
                        // saved, including photos already uploaded earlier in this pass.
                        if (image.get("url").getAsString().isEmpty()) {
                            runOnUiThread(() -> OnFailure(null));
                            return;
                        }
                        images.add(image);
                    }
                    // For example, two new photos give an array of two {category_identifier, url}
                    // objects, in slot order.
                    runOnUiThread(() -> save(images));
                });
            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(ImageUploadActivity.this);
                Toast.makeText(ImageUploadActivity.this, "The photos could not be uploaded, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the main thread. Both callbacks hide the spinner that imagedonebtn opened.
     */
    private void save(JsonArray images) {
        StockImageServices.save(stockId, images, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                SpinnerManager.hideSpinner(ImageUploadActivity.this);
                JsonObject reply = ((Response<JsonObject>) success).body();
                Toast.makeText(ImageUploadActivity.this, reply == null ? "The photos could not be saved" : reply.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                // Only a "success" status closes the screen. Otherwise the new photos stay in
                // their slots so Done can be pressed again.
                if (reply != null && "success".equals(reply.get("status").getAsString())) {
                    stockChanged();
                    finish();
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(ImageUploadActivity.this);
                Toast.makeText(ImageUploadActivity.this, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The stock list reloads, and its details (now out of date) close. */
    void stockChanged() {
        CommonMethods.setvalueAgainstKey(this, "stockcreated", "true");
        StockStoreInfoActivity.changed = true;
    }

    /**
     * Shows one of the two slot panels, and setSelected marks which tab is active.
     */
    public void exteriorTab(View view) {
        exteriorItem.setVisibility(View.VISIBLE);
        interiorItem.setVisibility(View.GONE);
        exteriorTab.setSelected(true);
        interiorTab.setSelected(false);
    }

    public void interiorTab(View view) {
        exteriorItem.setVisibility(View.GONE);
        interiorItem.setVisibility(View.VISIBLE);
        exteriorTab.setSelected(false);
        interiorTab.setSelected(true);
    }

    public void samplesbtn(View view) {
        startActivity(new Intent(this, ViewSamplesActivity.class));
    }

    /**
     * Each handler here opens the camera for a fixed index in slots, so the index must match the
     * array order in onCreate: 0 is the cover image and 16 the trunk door.
     */
    public void coverimgTrans(View view) {
        capture(slots[0]);
    }

    public void frontview(View view) {
        capture(slots[1]);
    }

    public void rearview(View view) {
        capture(slots[2]);
    }

    public void leftsideviewTrans(View view) {
        capture(slots[3]);
    }

    public void rightsideviewTrans(View view) {
        capture(slots[4]);
    }

    public void rearleftviewTrans(View view) {
        capture(slots[5]);
    }

    public void frontrightviewTrans(View view) {
        capture(slots[6]);
    }

    public void rearrightviewTrans(View view) {
        capture(slots[7]);
    }

    public void wheelsTrans(View view) {
        capture(slots[8]);
    }

    public void frontseatTrans(View view) {
        capture(slots[9]);
    }

    public void backseatTrans(View view) {
        capture(slots[10]);
    }

    public void odometerTrans(View view) {
        capture(slots[11]);
    }

    public void dasboardTrans(View view) {
        capture(slots[12]);
    }

    public void steeringTrans(View view) {
        capture(slots[13]);
    }

    public void frontseatsideTrans(View view) {
        capture(slots[14]);
    }

    public void backseatsideTrans(View view) {
        capture(slots[15]);
    }

    public void doorTrans(View view) {
        capture(slots[16]);
    }

    /**
     * These use the same fixed indexes as the capture handlers, and each removes that slot's photo
     * through remove.
     */
    public void coverimgClose(View view) {
        remove(slots[0]);
    }

    public void frontviewClose(View view) {
        remove(slots[1]);
    }

    public void rearviewClose(View view) {
        remove(slots[2]);
    }

    public void leftsideview_close(View view) {
        remove(slots[3]);
    }

    public void rightsideview_close(View view) {
        remove(slots[4]);
    }

    public void rearleftview_close(View view) {
        remove(slots[5]);
    }

    public void frontright_close(View view) {
        remove(slots[6]);
    }

    public void rearright_close(View view) {
        remove(slots[7]);
    }

    public void wheelimg_close(View view) {
        remove(slots[8]);
    }

    public void frontseat_close(View view) {
        remove(slots[9]);
    }

    public void backseat_close(View view) {
        remove(slots[10]);
    }

    public void odometer_close(View view) {
        remove(slots[11]);
    }

    public void dasborad_close(View view) {
        remove(slots[12]);
    }

    public void steering_close(View view) {
        remove(slots[13]);
    }

    public void frontrowseat_close(View view) {
        remove(slots[14]);
    }

    public void backrowseat_close(View view) {
        remove(slots[15]);
    }

    public void doorimg_close(View view) {
        remove(slots[16]);
    }
}
