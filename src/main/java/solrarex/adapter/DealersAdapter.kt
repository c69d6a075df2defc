/*
 * Shows dealers in a RecyclerView with their name and city, and colors the row whose code equals
 * dealerCode in rdr_blue. Each view holder keeps the text colors its two TextViews had when the
 * layout was inflated, so a recycled row can go back to them when it no longer matches. Clicking a
 * row passes that dealer to dealerListener and then stores its code as dealerCode. The adapter
 * does not rebind rows itself, so highlights change only as rows are bound again.
 */
package solrarex.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.mfc_dealer.R

import solrarex.listener.DealerListener
import solrarex.model.DealerItem

class DealersAdapter(
    var c: Context,
    var a: Activity,
    var dealerCode: String,
    var list: ArrayList<DealerItem>,
    var dealerListener: DealerListener
) : RecyclerView.Adapter<DealersAdapter.MyViewHolder>() {

    lateinit var vi: View
    var TAG = this.javaClass.simpleName

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var dealerName: TextView = v.findViewById(R.id.tvDealerName)
        var dealerLocation: TextView = v.findViewById(R.id.tvDealerLocation)
        /**
         * These are read at creation, before any setTextColor call, so they hold the layout's own
         * colors that the else branch below restores.
         */
        val dealerNameColors = dealerName.textColors
        val dealerLocationColors = dealerLocation.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.i(TAG, "onCreateViewHolder: ")
        vi =
            LayoutInflater.from(c).inflate(R.layout.rdm_dealers_row_item, parent, false)
        return MyViewHolder(vi)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item = list[position]

        holder.dealerName.text = item.name
        holder.dealerLocation.text = item.city

        if (item.code == dealerCode) {
            holder.dealerName.setTextColor(this.a.resources.getColor(R.color.rdr_blue))
            holder.dealerLocation.setTextColor(this.a.resources.getColor(R.color.rdr_blue))
        } else {
            holder.dealerName.setTextColor(holder.dealerNameColors)
            holder.dealerLocation.setTextColor(holder.dealerLocationColors)
        }

        holder.itemView.setOnClickListener {
            dealerListener.onDealerClicked(list[position])
            // The listener runs before dealerCode is updated, so during the callback dealerCode
            // still holds the previous code.
            dealerCode = item.code
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
