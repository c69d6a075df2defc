/*
 * Runs a camera screen that collects scan records and stores each one as images in a folder plus a
 * JSON list. After the start button is pressed, a worker thread takes file paths from a static
 * queue that showEvent fills. It posts them one at a time to the local handler, where
 * processLocalMessage parses the XML, writes car and plate images, drops repeated plates and saves
 * the record. Manual photos arrive through onPictureTaken and, when the preview list is shown,
 * only become records once confirmed in PopupScanPlatesDetail. Engine start-up copies resources
 * once (a persisted flag), then runs MCInitEngine and polls statusEngine to hide the progress
 * dialog. Every accepted record increments countItemScanned, and reaching a non-zero mLimitScan
 * stops scanning and finishes the screen.
 */
package com.midavex.mcsidekicksdk.Screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.midavex.mcsidekicksdk.Interface.ItemListener;
import com.midavex.mcsidekicksdk.Interface.PopupListener;
import com.midavex.mcsidekicksdk.Interface.onAPIRequestListener;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.adapter.ScanPreviewAdapter;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VKey;
import com.midavex.mcsidekicksdk.camera.CameraMask;
import com.midavex.mcsidekicksdk.camera.VSCamera;
import com.midavex.mcsidekicksdk.comunicate.MCCopyResource;
import com.midavex.mcsidekicksdk.comunicate.MCExportXML;
import com.midavex.mcsidekicksdk.comunicate.MCInitEngine;
import com.midavex.mcsidekicksdk.comunicate.VAPIRequest;
import com.midavex.mcsidekicksdk.data.DataJsonSerializer;
import com.midavex.mcsidekicksdk.data.ScanMultiInfo;
import com.midavex.mcsidekicksdk.data.VBundle;
import com.midavex.mcsidekicksdk.data.VEnum;
import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;
import com.midavex.mcsidekicksdk.utilities.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the camera listener for manual photos, the request listener for resource copying, engine
 * init and export, and the item listener for the horizontal preview list.
 */
public class ScreenOnboardCamera extends VActivity implements VSCamera.VSCameraListener, onAPIRequestListener, ItemListener {
	/**
	 * Codes that processLocalMessage branches on; the add-event worker sends
	 * MESSAGE_THREAD_ADD_EVENT with a file path in obj.
	 */
	public static final int MESSAGE_THREAD_ADD_EVENT = 901;
	public static final int MESSAGE_THREAD_INIT_ENGINE = 902;
	/**
	 * FIFO queue of pending file paths, created as a synchronized list in postCreate because
	 * showEvent callers and the worker thread both touch it; while it is null, showEvent drops
	 * paths.
	 */
	static List<String> m_pArrEvent;
	/**
	 * Null or empty means the engine has not reported yet; threadCheckInitEngine polls it and
	 * processLocalMessage compares it with "1".
	 */
	static String statusEngine;

	RelativeLayout m_pCameraContainer;
	VSCamera m_pCameraPreview;
	/**
	 * Volatile because the UI thread writes these and the worker thread reads them; m_bAddEvent is
	 * the worker loop condition.
	 */
	volatile boolean m_bAddEvent;
	/**
	 * Handshake flag: the worker sets it before posting a path, and processLocalMessage clears it
	 * in finally, so only one path is handled at a time.
	 */
	volatile boolean m_bPauseAddEvent;
	/**
	 * Counts records accepted in this session, from any source, and is compared against mLimitScan
	 * after each one.
	 */
	int countItemScanned;
	ImageView m_pImageBack, m_pImageFlashOn, m_pImageFlashOff, m_pImageTakePicture;
	TextView tvStartScans, tvStopScans, tvCountScan;
	SeekBar sbZoom;
	Thread threadStartAddEvent;
	FrameLayout m_pFLCameraMask;
	CameraMask m_pCameraMask;
	/**
	 * Every record written to pathJsonData; saveDataScans serializes this whole list.
	 */
	private List<ScanMultiInfo> mDataScanMultiInfo;
	private Gson gson;
	String pathJsonData;
	private ScanPreviewAdapter mAdapterPreview;
	/**
	 * Records shown in the preview list this session; adapter positions and mPosItem index this
	 * list, not mDataScanMultiInfo.
	 */
	private List<ScanMultiInfo> mDataScanPreview;
	/**
	 * Adapter position of the record opened for review, used to refresh that row when the popup is
	 * confirmed.
	 */
	private int mPosItem;
	/**
	 * Zero means no limit; otherwise the screen finishes when countItemScanned equals it.
	 */
	private int mLimitScan;
	private boolean isShowListScans;
	private boolean isSoundBeep;
	private MediaPlayer mMediaPlayer;
	private PopupScanPlatesDetail popupScanPlatesDetail;
	private Handler mHandlerCheckInitEngine;
	private Runnable mRunnableCheckInitEngine;
	/**
	 * After postCreate this always ends with "/" so file names can be appended directly.
	 */
	private String mPathFolder;
	RecyclerView rvScanPreview;
	private int mRegMinLength;
	private int mRegMaxLength;
	private int iEngineType;
	private int idColorRect;

	/**
	 * Adds the path only when the queue exists, so paths sent before postCreate or from an earlier
	 * instance's queue are not kept.
	 */
	public static void showEvent(String path) {
		if (m_pArrEvent != null) {
			m_pArrEvent.add(path);
		}
	}

	/**
	 * Stores the given status for the pollers to read.
	 */
	public static void getStatusEngine(String status) {
		statusEngine = status;
	}

	/**
	 * On API 27 and later, the screen is forced to sensor landscape while in the foreground, and
	 * onPause requests sensor portrait again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	@Override
	protected boolean customBack() {
		handleBack();
		return false;
	}

	/**
	 * Stops the scan pipeline: clearing m_bAddEvent ends the worker loop, and the interrupt cuts
	 * short its Sleep so the loop rechecks the flag at once. It also cancels any pending
	 * engine-status poll. It can be called repeatedly because each step checks for null and the
	 * thread reference is cleared.
	 */
	public void handleBack() {
		m_bAddEvent = false;
		if (m_pCameraPreview != null) {
			m_pCameraPreview.setEngine(false);
		}

		if (mHandlerCheckInitEngine != null) {
			mHandlerCheckInitEngine.removeCallbacks(mRunnableCheckInitEngine);
		}

		if (threadStartAddEvent != null) {
			threadStartAddEvent.interrupt();
			threadStartAddEvent = null;
		}
	}


	/**
	 * Back dismisses the screen, stop finishes it, and start launches the worker and the engine
	 * while swapping the start and stop buttons.
	 */
	@Override
	protected boolean customButtonClickListener(View v) {
		if (v == m_pImageBack) {
			handleBack();
			dismiss(0);
			return true;
		}

		if (v == tvStopScans) {
			handleBack();
			hideProgress();
			finish();
			return true;
		}

		if (v == tvStartScans) {
			// Must be set before startAddEvent, or the new thread's loop condition fails and it
			// exits immediately.
			m_bAddEvent = true;
			startAddEvent();
			if (tvStopScans != null) {
				tvStopScans.setVisibility(View.VISIBLE);
			}
			if (tvStartScans != null) {
				tvStartScans.setVisibility(View.GONE);
			}
			if (m_pCameraPreview != null) {
				m_pCameraPreview.setEngine(true);
			}
			return true;
		}

		if (v == m_pImageTakePicture) {
			// The photo arrives later through onPictureTaken.
			m_pCameraPreview.takePicture();
			return false;
		}
		return false;
	}

	@Override
	protected boolean customCancel(DialogInterface dialog) {
		return false;
	}

	@Override
	protected boolean customDismiss(int id) {
		return false;
	}

	@Override
	protected void customOnActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void customStartup() {
	}

	@Override
	protected boolean customShowMenu() {
		return false;
	}

	@Override
	protected void addDefault(boolean first) {
	}

	@Override
	protected void previewData() {
	}

	@Override
	protected void reloadData() {
	}

	@Override
	protected void showHomePage() {
	}

	@Override
	protected void prepareMenu() {
	}


	/**
	 * The isFinishing guard makes messages that arrive after finish is called do nothing.
	 */
	@Override
	protected void processLocalMessage(Message msg) {
		if (isFinishing())
			return;
		if (msg.what == MESSAGE_THREAD_ADD_EVENT) {
			try {
				// The XML file is deleted before parsing, so a file that fails to parse is still
				// removed.
				String pathFile = msg.obj.toString();
				String xml = DfcGlobalFunctions.readTextFile(pathFile);
				DfcGlobalFunctions.deleteFile(pathFile);
				ScanMultiInfo modelMultiInfo = ScanMultiInfo.fromXML(xml);
				if (modelMultiInfo != null) {
					Location location = (Location) m_pApplication
							.getObject("Location");
					if (location != null) {
						// Locale.US keeps a dot as the decimal separator; for example, 105.8342
						// becomes "105.834200".
						modelMultiInfo.Longitude = String.format(Locale.US, "%.06f", location.getLongitude());
						modelMultiInfo.Latitude = String.format(Locale.US, "%.06f", location.getLatitude());
					}
					// A null car image makes bitmap.copy throw; the catch logs it and finally
					// still releases the worker.
					Bitmap bitmap = DfcGlobalFunctions.decodeBase64ToBitmap(modelMultiInfo.CarImage);
					byte[] imageBytes = Base64.decode(modelMultiInfo.PlateImage, Base64.DEFAULT);
					String plateImage = mPathFolder + modelMultiInfo.EventID + "_Plate.png";
					String carImage = mPathFolder + modelMultiInfo.EventID + "_Car.png";
					// Canvas needs a mutable bitmap, so a mutable ARGB_8888 copy is drawn on and
					// saved.
					canvasTextBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), carImage, modelMultiInfo);
					DfcGlobalFunctions.writeDataFile(imageBytes, plateImage);
					modelMultiInfo.PlateImage = plateImage;
					modelMultiInfo.CarImage = carImage;
					modelMultiInfo.DateTime = DfcGlobalFunctions.getLocalTime(new Date().getTime());
					modelMultiInfo.SelectedData = getString(R.string.str_registration_nunber);

					// Plates are compared case-insensitively, so "ab12cde" matches an earlier
					// "AB12CDE", and the new record is not added or counted.
					boolean isRedundantItem = false; // plate already in the scanned list
					for (int i = 0; i < mDataScanMultiInfo.size(); i++) {
						ScanMultiInfo item = mDataScanMultiInfo.get(i);
						if (modelMultiInfo.OutputValue.equalsIgnoreCase(item.OutputValue)) {
							isRedundantItem = true;
							break;
						}
					}
					// Returning here still runs finally, so the worker can post the next path.
					if (isRedundantItem)
						return;
					mDataScanMultiInfo.add(modelMultiInfo);
					saveDataScans();
					dataPreviewScans(modelMultiInfo);
					countItemScanned++;
					soundNotify();
					if (tvCountScan != null) {
						tvCountScan.setText(String.format(Locale.US, getString(R.string.scanned), countItemScanned));
					}
					// For example, with a limit of 5, the fifth accepted record stops scanning and
					// closes the screen.
					if (mLimitScan != 0 && mLimitScan == countItemScanned) {
						handleBack();
						hideProgress();
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every exit from this branch, including duplicates and exceptions;
				// without it the worker would wait forever.
				m_bPauseAddEvent = false;
			}
		} else if (msg.what == MESSAGE_THREAD_INIT_ENGINE) {
			// statusEngine can still be null here, so the literal is compared against it.
			if ("1".equals(statusEngine)) {
				hideProgress();
			}
		}
	}

	/**
	 * Stops and releases any previous player before creating a new one, so a new beep restarts the
	 * sound and only one player is held.
	 */
	private void soundNotify() {
		if (!isSoundBeep) return;
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = MediaPlayer.create(this, R.raw.beep);
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void preCreate(Bundle savedInstanceState) {
		// Keeps the display on during scanning.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_onboard_camera);
	}

	/**
	 * Wires the views, applies styling from the intent extras, builds the preview list and the
	 * event queue, attaches the camera and mask, and starts resource copying or engine init. It
	 * then normalizes the output folder and sets up the JSON file.
	 */
	@Override
	protected boolean postCreate(Bundle savedInstanceState) {
		if (isFinishing())
			return false;

		tvCountScan = findViewById(R.id.actOnBoardCamera_tvCountScan);
		m_pImageBack = findViewById(R.id.ImageBack);
		tvStartScans = findViewById(R.id.actOnBoardCamera_tvStarScans);
		tvStopScans = findViewById(R.id.actOnBoardCamera_tvStopScans);
		m_pImageTakePicture = findViewById(R.id.ImageTakePicture);
		m_pImageFlashOn = findViewById(R.id.ImageFlashOn);
		m_pImageFlashOff = findViewById(R.id.ImageFlashOff);
		m_pFLCameraMask = findViewById(R.id.flCameraMask);
		sbZoom = findViewById(R.id.SeekBarZoomIndex);
		rvScanPreview = findViewById(R.id.actOnBoardCamera_rvScanPreview);

		m_pImageBack.setOnClickListener(m_pButtonClickListener);
		tvStopScans.setOnClickListener(m_pButtonClickListener);
		m_pImageTakePicture.setOnClickListener(m_pButtonClickListener);
		tvStartScans.setOnClickListener(m_pButtonClickListener);
		iEngineType = 0;
		// Any exception while reading extras is swallowed; without extras, fields keep Java
		// defaults, so the limit is 0, the engine type is 0, and beep and list display are off.
		try {
			if (getIntent().getExtras() != null) {
				Bundle extras = getIntent().getExtras();
				mLimitScan = extras.getInt(VKey.LimitScans);
				mPathFolder = extras.getString(VKey.PathFolder);
				iEngineType = extras.getInt(VKey.EngineType);
				extras.getInt(VKey.IconScan);
				extras.getInt(VKey.IconStop);
				int iconTakePhoto = extras.getInt(VKey.IconTakePhoto);
				int iconBack = extras.getInt(VKey.IconBack);
				int iconFlashOn = extras.getInt(VKey.IconFlashOn);
				int iconFlashOff = extras.getInt(VKey.IconFlashOff);
				int textSizeScanned = extras.getInt(VKey.TextSizeScanned);
				int textSizeButtonScan = extras.getInt(VKey.TextSizeButtonScan);
				int colorTextButtonScan = extras.getInt(VKey.ColorTextButtonScan);
				int bgColorButtonScan = extras.getInt(VKey.BGColorButtonScan);
				int colorSeekBarZoom = extras.getInt(VKey.ColorSeekBarZoom);
				idColorRect = extras.getInt(VKey.ColorRect);
				mRegMinLength = extras.getInt(VKey.RegMinLength, 8);
				mRegMaxLength = extras.getInt(VKey.RegMaxLength, 11);
				Log.d("test", "mRegMinLength: " + mRegMinLength);
				Log.d("test", "mRegMaxLength: " + mRegMaxLength);
				isSoundBeep = extras.getBoolean(VKey.SoundBeep, true);
				isShowListScans = extras.getBoolean(VKey.ShowListScans, true);

				// Zero for any resource or size means the layout's own value is kept.
				if (iconTakePhoto != 0) {
					m_pImageTakePicture.setImageDrawable(ContextCompat.getDrawable(this, iconTakePhoto));
				}

				if (iconBack != 0) {
					m_pImageBack.setImageDrawable(ContextCompat.getDrawable(this, iconBack));
				}

				if (iconFlashOn != 0) {
					m_pImageFlashOn.setImageDrawable(ContextCompat.getDrawable(this, iconFlashOn));
				}

				if (iconFlashOff != 0) {
					m_pImageFlashOff.setImageDrawable(ContextCompat.getDrawable(this, iconFlashOff));
				}

				if (textSizeScanned != 0) {
					tvCountScan.setTextSize(textSizeScanned);
				}

				if (textSizeButtonScan != 0) {
					tvStartScans.setTextSize(textSizeButtonScan);
					tvStopScans.setTextSize(textSizeButtonScan);
				}

				if (colorTextButtonScan != 0) {
					tvStartScans.setTextColor(ContextCompat.getColor(this, colorTextButtonScan));
					tvStopScans.setTextColor(ContextCompat.getColor(this, colorTextButtonScan));
				}

				if (bgColorButtonScan != 0) {
					// SRC_IN tints the existing background drawable while keeping its shape.
					tvStartScans.getBackground().setColorFilter(ContextCompat.getColor(this, bgColorButtonScan), PorterDuff.Mode.SRC_IN);
					tvStopScans.getBackground().setColorFilter(ContextCompat.getColor(this, bgColorButtonScan), PorterDuff.Mode.SRC_IN);
				}

				if (colorSeekBarZoom != 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						sbZoom.getThumb().setColorFilter(ContextCompat.getColor(this, colorSeekBarZoom), PorterDuff.Mode.SRC_IN);
					}
				}
			}
		} catch (Exception e) {
		}
		// The preview list starts empty on each creation, even when earlier records are loaded
		// from JSON below.
		mDataScanPreview = new ArrayList<>();
		mAdapterPreview = new ScanPreviewAdapter(mDataScanPreview);
		mAdapterPreview.setOnItemListener(this);
		rvScanPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvScanPreview.setItemAnimator(null);
		rvScanPreview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
		rvScanPreview.setAdapter(mAdapterPreview);
		rvScanPreview.setVisibility(isShowListScans ? View.VISIBLE : View.GONE);
		// The listener pauses recognition while the user drags the preview list.
		rvScanPreview.addOnScrollListener(mScrollListener);

		// A new queue replaces any earlier one, so paths queued before this point are discarded.
		m_pArrEvent = Collections.synchronizedList(new ArrayList<String>());
		m_pCameraContainer = findViewById(R.id.CameraContainer);
		m_pCameraPreview = new VSCamera(this, m_pApplication);
		m_pCameraMask = new CameraMask(this, idColorRect);
		m_pFLCameraMask.addView(m_pCameraMask);
		m_pCameraPreview.initialize(this, getLocalHandler(), 4);
		m_pCameraContainer.addView(m_pCameraPreview);

		Log.d("testtt", m_pApplication.getBoolean(VKey.CopyResource) + " :CopyResource");
		// Resources are copied only until the persisted flag is set; when MCCopyResource
		// completes, completed() sets the flag and calls initEngine, so engine init always follows
		// the copy.
		if (!m_pApplication.getBoolean(VKey.CopyResource)) {
			initCopyResource();
		} else {
			initEngine();
		}
		// Bundle values can be null or the text "null"; both fall back to the application's
		// DataDirectory. Otherwise a trailing slash is added, for example "scans" becomes
		// "scans/".
		if (!"null".equalsIgnoreCase(mPathFolder) && !TextUtils.isEmpty(mPathFolder)) {
			String lastChar = mPathFolder.substring(mPathFolder.length() - 1);
			if (!lastChar.equalsIgnoreCase("/")) {
				mPathFolder = mPathFolder + "/";
			}
			DfcGlobalFunctions.checkDirectory(mPathFolder);
		} else {
			mPathFolder = m_pApplication.getString("DataDirectory");
		}

		// The same Gson, with the custom ScanMultiInfo serializer, reads this file here and writes
		// it in saveDataScans.
		gson = new GsonBuilder()
				.registerTypeAdapter(ScanMultiInfo.class, new DataJsonSerializer())
				.create();
		mDataScanMultiInfo = new ArrayList<>();
		Date date = new Date();
		File file = new File(mPathFolder);
		// The name is the folder's last segment plus a 12-hour timestamp to the second, for
		// example "scans/scans_<time>.json", so an existing file is loaded only when its stamp
		// matches the current second.
		pathJsonData = mPathFolder + file.getName() + "_" + DfcGlobalFunctions.getLocalTime(date.getTime(), "yyyy-MM-dd hhmmss") + ".json";
		if (new File(pathJsonData).exists()) {
			String jsonString = DfcGlobalFunctions.readTextFile(pathJsonData);
			Type type = new TypeToken<List<ScanMultiInfo>>() {
			}.getType();
			mDataScanMultiInfo = gson.fromJson(jsonString, type);
		}
		return false;
	}

	/**
	 * Pops the oldest path and returns "" when the queue is empty or access fails, which tells the
	 * worker to sleep.
	 */
	String getEventData() {
		try {
			if (m_pArrEvent.size() == 0)
				return "";
			String path = m_pArrEvent.get(0);
			m_pArrEvent.remove(0);
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Worker loop that runs while m_bAddEvent is true. It sleeps 500 ms when there is nothing
	 * queued and 200 ms while a previous path is still being handled; otherwise it posts the path
	 * to the handler.
	 */
	void startAddEvent() {
		threadStartAddEvent = new Thread(new Runnable() {
			@Override
			public void run() {
				while (m_bAddEvent == true) {
					LogUtils.log("threadStartAddEvent");
					try {
						String path = getEventData();
						if (path != null && !path.isEmpty()) {
							if (m_bPauseAddEvent) {
								Sleep(200);
								continue;
							}
							// The flag is set before sending, and processLocalMessage clears it
							// when it is done with this path.
							m_bPauseAddEvent = true;
							Message msg = getLocalMessage();
							msg.obj = path;
							msg.what = MESSAGE_THREAD_ADD_EVENT;
							sendLocalMessage(msg, 0);
						} else {
							Sleep(500);
						}
					} catch (Exception e) {
					}
				}
			}
		});
		threadStartAddEvent.start();
	}

	/**
	 * Uses a Handler on the calling thread's looper to check statusEngine every 500 ms; any
	 * non-empty status ends polling and hides the progress dialog, unlike the "1" check in
	 * processLocalMessage.
	 */
	private void threadCheckInitEngine() {
		mHandlerCheckInitEngine = new Handler();
		mRunnableCheckInitEngine = new Runnable() {
			@Override
			public void run() {
				try {
					LogUtils.log("threadCheckInitEngine");
					if (statusEngine == null || statusEngine.isEmpty()) {
						mHandlerCheckInitEngine.postDelayed(mRunnableCheckInitEngine, 500);
					} else {
						hideProgress(); // hide progress EngineInit
					}
				} catch (Exception e) {
				}
			}
		};
		mHandlerCheckInitEngine.post(mRunnableCheckInitEngine);
	}

	/**
	 * Swallows the interrupt, so an interrupt from handleBack only ends the current sleep early.
	 */
	void Sleep(long ml) {
		try {
			Thread.sleep(ml);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The chain is copy, then init, then status polling: a finished copy persists its flag and
	 * starts the engine, a finished init begins polling, and a finished export closes the screen.
	 */
	@Override
	public void completed(VAPIRequest request, VBundle bundle) {
		if (request instanceof MCInitEngine) {
			threadCheckInitEngine();
		} else if (request instanceof MCCopyResource) {
			hideProgress(); // hide progress MCCopyResource
			m_pApplication.putBoolean(VKey.CopyResource, true);
			m_pApplication.saveSettings(ScreenOnboardCamera.this);
			initEngine();
		} else if (request instanceof MCExportXML) {
			hideProgress(); // hide progress MCExportXML
			finish();
		}
	}

	@Override
	public void receiving(VAPIRequest request, int received) {
	}

	@Override
	public void step(VAPIRequest request, int step) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the worker and the status poll so neither outlives the activity, then releases the
		// beep player.
		handleBack();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Only acts while scanning: dragging turns recognition off and idle turns it back on, while
	 * settling leaves it unchanged.
	 */
	private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (m_bAddEvent && m_pCameraPreview != null) {
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						m_pCameraPreview.setEngine(true);
						break;
					case RecyclerView.SCROLL_STATE_DRAGGING:
						m_pCameraPreview.setEngine(false);
						break;
					case RecyclerView.SCROLL_STATE_SETTLING:
						break;
				}
			}
		}
	};

	@Override
	public void onPictureTaken(byte[] data, int orientation, Camera camera) {
		try {
			// Restarts the preview before any processing so the camera keeps running even if
			// decoding fails.
			camera.startPreview();
			final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				return;
			}
			try {
				ScanMultiInfo modelMultiInfo = new ScanMultiInfo();
				Location location = (Location) m_pApplication
						.getObject("Location");
				if (location != null) {
					modelMultiInfo.Longitude = String.format(Locale.US, "%.06f", location.getLongitude());
					modelMultiInfo.Latitude = String.format(Locale.US, "%.06f", location.getLatitude());
					Log.d("test", modelMultiInfo.Latitude + "---" + modelMultiInfo.Longitude);
				}
				modelMultiInfo.DateTime = DfcGlobalFunctions.getLocalTime(new Date().getTime());
				modelMultiInfo.SelectedData = getString(R.string.str_registration_nunber);
				modelMultiInfo.Type = VEnum.InsertDBType.TakeAPhoto.ordinal();
				// The image is rotated by the reported orientation plus 90, so an orientation of 0
				// rotates it by 90 degrees.
				Bitmap rotatedBitmap = DfcGlobalFunctions.rotateImage(bitmap, orientation + 90);
				// Unlike the XML path, this file name uses the lower-cased EventID.
				String carImage = mPathFolder + modelMultiInfo.EventID.toLowerCase() + "_Car.png";
				modelMultiInfo.CarImage = carImage;
				canvasTextBitmap(rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true), carImage, modelMultiInfo);

				// With the list shown, the record goes to the popup and is saved only on Yes,
				// while No deletes its image; without the list it is saved and counted at once.
				if (isShowListScans) {
					soundNotify();
					showPopupScanPlatesDetail(modelMultiInfo, VEnum.TypeView.Preview.ordinal());
				} else {
					mDataScanMultiInfo.add(modelMultiInfo);
					saveDataScans();
					dataPreviewScans(modelMultiInfo);
					countItemScanned++;
					soundNotify();
					// Updating the TextView must happen on the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (tvCountScan != null) {
								tvCountScan.setText(String.format(Locale.US, getString(R.string.scanned), countItemScanned));
							}
						}
					});
					if (mLimitScan != 0 && mLimitScan == countItemScanned) {
						handleBack();
						hideProgress();
						finish();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to the UI thread because callers may run elsewhere; the new row goes at the last
	 * index, for example index 2 when the list grows to 3, and the list scrolls to it.
	 */
	private void dataPreviewScans(final ScanMultiInfo record) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mDataScanPreview.add(record);
				mAdapterPreview.notifyItemInserted(mDataScanPreview.size() - 1);
				rvScanPreview.scrollToPosition(mDataScanPreview.size() - 1);
			}
		});
	}

	/**
	 * Deletes every file in the working directory whose name contains ".xml".
	 */
	private void checkRemoveTempXml() {
		File dir = new File(m_pApplication.getString("WorkingDirectory") + "/");
		if (dir.isDirectory()) {
			for (File f : dir.listFiles()) {
				if (f.getName().contains(".xml")) {
					f.delete();
				}
			}
		}
	}

	/**
	 * The progress dialog appears only before the first successful init; the request reports back
	 * through completed().
	 */
	void initEngine() {
		if (!m_pApplication.getBoolean("InitedEngine")) {
			this.showProgress("Engine init..", null, false);
		}
		this.m_pRequest = new MCInitEngine(this.m_pApplication, this, this, iEngineType);
		this.m_pRequest.execute(new VBundle[]{new VBundle()});
	}

	private void initCopyResource() {
		this.showProgress(getString(R.string.loading), null, false);
		this.m_pRequest = new MCCopyResource(this.m_pApplication, this, this);
		this.m_pRequest.execute(new VBundle[]{new VBundle()});
	}

	/**
	 * Writes white 20 px text onto the bitmap: GPS at the top left when both coordinates exist,
	 * and the date at the top right with 10 px margins. For example, a 180 px wide date on a 1280
	 * px image starts at x 1090. The result is saved as a PNG to carImage.
	 */
	void canvasTextBitmap(Bitmap bitmap, String carImage, ScanMultiInfo modelMultiInfo) {
		File fileSave = new File(carImage);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(fileSave);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setTextSize(20); //--------the size of text on image will be saved
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			if (modelMultiInfo != null && !TextUtils.isEmpty(modelMultiInfo.Latitude) && !TextUtils.isEmpty(modelMultiInfo.Longitude)) {
				String drawTextGPS = modelMultiInfo.Latitude + ", " + modelMultiInfo.Longitude;
				Rect bounds = new Rect();
				paint.getTextBounds(drawTextGPS, 0, drawTextGPS.length(), bounds);
				canvas.drawText(drawTextGPS, 10, 10 + bounds.height(), paint);
			}

			String drawTextDate = DfcGlobalFunctions.getLocalTime(new Date().getTime(), "yyyy-MM-dd HH:mm a");
			Rect bounds = new Rect();
			paint.getTextBounds(drawTextDate, 0, drawTextDate.length(), bounds);
			canvas.drawText(drawTextDate, bitmap.getWidth() - bounds.width() - 10, 10 + bounds.height(), paint);
			canvas.drawBitmap(bitmap, 0, 0, paint);
			// PNG is lossless, so the quality value of 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the position first because the popup's Yes handler refreshes that row later.
	 */
	@Override
	public void onClickItem(View view, int pos) {
		m_pApplication.getButtonPress(view);
		mPosItem = pos;
		final ScanMultiInfo record = mDataScanPreview.get(mPosItem);
		showPopupScanPlatesDetail(record, VEnum.TypeView.Review.ordinal());
	}

	/**
	 * Pauses recognition while the popup is open. On Yes, Review replaces the stored record with
	 * the same EventID and resaves, while Preview appends and counts it as the automatic path
	 * does. Either answer resumes recognition only while scanning is active.
	 */
	private void showPopupScanPlatesDetail(final ScanMultiInfo record, final int typeView) {
		if (m_pCameraPreview != null) {
			m_pCameraPreview.setEngine(false);
		}
		popupScanPlatesDetail = new PopupScanPlatesDetail(this, m_pApplication);
		popupScanPlatesDetail.setListener(new PopupListener() {
			@Override
			public void onClickYes() {
				if (typeView == VEnum.TypeView.Review.ordinal()) {
					mAdapterPreview.notifyItemChanged(mPosItem);
					for (int i = 0; i < mDataScanMultiInfo.size(); i++) {
						ScanMultiInfo multiInfo = mDataScanMultiInfo.get(i);
						if (record.EventID.equalsIgnoreCase(multiInfo.EventID)) {
							mDataScanMultiInfo.set(i, record);
							break;
						}
					}
					saveDataScans();
				} else if (typeView == VEnum.TypeView.Preview.ordinal()) {
					mDataScanMultiInfo.add(record);
					saveDataScans();
					dataPreviewScans(record);
					countItemScanned++;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (tvCountScan != null) {
								tvCountScan.setText(String.format(Locale.US, getString(R.string.scanned), countItemScanned));
							}
						}
					});
					if (mLimitScan != 0 && mLimitScan == countItemScanned) {
						handleBack();
						hideProgress();
						finish();
					}
				}
				if (m_bAddEvent && m_pCameraPreview != null) {
					m_pCameraPreview.setEngine(true);
				}
			}

			@Override
			public void onClickNo() {
				if (typeView == VEnum.TypeView.Preview.ordinal()) {
					DfcGlobalFunctions.deleteFile(record.CarImage);
				}
				if (m_bAddEvent && m_pCameraPreview != null) {
					m_pCameraPreview.setEngine(true);
				}
			}
		});
		popupScanPlatesDetail.setData(record);
		popupScanPlatesDetail.setTypeView(typeView);
		popupScanPlatesDetail.setRegMinLength(mRegMinLength);
		popupScanPlatesDetail.setRegMaxLength(mRegMaxLength);
		popupScanPlatesDetail.show(null);
	}

	/**
	 * Rewrites the whole JSON file from the full list on every change.
	 */
	private void saveDataScans() {
		String strJSon = gson.toJson(mDataScanMultiInfo, new TypeToken<List<ScanMultiInfo>>() {}.getType());
		DfcGlobalFunctions.writeTextFileModeCreate(pathJsonData, strJSon);
	}
}
