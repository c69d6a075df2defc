package com.telvotia.mfc_dealer.RequestModel;

/** A private lead's follow-up update ("dealer/private-leads/update"). */
public class ReqPrivateLeadFollowUp {
}
