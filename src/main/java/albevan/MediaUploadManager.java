/*
 * Submits the stored scans in two stages. doInBackground uploads each scan's plate and car
 * pictures on a worker thread and swaps the local paths for the returned addresses. onPostExecute
 * then runs on the main thread and sends the whole list to the back end through LPRService. Each
 * way out of onPostExecute and its callbacks hides the spinner that onPreExecute showed. A single
 * failed picture abandons the batch before anything is sent.
 */
package albevan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;

import java.util.List;

import aws.AwsImageSender;
import lprServices.LPRDashboardResponse;
import lprServices.LPRService;
import lprServices.ReconcialationRequest;
import retrofit2.Response;

/**
 * Submits the stored scans: uploads each plate's pictures to S3, then sends the plates to the back
 * end for the dealer being scanned. Once the back end has them, the phone's store is emptied and
 * the reconciliation report opens in place of the list; on any failure the scans stay.
 */
public class MediaUploadManager extends AsyncTask<Void, Void, List<StockItem>> {
    private final Activity activity;

    public MediaUploadManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        SpinnerManager.showSpinner(activity);
    }

    @Override
    protected List<StockItem> doInBackground(Void... voids) {
        // An empty store gives an empty list; that list is not null, so it is still sent to the
        // back end.
        List<StockItem> scans = SqlAdapterForDML.getInstance().getLPRList();
        for (StockItem scan : scans) {
            String plate = upload(scan.getPlateImage(), scan, "plate"), car = upload(scan.getCarImage(), scan, "car");
            // Null tells onPostExecute to keep the scans and show the retry toast. Scans earlier
            // in the loop may already hold uploaded addresses in these objects.
            if (plate == null || car == null) return null;
            scan.setPlateImage(plate);
            scan.setCarImage(car);
        }
        return scans;
    }

    /** The picture's S3 address, "" for no picture, null when the upload failed. */
    private static String upload(String path, StockItem scan, String title) {
        if (TextUtils.isEmpty(path)) return "";
        // An empty address from AwsImageSender counts as a failure. The name passed is the title
        // joined to the scan's id, e.g. "car_7" for the car picture of scan 7.
        String url = AwsImageSender.getImageUrl(path, scan.getRegistrationNumber(), title + "_" + scan.getId());
        return url.isEmpty() ? null : url;
    }

    @Override
    protected void onPostExecute(List<StockItem> scans) {
        if (scans == null) {
            SpinnerManager.hideSpinner(activity);
            Toast.makeText(activity, "The pictures could not be uploaded, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        ReconcialationRequest request = new ReconcialationRequest();
        // The dealer is chosen the same way the report screen chooses it, so the report opened on
        // success is for the dealer just submitted.
        request.setDealerCode(StockReconciliationReport.dealerCode(activity));
        request.setScans(scans);
        LPRService.uploadLPRData(request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                SpinnerManager.hideSpinner(activity);
                LPRDashboardResponse reply = ((Response<LPRDashboardResponse>) success).body();
                // A reply with no body, or with a status other than "success" (case ignored),
                // counts as a refusal. The reason is shown and the stored scans are left as they
                // are.
                if (reply == null || !"success".equalsIgnoreCase(reply.getStatus())) {
                    Toast.makeText(activity, reply == null ? "The scans could not be submitted" : reply.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The store is emptied only after the back end has accepted the batch. finish()
                // then removes this screen, so the report takes its place.
                SqlAdapterForDML.getInstance().clearLPRList();
                activity.startActivity(new Intent(activity, StockReconciliationReport.class));
                activity.finish();
            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(activity);
                Toast.makeText(activity, "Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
