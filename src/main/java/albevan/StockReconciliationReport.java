/*
 * Shows the chosen dealer's code, then asks LPRService for that dealer's dashboard. The reply
 * fills three count views and a plain list of the plate entries. Problems are reported in the
 * dealer label, which then shows the server's message, a load failure or a network hint in place
 * of the code. MediaUploadManager also calls dealerCode, so a submission and the report that
 * follows it use the same dealer.
 */
package albevan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import lprServices.LPRDashboardResponse;
import lprServices.LPRService;
import lprServices.ReconcialationRequest;
import retrofit2.Response;

/**
 * A dealer's stock reconciliation: the counts at the dealership (last LPR scan), in OMS and in
 * discrepancy, then each plate with its state.
 */
public class StockReconciliationReport extends AppCompatActivity {

    /** The dealer an area manager picked ("dcode"), else the signed-in dealer's own. */
    static String dealerCode(Activity activity) {
        String picked = CommonMethods.getstringvaluefromkey(activity, "dcode");
        return picked.isEmpty() ? CommonMethods.getstringvaluefromkey(activity, "dealer_code") : picked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_reconciliation);
        findViewById(R.id.reconciliation_back).setOnClickListener(v -> finish());
        TextView dealer = findViewById(R.id.reconciliation_dealer);
        dealer.setText(dealerCode(this));
        ReconcialationRequest request = new ReconcialationRequest();
        request.setDealerCode(dealerCode(this));
        // The request carries only the dealer code; it is the same request type that submission
        // uses.
        LPRService.getLPRDashboardDataFromServer(request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object success) {
                LPRDashboardResponse report = ((Response<LPRDashboardResponse>) success).body();
                // A reply with a body but no data counts as an error. The counts and the list then
                // keep what the layout shows.
                if (report == null || report.getData() == null) {
                    dealer.setText(report == null ? "The report could not be loaded" : report.getMessage());
                    return;
                }
                ((TextView) findViewById(R.id.countatdealership)).setText(String.valueOf(report.getAtDealershipcount()));
                ((TextView) findViewById(R.id.countoms)).setText(String.valueOf(report.getInoms()));
                ((TextView) findViewById(R.id.countdiscrepancy)).setText(String.valueOf(report.getDispcrepancy()));
                ((ListView) findViewById(R.id.reconciliation_list)).setAdapter(new ArrayAdapter<>(StockReconciliationReport.this,
                        android.R.layout.simple_list_item_1, report.getData()));
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // After a network failure the label no longer shows the dealer code.
                dealer.setText("Please check your network connection");
            }
        });
    }
}
