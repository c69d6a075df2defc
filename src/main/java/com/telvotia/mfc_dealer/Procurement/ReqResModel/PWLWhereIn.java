package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.telvotia.mfc_dealer.Model.LeadSection.WebleadsWhereIn;

/** A where_in condition of a procurement web-lead query. */
public class PWLWhereIn extends WebleadsWhereIn {
}
