package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere;

/** A custom_where condition of a procurement web-lead query. */
public class PWLCustomWhere extends WebLeadsCustomWhere {
}
