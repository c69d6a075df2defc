package com.telvotia.mfc_dealer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;

/**
 * Plays a stock's video (extra video_url) full screen. VideoActivity closed itself to open this,
 * so back opens it again with the same extras (video_url, stock_id, regno).
 */
public class FullscreenVideoActivity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video);
        videoView = findViewById(R.id.fullscreen_video);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(player -> videoView.start());
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
    }

    @Override
    public void onBackPressed() {
        videoView.stopPlayback();
        startActivity(new Intent(this, VideoActivity.class).putExtras(getIntent()));
        finish();
    }
}
