package com.telvotia.mfc_dealer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;

import butterknife.ButterKnife;

/** "Stock added": the new stock's id, and the way on to the stock listing. */
public class AddStockSucessActivity extends AppCompatActivity {

    TextView stId, stocklisting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stock_sucess);
        ButterKnife.bind(this);
        stId.setText("Stock ID: " + getIntent().getStringExtra("stock_id"));
    }

    /** Back to MainActivity on its stock listing. */
    public void stocklisting(View view) {
        MainActivity.showStock = true;
        finish();
    }

    /** The photos of the new stock are uploaded from its details. */
    public void uploadimage(View view) {
        stocklisting(view);
    }

    public void skipnow(View view) {
        stocklisting(view);
    }
}
