/*
 * Packages two navigation actions, each carrying a single argument object. A companion factory
 * returns the action as NavDirections, and the navigation framework reads its resource action id
 * and calls getArguments to pack the argument into a Bundle.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.AddLeadRequest
import v2.model.response.StockDetails

/**
 * The private constructor leaves the companion factories as the only entry point, and each action
 * is a data class, so two actions with equal arguments compare equal.
 */
class VehicleSelectionFragDirections private constructor() {
    private data class ActionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(
      val addLeadRequestDetails: AddLeadRequest
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_vehicleSelectionFrag2_to_addOrUpdateVehicleDetailsMakeFrag

      override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage form is picked at runtime from the argument's class. Parcelable is tried
        // first, so a class implementing both is stored as a Parcelable. If it implements neither,
        // the exception is thrown only when the arguments are read, not when the action is
        // created.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as Serializable)
        } else {
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    private data class ActionVehicleSelectionFrag2ToStockAPIFragment(
      val stockResArgs: StockDetails
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_vehicleSelectionFrag2_to_stockAPIFragment

      override fun getArguments(): Bundle {
        val result = Bundle()
        // StockDetails goes through the same order of checks, stored under the key stockResArgs.
        if (Parcelable::class.java.isAssignableFrom(StockDetails::class.java)) {
          result.putParcelable("stockResArgs", this.stockResArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StockDetails::class.java)) {
          result.putSerializable("stockResArgs", this.stockResArgs as Serializable)
        } else {
          throw UnsupportedOperationException(StockDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
    }

    companion object {
      fun actionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(addLeadRequestDetails:
          AddLeadRequest): NavDirections =
          ActionVehicleSelectionFrag2ToAddOrUpdateVehicleDetailsMakeFrag(addLeadRequestDetails)

      fun actionVehicleSelectionFrag2ToStockAPIFragment(stockResArgs: StockDetails): NavDirections =
          ActionVehicleSelectionFrag2ToStockAPIFragment(stockResArgs)
    }
  }
