/*
 * Shows how many action items are pending, loaded once each time the screen is created. onCreate
 * wires the back and pending-tasks taps, builds a count request from the stored user type and user
 * id, and hands it to RDRDashboardService. The callback then writes a count, a no-data line or a
 * failure line into the message view.
 */
package rdm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.Activity.RDR.Model.CountResponse;
import com.telvotia.mfc_dealer.Activity.RDR.Model.CountRquest;
import com.telvotia.mfc_dealer.Activity.RDR.Services.RDRDashboardService;
import com.telvotia.mfc_dealer.Activity.RDR.ViewDetailedListing;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import retrofit2.Response;

/**
 * The area manager's notifications: how many action items of his dealers are pending; tapping it
 * opens the action items.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rdm_notification_activity);
        findViewById(R.id.ivNotificationBack).setOnClickListener(v -> finish());
        TextView message = findViewById(R.id.tvNotificationMessage);
        findViewById(R.id.llPendingTasks).setOnClickListener(v -> startActivity(new Intent(this, ViewDetailedListing.class)));
        CountRquest request = new CountRquest();
        request.setUserType(CommonMethods.getstringvaluefromkey(this, "user_type"));
        request.setUserId(CommonMethods.getstringvaluefromkey(this, "user_id"));
        // OnSuccess casts the untyped reply to a Retrofit Response. Its body is null for a
        // non-success status, and that case shows "No notifications" rather than a count.
        RDRDashboardService.fetchCount(request, new HttpCallResponse() {
            @Override
            @SuppressWarnings("unchecked")
            public void OnSuccess(Object response) {
                CountResponse count = ((Response<CountResponse>) response).body();
                message.setText(count == null ? "No notifications" : count.getCount() + " action items of your dealers are pending");
            }

            @Override
            public void OnFailure(Throwable t) {
                // Any failure, such as no network, shows one fixed line, and nothing retries the
                // call.
                message.setText("Notifications could not be loaded");
            }
        });
    }
}
