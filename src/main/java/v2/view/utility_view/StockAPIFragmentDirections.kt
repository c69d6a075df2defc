/*
 * Builds navigation actions that carry a lead request from the stock API screen to the lead
 * details screen and from the vehicle selection screen to the vehicle make screen. Callers obtain
 * them only through the companion functions, because the outer constructor and both action classes
 * are private. Each action returns a fixed destination id and packs its values into a Bundle when
 * the navigator asks for arguments.
 */
package v2.view.utility_view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.AddLeadRequest

class StockAPIFragmentDirections private constructor() {
  private data class ActionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(
    public val addLeadRequestDetails: AddLeadRequest
  ) : NavDirections {
    public override fun getActionId(): Int
        = R.id.action_vehicleSelectionFrag2_to_addOrUpdateVehicleDetailsMakeFrag

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the AddLeadRequest class, not on the instance, so every call takes the
        // same branch; if the class implemented both interfaces, Parcelable would win.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as
              Serializable)
        } else {
          // Failure surfaces only when arguments are requested, not when the action is created.
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionStockAPIFragmentToAddLeadDetailsFrag(
    public val addLeadRequestDetails: AddLeadRequest,
    public val customerId: Int = 0,
    public val mobile: String?
  ) : NavDirections {
    public override fun getActionId(): Int
        = R.id.action_stockAPIFragment_to_addLeadDetailsFrag

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as
              Serializable)
        } else {
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Keys here must match the argument names the destination reads back; renaming one breaks
        // that lookup.
        result.putInt("customerId", this.customerId)
        // A null mobile is still stored under its key as a null string.
        result.putString("mobile", this.mobile)
        return result
      }
  }

  public companion object {
    public fun actionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(addLeadRequestDetails:
        AddLeadRequest): NavDirections =
        ActionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(addLeadRequestDetails)

    /**
     * Because mobile has no default and follows customerId, a caller who skips customerId must
     * pass mobile by name.
     */
    public fun actionStockAPIFragmentToAddLeadDetailsFrag(addLeadRequestDetails: AddLeadRequest,
        customerId: Int = 0, mobile: String?): NavDirections =
        ActionStockAPIFragmentToAddLeadDetailsFrag(addLeadRequestDetails, customerId, mobile)
  }
}
