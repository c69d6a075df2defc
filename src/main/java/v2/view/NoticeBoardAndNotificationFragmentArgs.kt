/*
 * Carries a single required screenType string to the notice board and notification screen,
 * converting it to and from a Bundle under the key screenType.
 */
package v2.view

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NoticeBoardAndNotificationFragmentArgs(
  public val screenType: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("screenType", this.screenType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NoticeBoardAndNotificationFragmentArgs {
      bundle.setClassLoader(NoticeBoardAndNotificationFragmentArgs::class.java.getClassLoader())
      val __screenType : String?
      if (bundle.containsKey("screenType")) {
        __screenType = bundle.getString("screenType")
        if (__screenType == null) {
          throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
      }
      return NoticeBoardAndNotificationFragmentArgs(__screenType)
    }
  }
}
