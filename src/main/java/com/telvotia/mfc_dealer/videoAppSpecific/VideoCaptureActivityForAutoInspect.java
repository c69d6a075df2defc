/*
 * Records one stock video with the legacy Camera and MediaRecorder APIs. The camera opens only
 * once the permission is held and the preview surface exists, whichever happens last. The Record
 * button starts a recording while the recorder field is null and stops it otherwise. A stopped
 * recording is stored as the stock's pending upload, shared with VideoActivity and returned as
 * RESULT_OK. A failed stop keeps the screen open for another take.
 */
package com.telvotia.mfc_dealer.videoAppSpecific;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talmeria.stencilcamera.AIViewCamera.Utils.PermissionsDelegate;
import com.telvotia.mfc_dealer.Activity.VideoActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.io.File;

/**
 * Records the video of a stock (extra lead, its stock id; regno is shown) with the device's
 * camera: Record starts, Stop ends it. The video becomes the stock's pending upload
 * (SqlAdapterForDML) and VideoActivity's new video (pref videopath, videoData), and the screen
 * returns RESULT_OK with the lead.
 */
public class VideoCaptureActivityForAutoInspect extends AppCompatActivity implements SurfaceHolder.Callback {

    private PermissionsDelegate permissions;
    private SurfaceHolder holder;
    private Camera camera;
    /**
     * Non-null only while a recording runs, and the button's click handler uses this to choose
     * start or stop.
     */
    private MediaRecorder recorder;
    private Button record;
    /**
     * path is set by start and read by stop once the recording ends.
     */
    private String lead, path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_capture);
        lead = getIntent().getStringExtra("lead");
        ((TextView) findViewById(R.id.video_regno)).setText(getIntent().getStringExtra("regno"));
        ((SurfaceView) findViewById(R.id.video_preview)).getHolder().addCallback(this);
        record = findViewById(R.id.btn_record);
        record.setOnClickListener(v -> {
            if (recorder == null) start();
            else stop();
        });
        permissions = new PermissionsDelegate(this);
        if (!permissions.checkPermissions()) permissions.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, asked, grantResults);
        if (permissions.checkOnRequestPermissionsResult(asked, grantResults)) openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        // Both this method and the permission result call openCamera, so the camera opens on
        // whichever of the two comes last.
        if (permissions.checkPermissions()) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        release();
        // Cleared so that a later permission grant cannot attach the camera to a destroyed
        // surface.
        holder = null;
    }

    private void openCamera() {
        // Skips a second open, and waits while no surface exists yet.
        if (camera != null || holder == null) return;
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "The camera could not be opened", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void start() {
        if (camera == null) return;
        // For example, lead 42 gives 42_ plus the current millis plus .mp4 in the app's Movies
        // directory, so each take gets a new file.
        path = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), lead + "_" + System.currentTimeMillis() + ".mp4").getPath();
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it. The sources must come
            // before the output format, and the format before the encoders and the output file, or
            // MediaRecorder throws.
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            record.setText("Stop");
        } catch (Exception e) {
            release();
            Toast.makeText(this, "The video could not be recorded", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example on an immediate stop.
            recorder.stop();
        } catch (RuntimeException e) {
            release();
            Toast.makeText(this, "The video could not be recorded", Toast.LENGTH_SHORT).show();
            // Reopens the preview so the user can record again.
            openCamera();
            return;
        }
        // The recording is released before it is registered. insertVideoStep then replaces any
        // earlier recording of this stock with a pending one.
        release();
        SqlAdapterForDML.getInstance().insertVideoStep(lead, path);
        CommonMethods.setvalueAgainstKey(this, "videopath", path);
        VideoActivity.videoData = path;
        setResult(RESULT_OK, new Intent().putExtra("lead", lead));
        finish();
    }

    private void release() {
        if (recorder != null) recorder.release();
        recorder = null;
        if (camera != null) {
            // lock takes the camera back from MediaRecorder before it is released.
            camera.lock();
            camera.release();
        }
        camera = null;
        record.setText("Record");
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
