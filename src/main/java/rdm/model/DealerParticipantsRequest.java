/*
 * Carries one dealer code, which Gson writes and reads under the JSON key "dealer_code".
 */
package rdm.model;

import com.google.gson.annotations.SerializedName;

public class DealerParticipantsRequest {
    @SerializedName("dealer_code")
    private String dealerCode;

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}
