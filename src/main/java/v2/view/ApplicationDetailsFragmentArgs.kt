/*
 * Holds the customerId argument for the application details screen and turns it into a Bundle or
 * back; a Bundle without the key gives 0, the same as the constructor default.
 */
package v2.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class ApplicationDetailsFragmentArgs(
  val customerId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("customerId", this.customerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ApplicationDetailsFragmentArgs {
      bundle.classLoader = ApplicationDetailsFragmentArgs::class.java.classLoader
      val __customerId : Int
      if (bundle.containsKey("customerId")) {
        __customerId = bundle.getInt("customerId")
      } else {
        __customerId = 0
      }
      return ApplicationDetailsFragmentArgs(__customerId)
    }
  }
}
