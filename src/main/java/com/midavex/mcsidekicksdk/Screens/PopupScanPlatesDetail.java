/*
 * Shows one scan in an alert that can't be cancelled. afterCreate builds the content straight from
 * mData, and the yes and no buttons pass through the base click listener into
 * customButtonClickListener. setData, the type and the length limits must therefore be set before
 * afterCreate runs. Yes writes the checked, upper-cased number back into the caller's own
 * ScanMultiInfo before it tells the listener, so the caller sees the change in that object.
 */
package com.midavex.mcsidekicksdk.Screens;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midavex.mcsidekicksdk.Interface.PopupListener;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;
import com.midavex.mcsidekicksdk.app.VPopup;
import com.midavex.mcsidekicksdk.data.ScanMultiInfo;
import com.midavex.mcsidekicksdk.data.VEnum;

/**
 * One scan in detail: its car picture, date and registration number. Preview confirms a photo
 * just taken, Review corrects a scan already in the list; the number is kept only when its
 * length, spaces left out, lies within the registration limits.
 */
public class PopupScanPlatesDetail extends VPopup {
    private PopupListener mListener;
    private ScanMultiInfo mData;
    private int mTypeView;
    /**
     * The limits count characters with spaces left out. Until they are set, both limits are 0.
     */
    private int mRegMinLength;
    private int mRegMaxLength;
    private EditText etRegistration;
    private View btnYes;
    private View btnNo;

    public PopupScanPlatesDetail(VActivity context, VApplication application) {
        super(context);
        m_pApplication = application;
    }

    public void setListener(PopupListener listener) {
        mListener = listener;
    }

    public void setData(ScanMultiInfo data) {
        mData = data;
    }

    public void setTypeView(int typeView) {
        mTypeView = typeView;
    }

    public void setRegMinLength(int length) {
        mRegMinLength = length;
    }

    public void setRegMaxLength(int length) {
        mRegMaxLength = length;
    }

    @Override
    public void afterCreate() {
        m_pContentView = m_pActivity.getLayoutInflater().inflate(R.layout.popup_scan_plates_detail, null);
        ((ImageView) m_pContentView.findViewById(R.id.popupScan_ivCar)).setImageBitmap(BitmapFactory.decodeFile(mData.CarImage));
        ((TextView) m_pContentView.findViewById(R.id.popupScan_tvDate)).setText(mData.getDate() + " " + mData.getTime());
        etRegistration = m_pContentView.findViewById(R.id.popupScan_etRegistration);
        etRegistration.setText(mData.OutputValue);
        btnYes = m_pContentView.findViewById(R.id.popupScan_btnYes);
        btnNo = m_pContentView.findViewById(R.id.popupScan_btnNo);
        btnYes.setOnClickListener(m_pButtonClickListener);
        btnNo.setOnClickListener(m_pButtonClickListener);
        // Any type other than Preview, Review included, gets the registration-number title.
        m_pAlertBuilder.setTitle(mTypeView == VEnum.TypeView.Preview.ordinal() ? R.string.str_confirm_photo : R.string.str_registration_nunber);
        m_pAlertBuilder.setView(m_pContentView);
        // Because the alert can't be cancelled, it closes only through the yes or no button, and
        // both of them call dismiss.
        m_pAlertBuilder.setCancelable(false);
    }

    @Override
    public void afterShow() {
    }

    @Override
    public void customSizePopup() {
    }

    @Override
    protected boolean customButtonClickListener(View v) {
        if (v == btnYes) {
            popupPositiveButtonClick();
        } else if (v == btnNo) {
            popupNegativeButtonClick();
        }
        // Returns true for every view, including views that are neither button.
        return true;
    }

    @Override
    public void popupPositiveButtonClick() {
        // The number is trimmed and upper-cased before it is checked. For example, " ab12 cde "
        // becomes "AB12 CDE", which is 7 characters long without the space. With limits 5 and 8 it
        // is accepted and stored with its inner space.
        String number = etRegistration.getText().toString().trim().toUpperCase();
        int length = number.replace(" ", "").length();
        // When the number is out of range the popup stays open and the field shows the limits. The
        // listener is not called and mData does not change.
        if (TextUtils.isEmpty(number) || length < mRegMinLength || length > mRegMaxLength) {
            etRegistration.setError(m_pActivity.getString(R.string.str_registration_length, mRegMinLength, mRegMaxLength));
            return;
        }
        // OutputValue is set before dismiss and onClickYes, so the listener reads the corrected
        // number.
        mData.OutputValue = number;
        dismiss();
        if (mListener != null) mListener.onClickYes();
    }

    @Override
    public void popupNegativeButtonClick() {
        // No keeps the old OutputValue, even when the field was edited.
        dismiss();
        if (mListener != null) mListener.onClickNo();
    }

    @Override
    public void popupNeutralButtonClick() {
    }

    @Override
    protected void processLocalMessage(Message message) {
    }
}
