/*
 * Lets the user change their password. The three fields are checked in a fixed order, and a toast
 * names the first check that fails. The new password is then matched against a complexity pattern:
 * a passing one is sent to ResetPasswordService as a ResetPassRequest, and a failing one shows the
 * rules dialog. A SUCCESS status clears the stored token and opens the login screen, while any
 * other status or a network failure shows a message dialog.
 */
package com.telvotia.mfc_dealer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity {

    public EditText currentpassword, newPassword, confirmpass;
    public ImageView BackNavigation;
    public Button sign_up_button;

    private String UserId = "";
    String TAG = ResetPasswordActivity.this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpassword);
        Log.i(TAG, "onCreate: ");

        sign_up_button = findViewById(R.id.sign_up_button);
        BackNavigation = findViewById(R.id.BackNavigation);
        currentpassword = findViewById(R.id.currentpassword);
        newPassword = findViewById(R.id.newpassword);
        confirmpass = findViewById(R.id.confirmpass);

        // Taken from the "uname" extra; getStringExtra returns null when the extra is missing.
        UserId = getIntent().getStringExtra("uname");

        sign_up_button.setOnClickListener(v -> {
            String newPwd = newPassword.getText().toString().trim();
            String confirmPwd = confirmpass.getText().toString().trim();
            String cPwd = currentpassword.getText().toString().trim();

            // Checks run in order: old, new and confirm empty, new length, match, then complexity.
            // For example, a new password "abc" gets the length toast even if confirm differs.
            if(cPwd.equalsIgnoreCase("")){
                Toast.makeText(ResetPasswordActivity.this, "Please enter old password", Toast.LENGTH_LONG).show();
            }else if(newPwd.equalsIgnoreCase("")){
                Toast.makeText(ResetPasswordActivity.this, "Please enter new password", Toast.LENGTH_LONG).show();
            }else if(confirmPwd.equalsIgnoreCase("")){
                Toast.makeText(ResetPasswordActivity.this, "Please enter confirm password", Toast.LENGTH_LONG).show();
            }else if(newPwd.length() < 8) {
                Toast.makeText(ResetPasswordActivity.this, "Password - Minimum Length 8 characters", Toast.LENGTH_LONG).show();
            }  else if(!confirmPwd.equals(newPwd)){
                Toast.makeText(ResetPasswordActivity.this, "New password and confirm password not same", Toast.LENGTH_LONG).show();
            }else if(isValidPassword(newPwd)) {
                ResetPassRequest request = new ResetPassRequest();
                request.setUserId(UserId);
                request.setOldPassword(cPwd);
                request.setNewPassword(newPwd);
                doResetPassword(request);
            } else {
                passwordHintDialog();
            }

        });

        BackNavigation.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        // Needs at least one digit, one lowercase, one uppercase and one of @#$%^&+=, no
        // whitespace, and 8 or more characters. For example, "Abcdef1@" matches, but "Abcdef1!"
        // fails because '!' is not in the set.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }

    private void passwordHintDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this, R.style.AlertDialogTheme);
        builder.setTitle("Password rules");
        builder.setMessage("New password should conform to the new password rules listed below\n" +
                "● Password - Minimum Length 8 characters\n" +
                "● Password Complexity (uppercase, lowercase, special character & numbers)\n" +
                "● Allowed special characters (!,@,#,$,%,^,*,? and ,)\n" +
                "● Space is not allowed\n" +
                "● Password History = 5 (cannot set the password if it is from the last 5 password set)\n" +
                "● 48 Hrs. must have passed since last successful password reset");
        builder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();

        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    private void doResetPassword(ResetPassRequest mRequest){
        // The spinner is shown before the call and hidden in both callbacks.
        SpinnerManager.showSpinner(ResetPasswordActivity.this);
        ResetPasswordService.passwordReset(mRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object result) {
                SpinnerManager.hideSpinner(ResetPasswordActivity.this);
                Response<ResetPassResponse> data = (Response<ResetPassResponse>) result;
                ResetPassResponse response = data.body();
                // The status is compared to "SUCCESS" without regard to case; any other status
                // shows the server message in the failure dialog.
                if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                    passwordResetStatus(response.getMessage());
                } else {
                    passwordResetFailed(response.getMessage());
                }
            }

            @Override
            public void OnFailure(Throwable error) {
                SpinnerManager.hideSpinner(ResetPasswordActivity.this);
                passwordResetFailed("Password rest failed, please try again.");
            }

        });
    }

    private void passwordResetStatus(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this, R.style.AlertDialogTheme);
        builder.setTitle("MFC Business");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
            // The "token" preference is emptied before the login screen opens; this screen is not
            // finished here.
            CommonMethods.setvalueAgainstKey(ResetPasswordActivity.this, "token", "");
            startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void passwordResetFailed(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this);
        builder.setTitle("MFC Business");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
