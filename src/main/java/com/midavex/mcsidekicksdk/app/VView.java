/*
 * Abstract base for screens that are shown inside a themed dialog on top of one activity. A
 * subclass builds m_pView in preShow; show then installs it, links the ImageBack image to the
 * shared click listener, shows the dialog and calls previewData when postShow returns true. Touch,
 * key, double-tap and back events of the dialog go to abstract hooks first. dismiss records a
 * result code, closes the dialog, lets the subclass react in customDismiss and then notifies the
 * dismiss listener. Alerts report clicks with a caller code, progress uses one lazily created
 * VProgress, and a local Handler feeds processLocalMessage.
 */
package com.midavex.mcsidekicksdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midavex.mcsidekicksdk.Interface.VInterface;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.data.VEnum;

//Base class for all of view in this application.
//It manages dialogs, alerts, progress and navigation between views
public abstract class VView implements DialogInterface.OnCancelListener {
	// Define old monitor height and width
	public static final int STD_WIDTH = 480;
	public static final int STD_HEIGHT = 800;

	// define view type
	public static final int VIEW_CANCEL = 1000;
	public static final int BUTTON_BACK = 1001;
	public static final float STD_DENSITY = 1.5F;

	protected String m_strViewTag;
	// Handle local message
	final Handler m_pLocalMessageProcess = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			processLocalMessage(msg);
		}
	};

	/**
	 * When false, the back key does not run the dialog's own back handling, but back() is still
	 * called.
	 */
	public boolean isCanBack = true;

	protected abstract void alertNegativeButtonClick(int code);

	protected abstract void alertPositiveButtonClick(int code);

	protected abstract void processLocalMessage(Message message);

	protected Handler getLocalHandler() {
		return m_pLocalMessageProcess;
	}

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

	protected ImageView m_pImageNavigationMenu;

	/**
	 * Set while a click is being dispatched so that clicks arriving during that call are dropped.
	 */
	protected boolean m_bBusy;
	protected LayoutInflater m_pLayoutInflate;
	protected View m_pView;
	protected Activity m_pActivity;
	protected VApplication m_pApplication;

	public class DialogEX extends Dialog {
		public DialogEX(Context context, int theme) {
			super(context, theme);
		}

		public DialogEX(Context context) {
			super(context);

		}

		// listen gesture event
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The subclass sees the event first, with a null dialog; if it returns false, normal
			// dialog touch handling runs.
			if (!onTouch(null, event))
				return super.onTouchEvent(event);
			return true;
		}

		@Override
		public void onBackPressed() {

			// The dialog's default back handling runs only when isCanBack is true; back() runs
			// either way, and customBack then decides whether to dismiss.
			if (isCanBack) {
				super.onBackPressed();
			}
			back();
		}

		/**
		 * Lets callers reach the plain Dialog touch handling without going through the onTouch
		 * hook.
		 */
		public boolean onTouchEventEx(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}

		// listen key event
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Key events go to the subclass first; unhandled ones fall through to the dialog.
			if (!onKeyDownAction(keyCode, event))
				return super.onKeyDown(keyCode, event);
			return true;
		}
	}

	AlertDialog.Builder m_pAlert;
	DialogEX m_pDialog;

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (!onDoubleTouch(e))
				return super.onDoubleTap(e);
			return true;
		}

	}

	/**
	 * Starts as VIEW_CANCEL and is overwritten by each dismiss call.
	 */
	protected int m_nDismissCode;
	protected boolean m_bCancelRequest;
	protected boolean m_bHaveMenu;

	public void startOtherActivityForResult(Activity currentActivity, String activityPackage,
			String activityClass, int returnCode) {
		// ACTION_SEND addressed explicitly to the given package and class; returnCode comes back
		// to the activity's onActivityResult.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setComponent(new ComponentName(activityPackage, activityClass));
		currentActivity.startActivityForResult(intent, returnCode);
	}

	protected void back() {
		// customBack returns true to close the view with the ordinal of CodeOK as its result.
		if (customBack()) {
			dismiss(VEnum.SubActivityReturnCode.CodeOK.ordinal());
		}
	}

	protected void buttonClickListener(View view) {

		// Identity comparison: only the ImageBack view can open the menu, and only when
		// m_bHaveMenu is true.
		if (view == m_pImageNavigationMenu) {
			if (m_bHaveMenu)
				showMenu();
			else
				customButtonClickListener(view);
		} else
			customButtonClickListener(view);
	}

	protected abstract void showMenu();

	protected abstract boolean customBack();

	protected abstract boolean onDoubleTouch(MotionEvent e);

	protected abstract boolean onTouch(DialogEX dialog, MotionEvent event);

	protected abstract int customOnCancel(DialogInterface dialog);

	protected abstract int customDismiss(int resultCode);

	protected abstract boolean onKeyDownAction(int keyCOde, KeyEvent event);

	protected abstract void preShow();

	protected abstract void previewData();

	protected abstract void reloadData();

	protected abstract boolean postShow();

	protected abstract void customButtonClickListener(View pView);

	// Listener when user press button
	protected View.OnClickListener m_pButtonClickListener = new View.OnClickListener() {

		public void onClick(View view) {
			// The timestamp is stored before the busy check, so even dropped clicks update it.
			m_pApplication.putLong("LastCommunicate", System.currentTimeMillis());
			m_pApplication.getButtonPress(view);

			// call child to handle click event, ignoring clicks while busy
			if (m_bBusy)
				return;
			m_bBusy = true;
			buttonClickListener(view);
			m_bBusy = false;
		}
	};
	protected int m_nDeviceWidth;
	protected int m_nDeviceHeight;
	protected float m_fDeviceDensity;
	protected TextView m_pLabelWelcome;
	protected TextView m_pLabelBottomAppVersion;

	public VView(Activity activity, VInterface.onViewDismissListenner l) {

		m_pActivity = activity;
		m_pListener = l;
		m_pApplication = VApplication.getInstance();
		// The dialog is created once here and reused by every show call.
		m_pDialog = new DialogEX(m_pActivity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
		m_pLayoutInflate = m_pActivity.getLayoutInflater();
		m_bBusy = false;
		m_nDismissCode = VIEW_CANCEL;

		m_bHaveMenu = true;

	}

	public void show() {
		// preShow is expected to set m_pView, which setContentView and findViewById use right
		// after.
		preShow();
		m_pDialog.setContentView(m_pView);

		m_pImageNavigationMenu = m_pView.findViewById(R.id.ImageBack);
		if (m_pImageNavigationMenu != null)
			m_pImageNavigationMenu.setOnClickListener(m_pButtonClickListener);

		m_pDialog.show();
		if (postShow())
			previewData();
	}

	public void cancel() {
		cancelAllChild();
		// Unlike dismiss, no result code is stored and neither customDismiss nor the dismiss
		// listener is called here.
		m_pDialog.cancel();
	}

	public abstract void cancelAllChild();

	VInterface.onViewDismissListenner m_pListener = null;

	// Closes the view and notifies the listener.
	// Param:
	// nResultCode: result code passed to the sub class and the listener
	public int dismiss(int nResultCode) {
		// set the result code
		m_nDismissCode = nResultCode;

		// dimiss the dialog
		m_pDialog.cancel();

		// call sub class to respond. EG: with VIEW_CANCEL, the data should not
		// be submited
		customDismiss(m_nDismissCode);

		// make the parent class know that the sub class has dismissed
		if (m_pListener != null)
			m_pListener.viewDismiss(this, m_nDismissCode);

		// Always returns 0; the result code reaches others only through customDismiss and the
		// listener.
		return 0;
	}

	/**
	 * Button IDs of zero or less give a null label; e.g. (msgId, okId, 0, 5) shows only a positive
	 * button whose click calls alertPositiveButtonClick(5).
	 */
	protected void showAlert(int nMessage, int nPositive, int nNegative, final int nCode) {
		String strMess = m_pActivity.getString(nMessage);
		String strPos = null;
		String strNeg = null;

		if (nPositive > 0)
			strPos = m_pActivity.getString(nPositive);

		if (nNegative > 0)
			strNeg = m_pActivity.getString(nNegative);
		showAlert(strMess, strPos, strNeg, nCode);

	}

	protected void showAlert(String strMmessage, String strPossive, String strNegative, final int nCode) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(m_pActivity);
			builder.setMessage(strMmessage);
			// Not cancelable, so the alert closes only through one of its buttons.
			builder.setCancelable(false);
			builder.setPositiveButton(strPossive, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertPositiveButtonClick(nCode);
				}
			});

			// The negative button is added only when a label was given.
			if (strNegative != null)
				builder.setNegativeButton(strNegative, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertNegativeButtonClick(nCode);
					}
				});

			builder.show();

		} catch (Exception e) {
			// Failures while building or showing the alert are printed and not rethrown.
			e.printStackTrace();
		}
	}

	VProgress m_pProgress;

	protected void showProgress(String message, VProgress.VProgressCancelListener pCancelListener, boolean isCancel) {
		// One VProgress is created on first use and reused until hideProgress clears it.
		if (m_pProgress == null)
			m_pProgress = new VProgress(m_pActivity);

		m_pProgress.showProgress(message, pCancelListener, isCancel);
	}

	protected void changeProgress(String message, VProgress.VProgressCancelListener pCancelListener, boolean isCancel) {
		// The listener is used only when a new progress dialog has to be created; otherwise only
		// the text and cancel flag are passed.
		if (m_pProgress == null)
			showProgress(message, pCancelListener, isCancel);
		else
			m_pProgress.changeProgress(message, isCancel);
	}

	protected void hideProgress() {
		try {
			if (m_pProgress != null)
				m_pProgress.hideProgress();
			// Cleared so the next showProgress builds a fresh VProgress.
			m_pProgress = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void logout() {
		// Any open progress dialog is closed before the view dismisses with the ordinal of
		// CodeLogout.
		hideProgress();
		dismiss(VEnum.SubActivityReturnCode.CodeLogout.ordinal());
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The code returned by customOnCancel is ignored.
		customOnCancel(dialog);
	}

	protected void getDirection(String desAddress) {
		// "N/A" in any letter case means no address, so nothing is opened.
		if (desAddress.compareToIgnoreCase("N/A") == 0)
			return;

		desAddress = desAddress.trim();
		// Splits on single spaces and URI-encodes each piece, joining them with '+'; e.g. " a b&c
		// " becomes "a+b%26c".
		String[] strAddress = desAddress.split(" ");
		int sizeAddress = strAddress.length;
		String requiredAddress = "";
		for (int indexAddress = 0; indexAddress < sizeAddress; indexAddress++) {
			requiredAddress = requiredAddress + Uri.encode(strAddress[indexAddress]) + "+";
		}

		// Removes the trailing '+' left by the loop; an empty address gives one empty piece and
		// ends as "".
		requiredAddress = requiredAddress.substring(0, requiredAddress.length() - 1);
		String uri = "http://maps.google.com/maps/?daddr=" + requiredAddress;
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
		// ACTION_VIEW hands the maps URI, with the address as the daddr destination, to whichever
		// app handles it.
		m_pActivity.startActivity(intent);
	}
}
