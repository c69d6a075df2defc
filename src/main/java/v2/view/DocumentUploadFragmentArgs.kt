/*
 * Carries the four arguments of the document upload screen and converts them to and from a Bundle.
 * toBundle writes each value under its own key, storing the two response objects as Parcelable or
 * Serializable depending on which interface their class implements. fromBundle reads them back and
 * rebuilds the data class. CustomerId is optional and falls back to "0" when its key is absent,
 * while KYCDocuments, caseID and customerData are required. Missing required keys or stored null
 * values raise IllegalArgumentException, and a response type implementing neither interface raises
 * UnsupportedOperationException.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse
import v2.model.response.master.KYCDocumentResponse

public data class DocumentUploadFragmentArgs(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse
) : NavArgs {
    /**
     * Keys match the property names exactly, which fromBundle relies on when reading the values
     * back.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        // The check is made on the declared class, so Parcelable wins when a type implements both
        // interfaces, and the cast that follows cannot fail.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
            result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
            result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
            throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("caseID", this.caseID)
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putParcelable("customerData", this.customerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putSerializable("customerData", this.customerData as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DocumentUploadFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable
            // classes when they are read below.
            bundle.classLoader = DocumentUploadFragmentArgs::class.java.classLoader
            val customerId: String
            // A key that is present with a null value is rejected, but an absent key takes the
            // default "0". For example, an empty Bundle gives customerId "0" and then fails on the
            // missing KYCDocuments.
            if (bundle.containsKey("CustomerId")) {
                customerId = bundle.getString("CustomerId")
                        ?:
                throw IllegalArgumentException("Argument \"CustomerId\" is marked as non-null but was passed a null value.")
            } else {
                customerId = "0"
            }

            if (!bundle.containsKey("KYCDocuments")) {
                throw IllegalArgumentException("Required argument \"KYCDocuments\" is missing and does not have an android:defaultValue")
            } else {
                val kycDocuments: KYCDocumentResponse
                if (!Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java) && !Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
                    throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // bundle.get returns whichever Parcelable or Serializable was stored, so this
                    // read works with either branch of toBundle. A stored value of another type
                    // makes the cast throw ClassCastException.
                    kycDocuments = bundle.get("KYCDocuments") as KYCDocumentResponse?
                            ?:
                    throw IllegalArgumentException("Argument \"KYCDocuments\" is marked as non-null but was passed a null value.")
                    // Required keys are checked in order, so only the first missing one is
                    // reported.
                    if (!bundle.containsKey("caseID")) {
                        throw IllegalArgumentException("Required argument \"caseID\" is missing and does not have an android:defaultValue")
                    } else {
                        val caseID: String = bundle.getString("caseID")
                                ?:
                        throw IllegalArgumentException("Argument \"caseID\" is marked as non-null but was passed a null value.")
                        if (!bundle.containsKey("customerData")) {
                            throw IllegalArgumentException("Required argument \"customerData\" is missing and does not have an android:defaultValue")
                        } else {
                            val customerData: CustomerDetailsResponse
                            if (!Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java) && !Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
                                throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            } else {
                                customerData = bundle.get("customerData") as CustomerDetailsResponse?
                                        ?:
                                throw IllegalArgumentException("Argument \"customerData\" is marked as non-null but was passed a null value.")
                                // Reached only after all four values have been read and found
                                // non-null.
                                return DocumentUploadFragmentArgs(customerId, kycDocuments, caseID, customerData)
                            }
                        }
                    }
                }
            }
        }
    }
}
