/*
 * Lists sold vehicles in a RecyclerView, one rdm_sales_list_row_item row per RDMSalesItem.
 * onBindViewHolder fills the holder's text views from the item: sale date, make, model and
 * variant, registration, year, kilometres, owner count, price and warranty type. Registration,
 * year and kilometres each end with a "  |  " separator before the next field. getOnlyDate trims
 * soldDate to the text before its first space and returns the whole string if that step throws.
 */
package solrarex.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.mfc_dealer.R

import solrarex.model.sales.RDMSalesItem

class RDMSalesListAdapter(
    var c: Context,
    var a: Activity,
    var list: ArrayList<RDMSalesItem>,
) : RecyclerView.Adapter<RDMSalesListAdapter.MyViewHolder>() {

    lateinit var v: View
    var TAG = this.javaClass.simpleName

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivCar: ImageView = v.findViewById(R.id.ivCar)
        var tvDateTime: TextView = v.findViewById(R.id.tvDateTime)
        var tvMake: TextView = v.findViewById(R.id.tvMake)
        var tvModelVariant: TextView = v.findViewById(R.id.tvModelVariant)
        var tvNo: TextView = v.findViewById(R.id.tvNo)
        var tvVehicleYear: TextView = v.findViewById(R.id.tvVehicleYear)
        var tvVehicleKms: TextView = v.findViewById(R.id.tvVehicleKms)
        var tvVehicleOwners: TextView = v.findViewById(R.id.tvVehicleOwners)
        var tvVehicleCost: TextView = v.findViewById(R.id.tvVehicleCost)
        var tvAssistFirst: TextView = v.findViewById(R.id.tvAssistFirst)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.i(TAG, "onCreateViewHolder: ")
        v =
            LayoutInflater.from(c).inflate(R.layout.rdm_sales_list_row_item, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvDateTime.text = getOnlyDate(list[position].soldDate)
        holder.tvMake.text = list[position].make
        // Kotlin's toString on a null model or variant gives the text "null", so a missing part
        // appears literally in the row.
        holder.tvModelVariant.text = list[position].model.toString() + " " + list[position].variant.toString()
        holder.tvNo.text = list[position].registrationNumber + "  |  "
        holder.tvVehicleYear.text = list[position].modelYear.toString() + "  |  "
        holder.tvVehicleKms.text = list[position].kilometer.toString() + " Km" + "  |  "

        // When owner is null the row shows "1 owner"; for example, an owner value of 2 gives "2
        // owner   ".
        if (list[position].owner != null) {
            holder.tvVehicleOwners.text = list[position].owner.toString() + " owner" + "   "
        } else {
            holder.tvVehicleOwners.text = "1 owner" + "   "
        }
        holder.tvVehicleCost.text = "\u20B9${list[position].sellingPrice}"

        holder.tvAssistFirst.text = list[position].warrantyType

    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Keeps only the date part of a "date time" string
    private fun getOnlyDate(postedDate: String): String {
        try {
            // split always returns at least one element, so date[0] is the text before the first
            // space: "d1 t1" gives "d1", and an input with no space comes back whole.
            val date = postedDate.split(" ")
            return date[0]
        } catch (e: Exception) {
            Log.e(TAG, "getOnlyDate: ${e.message}")
        }
        // This line is reached only when the split or index above throws; the input is then
        // returned unchanged.
        return postedDate
    }

}
