/*
 * An address of six nullable strings, made Parcelable by hand: writeToParcel writes the fields in
 * declaration order, and Creator reads them back in that same order to rebuild the object.
 */
package v2.model.response

import android.os.Parcel
import android.os.Parcelable

data class PermanentAddress(
    var addressLine1: String?,
    var addressLine2: String?,
    var addressLine3: String?,
    var city: String?,
    var pincode: String?,
    var state: String?
) : Parcelable {

    /**
     * This write order must match the readString order in createFromParcel, or the fields come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(city)
        parcel.writeString(pincode)
        parcel.writeString(state)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PermanentAddress> {
        override fun createFromParcel(parcel: Parcel): PermanentAddress {
            return PermanentAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PermanentAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PermanentAddress> = Creator()
    }
}
