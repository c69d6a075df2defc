package albevan;

import com.google.gson.annotations.SerializedName;

/**
 * A scanned plate kept on the phone until it is submitted; on submit its pictures are replaced by
 * their uploaded addresses and it is sent as one of the scans to reconcile.
 */
public class StockItem {
    private transient long id;
    @SerializedName("registration_number")
    private String registrationNumber;
    @SerializedName("plate_image")
    private String plateImage;
    @SerializedName("car_image")
    private String carImage;
    @SerializedName("scanned_at")
    private String scannedAt;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public StockItem(long id, String registrationNumber, String plateImage, String carImage, String scannedAt, String latitude, String longitude) {
        this.id = id;
        this.registrationNumber = registrationNumber;
        this.plateImage = plateImage;
        this.carImage = carImage;
        this.scannedAt = scannedAt;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getId() {
        return id;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getPlateImage() {
        return plateImage;
    }

    public void setPlateImage(String plateImage) {
        this.plateImage = plateImage;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getScannedAt() {
        return scannedAt;
    }
}
