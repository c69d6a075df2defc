/*
 * Carries three optional strings and three ints for one menu entry, flattened to and rebuilt from
 * a Parcel so it can travel between Android components.
 */
package v2.model.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike KeyValueDTO, this is not a data class, so equality and hashCode are by reference.
 */
class MenuDTO(
    var menuName: String? = null,
    var menuCode: String? = null,
    var amount: String? = null,
    var total: Int,
    var menuIcon: Int,
    var backgroundResource: Int
) : Parcelable {
    /**
     * The write order is the parcel format: the three strings, then total, menuIcon and
     * backgroundResource. createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(menuName)
        parcel.writeString(menuCode)
        parcel.writeString(amount)
        parcel.writeInt(total)
        parcel.writeInt(menuIcon)
        parcel.writeInt(backgroundResource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuDTO> {
        override fun createFromParcel(parcel: Parcel): MenuDTO {
            return MenuDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MenuDTO?> {
            return arrayOfNulls(size)
        }
    }
}
