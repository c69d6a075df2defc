package com.telvotia.mfc_dealer.Model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the dashboards and MainActivity: the screen the area manager's shell is to show next
 * ("MessageCenter" once a dealer is picked).
 */
public class DashboardModels extends ViewModel {

    private final MutableLiveData<String> dashboardSwtich = new MutableLiveData<>();

    public MutableLiveData<String> getdashboardSwtich() {
        return dashboardSwtich;
    }
}
