/*
 * Takes an amount from the dealer and starts a gateway payment through MFCPayments, filled with
 * dealer profile values read from stored keys. The outcome arrives later as a broadcast with the
 * action "paymentstatus". On a success status, a PaymentRequest stamped with the current time is
 * posted through ProcPrivateLeadService. HTTP 200 shows a confirmation and returns to
 * MainActivity; any other code, or a failed call, stores the amount and txnid under keys and
 * offers to email the error details. The receiver is registered in onCreate and unregistered in
 * onDestroy, so results only arrive while this activity exists.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvotia.mfc_dealer.PayUPayment.PayUPaymentResponse;
import com.telvotia.mfc_dealer.PayUPayment.PaymentRequest;
import com.telvotia.mfc_dealer.Procurement.RetrofitConfig.ProcPrivateLeadService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.sdc.mfcpaymentgateway.MFCPayments;
import com.sdc.mfcpaymentgateway.PaymentInput;
import com.sdc.mfcpaymentgateway.PaymentResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OnlinePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Set in onCreate and used for both registering and unregistering the receiver, so the two
     * calls go through the same context.
     */
    private Activity mActivity;
    private EditText et_price;
    private Button btn_makepayment;
    private TextView tv_balance;
    /**
     * Read from the launching intent's "warantybalance" extra and shown as given. It is null when
     * the extra is absent.
     */
    private String warantybalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        Log.i(TAG, "onCreate: ");

        Intent intent = getIntent();

        if (intent != null) {
            warantybalance = intent.getStringExtra("warantybalance");

        }


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar(). Enabling
        // home-as-up here is also what gives the toolbar the navigation icon that is tinted just
        // below, so this order must be kept.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        //Change toolbar icon color and title color
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        //Set action bar Title
        getSupportActionBar().setTitle("Online Payment");

        // The toolbar's back arrow takes the same path as the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        et_price = findViewById(R.id.et_price);
        btn_makepayment = findViewById(R.id.btn_makepayment);
        tv_balance = findViewById(R.id.tv_balance);
        // Shows the balance text passed in, unformatted; nothing here parses it.
        tv_balance.setText(warantybalance);

        btn_makepayment.setOnClickListener(this);

        mActivity = this;

        // The receiver is not exported, so only broadcasts from within this app reach it. The
        // payment library must send "paymentstatus" from inside the app's own process for a result
        // to arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("paymentstatus");
        ContextCompat.registerReceiver(mActivity, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_makepayment) {
            // The trimmed text must be non-blank and parse as a positive int. For example, "250"
            // passes; "0", "-5", "12.50" and "abc" fail and show the toast. The trimmed text is
            // also the amount sent to the gateway.
            if (!et_price.getText().toString().trim().isEmpty() && isPositiveAmount(et_price.getText().toString().trim())) {
                PaymentInput paymentInput = new PaymentInput();
                // Dealer details come from values stored under keys via CommonMethods. The last
                // name is always sent empty.
                paymentInput.setFirstname(CommonMethods.getstringvaluefromkey(this, "dealer_display_name"));
                paymentInput.setLastaname("");
                paymentInput.setEmailid(CommonMethods.getstringvaluefromkey(this, "dealer_email"));
                paymentInput.setPhonenumber(CommonMethods.getstringvaluefromkey(this, "dealer_mobile"));
                paymentInput.setState(CommonMethods.getstringvaluefromkey(this, "dealer_state"));
                paymentInput.setCity(CommonMethods.getstringvaluefromkey(this, "dealer_city"));
                paymentInput.setAddress(CommonMethods.getstringvaluefromkey(this, "dealer_address"));
                paymentInput.setPincode(CommonMethods.getstringvaluefromkey(this, "dealer_pincode"));
                paymentInput.setAmount(et_price.getText().toString().trim());
                paymentInput.setTitle("Make Payment");
                paymentInput.setProductinfo("MFC Business");

                // Gateway configuration comes from Global fields rather than from user input.
                paymentInput.setMerchantkey(Global.merchantkey);
                paymentInput.setSalt(Global.salt);
                paymentInput.setPaymentbaseurl(Global.paymentbaseurl);

                // makePayment only starts the flow. The result comes back asynchronously through
                // broadcastReceiver, not as a return value.
                MFCPayments mfcpayments = new MFCPayments();
                mfcpayments.makePayment(this, paymentInput);
            } else {
                Toast.makeText(OnlinePaymentActivity.this, "Please enter warranty balance", Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Integer.parseInt accepts an optional leading sign and only digits otherwise. Decimals, inner
     * spaces and values above 2147483647 throw, and each of those becomes false.
     */
    private boolean isPositiveAmount(String value) {
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles the gateway result. The status is compared to "success" ignoring case; any other
     * status only shows a "Payment Failed" toast.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase("paymentstatus")) {
                        // The "result" extra carries a serialized PaymentResponse, which supplies
                        // the status, amount and txnid used below.
                        PaymentResponse paymentResponse = (PaymentResponse) intent.getSerializableExtra("result");
                        if (paymentResponse.getStatus().equalsIgnoreCase("success")) {
                            // Connectivity is checked before reporting. When offline, only an
                            // alert is shown, and no amount or txnid is stored on this path.
                            if (CommonMethods.isInternetWorking(OnlinePaymentActivity.this)) {
                                PaymentRequest paymentRequest = new PaymentRequest();
                                paymentRequest.setCode(CommonMethods.getstringvaluefromkey(OnlinePaymentActivity.this, "dealer_code"));
                                // The gateway's amount string is parsed as an int, so "250"
                                // becomes 250 in the request.
                                paymentRequest.setAmount(Integer.parseInt(paymentResponse.getAmount()));
                                paymentRequest.setPg_transaction_id(paymentResponse.getTxnid());
                                // The timestamp is the current instant rendered in the
                                // Asia/Kolkata zone with the pattern yyyy-MM-dd HH:mm:ss. A Date
                                // holds no zone, so the formatter's zone is what decides the
                                // output. Without setTimeZone, the device's default zone would be
                                // used.
                                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
                                Date currentLocalTime = calendar.getTime();
                                DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                date.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                                String localTime = date.format(currentLocalTime);
                                paymentRequest.setPg_transaction_datetime_yyyymmddhhmmss(localTime);
                                // The raw amount and txnid strings travel alongside the request so
                                // the failure paths can store and report them.
                                CallingPayment(OnlinePaymentActivity.this, paymentRequest, paymentResponse.getAmount(), paymentResponse.getTxnid());
                            } else {
                                CommonMethods.alertMessage(OnlinePaymentActivity.this, "Your internet connection appears to be offline. Please retry later.");
                            }
                        } else {
                            Toast.makeText(OnlinePaymentActivity.this, "Payment Failed", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver through the same context that registered it in onCreate.
        mActivity.unregisterReceiver(broadcastReceiver);

    }

    /**
     * Shows a spinner, then posts the payment record. Both callbacks hide the spinner.
     */
    private void CallingPayment(final Activity activity, final PaymentRequest paymentrequest, String amount, String txnid) {
        SpinnerManager.showSpinner(activity);
        ProcPrivateLeadService.CallingPayment(activity, paymentrequest, amount, txnid, new HttpCallResponse() {

            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(activity);
                String errorMsg = "";
                // The callback object is a Retrofit Response. Only status 200 counts as success;
                // every other code, including other 2xx codes, takes the error branch.
                Response<PayUPaymentResponse> responseData = (Response<PayUPaymentResponse>) object;
                PayUPaymentResponse paymentResponse = responseData.body();
                int errorCode = responseData.code();

                if (errorCode == 200) {
                    // The dialog cannot be cancelled, so its button is the only way out. The
                    // button opens MainActivity and finishes this activity.
                    new AlertDialog.Builder(activity)
                            .setMessage("Your warranty balance has been updated successfully.")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    startActivity(new Intent(OnlinePaymentActivity.this, MainActivity.class));
                                    finish();

                                }
                            })
                            .show();
                    // A confirmed payment clears the stored amount and txnid. The failure paths
                    // store them, so these keys hold the most recent payment that was not
                    // confirmed.
                    CommonMethods.setvalueAgainstKey(activity, "amount", "");
                    CommonMethods.setvalueAgainstKey(activity, "txnid", "");
                } else {
                    try {
                        // errorMsg first takes the raw error body. If the body parses as JSON and
                        // has a "Message" key, errorMsg is replaced with the JSON re-serialized.
                        // If the key is missing, getString throws and errorMsg keeps the raw body.
                        String errorBody = responseData.errorBody().string();
                        errorMsg = errorBody;
                        JSONObject jObjError = new JSONObject(errorBody);
                        String data = jObjError.getString("Message");
                        Log.i(TAG, "OnSuccess: " + jObjError);
                        Log.i(TAG, "data: " + data);
                        errorMsg = jObjError.toString();
                        Log.i(TAG, "OnSuccess: " + errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Keeps the unconfirmed payment's amount and txnid before showing the alert.
                    CommonMethods.setvalueAgainstKey(activity, "amount", amount);
                    CommonMethods.setvalueAgainstKey(activity, "txnid", txnid);
                    payuAlert(OnlinePaymentActivity.this, responseData.code(), paymentrequest, amount, txnid, errorMsg);
                }
            }

            @Override
            public void OnFailure(Throwable t) {
                // For a transport failure there is no HTTP code, so 500 is reported as the code
                // and the throwable's text as the message.
                CommonMethods.setvalueAgainstKey(activity, "amount", amount);
                CommonMethods.setvalueAgainstKey(activity, "txnid", txnid);
                SpinnerManager.hideSpinner(activity);
                t.printStackTrace();
                payuAlert(OnlinePaymentActivity.this, 500, paymentrequest, amount, txnid, t.toString());
            }
        });
    }

    /**
     * Shows a non-cancellable dialog built from the common_alert layout. Its button emails the
     * error details and then closes the dialog. The dialog is built on this activity.
     */
    public void payuAlert(OnlinePaymentActivity onlinePaymentActivity, final int errorcode, PaymentRequest paymentrequest, String amount, String txnid, final String serverData) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_alert);
        dialog.setCancelable(false);
        TextView Message = dialog.findViewById(R.id.Message);
        Message.setTypeface(Message.getTypeface(), Typeface.BOLD_ITALIC);
        TextView Message2 = dialog.findViewById(R.id.Message2);
        TextView Confirm = dialog.findViewById(R.id.Confirm);
        Confirm.setText("Send");
        Message.setText("Something went wrong !");

        Message2.setText("Click on the button below to share error details with administrator");


        // Final copies let the click listener capture the request, amount and txnid.
        final PaymentRequest finalPaymentrequestRequest = paymentrequest;
        final String finalAmount = amount;
        final String finalTxid = txnid;
        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(OnlinePaymentActivity.this, errorcode, finalPaymentrequestRequest, finalAmount, finalTxid, serverData);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the handlers to mail apps. The body lists the
     * dealer code, amount, transaction id, transaction time, error code and error message, one per
     * line.
     */
    public static void sendEmail(OnlinePaymentActivity activity, int errorCode, PaymentRequest paymentRequest, String amount, String txnid, String serverData) {

        String[] TO = new String[]{"payments.team@mail.example","payments.lead@mail.example"};
        String[] CC = new String[]{"payments.team@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Payment Details update Failure");
        // The transaction time comes from the request; it is the timestamp set in onReceive, not
        // the time the mail is sent.
        String value="Dealer Code :" + paymentRequest.getCode() + "\n" +
                "Amount :" + amount + "\n" +
                "Transaction id :" + txnid + "\n" +
                "Transaction Time :" + paymentRequest.getPg_transaction_datetime_yyyymmddhhmmss() + "\n" +
                "Error Code :" + errorCode + "\n" +
                "Error Message :" + serverData;
        emailIntent.putExtra(Intent.EXTRA_TEXT,value);

        // When the named mail package is installed, the intent targets it directly in a new task.
        // Otherwise a chooser opens, and a toast is shown if no app can handle it.
        if (isPackageInstalled(activity, "com.google.android.gm")) {
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(emailIntent);
        } else {
            try {
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "No email app is installed on your device...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which gives false. A
     * null PackageManager also gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Stores the amount and txnid under the same keys as the failure paths, then returns to
     * MainActivity and finishes this activity.
     */
    private void callingfailre(Activity activity, String amount, String txnid) {
        CommonMethods.setvalueAgainstKey(activity, "amount", amount);
        CommonMethods.setvalueAgainstKey(activity, "txnid", txnid);
        startActivity(new Intent(OnlinePaymentActivity.this, MainActivity.class));
        finish();
    }

}
