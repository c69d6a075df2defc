/*
 * Parcelled by hand: writeToParcel writes apiKey then displayLabel, and the CREATOR companion
 * reads them back in that order. Swapping either side mixes the two values up. Null values survive
 * the round trip.
 */
package v2.model.response.master

import android.os.Parcel
import android.os.Parcelable

/** A KYC document the customer may upload. */
data class Docs(
    var apiKey: String?,
    var displayLabel: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiKey)
        parcel.writeString(displayLabel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Docs> {
        override fun createFromParcel(parcel: Parcel): Docs = Docs(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Docs?> = arrayOfNulls(size)
    }
}
