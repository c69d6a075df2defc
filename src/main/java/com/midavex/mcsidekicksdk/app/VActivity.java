/*
 * On creation it fetches the VApplication singleton and starts it with this activity. It then
 * calls customStartup, preCreate and postCreate in that order, so all three can rely on
 * m_pApplication being set. Back presses, dismiss and activity results each go to an abstract hook
 * first. Messages sent through the local handler reach processLocalMessage on the main looper,
 * whichever thread sends them.
 */
package com.midavex.mcsidekicksdk.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.midavex.mcsidekicksdk.comunicate.VAPIRequest;
import com.midavex.mcsidekicksdk.data.VEnum;

/**
 * Base of the SDK's screens, the activity counterpart of VView: it starts the shared
 * VApplication, hands the screen's life to the custom hooks, routes button clicks through
 * m_pButtonClickListener and runs local messages on the main thread.
 */
public abstract class VActivity extends Activity {

    public interface VAlertDismissListener {
        void alertPositiveButtonClick();

        void alertNegativeButtonClick();
    }

    protected VApplication m_pApplication;
    protected VAPIRequest m_pRequest;
    /**
     * Created by the first showProgress and dropped by hideProgress, so the next showProgress
     * makes a fresh VProgress.
     */
    VProgress m_pProgress;

    final Handler m_pLocalMessageProcess = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            processLocalMessage(msg);
        }
    };

    /** Stamps the press, blocks a second press for a moment and hands the click to the screen. */
    protected View.OnClickListener m_pButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The press time is stored under VKey.LastCommunicate before getButtonPress runs, and
            // only then does the screen handle the click. The screen's boolean result is ignored.
            m_pApplication.putLong(VKey.LastCommunicate, System.currentTimeMillis());
            m_pApplication.getButtonPress(v);
            customButtonClickListener(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_pApplication = VApplication.getInstance();
        m_pApplication.startup(this);
        customStartup();
        preCreate(savedInstanceState);
        postCreate(savedInstanceState);
    }

    /** A screen's customBack returns true when it has handled the back press itself. */
    @Override
    public void onBackPressed() {
        if (!customBack()) {
            // When customBack returns false, the screen is dismissed with the CodeBack ordinal,
            // and customDismiss can still keep it open.
            dismiss(VEnum.SubActivityReturnCode.CodeBack.ordinal());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Every result reaches customOnActivityResult, whatever its request
        // code.
        customOnActivityResult(requestCode, resultCode, data);
    }

    /** Closes the screen unless its customDismiss keeps it. */
    public void dismiss(int id) {
        if (!customDismiss(id)) {
            finish();
        }
    }

    protected void showProgress(String message, VProgress.VProgressCancelListener listener, boolean isCancel) {
        if (m_pProgress == null)
            m_pProgress = new VProgress(this);
        m_pProgress.showProgress(message, listener, isCancel);
    }

    protected void hideProgress() {
        if (m_pProgress != null)
            m_pProgress.hideProgress();
        // The field is cleared even when nothing was shown, so a repeated call does nothing more.
        m_pProgress = null;
    }

    protected Handler getLocalHandler() {
        return m_pLocalMessageProcess;
    }

    protected Message getLocalMessage() {
        // The message comes from the handler's pool with its target already set to this handler.
        return m_pLocalMessageProcess.obtainMessage();
    }

    protected boolean sendLocalMessage(Message msg, long delay) {
        // A delay of 0 or less sends the message at once. Both send calls return false when the
        // message could not be queued, for example when the looper is exiting.
        return delay > 0 ? m_pLocalMessageProcess.sendMessageDelayed(msg, delay) : m_pLocalMessageProcess.sendMessage(msg);
    }

    protected abstract boolean customBack();

    protected abstract boolean customButtonClickListener(View v);

    protected abstract boolean customCancel(DialogInterface dialog);

    protected abstract boolean customDismiss(int id);

    protected abstract void customOnActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void customStartup();

    protected abstract boolean customShowMenu();

    protected abstract void addDefault(boolean first);

    protected abstract void previewData();

    protected abstract void reloadData();

    protected abstract void showHomePage();

    protected abstract void prepareMenu();

    protected abstract void processLocalMessage(Message msg);

    protected abstract void preCreate(Bundle savedInstanceState);

    /**
     * onCreate ignores the boolean that postCreate returns.
     */
    protected abstract boolean postCreate(Bundle savedInstanceState);
}
