/*
 * Shows a list of stock vehicles as rows, each with a thumbnail and its details, and opens a
 * detail screen for a vehicle when its row is tapped. The layout manager calls onCreateViewHolder
 * to inflate a row, which MyViewHolder wraps, then calls onBindViewHolder for each position.
 * onBindViewHolder reads the RDMStocksItem at that index and fills every view in the row. A row
 * tap builds RDMStockDetailsFragment for that item and passes it, with the host activity a,
 * through loadFragment to NavigationUtility.
 */
package solrarex.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.R
import com.squareup.picasso.Picasso
import solrarex.model.stock.RDMStocksItem
import solrarex.ui.RDMStockDetailsFragment
import solrarex.util.NavigationUtility

class RDMStocksAdapter(
    var c: Context,
    var a: FragmentActivity,
    var list: ArrayList<RDMStocksItem>
) :
    RecyclerView.Adapter<RDMStocksAdapter.MyViewHolder>() {
    /**
     * Holds only the most recently inflated row and is overwritten on every onCreateViewHolder
     * call, so it does not refer to any particular position.
     */
    lateinit var vi: View

    var TAG = this::class.java.simpleName

    /**
     * Looks up every child view once, when the row is created, so binding a recycled row only sets
     * values and does no findViewById calls.
     */
    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivCar: ImageView = v.findViewById(R.id.ivCar)
        var tvDateTime: TextView = v.findViewById(R.id.tvDateTime)
        var tvMake: TextView = v.findViewById(R.id.tvMake)
        var tvModelVariant: TextView = v.findViewById(R.id.tvModelVariant)
        var tvVehicleColor: TextView = v.findViewById(R.id.tvVehicleColor)
        var tvVehicleKms: TextView = v.findViewById(R.id.tvVehicleKms)
        var tvVehicleOwners: TextView = v.findViewById(R.id.tvVehicleOwners)
        var tvNo: TextView = v.findViewById(R.id.tvNo)
        var tvVehicleCost: TextView = v.findViewById(R.id.tvVehicleCost)
        var tvTotalSalesLeads: TextView = v.findViewById(R.id.tvTotalSalesLeads)
        var tvPS: TextView = v.findViewById(R.id.tvPS)
        var tvRetail: TextView = v.findViewById(R.id.tvRetail)
        var tvCertified: TextView = v.findViewById(R.id.tvCertified)
        var tvWarranty: TextView = v.findViewById(R.id.tvWarranty)

    }

    // create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.i(TAG, "onCreateViewHolder: ")
        // attachToRoot is false because RecyclerView attaches the row to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        vi = LayoutInflater.from(c).inflate(R.layout.rdm_stock_row_item, parent, false)
        return MyViewHolder(vi)
    }


    private fun loadFragment(frag: Fragment) {
        NavigationUtility.addFragment(frag, a, frag.tag)

    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        //get data
        val item = list!![position]
        //show images
        if (item.images != null && item.images!!.isNotEmpty()) {
            // Only the first image is shown. A null list, an empty list, or a null or empty first
            // URL all fall back to the no_car_small drawable.
            val imgUrl: String? = item.images?.get(0)?.url
            if (imgUrl != null && imgUrl != "") {
                Log.i(TAG, "onBindViewHolder: $position ${item.vehicleMake}: ${item.images?.size}")
                // Every branch loads something into ivCar, so a recycled row never keeps the
                // previous vehicle's picture.
                Picasso.get().load(imgUrl).resize(90, 90).placeholder(R.drawable.no_car_small).into(holder.ivCar)
            } else {
                Picasso.get().load(R.drawable.no_car_small).resize(90, 90).placeholder(R.drawable.no_car_small).into(holder.ivCar)
            }
        } else {
            Picasso.get().load(R.drawable.no_car_small).resize(90, 90).placeholder(R.drawable.no_car_small).into(holder.ivCar)
        }
        //init items
        holder.tvDateTime.text = getOnlyDate(item.postedDate)
        holder.tvMake.text = item.vehicleMake
        holder.tvModelVariant.text = item.vehicleModel + " " + item.vehicleVariant
        holder.tvVehicleColor.text = "${item.colour}  |  "
        holder.tvVehicleKms.text = "${item.kilometer}Km  |  "
        holder.tvVehicleOwners.text = "${item.owner} owner  |  "
        holder.tvNo.text = item.privateVehicle
        holder.tvVehicleCost.text = "₹" + item.boughtPrice
        holder.tvTotalSalesLeads.text = "Total Sales Leads " + item.leadImport
        holder.tvPS.text = item.stockSource
        holder.tvRetail.text = "Retail "
        holder.tvCertified.text = item.certifiedText
        holder.tvWarranty.text = item.warrantyRecommended

        // The listener is set again on every bind, so a recycled row opens the item now bound to
        // it, not the item it showed before.
        holder.itemView.setOnClickListener {
            val fragment = RDMStockDetailsFragment.newInstance(item)
            loadFragment(fragment)
        }
    }

    /**
     * Keeps the text before the first space, e.g. "A B" gives "A". A value with no space comes
     * back whole, because split then returns a one-element list.
     */
    private fun getOnlyDate(postedDate: String): String {
        return try {
            postedDate.split(" ")[0]
        } catch (e: Exception) {
            Log.e(TAG, "getOnlyDate: ${e.message}")
            postedDate
        }

    }


    /**
     * Reports the live size of list, so changes to list only show up once the adapter is notified.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
