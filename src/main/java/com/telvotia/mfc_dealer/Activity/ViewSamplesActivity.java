/*
 * Shows a samples screen whose close and back icons both just finish it. In onCreate, ButterKnife
 * binds the two icons and their click methods after the layout is set, and onResume reports the
 * screen view to the app's tracker.
 */
package com.telvotia.mfc_dealer.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.R;

public class ViewSamplesActivity extends AppCompatActivity {
    @BindView(R.id.samplesclose)
    public ImageView samplesclose;
    @BindView(R.id.sampleback)
    public ImageView sampleback;
    String TAG=getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_samples);
        Log.i(TAG, "onCreate: ");
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.samplesclose)
    public void samplesclose(View view) {
        finish();
    }

    @OnClick(R.id.sampleback)
    public void sampleback(View view) {
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();


        Application.getInstance().trackScreenView(this, "Stock Image Sample Screen - Android");
    }
}
