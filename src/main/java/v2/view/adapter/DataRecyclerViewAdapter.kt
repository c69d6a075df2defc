/*
 * Shows each CheckListDTO's displayValue in a row whose selected state follows the item's selected
 * flag. A tap passes the item and its position to itemClickCallBack. The items live in the public
 * dataListFilter, and the rows show what it holds at bind time.
 */
package v2.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.autofin.framework.R
import v2.model.dto.CheckListDTO
import v2.view.callBackInterface.itemClickCallBack

/** The options of a choice field as a grid; the selected one stands out, a tap goes to the callback. */
class DataRecyclerViewAdapter(
    private val activity: FragmentActivity,
    list: MutableList<CheckListDTO>,
    private val callBack: itemClickCallBack
) : RecyclerView.Adapter<DataRecyclerViewAdapter.ViewHolder>() {

    /**
     * Public and nullable: null makes the count 0, while onBindViewHolder assumes it is non-null.
     */
    var dataListFilter: MutableList<CheckListDTO>? = list

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvOption: TextView = view.findViewById(R.id.tvOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.vtwo_item_field_option, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataListFilter!![position]
        holder.tvOption.text = item.displayValue.toString()
        // isSelected mirrors the item's flag, so any state-based styling of tvOption follows it.
        holder.tvOption.isSelected = item.selected
        // adapterPosition is read at tap time, not at bind time, so it reflects any moves since
        // the row was bound.
        holder.itemView.setOnClickListener { callBack.itemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount() = dataListFilter?.size ?: 0
}
