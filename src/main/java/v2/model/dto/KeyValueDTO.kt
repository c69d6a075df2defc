/*
 * Holds an optional string key and value as a data class that can be passed between Android
 * components through a Parcel.
 */
package v2.model.dto

import android.os.Parcel
import android.os.Parcelable

data class KeyValueDTO(
    var key: String? = null,
    var value: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KeyValueDTO> {
        /**
         * Reads the two strings back in the same order writeToParcel wrote them, key then value.
         */
        override fun createFromParcel(parcel: Parcel): KeyValueDTO {
            return KeyValueDTO(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<KeyValueDTO?> {
            return arrayOfNulls(size)
        }
    }
}
