package v2.model.dto

import android.os.Parcel
import android.os.Parcelable
import v2.model.request.add_lead.AddLeadData

/**
 * A new lead as the vehicle and lead screens fill it in, handed on between them as a navigation
 * argument.
 */
data class AddLeadRequest(
    var data: AddLeadData? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.let { dest.writeInt(1).run { it.writeToParcel(dest, 0) } } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<AddLeadRequest> {
        override fun createFromParcel(source: Parcel): AddLeadRequest = AddLeadRequest(
            source.readInt().takeIf { it != 0 }?.run { AddLeadData.CREATOR.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<AddLeadRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddLeadRequest> = Creator()
    }
}
