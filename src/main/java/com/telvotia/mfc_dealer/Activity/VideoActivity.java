/*
 * Shows, records, replaces and deletes the one walkthrough video of a stock item, named by the
 * stock_id, video_url and regno extras. onCreate fetches storage details into AWSSecretsManager,
 * then uses the incoming URL or the local upload table to choose a play, uploading or record
 * state. While no http URL is known, onResume starts uploadCheck, a handler chain that polls the
 * table every 5 seconds and retries pending uploads. Back navigation and onDestroy remove that
 * chain. The field path holds the playable URL and drives play, delete and the fullscreen
 * hand-off, while btnClick records that the capture screen was opened for an edit.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.ASMModel.videoUrlRes;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.Model.videoUrlReq;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.encrypt.AWSSecretsManager;
import com.telvotia.mfc_dealer.encrypt.s3Res;
import com.telvotia.mfc_dealer.retrofitconfig.S3DetailsServices;
import com.telvotia.mfc_dealer.retrofitconfig.VideoUrlServices;
import com.telvotia.mfc_dealer.videoAppSpecific.AISQLLiteAdapter;
import com.telvotia.mfc_dealer.videoAppSpecific.DatabaseExportHelper;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;
import com.telvotia.mfc_dealer.videoAppSpecific.VideoCaptureActivityForAutoInspect;
import com.telvotia.mfc_dealer.videoAppSpecific.VideoUploadManager;

import java.io.File;

import retrofit2.Response;

public class VideoActivity extends AppCompatActivity {

    public String TAG = getClass().getSimpleName();
    public VideoView video_view;
    public TextView play_button, edit, delete, full, database;
    public Context context;
    /**
     * localpath mirrors the videopath preference key. path is either a playable http URL or empty,
     * and every play, delete and fullscreen decision reads it.
     */
    public String dealer_code = "", localpath = "", path = "";
    public ImageView back;
    public LinearLayout select_camera, video_edit;
    /**
     * Static, so it is shared across instances. videoUpload treats a capture as new only when both
     * this and videopath are non-empty, and sendVideoUrl clears it.
     */
    public static String videoData = "";
    String stock_id, video_url = "", regno = "";
    /**
     * While true, edit and the record branch of play_button do nothing. videoUpload sets it three
     * seconds after a new capture; it is cleared when a URL is found or a delete succeeds.
     */
    public boolean uploading = false;
    /**
     * Only the edit button sets this to "edit", so onResume can tell it is returning from a
     * re-record; the other buttons reset it to empty.
     */
    public String btnClick = "";
    /**
     * Polls counted by uploadCheck. Starting at 6 lets the very first poll see 7 and retry pending
     * uploads at once.
     */
    public int Count = 6;
    /**
     * Runs the uploadCheck chain on the thread that created the activity. Back navigation removes
     * myRunnable from it, and onDestroy clears everything queued on it.
     */
    Handler handler;
    /**
     * Only the most recently posted poll, so removeCallbacks(myRunnable) can cancel just that one.
     */
    private Runnable myRunnable;

    /**
     * Static, so these keep pointing at the last created instance even after it finishes, until
     * another onCreate replaces them.
     */
    public static Context videoActivityContext;
    public static Activity act;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Log.i(TAG, "onCreate: ");
        act=this;
        // Queued uploads are retried before the screen state is decided.
        new VideoUploadManager().uploadAllPendingMedia();
        uploading = false;
        handler = new Handler();
        // Storage details are fetched first. When offline, only an alert is shown and the rest of
        // setup still runs.
        if (CommonMethods.isInternetWorking(VideoActivity.this)) {
            sendS3Details(VideoActivity.this);
        } else {
            CommonMethods.alertMessage(VideoActivity.this, "Your internet connection appears to be offline. Please retry later.");
        }
        select_camera = findViewById(R.id.select_camera);
        video_edit = findViewById(R.id.video_edit);
        video_view = findViewById(R.id.video_view);
        edit = findViewById(R.id.edit);
        delete = findViewById(R.id.delete);
        database = findViewById(R.id.database);
        full = findViewById(R.id.full);
        play_button = findViewById(R.id.play_button);
        back = findViewById(R.id.back);
        videoActivityContext=this;
        // If the video_url extra is missing, contains throws; the catch swallows it, neither
        // branch runs, and path stays empty.
        try {
            stock_id = getIntent().getStringExtra("stock_id");
            video_url = getIntent().getStringExtra("video_url");
            regno = getIntent().getStringExtra("regno");
            Log.i(TAG, "onCreate: -stock_id-=" + stock_id);
            Log.i(TAG, "onCreate: -already-url=" + video_url);
            Log.i(TAG, "onCreate: -regno-=" + regno);
            // An http URL means the video is already online, so it is shown as playable. Anything
            // else, such as "", defers to the upload table through videoUploadStatusCheck.
            if (video_url.contains("http")) {
                path = video_url;
                uploading = false;
                autoFillVideos();
            } else {
                videoUploadStatusCheck();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The key is reset before it is read, so only a path stored after this point makes
        // videoUpload treat a capture as new.
        CommonMethods.setvalueAgainstKey(VideoActivity.this, "videopath", "");
        localpath = CommonMethods.getstringvaluefromkey(VideoActivity.this, "videopath");
        dealer_code = CommonMethods.getstringvaluefromkey(VideoActivity.this, "dealer_code");
        // Stops polling before leaving. If fromImage is "yes" the screen just finishes; otherwise
        // StockFragment.onBack is set and StockStoreInfoActivity is brought back with CLEAR_TOP.
        // onBackPressed does the same.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    handler.removeCallbacks(myRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String fromImage = CommonMethods.getstringvaluefromkey(VideoActivity.this, "fromImage");
                if (fromImage.equalsIgnoreCase("yes")) {
                    finish();
                } else {
                    StockFragment.onBack = true;
                    Intent intent = new Intent(VideoActivity.this, StockStoreInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });
        database.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatabaseExportHelper().exportDatabase(VideoActivity.this, "mfc.db2");

            }
        });
        full.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the current path to the fullscreen player and finishes, so coming back
                // means a fresh VideoActivity built from these extras.
                Intent intent = new Intent(VideoActivity.this, FullscreenVideoActivity.class);
                intent.putExtra("video_url", path);
                intent.putExtra("stock_id", stock_id);
                intent.putExtra("regno", regno);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the edit so that onResume, after the capture screen returns, restarts
                // polling and refreshes the player.
                btnClick = "edit";
                if (!uploading) {
                    if (video_view.isPlaying()) {
                        video_view.stopPlayback();
                    }
                    Intent i = new Intent(VideoActivity.this, VideoCaptureActivityForAutoInspect.class);
                    i.putExtra("lead", stock_id);
                    i.putExtra("dealer_code", dealer_code);
                    i.putExtra("regno", regno);
                    i.putExtra("dealer_name", CommonMethods.getstringvaluefromkey(VideoActivity.this, "dealer_display_name"));
                    // onActivityResult does not check request code 3000; only the result code
                    // matters there.
                    startActivityForResult(i, 3000);

                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick = "";
                DeletetAert();
            }
        });
        play_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick = "";
                // With a usable path this button plays the video. Otherwise it acts as record and
                // opens the capture screen like edit does, but leaves btnClick empty.
                if (path != null && !path.isEmpty() && !path.equalsIgnoreCase("") && !path.equalsIgnoreCase("null")) {
                    if (!video_view.isPlaying()) {
                        // The prepared listener below is registered before this zero-delay
                        // runnable runs, so it is already in place when setVideoURI starts loading
                        // and it starts playback once the stream is ready.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                play_button.setText("Loading...");
                                Log.i(TAG, "onClick: =" + path);
                                // Clears caches, stops any old playback and detaches the old
                                // controller before the new controller and URI are attached.
                                resetVideoPlayer();
                                MediaController mediaController = new MediaController(VideoActivity.this);
                                mediaController.setAnchorView(video_view);
                                mediaController.setMediaPlayer(video_view);
                                video_view.setMediaController(mediaController);
                                video_view.setVideoURI(Uri.parse(path));
                                video_view.requestFocus();
                                play_button.setBackground(null);
                            }
                        }, 0);
                        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                video_view.start();
                                play_button.setText("");
                            }
                        });
                    }
                } else {
                    if (!uploading) {
                        if (video_view.isPlaying()) {
                            video_view.stopPlayback();
                        }
                        Intent i = new Intent(VideoActivity.this, VideoCaptureActivityForAutoInspect.class);
                        i.putExtra("lead", stock_id);
                        i.putExtra("dealer_code", dealer_code);
                        i.putExtra("regno", regno);
                        i.putExtra("dealer_name", CommonMethods.getstringvaluefromkey(VideoActivity.this, "dealer_display_name"));
                        startActivityForResult(i, 3000);

                    }
                }

            }
        });

        // At the end the video is rewound and released and the play icon restored, so the next tap
        // goes through setVideoURI again.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (video_view != null) {
                    video_view.seekTo(0);
                    video_view.stopPlayback();
                }
                play_button.setText("");
                play_button.setBackgroundResource(R.drawable.ic_play);
                play_button.setVisibility(View.VISIBLE);
            }
        });
        // Returning true marks the error as handled, so VideoView shows no dialog and skips the
        // completion listener. The button keeps whatever label it had at that moment.
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("video", "setOnErrorListener ");
                return true;
            }
        });


    }

    /**
     * Used before a new URI is set and when the screen refreshes after an edit. Caches are cleared
     * through CommonMethods and playback is stopped.
     */
    public void resetVideoPlayer() {
        CommonMethods.deleteCache(this);
        CommonMethods.MemoryClears();
        if (video_view != null) {
            video_view.seekTo(0);
            video_view.stopPlayback();

        }
        video_view.setMediaController(null);
    }

    /**
     * Maps the upload status stored for stock_id to a screen state: "0" means pending, "1" means
     * uploaded, and "" means nothing is recorded. For example, status "" with a stored local path
     * becomes "0".
     */
    private void videoUploadStatusCheck() {
        AISQLLiteAdapter aiMainSql = AISQLLiteAdapter.getInstance();
        String isVideoUploaded = "";
        isVideoUploaded = aiMainSql.isVideoUploaded(stock_id);
        Log.i(TAG, "isVideoUploaded: " + isVideoUploaded);
        // A local file without an upload record counts as pending upload
        if (isVideoUploaded.equalsIgnoreCase("") && !aiMainSql.getVideoLocalPath(stock_id).isEmpty()) {
            isVideoUploaded = "0";
        }
        // A status matching none of the cases leaves the screen unchanged.
        switch (isVideoUploaded) {
            // Pending: the edit/delete row is hidden and queued uploads are retried. The poll
            // chain started in onResume then watches for the link.
            case "0":
                path = "";
                play_button.setBackground(null);
                play_button.setText("Uploading...");
                video_edit.setVisibility(View.GONE);
                VideoUploadManager videoUploadManager = new VideoUploadManager();
                videoUploadManager.uploadAllPendingMedia();
                break;
            // Uploaded: the uploading label stays unless the stored link is an http URL, in which
            // case the play state is shown.
            case "1":
                path = "";
                play_button.setBackground(null);
                play_button.setText("Uploading...");
                video_edit.setVisibility(View.GONE);
                String videoUrl = aiMainSql.getVideoLink(stock_id);
                if (videoUrl.contains("http")) {
                    path = videoUrl;
                    uploading = false;
                    autoFillVideos();
                }
                break;
            // Nothing recorded: the record icon is shown, so tapping play_button opens the capture
            // screen.
            case "":
                play_button.setText("");
                play_button.setBackgroundResource(R.drawable.ic_recording);
                play_button.setVisibility(View.VISIBLE);
                video_edit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        // videoUpload runs first so that a capture just stored switches the label before polling
        // starts. Polling runs when no http URL is known or after an edit; for example, path "" on
        // the first resume starts a chain.
        videoUpload();
        if (!path.contains("http") || btnClick.equalsIgnoreCase("edit")) {
            // One chain at a time: the one an earlier resume started is replaced.
            handler.removeCallbacks(myRunnable);
            uploadCheck();
        }
        // After an edit, the player is reset and the buttons are redrawn from path on a later
        // main-thread turn.
        if (btnClick.equalsIgnoreCase("edit")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetVideoPlayer();
                    autoFillVideos();
                }
            }, 0);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The poll chain ends with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Any result other than RESULT_OK, including cancel, restarts the screen.
            // Any exception here, such as one caused by null data, is shown as a toast.
            if (resultCode == RESULT_OK) {
                // On success only the returned lead is logged; onResume and polling update the
                // screen.
                String lead_num = data.getStringExtra("lead");
                Log.i(TAG, "onActivityResult: " + lead_num);
            } else {
                Log.i(TAG, "onActivityResult: cancel video");
                reload();
            }
        } catch (Exception e) {

            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Restarts the screen by reusing its own launching intent with the same stock_id, video_url
     * and regno. finish comes first, but the new instance still starts because startActivity
     * follows it.
     */
    public void reload() {
        Intent intent = getIntent();
        finish();
        intent.putExtra("video_url", video_url);
        intent.putExtra("stock_id", stock_id);
        intent.putExtra("regno", regno);
        startActivity(intent);
    }

    // Polls every 5 seconds until the video is uploaded, retrying pending uploads periodically
    private void uploadCheck() {
        // The count rises once per poll. After a retry Count is set to 0, so the next retry comes
        // when it climbs back to 7: every seventh poll, about 35 seconds, within one unbroken
        // chain.
        Count++;
        Log.i(TAG, "path: " + path);
        // Each run either ends the chain when the table reports "1" or queues the next poll by
        // calling uploadCheck again. A status of "1" ends the chain whether or not the link is an
        // http URL.
        myRunnable = new Runnable() {
            @Override
            public void run() {
                AISQLLiteAdapter aiMainSql = AISQLLiteAdapter.getInstance();
                String isVideoUploaded = aiMainSql.isVideoUploaded(stock_id);
                Log.i(TAG, "isVideoUploaded: " + isVideoUploaded);
                Log.i(TAG, "stock_id: " + stock_id);
                if (isVideoUploaded.equals("1")) {
                    String vurl = aiMainSql.getVideoLink(stock_id);
                    if (vurl.contains("http")) {
                        path = vurl;
                        uploading = false;
                        autoFillVideos();
                    }
                    Log.i(TAG, "run: " + vurl);
                } else {
                    Log.i(TAG, "path:-2 " + path);
                    if (Count == 7) {
                        VideoUploadManager videoUploadManager = new VideoUploadManager();
                        videoUploadManager.uploadAllPendingMedia();
                        Count = 0;
                        Log.i(TAG, "Count=0=: " + Count);
                    }
                    Log.i(TAG, "Count==: " + Count);
                    uploadCheck();
                }
            }
        };
        handler.postDelayed(myRunnable, 5000);
    }


    /**
     * A new capture is present when both the videopath preference and the static videoData are
     * non-empty. Playback stops, and path and the key are cleared so the same capture is not
     * handled twice. Three seconds later uploading is set, which blocks edit and record until a
     * URL is found.
     */
    private void videoUpload() {
        localpath = CommonMethods.getstringvaluefromkey(VideoActivity.this, "videopath");
        if (!localpath.isEmpty() && !videoData.isEmpty()) {
            if (video_view != null) {
                video_view.stopPlayback();
            }
            path = "";
            CommonMethods.setvalueAgainstKey(VideoActivity.this, "videopath", "");
            play_button.setBackground(null);
            play_button.setText("Uploading...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploading = true;
                    play_button.setBackground(null);
                    play_button.setText("Uploading...");
                }
            }, 3000);
        }
    }

    /**
     * Redraws the buttons from path alone. A usable path shows play plus the edit/delete row; an
     * empty or "null" path shows the record icon and hides that row. For example, path "null"
     * gives the record icon.
     */
    private void autoFillVideos() {
        if (!path.isEmpty() && !path.equalsIgnoreCase("") && !path.equalsIgnoreCase("null")) {
            play_button.setBackgroundResource(R.drawable.ic_play);
            play_button.setVisibility(View.VISIBLE);
            video_edit.setVisibility(View.VISIBLE);
            play_button.setText("");
        } else {
            play_button.setBackgroundResource(R.drawable.ic_recording);
            play_button.setText("");
            video_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the request. For any status other than "update", success is handled as a delete: the
     * local file and step rows are removed, the server message is toasted, and the screen restarts
     * with an empty video_url, which routes through videoUploadStatusCheck. The spinner is hidden
     * on success, on failure and when handling throws.
     */
    public void sendVideoUrl(Context mContext, videoUrlReq videourl, String status) {
        // Cleared before the call so videoUpload does not take an old capture as new.
        videoData = "";
        SpinnerManager.showSpinner(mContext);
        VideoUrlServices.sendVideoUrl(videourl, mContext, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                try {
                    Response<videoUrlRes> data = (Response<videoUrlRes>) response;
                    videoUrlRes videoResponse = data.body();
                    if (status.equalsIgnoreCase("update")) {
                        SpinnerManager.hideSpinner(mContext);
                    } else {
                        uploading = false;
                        deleteStockid();
                        SpinnerManager.hideSpinner(mContext);
                        // Cleared before it goes into the extra, so the restarted screen receives
                        // "".
                        path = "";
                        Toast.makeText(VideoActivity.this, videoResponse.getMessage().toString().trim(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(VideoActivity.this, VideoActivity.class);
                        intent.putExtra("stock_id", stock_id);
                        intent.putExtra("video_url", path);
                        intent.putExtra("regno", regno);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    SpinnerManager.hideSpinner(mContext);
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(mContext);
            }
        });
    }


    /**
     * Deletes the file whose path the upload table stores for this stock, then the stock's step
     * rows through SqlAdapterForDML. A file error is only logged and does not stop the row delete.
     */
    private void deleteStockid() {
        try {
            AISQLLiteAdapter aiMainSql = AISQLLiteAdapter.getInstance();
            String path = aiMainSql.getVideoLocalPath(stock_id);
            try {
                final File fileLocal = new File(path);
                if (fileLocal.exists()) {// if file exists in device then DELETE first
                    fileLocal.delete();
                    Log.d(TAG, "The video file is exists=" + path);
                } else {
                    Log.d(TAG, "The video file is deleted=" + path);
                }
            } catch (Exception ex) {
                Log.e(TAG, "When deleting file= " + path + " error=" + ex.getMessage());
            }
            SqlAdapterForDML.getInstance().deleteSteps(stock_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then sends a request with an empty video URL under status "delete".
     * The stock id comes from the stock_id preference, not from the extra this screen was opened
     * with.
     */
    public void DeletetAert() {
        final Dialog dialog = new Dialog(VideoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_cus_dialog);
        final TextView tvEmbed = dialog.findViewById(R.id.Message);
        final TextView tvTitle = dialog.findViewById(R.id.Message2);
        final Button btnCancel = dialog.findViewById(R.id.cancel);
        final Button btnConfirm = dialog.findViewById(R.id.Confirm);
        tvEmbed.setText("Are you sure you want to ");
        tvTitle.setText("Delete ?");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnClick = "";
                videoUrlReq videourl = new videoUrlReq();
                videourl.setDealerCode(CommonMethods.getstringvaluefromkey(VideoActivity.this, "dealer_code"));
                videourl.setVideoUrl("");
                videourl.setStockId(CommonMethods.getstringvaluefromkey(VideoActivity.this, "stock_id"));
                videourl.setIsNonMFC("false");
                videourl.setUserId(CommonMethods.getstringvaluefromkey(VideoActivity.this, "user_id"));
                videourl.setUploadedFrom("mobile-android");
                videourl.setUploadedLoc("unknow");
                dialog.dismiss();
                // Nothing is sent when no playable path is known; when offline, only an alert is
                // shown.
                if (!path.isEmpty()) {
                    if (CommonMethods.isInternetWorking(VideoActivity.this)) {
                        sendVideoUrl(VideoActivity.this, videourl, "delete");
                    } else {
                        CommonMethods.alertMessage(VideoActivity.this, "Your internet connection appears to be offline. Please retry later.");
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Fetches storage details and hands the response body to AWSSecretsManager. Parse errors are
     * only logged, and the spinner closes on both success and failure.
     */
    private void sendS3Details(Context mContext) {
        SpinnerManager.showSpinner(mContext);
        S3DetailsServices.getDetails(this, "", new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(VideoActivity.this);
                Response<s3Res> data = (Response<s3Res>) response;
                s3Res s3Response = data.body();
                try {
                    AWSSecretsManager.getInstance().parseAWSSecret(s3Response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Throwable e) {
                SpinnerManager.hideSpinner(VideoActivity.this);
                e.printStackTrace();
            }
        });
    }

    /**
     * Same exit as the back icon: polling is stopped, then the screen either finishes or returns
     * to StockStoreInfoActivity. super is not called, so the default back handling does not run.
     */
    @Override
    public void onBackPressed() {
        try {
            handler.removeCallbacks(myRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fromImage = CommonMethods.getstringvaluefromkey(VideoActivity.this, "fromImage");
        if (fromImage.equalsIgnoreCase("yes")) {
            finish();
        } else {
            StockFragment.onBack = true;
            Intent intent = new Intent(VideoActivity.this, StockStoreInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
