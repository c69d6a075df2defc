/*
 * Holds one camera scan as Gson fills it from the camera's JSON file. Each field is bound by
 * @SerializedName to a capitalised key such as "EventID", and the class has only getters, so its
 * values come from deserialisation alone. Every value is kept as a string, including longitude and
 * latitude.
 */
package albevan;

import com.google.gson.annotations.SerializedName;

/** One scan as the number-plate camera writes it to its JSON file. */
public class LPRResponse {
    @SerializedName("EventID")
    private String eventID;
    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("PlateImage")
    private String plateImage;
    @SerializedName("CarImage")
    private String carImage;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("OutputValue")
    private String outputValue;

    public String getEventID() {
        return eventID;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPlateImage() {
        return plateImage;
    }

    public String getCarImage() {
        return carImage;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getOutputValue() {
        return outputValue;
    }
}
