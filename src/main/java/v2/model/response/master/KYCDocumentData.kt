/*
 * Holds the ungrouped and grouped KYC document lists parsed by Gson and makes them parcelable. The
 * parcel constructor must read in exactly the order writeToParcel writes: first the count and
 * elements of nonGroupedDoc, then those of groupedDoc.
 */
package v2.model.response.master

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KYCDocumentData(

    @SerializedName("nonGroupedDoc")
    var nonGroupedDoc: List<Docs>,

    @SerializedName("groupedDoc")
    var groupedDoc: List<GroupedDoc>

):Parcelable {
    /**
     * Each readInt gives an element count, and List calls the element creator that many times, so
     * a count of 2 consumes two records before the next count is read.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Docs.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { GroupedDoc.CREATOR.createFromParcel(parcel) }
    )

    // Each list is written as its size followed by the elements, without null markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nonGroupedDoc.size)
        for (docs in nonGroupedDoc) {
            docs.writeToParcel(parcel, 0)
        }
        parcel.writeInt(groupedDoc.size)
        for (doc in groupedDoc) {
            doc.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KYCDocumentData> {
        override fun createFromParcel(parcel: Parcel): KYCDocumentData {
            return KYCDocumentData(parcel)
        }

        override fun newArray(size: Int): Array<KYCDocumentData?> {
            return arrayOfNulls(size)
        }
    }

}
