package rdm.sort_dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

/**
 * Sort picker of the RDM leads listing: posted or follow-up date, either way round. Apply hands
 * the chosen key to the host and keeps it under AppConstants.ASM_LEAD_SORT, so the dialog opens
 * on it next time; Clear hands on "".
 */
public class LeadSortDialog extends Dialog {

    public interface LeadSortCallBack {
        void sortLeadBy(String selectedSort);

        void showToast(String message);
    }

    private final Activity activity;
    private final LeadSortCallBack callBack;

    public LeadSortDialog(Activity activity, LeadSortCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rdm_lead_sort_dialog);
        RadioGroup group = findViewById(R.id.rgLeadSort);
        String saved = CommonMethods.getstringvaluefromkey(activity, AppConstants.ASM_LEAD_SORT);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (saved.equals(group.getChildAt(i).getTag())) group.check(group.getChildAt(i).getId());
        }
        findViewById(R.id.btnLeadSortClear).setOnClickListener(v -> select(""));
        findViewById(R.id.btnLeadSortApply).setOnClickListener(v -> {
            int checked = group.getCheckedRadioButtonId();
            if (checked == View.NO_ID) {
                callBack.showToast("Please select a sort option");
            } else {
                select((String) findViewById(checked).getTag());
            }
        });
    }

    private void select(String sort) {
        CommonMethods.setvalueAgainstKey(activity, AppConstants.ASM_LEAD_SORT, sort);
        dismiss();
        callBack.sortLeadBy(sort);
    }
}
