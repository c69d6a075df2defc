package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.telvotia.mfc_dealer.DasBoardModels.CustomWhere;

/** A condition of the home's procurement follow-up count: column, operator and value. */
public class DashboardCustomWhere extends CustomWhere {
}
