package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.telvotia.mfc_dealer.DasBoardModels.WebLeadsResponse;

/** The count reply of the home's procurement web-lead query. */
public class ProcDashWebLeadResponse extends WebLeadsResponse {
}
