/*
 * Binds each Details to a row showing its displayLabel and hands that Details back through
 * AdditionalFieldsDetailsInterface when the row is tapped. updateList swaps in another list and
 * redraws every row.
 */
package v2.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.autofin.framework.R
import v2.model.response.master.Details
import v2.view.callBackInterface.AdditionalFieldsDetailsInterface

/** The options of a drop-down dialog; a tapped option is handed to the callback. */
class AdditionalFieldsAdapter(
    private var list: List<Details>,
    private val callBack: AdditionalFieldsDetailsInterface
) : RecyclerView.Adapter<AdditionalFieldsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvOption: TextView = view.findViewById(R.id.tvOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vtwo_item_field_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details = list[position]
        holder.tvOption.text = details.displayLabel
        // The listener captures this row's Details at bind time; after updateList, the rebind
        // attaches the new item.
        holder.itemView.setOnClickListener { callBack.returnDetails(details) }
    }

    override fun getItemCount() = list.size

    /** Shows these options instead, e.g. the results of a search. */
    fun updateList(newList: List<Details>) {
        // notifyDataSetChanged redraws every row, since no per-item difference is worked out.
        list = newList
        notifyDataSetChanged()
    }
}
