package albevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;

import com.midavex.mcsidekicksdk.Screens.ScreenOnboardCamera;
import com.midavex.mcsidekicksdk.app.VKey;
import com.telvotia.mfc_dealer.R;

import java.io.File;
import java.util.UUID;

/**
 * Asks the user to scan only the cars in the dealer's yard, then starts the number-plate camera
 * for request 1002 from the given activity, which reads the scans back in its onActivityResult
 * (prefs lpr_dir and lpr_filename1002, as ScannerActivity.startLPRScan keeps them). Whether LPR
 * was started from the menu does not change what it does.
 */
public class LPRWarningDialog extends Dialog {
    private final Activity activity;

    public LPRWarningDialog(Activity activity, boolean startedFromMenu) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lpr_warning_dialog);
        findViewById(R.id.btn_lpr_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_lpr_start).setOnClickListener(v -> {
            dismiss();
            startScan();
        });
    }

    private void startScan() {
        PreferenceManager preferenceManager = new PreferenceManager(activity);
        String resultDir = preferenceManager.readString("lpr_dir", "");
        if (resultDir.isEmpty()) {
            File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/LPR");
            dir.mkdirs();
            resultDir = dir.getPath();
            preferenceManager.writeString("lpr_dir", resultDir);
        }
        String filename = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
        preferenceManager.writeString("lpr_filename1002", filename);
        activity.startActivityForResult(new Intent(activity, ScreenOnboardCamera.class)
                .putExtra(VKey.PathFolder, resultDir + "/" + filename), 1002);
    }
}
