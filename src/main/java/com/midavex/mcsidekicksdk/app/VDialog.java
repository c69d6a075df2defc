/*
 * Base for the SDK's custom dialogs. onCreate sets up a title-less, full-width, transparent window
 * dimmed at 0.8, then calls the subclass's onCreateDialog to build the content, and finally
 * attaches keyboard handling to the window's root view. Every touch inside the dialog stamps the
 * LastCommunicate time in the shared VApplication.
 */
package com.midavex.mcsidekicksdk.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.midavex.mcsidekicksdk.utilities.KeyboardUtils;

public abstract class VDialog extends Dialog {
    public VDialog(Context activity, VApplication application) {
        super(activity);
        mContext = activity;
        m_pApplication = application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set, which is why onCreateDialog
        // is called only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }

        onCreateDialog();

        this.setOnCancelListener(mCancelListener);
        // The context passed to the constructor must be an Activity, or this cast throws.
        KeyboardUtils.setupUI(getWindow().getDecorView().getRootView(), (Activity) mContext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        m_pApplication.putLong(VKey.LastCommunicate, System.currentTimeMillis());
        return super.dispatchTouchEvent(ev);
    }

    public abstract void onCreateDialog();


    private DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    };

    private Context mContext;
    protected VApplication m_pApplication;
}
