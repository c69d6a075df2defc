/*
 * Holds one selling-price string that may be null, sent as JSON key "VehicleSellingPrice".
 * writeToParcel writes it and Creator reads it back with readString, so null comes back as null.
 * Any added field must be written and read in the same order.
 */
package v2.model.request.add_lead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddLeadVehicleDetails(
    @SerializedName("VehicleSellingPrice") var vehicleSellingPrice: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vehicleSellingPrice)
    }

    class Creator : Parcelable.Creator<AddLeadVehicleDetails> {
        override fun createFromParcel(source: Parcel): AddLeadVehicleDetails =
            AddLeadVehicleDetails(source.readString())

        override fun newArray(size: Int): Array<AddLeadVehicleDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddLeadVehicleDetails> = Creator()
    }
}
