/*
 * Carries the three navigation arguments of the final OTP screen and converts them to and from an
 * Android Bundle. toBundle writes each value under a fixed string key, and fromBundle reads the
 * same keys back, so a key renamed in one method must be renamed in the other. Missing or null
 * values are rejected with IllegalArgumentException rather than given a default.
 */
package v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.dto.CustomLoanProcessCompletedData

data class FinalOTPFragmentArgs(
    val cusotmerID: String,
    val mobileNumber: String,
    val loanData: CustomLoanProcessCompletedData
) : NavArgs {

    /**
     * The casts below are guarded by runtime isAssignableFrom checks, so the cast warning is
     * suppressed. loanData is stored as Parcelable when its class implements Parcelable, otherwise
     * as Serializable, and any other type throws UnsupportedOperationException.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cusotmerID", this.cusotmerID)
        result.putString("mobileNumber", this.mobileNumber)
        if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
            result.putParcelable("loanData", this.loanData as Parcelable)
        } else
            if (Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                result.putSerializable("loanData", this.loanData as Serializable)
            } else {
                throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
    }



    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinalOTPFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the loanData object's class when
            // it is read below.
            bundle.setClassLoader(FinalOTPFragmentArgs::class.java.classLoader)
            // Each required key is checked twice, and an absent key and a present-but-null value
            // raise different messages. For example, a bundle holding cusotmerID = null fails here
            // before mobileNumber is read.
            val __cusotmerID : String?
            if (bundle.containsKey("cusotmerID")) {
                __cusotmerID = bundle.getString("cusotmerID")
                if (__cusotmerID == null) {
                    throw IllegalArgumentException("Argument \"cusotmerID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cusotmerID\" is missing and does not have an android:defaultValue")
            }
            val __mobileNumber : String?
            if (bundle.containsKey("mobileNumber")) {
                __mobileNumber = bundle.getString("mobileNumber")
                if (__mobileNumber == null) {
                    throw IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue")
            }
            val __loanData : CustomLoanProcessCompletedData?
            if (bundle.containsKey("loanData")) {
                if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, so one read covers both branches of toBundle.
                    __loanData = bundle.get("loanData") as CustomLoanProcessCompletedData?
                } else {
                    throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loanData == null) {
                    throw IllegalArgumentException("Argument \"loanData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loanData\" is missing and does not have an android:defaultValue")
            }
            return FinalOTPFragmentArgs(__cusotmerID, __mobileNumber, __loanData)
        }
    }
}
