/*
 * Feeds a plain list of dealers to an AdapterView and shows each dealer's name and city in one
 * inflated row layout. The count and item lookups read dataSource directly, so assigning a new
 * list changes what later calls return. getView reuses a recycled row when one is passed in and
 * takes its ItemHolder from the view's tag, so the row's views are looked up only once.
 */
package solrarex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.telvotia.mfc_dealer.R

import solrarex.model.DealerItem

class DealerAdapter2(
    val context: Context,
    var dataSource: List<DealerItem>,
):BaseAdapter()  {
    private val inflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item's id changes whenever items shift.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.rdm_dealers_row_item, parent, false)
            holder = ItemHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            // This cast depends on the tag set when the row was first inflated in the branch
            // above.
            holder = convertView.tag as ItemHolder
        }

        holder.dealerName.text = dataSource.get(position).name
        holder.dealerLocation.text = dataSource.get(position).city
        return view
    }


    class ItemHolder(row: View) {
        val dealerName: TextView
        val dealerLocation: TextView

        init {
            dealerName = row.findViewById(R.id.tvDealerName)
            dealerLocation = row.findViewById(R.id.tvDealerLocation)
        }
    }


}
