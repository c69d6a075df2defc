/*
 * Carries one StockDetails value as navigation arguments, writing it into a Bundle under
 * "stockResArgs" and reading it back. toBundle and fromBundle must use the same key, and both
 * throw when StockDetails is neither Parcelable nor Serializable.
 */
package v2.view.utility_view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.response.StockDetails

data class StockAPIFragmentArgs(val stockResArgs: StockDetails) : NavArgs {

    fun toBundle()= Bundle().apply {
        // The check is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins when StockDetails implements both.
        if (Parcelable::class.java.isAssignableFrom(StockDetails::class.java)){
            putParcelable("stockResArgs", stockResArgs as Parcelable)
        }else if (Serializable::class.java.isAssignableFrom(StockDetails::class.java)){
            putSerializable("stockResArgs", stockResArgs as Serializable)
        }
        else {
            throw UnsupportedOperationException(StockDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StockAPIFragmentArgs {
            // Setting the class loader before any read lets the bundle unpack StockDetails with
            // this app's classes.
            bundle.classLoader = StockAPIFragmentArgs::class.java.classLoader
            // A missing key throws because there is no default; a key present but mapped to null
            // throws in the cast below.
            if (!bundle.containsKey("stockResArgs")){
                throw IllegalArgumentException("Required argument \"stockResArgs\" is missing and does not have an android:defaultValue")
            }


            if (Parcelable::class.java.isAssignableFrom(StockDetails::class.java) || Serializable::class.java.isAssignableFrom(StockDetails::class.java)){
                return StockAPIFragmentArgs(
                    bundle["stockResArgs"] as StockDetails? ?: throw IllegalArgumentException("Argument \"stockResArgs\" is marked as non-null but was passed a null value.")
                )
            } else {
                throw UnsupportedOperationException(StockDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

        }
    }

}
