/*
 * Carries the two string navigation arguments between a Bundle and a typed object: toBundle writes
 * both under their key names, and fromBundle reads them back and rejects a bundle that lacks
 * either key.
 */
package v2.view

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ApplicationListFragmentArgs(
    val screenType: String,
    val screenStatus: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        result.putString("screenStatus", this.screenStatus)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplicationListFragmentArgs {
            // Sets the class loader so the bundle unpacks its contents using this app's classes.
            bundle.classLoader = ApplicationListFragmentArgs::class.java.classLoader
            val __screenType : String?
            if (bundle.containsKey("screenType")) {
                __screenType = bundle.getString("screenType")
                // screenType must be present and non-null, so a stored null throws instead of
                // reaching the non-null property.
                if (__screenType == null) {
                    throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            val __screenStatus : String?
            if (bundle.containsKey("screenStatus")) {
                // screenStatus may hold null, but the key itself is still required, and an absent
                // key throws below.
                __screenStatus = bundle.getString("screenStatus")
            } else {
                throw IllegalArgumentException("Required argument \"screenStatus\" is missing and does not have an android:defaultValue")
            }
            return ApplicationListFragmentArgs(__screenType, __screenStatus)
        }
    }
}
