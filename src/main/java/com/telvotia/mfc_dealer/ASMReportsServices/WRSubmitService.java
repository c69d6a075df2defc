/*
 * Sends a list of weekly reports in one POST through the submit endpoint declared in DvReport's
 * interface; CreateReportActivity passes a one-item list.
 */
package com.telvotia.mfc_dealer.ASMReportsServices;

import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import java.util.List;

/** Submits weekly reports; the reply is an amsCreateRes. */
public class WRSubmitService {

    public void pushMultipleData(List<WeekReportSubmitModel> reports, HttpCallResponse callback) {
        RetroBase.enqueue(DvReport.api().submit(reports), callback);
    }
}
