/*
 * Converts a bank id and bank name between a Bundle and a typed object; toBundle and fromBundle
 * use the same keys, so a round trip restores both values.
 */
package v2.view

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class BankFeaturesAndChargesFragmentArgs(
    val bankId: Int = 0,
    val bankName: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bankId", this.bankId)
        result.putString("bankName", this.bankName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankFeaturesAndChargesFragmentArgs {
            bundle.classLoader = BankFeaturesAndChargesFragmentArgs::class.java.classLoader
            val __bankId : Int
            // bankId is optional: a missing key yields 0, the same as the constructor default, so
            // an empty bundle fails only on bankName.
            if (bundle.containsKey("bankId")) {
                __bankId = bundle.getInt("bankId")
            } else {
                __bankId = 0
            }
            val __bankName : String?
            if (bundle.containsKey("bankName")) {
                __bankName = bundle.getString("bankName")
                // bankName is required and non-null, so either a missing key or a stored null
                // throws IllegalArgumentException.
                if (__bankName == null) {
                    throw IllegalArgumentException("Argument \"bankName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bankName\" is missing and does not have an android:defaultValue")
            }
            return BankFeaturesAndChargesFragmentArgs(__bankId, __bankName)
        }
    }
}
