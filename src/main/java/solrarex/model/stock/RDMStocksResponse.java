package solrarex.model.stock;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of the stock list call (v3/api/dealer/stocks/store): one page of a dealer's stock. */
public class RDMStocksResponse {

    @SerializedName("data")
    private ArrayList<RDMStocksItem> data = new ArrayList<>();

    public ArrayList<RDMStocksItem> getData() {
        return data;
    }
}
