/*
 * Holds a postal address whose properties may all be null, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the properties in a fixed order, and the nested
 * Creator reads them back in that same order, so the two must change together. The CREATOR field
 * exposes that Creator to the framework.
 */
package v2.model.response

import android.os.Parcel
import android.os.Parcelable

data class CurrentAddress(
    var addressLine1:String?,
    var addressLine2:String?,
    var addressLine3:String?,
    var city:String?,
    var isPermanent:Boolean?,
    var pincode:String?,
    var state:String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(addressLine3)
        parcel.writeString(city)
        // A presence flag precedes the value; null is written as a single 0
        isPermanent?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(pincode)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CurrentAddress> {
        override fun createFromParcel(parcel: Parcel): CurrentAddress {
          // Reads follow the write order exactly, so a flag of 1 followed by 0 gives false for
          // isPermanent, and a lone 0 gives null.
          return CurrentAddress(
              addressLine1=parcel.readString(),
              addressLine2=parcel.readString(),
              addressLine3=parcel.readString(),
              city=parcel.readString(),
              isPermanent=if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
              pincode=parcel.readString(),
              state=parcel.readString()
          )
        }

        override fun newArray(size: Int): Array<CurrentAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField val CREATOR: Parcelable.Creator<CurrentAddress> = Creator()
    }
}
