/*
 * Shows the email_sent layout with its toolbar, then at once a success dialog that cannot be
 * cancelled; pressing ok finishes the activity.
 */
package com.telvotia.mfc_dealer.ASMFragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telvotia.mfc_dealer.R;

public class EmailSent extends AppCompatActivity {

    String TAG= this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setContentView(R.layout.email_sent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AlertDialog.Builder builder = new AlertDialog.Builder(EmailSent.this);
        // This message and title are replaced by the later setMessage call and by alert.setTitle.
        builder.setMessage("Email sent succesfully").setTitle("success");

        // Because the dialog is not cancelable, back or an outside tap won't dismiss it; only ok
        // closes it.
        builder.setMessage("Email sent successfully")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Success");
        alert.show();

    }

}
