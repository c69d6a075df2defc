/*
 * Binds a list of Initiative items to rows, one row per item in list order. Each row shows the
 * action item as its heading and the remark, prefixed with "Remarks: ", as its message. The list
 * is fixed at construction, and getItemCount follows its size.
 */
package solrarex.rdrform.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.mfc_dealer.R

import solrarex.rdrform.model.Initiative

class PreviousRemarksListViewAdapter(
    private var initiativesData: List<Initiative>) :
    RecyclerView.Adapter<PreviousRemarksListViewAdapter.PreviousRemarksViewHolder>() {
    companion object {
        /**
         * Inside the companion, this is the companion object, so the value is "Companion", not the
         * adapter's name.
         */
        val TAG: String = this::class.java.simpleName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviousRemarksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PreviousRemarksViewHolder(inflater, parent)
    }

    override fun getItemCount() = initiativesData.size

    override fun onBindViewHolder(holder: PreviousRemarksViewHolder, position: Int) {
        val initiativesData = initiativesData[position]
        holder.bind(initiativesData)
    }

    class PreviousRemarksViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_previous_remarks_list_item_view, parent, false)) {

        /**
         * The view lookups are nullable, so bind leaves a row unchanged if the layout lacks either
         * id.
         */
        private var textViewPreviousRemarksHeading: TextView? = itemView.findViewById(R.id.textViewPreviousRemarksHeading)
        private var textViewPreviousRemarksMessage: TextView? = itemView.findViewById(R.id.textViewPreviousRemarksMessage)

        fun bind(initiative: Initiative) {
            textViewPreviousRemarksHeading?.text = initiative.actionItem
            textViewPreviousRemarksMessage?.text = "Remarks: " + initiative.remark
        }
    }
}
