package utility;

import com.telvotia.mfc_dealer.Utility.Global_Urls;

/** Addresses of the vehicle-loan module's services; they follow the app's one server setting. */
public class Global {

    public static final String customerDetails_BaseURL = Global_Urls.server("https://customer-details.example/autofin/api/");
}
