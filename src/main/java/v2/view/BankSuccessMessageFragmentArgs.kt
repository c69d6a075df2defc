/*
 * Passes a single CustomLoanProcessCompletedData object through a Bundle under the key
 * LoanProcessData. A Bundle stores only certain types, so both directions first check at run time
 * whether the class is Parcelable or Serializable and then store or read it in that form. If the
 * class is neither, both directions throw UnsupportedOperationException.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import kotlin.jvm.JvmStatic

import v2.model.dto.CustomLoanProcessCompletedData

data class BankSuccessMessageFragmentArgs(
    val LoanProcessData: CustomLoanProcessCompletedData,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
            result.putParcelable("LoanProcessData", this.LoanProcessData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
            result.putSerializable("LoanProcessData", this.LoanProcessData as Serializable)
        } else {
            throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankSuccessMessageFragmentArgs {
            // Setting the class loader lets the bundle rebuild the custom object from this app's
            // classes when it unparcels.
            bundle.classLoader = BankSuccessMessageFragmentArgs::class.java.classLoader
            val __LoanProcessData : CustomLoanProcessCompletedData?
            if (bundle.containsKey("LoanProcessData")) {
                if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)
                        || Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __LoanProcessData = bundle.get("LoanProcessData") as CustomLoanProcessCompletedData?
                } else {
                    throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is required and non-null, so an absent key or a stored null both end
                // in IllegalArgumentException.
                if (__LoanProcessData == null) {
                    throw IllegalArgumentException("Argument \"LoanProcessData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"LoanProcessData\" is missing and does not have an android:defaultValue")
            }
            return BankSuccessMessageFragmentArgs(__LoanProcessData)
        }
    }
}
