package solrarex.model.sales;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of the sales list call (v3/api/franchise/WSRTSR): one page of sold stock. */
public class RDMSalesResponse {

    @SerializedName("data")
    private ArrayList<RDMSalesItem> data = new ArrayList<>();

    public ArrayList<RDMSalesItem> getData() {
        return data;
    }
}
