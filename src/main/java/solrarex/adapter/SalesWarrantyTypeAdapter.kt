/*
 * Shows one row per warranty type with its particulars, OMS and RDR values, and tapping the OMS
 * value opens a filtered sales list. bind fills each row and attaches the click handler. On a tap,
 * the handler builds RDMSalesListFragmentNew from token, code, the "warranty" label and two filter
 * lists, then swaps it into flFragment. getWhereList builds the filter list from the two date
 * fields and the row's type, and getWhereInList restricts it by dealer code and source. Row 0 is
 * handled as the overall warranty-sales row instead of a single type.
 */
package solrarex.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.R
import solrarex.model.procurement.ProcureItem
import solrarex.model.sales.RDMSalesRequest.Where
import solrarex.model.sales.RDMSalesRequest.WhereIn
import solrarex.ui.RDMSalesListFragmentNew

class SalesWarrantyTypeAdapter(
    var c: Context,
    var a: FragmentActivity,
    var code: String,
    var token: String,
    var list: ArrayList<ProcureItem>
) : RecyclerView.Adapter<SalesWarrantyTypeAdapter.WarrantyTypeViewHolder>() {
    lateinit var vi: View
    var TAG = this::class.java.simpleName
    /**
     * Both dates start empty and are only read when OMS is tapped, so the caller must set them
     * before the user taps.
     */
    var salesWarrantyStartDate: String = ""
    var salesWarrantyEndDate: String = ""


    /**
     * Declared inner so bind can reach token, code, a and the two filter builders of the enclosing
     * adapter.
     */
    inner class WarrantyTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var v = v

        fun bind(procureItem: ProcureItem, itemPosition: Int) {
            val tvParticular = v.findViewById<TextView>(R.id.tvParticular)
            tvParticular.text = procureItem.particulars
            val tvOMS = v.findViewById<TextView>(R.id.tvOMS)
            tvOMS.text = procureItem.oms
            val tvRDR = v.findViewById<TextView>(R.id.tvRDR)
            tvRDR.text = procureItem.rdr

            // Only the OMS value is clickable; the particulars and RDR values are not.
            v.findViewById<TextView>(R.id.tvOMS).setOnClickListener {
                var fragment: Fragment
                // Row 0 gets the "warranty_sales" filter (any warranty number present). Every
                // other row filters on its own particulars as warranty_type. itemPosition is
                // captured at bind time.
                if (itemPosition == 0) {

                    fragment = RDMSalesListFragmentNew(
                        token,
                        code,
                        "warranty",
                        getWhereList("warranty_sales"),
                        getWhereInList()
                    )
                } else {

                    fragment = RDMSalesListFragmentNew(
                        token,
                        code,
                        "warranty",
                        getWhereList(procureItem.particulars),
                        getWhereInList()
                    )

                }

                // Uses replace without addToBackStack, so this transaction is not on the back
                // stack and pressing back does not restore this screen.
                a.supportFragmentManager.beginTransaction()
                    .replace(R.id.flFragment, fragment)
                    .commit()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarrantyTypeViewHolder {
        Log.i(TAG, "onCreateViewHolder: " + list.size)
        vi = LayoutInflater.from(c).inflate(R.layout.sales_warranty_type_row, parent, false)
        return WarrantyTypeViewHolder(vi)
    }

    override fun onBindViewHolder(holder: WarrantyTypeViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Always returns exactly five conditions: four fixed ones and a fifth chosen by type. For
     * example, type "warranty_sales" adds warranty_number != null, while type "X" adds
     * warranty_type = "X".
     */
    internal fun getWhereList(type: String?): ArrayList<Where> {
        val list = ArrayList<Where>()
        list.add(
            Where().apply {
                column = "stock_type"
                operator = "="
                value = "4W"
            }
        )
        list.add(
            Where().apply {
                // The start and end fields give an inclusive range on warranty_punched_date, using
                // >= and <= respectively.
                column = "warranty_punched_date"
                operator = ">="
                value = salesWarrantyStartDate
            }

        )
        list.add(
            Where().apply {
                column = "warranty_punched_date"
                operator = "<="
                value = salesWarrantyEndDate
            }

        )
        list.add(
            Where().apply {
                column = "sold"
                operator = "="
                value = "1"
            }

        )
        if (type == "warranty_sales") {
            list.add(
                Where().apply {
                    column = "warranty_number"
                    operator = "!="
                    value = null
                }

            )
        } else {
            list.add(
                Where().apply {
                    column = "warranty_type"
                    operator = "="
                    value = type
                }

            )
        }
        return list
    }

    /**
     * Returns two conditions: dealer_code must be this adapter's code, and source must be one of
     * the two listed values.
     */
    internal fun getWhereInList(): ArrayList<WhereIn> {
        val list = ArrayList<WhereIn>()
        list.add(
            WhereIn().apply {
                column = "dealer_code"
                values = arrayOf(code)
            }

        )
        list.add(
            WhereIn().apply {
                column = "source"
                values = arrayOf("p&s", "mfc")
            }

        )
        return list
    }
}
