/*
 * Wraps one response's status, message, status code and KYC document data so Gson can parse it and
 * it can pass through a Parcel. The document data is nested inline at the end.
 */
package v2.model.response.master

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KYCDocumentResponse(

    @SerializedName("status")
    var status: Boolean,

    @SerializedName("message")
    var message: String,

    @SerializedName("statusCode")
    var statusCode: String,

    @SerializedName("data")
    var data: KYCDocumentData

):Parcelable {
    /**
     * Reads fields in the order they were written. A stored status of 0 gives false and any other
     * int gives true; the document data is then read from the same parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        KYCDocumentData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(statusCode)
        data.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KYCDocumentResponse> {
        override fun createFromParcel(parcel: Parcel): KYCDocumentResponse {
            return KYCDocumentResponse(parcel)
        }

        override fun newArray(size: Int): Array<KYCDocumentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
