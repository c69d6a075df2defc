/*
 * Drives the stock photo and video screens through AppHost against the local back end, then checks
 * what the screens show and the back-end stock rows the app changes. A test that writes to a stock
 * first fetches its row through row, which records the live object with a deep copy taken before
 * any change. restore runs after each test and refills every recorded object from its copy, so the
 * next test starts from the seeded data. The helpers photos and take reach the upload screen and
 * shoot a slot. The helpers picture and shown pull bitmaps from an uploaded URL or from an
 * on-screen ImageView, so widths and pixel colours can be compared.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.FullscreenVideoActivity;
import com.telvotia.mfc_dealer.Activity.GalleryActivity;
import com.telvotia.mfc_dealer.Activity.ImageUploadActivity1;
import com.telvotia.mfc_dealer.Activity.PhotoEditorActivity;
import com.telvotia.mfc_dealer.Activity.StockStoreInfoActivity;
import com.telvotia.mfc_dealer.Activity.VideoActivity;
import com.telvotia.mfc_dealer.Activity.ViewSamplesActivity;
import com.telvotia.mfc_dealer.ImageFilter.FilterActivity;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import server.BackEnd;

/**
 * Stock photos and video (JOBS C4–C5), from a stock's details: photos taken with the stencil
 * camera and uploaded to the stock, samples, the photo editor, filters, the gallery, and the
 * stock's video recorded, uploaded, played and deleted. Pictures are real (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockMediaTest {

    /**
     * Each entry pairs a live back-end row with a deep copy of it taken before the test touched
     * it; restore walks these pairs after every test.
     */
    private final List<JsonObject[]> changed = new ArrayList<>();

    /** The back end's row of a stock; the test puts it back as it was. */
    private JsonObject row(String registration) throws Exception {
        // The app's changes show up in this object, which the assertions on nexon and dzire depend
        // on; a registration with no row makes deepCopy throw here.
        JsonObject row = BackEnd.startLocal().data.find("stocks", "registration_number", registration);
        changed.add(new JsonObject[]{row, row.deepCopy()});
        return row;
    }

    @After
    public void restore() {
        for (JsonObject[] rows : changed) {
            // The keys are copied to a list first because removing from the key set while
            // iterating it would fail; the row is then refilled in place, so the object the back
            // end holds stays the same instance.
            for (String key : new ArrayList<>(rows[0].keySet())) rows[0].remove(key);
            rows[1].entrySet().forEach(e -> rows[0].add(e.getKey(), e.getValue()));
        }
    }

    /** The photos screen of a dealer1 stock, from its details. */
    private static AppHost photos(String registration) {
        // Signs in as dealer1, opens the stock list, opens the stock's row and picks add_image
        // from its menu.
        return AccountTest.login("dealer1", "Dealer@123").click("Stock").click(registration).menu("add_image");
    }

    /** A slot's photo taken with the stencil camera (its capture is saved half a second on). */
    private static AppHost take(AppHost host, String slot) {
        // The one-second wait outlasts the half-second save, so the slot's picture is on screen
        // before the caller goes on.
        return host.click(slot).click("btnCapture").waitFor(1000);
    }

    private static Bitmap picture(String url) throws Exception {
        // try-with-resources closes the stream even when decoding fails; decodeStream returns null
        // for data it cannot decode, so the caller's getWidth or getPixel would then throw.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap shown(AppHost host, String id) {
        // The casts assume an ImageView holding a BitmapDrawable; any other view or drawable
        // throws ClassCastException instead of failing an assertion.
        return ((BitmapDrawable) ((ImageView) host.find(id)).getDrawable()).getBitmap();
    }

    @Test
    public void photosTakenWithTheStencilCameraAreUploadedToTheStock() throws Exception {
        JsonObject nexon = row("MH12WX9900");
        AppHost host = photos("MH12WX9900").click("coverimgTrans");
        assertTrue("the stencil camera", host.texts().contains("tvName: Cover image"));
        // The cover is shot with btnCapture directly in the camera opened from coverimgTrans; the
        // interior tab's dasboardTrans slot is then shot through take, so two photos are uploaded.
        // The slot preview is scaled to 160 wide, while the stored file checked below is 640 wide.
        take(host.click("btnCapture").waitFor(1000).click("interiorTab"), "dasboardTrans");
        assertTrue(host.activity() instanceof ImageUploadActivity1);
        assertEquals("the camera's picture, scaled", 160, shown(host, "dasborad").getWidth());

        host.click("imagedonebtn");
        assertTrue(host.screen().contains("2 photos uploaded successfully"));
        JsonArray images = nexon.getAsJsonArray("images");
        assertEquals(2, nexon.get("photo_count").getAsInt());
        assertEquals("coverimage", images.get(0).getAsJsonObject().get("category_identifier").getAsString());
        // The first image entry must be the cover, and its url must equal the row's cover_image.
        assertEquals(nexon.get("cover_image").getAsString(), images.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("the picture is in the S3 store", 640, picture(nexon.get("cover_image").getAsString()).getWidth());
        assertTrue("the stock list shows the count", host.texts().contains("image_number: 2"));
    }

    @Test
    public void aPictureThatCouldNotBeSavedIsTakenAgain() throws Exception {
        row("MH12WX9900");
        AppHost host = photos("MH12WX9900").click("coverimgTrans");
        // A plain file at the folder's path stops the folder being created, so saving the capture
        // fails and the camera stays open; once the file is deleted, the next capture reaches the
        // upload screen.
        java.io.File folder = new java.io.File(host.activity().getFilesDir(), "MFCBUSINESSIMAGES");
        assertTrue("a file where the pictures' folder goes", folder.createNewFile());
        assertTrue("the camera stays", host.click("btnCapture").waitFor(1000).texts().contains("tvName: Cover image"));
        assertTrue(folder.delete());
        assertTrue(host.click("btnCapture").waitFor(1000).activity() instanceof ImageUploadActivity1);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aStockAddedThenGivenPhotosOpensItsDetailsFromTheList() throws Exception {
        // This stock is created through StockTest.add and never passed to row, so restore does not
        // touch it; the finally looks the row up again by registration and deletes it.
        AppHost host = StockTest.add(AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_add_stock"), "MH12TT0002");
        try {
            take(host.click("Upload Images"), "coverimgTrans").click("imagedonebtn");
            assertTrue(host.screen().contains("1 photos uploaded successfully"));
            assertTrue(host.click("MH12TT0002").activity() instanceof StockStoreInfoActivity);
        } finally {
            BackEnd.startLocal().data.delete("stocks", BackEnd.startLocal().data.find("stocks", "registration_number", "MH12TT0002"));
        }
    }

    @Test
    public void samplePhotosOpenFromThePhotos() {
        AppHost host = photos("MH12WX9900").click("samplesbtn");
        assertTrue(host.activity() instanceof ViewSamplesActivity);
        assertTrue(host.texts().contains("Sample photos"));
        assertTrue(host.click("samplesclose").activity() instanceof ImageUploadActivity1);
    }

    @Test
    public void aPhotoTakenOpensInThePhotoEditor() {
        AppHost host = take(photos("MH12WX9900"), "coverimgTrans").click("coverimg").click("Edit photo");
        assertTrue(host.activity() instanceof PhotoEditorActivity);
        // The editor's source bitmap is 640 wide, the full picture rather than the 160-wide slot
        // preview.
        Bitmap editing = ((BitmapDrawable) ((PhotoEditorView) host.find("photoEditorView")).getSource().getDrawable()).getBitmap();
        assertEquals(640, editing.getWidth());
    }

    @Test
    public void aFilterAppliedIsThePhotoUploaded() throws Exception {
        JsonObject nexon = row("MH12WX9900");
        AppHost host = take(photos("MH12WX9900"), "coverimgTrans").click("coverimg").click("Apply filter");
        assertTrue(host.activity() instanceof FilterActivity);
        // After Mono, the preview pixel at (320, 240) must have red and blue within 2 of each
        // other. The uploaded file at the same point is then checked with red, green and blue all
        // within 3.
        int pixel = shown(host.click("Mono"), "image_preview").getPixel(320, 240);
        assertEquals("grey", Color.red(pixel), Color.blue(pixel), 2);

        host.click("imgSave").click("imagedonebtn");
        int uploaded = picture(nexon.get("cover_image").getAsString()).getPixel(320, 240);
        assertEquals(Color.red(uploaded), Color.green(uploaded), 3);
        assertEquals(Color.red(uploaded), Color.blue(uploaded), 3);
    }

    @Test
    public void theGalleryPagesThroughTheStocksPhotos() throws Exception {
        row("MH12WX9900");
        // Two slots are shot and uploaded, then the details gallery opens from stock_info_image;
        // the counter reads position/total, so 1/2 becomes 2/2 after one swipe.
        AppHost host = take(take(photos("MH12WX9900"), "coverimgTrans"), "frontviewTrans")
                .click("imagedonebtn").click("MH12WX9900").click("stock_info_image");
        assertTrue(host.activity() instanceof GalleryActivity);
        assertTrue(host.texts().contains("counter_pictures: 1/2"));
        assertTrue(host.swipe("gallery_pager").texts().contains("counter_pictures: 2/2"));
    }

    @Test
    public void aVideoIsRecordedUploadedAndPlayed() throws Exception {
        JsonObject nexon = row("MH12WX9900");
        AppHost host = photos("MH12WX9900").click("videos_upload");
        assertTrue(host.activity() instanceof VideoActivity);
        // While recording, btn_record reads Stop; the second click five seconds later ends the
        // recording, and play_button switches to Uploading....
        host.click("play_button").click("btn_record");
        assertTrue(host.texts().contains("btn_record: Stop"));
        host.waitFor(5000).click("btn_record");
        assertTrue(host.texts().contains("play_button: Uploading..."));

        // the screen retries the upload and looks for its link every 5 s
        for (int poll = 0; poll < 20 && !host.texts().contains("delete: Delete"); poll++) host.waitFor(5000);
        String video = nexon.get("video_url").getAsString();
        try (InputStream in = new URL(video).openStream()) {
            // The \A delimiter makes next() return the whole response, which must contain the MP4
            // file-type marker ftypmp42.
            assertTrue("the recording is in the S3 store", new Scanner(in).useDelimiter("\\A").next().contains("ftypmp42"));
        }
        assertTrue(host.texts().contains("delete: Delete"));
        host.click("play_button");
        assertTrue(((VideoView) host.find("video_view")).isPlaying());

        // full opens the full-screen player, which must also be playing; back returns to the video
        // screen.
        host.click("full");
        assertTrue(host.activity() instanceof FullscreenVideoActivity);
        assertTrue(((VideoView) host.find("fullscreen_video")).isPlaying());
        assertTrue(host.back().activity() instanceof VideoActivity);
    }

    @Test
    public void aStocksVideoIsDeleted() throws Exception {
        JsonObject dzire = row("MH12UV7788");
        // The row gets a video_url before the screen opens, so the video screen starts with a
        // video to delete; deleting must leave the field as an empty string.
        dzire.addProperty("video_url", "http://video.example/dzire.mp4");
        AppHost host = photos("MH12UV7788").click("videos_upload").click("delete").click("Confirm");
        assertEquals("", dzire.get("video_url").getAsString());
        assertTrue(host.screen().contains("Video deleted successfully"));
        assertFalse("nothing to play", host.texts().contains("delete: Delete"));
    }

    @Test
    public void aPhotoRemovedIsDeletedFromTheStock() throws Exception {
        JsonObject dzire = row("MH12UV7788");
        JsonObject photo = new JsonObject();
        photo.addProperty("category_identifier", "rearview");
        photo.addProperty("url", "http://photos.example/rear.jpg");
        // One rearview image and a photo_count of 1 are put on the row first, so rearviewClose has
        // a photo to remove; afterwards the array must be empty and the count zero.
        dzire.getAsJsonArray("images").add(photo);
        dzire.addProperty("photo_count", 1);
        AppHost host = photos("MH12UV7788").click("rearviewClose");
        assertTrue(host.screen().contains("Photo deleted successfully"));
        assertEquals(0, dzire.getAsJsonArray("images").size());
        assertEquals(0, dzire.get("photo_count").getAsInt());
    }

    @Test
    public void photosStayWhenTheUploadIsRefused() throws Exception {
        JsonObject nexon = row("MH12WX9900");
        AppHost host = take(photos("MH12WX9900"), "coverimgTrans");
        // A token of expired is stored in the app's saved values before uploading; the test
        // expects the refusal message, the upload screen still open with the taken photo shown,
        // and no image added to the row.
        CommonMethods.setvalueAgainstKey(host.activity(), "token", "expired");
        host.click("imagedonebtn");
        assertTrue(host.screen().contains("The photos could not be uploaded"));
        assertTrue(host.activity() instanceof ImageUploadActivity1);
        assertNotNull(shown(host, "coverimg"));
        assertEquals(0, nexon.getAsJsonArray("images").size());
    }
}
