/*
 * Moves a group label and its list of Docs through a Parcel: writeToParcel writes the label, then
 * the count, then each Docs in turn, and CREATOR reads them back in that same order.
 */
package v2.model.response.master

import android.os.Parcel
import android.os.Parcelable

/** KYC documents of which the customer uploads one, e.g. any one proof of address. */
data class GroupedDoc(
    var displayLabel: String?,
    var docs: List<Docs>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayLabel)
        // The count goes first so createFromParcel knows how many Docs to read back.
        parcel.writeInt(docs.size)
        for (doc in docs) doc.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupedDoc> {
        override fun createFromParcel(parcel: Parcel): GroupedDoc =
            GroupedDoc(parcel.readString(), List(parcel.readInt()) { Docs.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<GroupedDoc?> = arrayOfNulls(size)
    }
}
