package com.telvotia.mfc_dealer.SalesStocks.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvotia.mfc_dealer.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One sale opened from the sales lists: its car (make, model, variant) from the intent's extras
 * MK, MD and MV. "position" is the row it was opened from, which the lists scroll back to.
 */
public class SalesDetailsActivity extends AppCompatActivity {

    public static String position = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.left_nav)
    ImageView leftNav;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        position = getIntent().getStringExtra("position");
        collapsingToolbarLayout.setTitle(getIntent().getStringExtra("MK") + " " + getIntent().getStringExtra("MD")
                + " " + getIntent().getStringExtra("MV"));
        leftNav.setOnClickListener(v -> finish());
    }
}
