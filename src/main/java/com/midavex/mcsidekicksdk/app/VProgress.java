/*
 * Wraps a single spinner ProgressDialog bound to one activity. showProgress replaces any open
 * dialog with a new one, changeProgress only updates the text (or creates a dialog if none is
 * open), and hideProgress dismisses and forgets it. When cancel is allowed, a Cancel button calls
 * the stored listener before cancelling the dialog. Messages posted through the local Handler
 * append their arg1 value to the current text.
 */
package com.midavex.mcsidekicksdk.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

public class VProgress {
	Activity m_pActivity;
	ProgressDialog m_pProgress;

	public interface VProgressCancelListener {
		public void onCancel();
	}

	VProgressCancelListener m_pCancelListener;
	String m_strMessage;
	int m_nCountViewing;
	boolean m_bCancelable;

	final Handler m_pLocalMessageProcess = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			processLocalMessage(msg);
		}
	};

	protected Message getLocalMessage() {
		return m_pLocalMessageProcess.obtainMessage();
	}

	/**
	 * A delay of zero or less queues the message at once; otherwise it is delivered after that
	 * many milliseconds.
	 */
	protected boolean sendLocalMessage(Message message, long delay) {
		if (delay > 0)
			return m_pLocalMessageProcess.sendMessageDelayed(message, delay);
		else
			return m_pLocalMessageProcess.sendMessage(message);
	}

	// Appends the message's arg1 value to the current progress text
	protected void processLocalMessage(Message message) {
		// Needs an open dialog, since m_pProgress is used without a null check; e.g. text
		// "Loading" with arg1 7 shows "Loading 7".
		int value = message.arg1;
		String strMsg = m_strMessage + " " + value;

		m_pProgress.setMessage(strMsg);
	}

	public VProgress(Activity activity) {
		m_pActivity = activity;
		m_bCancelable = true;
	}

	public void showProgress(String message, VProgressCancelListener listener, boolean isCancel) {
		m_strMessage = message;
		m_nCountViewing = 0;
		m_bCancelable = isCancel;

		// Closes the previous dialog so at most one is on screen.
		if (m_pProgress != null)
			m_pProgress.dismiss();

		m_pProgress = new ProgressDialog(m_pActivity);
		m_pProgress.setMessage(m_strMessage);
		m_pProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_pProgress.setProgress(0);
		m_pProgress.setMax(20);
		// Back key and outside taps cannot close it; only the Cancel button can, and only when
		// isCancel is true.
		m_pProgress.setCancelable(false);
		m_pProgress.setCanceledOnTouchOutside(false);
		// Kept in a field so changeProgress can reuse it when it must recreate the dialog.
		m_pCancelListener = listener;
		if (isCancel == true) {
			m_pProgress.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// The listener runs before the dialog is cancelled.
					if (m_pCancelListener != null)
						m_pCancelListener.onCancel();

					dialog.cancel();
				}
			});
		}
		m_pProgress.show();

		m_pProgress.findViewById(android.R.id.message);
		m_pProgress.findViewById(android.R.id.button1);
		m_pProgress.findViewById(android.R.id.button2);
		m_pProgress.findViewById(android.R.id.button3);

		Button negativeButton = m_pProgress.getButton(DialogInterface.BUTTON_NEGATIVE);

		// The negative button only exists when the dialog is cancelable
		if (negativeButton != null)
			negativeButton.setVisibility(View.VISIBLE);
	}

	public void changeProgress(String message, boolean isCancel) {
		m_strMessage = message;
		// With no dialog open, a new one is built using the last stored listener.
		if (m_pProgress == null)
			showProgress(m_strMessage, m_pCancelListener, isCancel);
		else
			m_pProgress.setMessage(m_strMessage);
	}

	public void hideProgress() {
		try {
			if (m_pProgress != null)
				m_pProgress.dismiss();
			m_pProgress = null;
		} catch (Exception ex) {
		}
	}
}
