/*
 * Collects a free-text comment in a dialog and posts it as an escalation for one action item. The
 * action id is fixed at construction, and onCreate wires the cancel and OK buttons to onClick. OK
 * builds an EscalateRequest marked as escalated and hands it to RDRDashboardService through
 * sendEscalation. On success the shared list in ViewDetailedListing is refetched with no status or
 * date filter; on failure a toast is shown.
 */
package com.telvotia.mfc_dealer.Activity.RDR;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvotia.mfc_dealer.Activity.RDR.Model.EscalateRequest;
import com.telvotia.mfc_dealer.Activity.RDR.Services.RDRDashboardService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;

public class CommentsDialog extends Dialog implements
        android.view.View.OnClickListener {
    String TAG = this.getClass().getSimpleName();
    public Activity c;
    public Dialog d;
    public Button cancel;
    public Button ok;
    private EditText mComments;
    /**
     * Identifier of the action item being escalated, copied unchanged into the request.
     */
    private String actionid;

    public CommentsDialog(Activity a, String actionid) {
        super(a);
        this.c = a;
        this.actionid = actionid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comments_dialog);
        Log.i(TAG, "onCreate: ");
        cancel = findViewById(R.id.btn_cancel);
        ok = findViewById(R.id.btn_ok);
        mComments = findViewById(R.id.etcomments);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                String comments = mComments.getText().toString();
                // An empty comment keeps the dialog open and sends nothing; whitespace-only text
                // is not empty and passes.
                if (comments.isEmpty()) {
                    Toast.makeText(c, "Please enter comments", Toast.LENGTH_SHORT).show();
                    return;
                }
                EscalateRequest request = new EscalateRequest();
                request.setActionId(actionid);
                request.setIsEscalated("true");
                request.setComments(comments);
                sendEscalation(request);
                // Dismissal does not wait for the service callback; the outcome shows later as a
                // toast or a list refresh.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void sendEscalation(EscalateRequest request) {
        RDRDashboardService.postEscalation(request, new HttpCallResponse(){
            @Override
            public void OnSuccess(Object response) {
                // Calls the static refresh with "All" and empty dates, which drops any status or
                // date filter the list screen had set.
                ViewDetailedListing.getReq("All","","");
            }

            @Override
            public void OnFailure(Throwable e) {
                Toast.makeText(c, "Could not escalate, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
