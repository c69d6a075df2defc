package com.telvotia.mfc_dealer.RequestModel;

/** A web lead's follow-up update, sent to the lead-management service ("mfcwapp/leadupdate"). */
public class ReqLeadFollowUp {
}
