package lprServices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A dealer's stock reconciliation: the cars the last LPR scan found at the dealership, the cars
 * of its stock in OMS, the plates found in only one of the two, and each plate's state.
 */
public class LPRDashboardResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("at_dealership_count")
    private int atDealershipcount;
    @SerializedName("in_oms")
    private int inoms;
    @SerializedName("discrepancy")
    private int dispcrepancy;
    @SerializedName("data")
    private List<Vehicle> data;

    public static class Vehicle {
        @SerializedName("registration_number")
        private String registrationNumber;
        @SerializedName("vehicle")
        private String vehicle;
        @SerializedName("state")
        private String state;

        @Override
        public String toString() {
            return registrationNumber + "  " + vehicle + "\n" + state;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getAtDealershipcount() {
        return atDealershipcount;
    }

    public int getInoms() {
        return inoms;
    }

    public int getDispcrepancy() {
        return dispcrepancy;
    }

    public List<Vehicle> getData() {
        return data;
    }
}
