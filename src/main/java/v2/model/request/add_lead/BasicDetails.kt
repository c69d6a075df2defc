/*
 * Holds a lead's name, email, mobile number and salutation for Gson serialization and for
 * Parcelable transport. writeToParcel writes the five strings in declaration order, and the
 * Creator reads them back by position. Reordering either side, or adding a field to only one of
 * them, shifts every later value.
 */
package v2.model.request.add_lead

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BasicDetails(
	@SerializedName("FirstName") var FirstName: String? = null,
	@SerializedName("LastName") var LastName: String? = null,
	@SerializedName("Email") var Email: String? = null,
	@SerializedName("CustomerMobile") var CustomerMobile: String? = null,
	@SerializedName("Salutation") var Salutation: String? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// writeString accepts null, so a missing field comes back as null after the round trip.
		dest.writeString(FirstName)
		dest.writeString(LastName)
		dest.writeString(Email)
		dest.writeString(CustomerMobile)
		dest.writeString(Salutation)
	}

	class Creator : Parcelable.Creator<BasicDetails> {
		override fun createFromParcel(source: Parcel): BasicDetails = BasicDetails(
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString()
		)

		override fun newArray(size: Int): Array<BasicDetails?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasicDetails> = Creator()
	}
}
