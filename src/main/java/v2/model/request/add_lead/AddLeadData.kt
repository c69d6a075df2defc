/*
 * Groups a lead's basic and vehicle details into one request object that Gson maps to JSON and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: basic details first, then
 * vehicle details, each after its presence flag. Changing the order on one side alone misreads the
 * parcel.
 */
package v2.model.request.add_lead

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddLeadData(
    @SerializedName("basicDetails") var basicDetails: BasicDetails? = null,
    @SerializedName("vehicleDetails") var addLeadVehicleDetails: AddLeadVehicleDetails? = null
) : Parcelable {
    override fun describeContents() = 0

    // Each nested object is preceded by a presence flag: 1 when written, 0 when null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        basicDetails?.let { dest.writeInt(1).run { it.writeToParcel(dest, 0) } } ?: dest.writeInt(
            0
        )
        addLeadVehicleDetails?.let { dest.writeInt(1).run { it.writeToParcel(dest, 0) } }
            ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<AddLeadData> {
        /**
         * Each flag is read before its object, and a zero flag yields null without reading
         * anything more for that field.
         */
        override fun createFromParcel(source: Parcel): AddLeadData = AddLeadData(
            source.readInt().takeIf { it != 0 }?.run { BasicDetails.CREATOR.createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.run { AddLeadVehicleDetails.CREATOR.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<AddLeadData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddLeadData> = Creator()
    }
}
