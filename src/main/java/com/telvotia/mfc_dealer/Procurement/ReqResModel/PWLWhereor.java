package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsWhereor;

/** A where_or condition of a procurement web-lead query. */
public class PWLWhereor extends WebLeadsWhereor {
}
