/*
 * Base for alert-style popups. show() builds an AlertDialog in steps, letting the subclass
 * configure the builder in afterCreate, adjust the created dialog in afterShow and size it in
 * customSizePopup once it is visible. A Handler owned by the popup carries messages to
 * processLocalMessage, and a lazily created VProgress shows busy states. A shared click listener
 * debounces buttons before routing them to customButtonClickListener, and presses and showing
 * stamp LastCommunicate in m_pApplication.
 */
package com.midavex.mcsidekicksdk.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.midavex.mcsidekicksdk.utilities.KeyboardUtils;

public abstract class VPopup {
    public interface VPopupDismissListener {
        void popupPositiveButtonClick(VPopup popup);
    }

    public VPopup(VActivity context) {
        m_pActivity = context;
    }

    public AlertDialog getAlert() {
        return m_pAlert;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * popup, so popups must be built on a thread with a Looper, normally the UI thread, where the
     * messages are then handled.
     */
    final Handler m_pLocalMessageProcess = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            processLocalMessage(msg);
        }
    };

    protected Handler getLocalHandler() {
        return m_pLocalMessageProcess;
    }

    protected Message getLocalMessage() {
        return m_pLocalMessageProcess.obtainMessage();
    }

    /**
     * A positive delay posts the message that many milliseconds later, while zero or a negative
     * delay sends it at once; the result tells whether it was queued.
     */
    protected boolean sendLocalMessage(Message msg, long nDelayMili) {
        if (nDelayMili > 0)
            return m_pLocalMessageProcess.sendMessageDelayed(msg, nDelayMili);
        else
            return m_pLocalMessageProcess.sendMessage(msg);
    }

    protected AlertDialog.Builder m_pAlertBuilder;

    protected AlertDialog m_pAlert;
    protected VActivity m_pActivity;
    protected View m_pContentView;
    protected VPopupDismissListener m_pListener;
    protected VProgress m_pProgress;

    /**
     * Order matters: the builder is configured before create(), and the size is applied after
     * show() because the window layout only exists then. Any exception is printed and stops the
     * remaining steps.
     */
    public void show(VPopupDismissListener listener) {
        m_pListener = listener;
        try {
            m_pAlertBuilder = new AlertDialog.Builder(m_pActivity);

            afterCreate();

            m_pAlert = m_pAlertBuilder.create();

            afterShow();

            m_pAlert.show();

            customSizePopup();

            m_pApplication.putLong(VKey.LastCommunicate, System.currentTimeMillis());

            // peekDecorView returns the decor view that show() has just created.
            KeyboardUtils.setupUI(m_pAlert.getWindow().peekDecorView(), m_pActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void afterCreate();

    public abstract void afterShow();

    public abstract void customSizePopup();

    public void dismiss() {
        if (m_pAlert != null)
            m_pAlert.dismiss();
    }

    protected void showProgress(String msg, VProgress.VProgressCancelListener listener, boolean bCancelable) {
        if (m_pProgress == null)
            m_pProgress = new VProgress(m_pActivity);
        m_pProgress.showProgress(msg, listener, bCancelable);
    }

    /**
     * Creates and shows a progress when none exists; otherwise only the message and cancelability
     * change and the first listener is kept.
     */
    protected void changeProgress(String msg, VProgress.VProgressCancelListener listener, boolean bCancelable) {
        if (m_pProgress == null)
            showProgress(msg, listener, bCancelable);
        else
            m_pProgress.changeProgress(msg, bCancelable);
    }

    protected void hideProgress() {
        try {
            if (m_pProgress != null)
                m_pProgress.hideProgress();
            // Cleared so the next showProgress creates a fresh VProgress.
            m_pProgress = null;
        } catch (Exception e) {
        }
    }

    protected void buttonClickListener(View v) {
        if (customButtonClickListener(v))
            return;
    }

    protected abstract boolean customButtonClickListener(View v);

    /**
     * Each click stamps the time, disables the button for 300 ms to block repeated presses, then
     * hands over to the subclass.
     */
    protected View.OnClickListener m_pButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            m_pApplication.putLong(VKey.LastCommunicate, System.currentTimeMillis());
            m_pApplication.getButtonPress(v);
            buttonClickListener(v);
        }
    };

    public abstract void popupPositiveButtonClick();

    public abstract void popupNegativeButtonClick();

    public abstract void popupNeutralButtonClick();

    protected VApplication m_pApplication;

    protected abstract void processLocalMessage(Message message);

    /**
     * Shows a separate message box that cannot be cancelled. The negative button appears only when
     * its text is non-null, and with a null listener both buttons just close the box.
     */
    protected void showAlert(String strMesage, String strPositiveButton, String strNegativeButton, final VActivity.VAlertDismissListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_pActivity);
            builder.setMessage(strMesage);
            builder.setCancelable(false);
            builder.setPositiveButton(strPositiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null)
                        listener.alertPositiveButtonClick();
                }
            });

            if (strNegativeButton != null)
                builder.setNegativeButton(strNegativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.alertNegativeButtonClick();
                    }
                });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
