/*
 * Shows one expandable row per heading string, each with a remark box and an add button that
 * passes the typed text, the heading and the adapter's category to a shared listener. Tapping a
 * heading toggles its input area open or shut, recoloring and underlining the heading to match. On
 * each bind the row is reset to collapsed and empty. It is then reopened and filled if a stored
 * initiative with the same category (case ignored) and the same heading has non-empty remarks, so
 * earlier remarks reappear when rows scroll back into view.
 */
package solrarex.rdrform.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.mfc_dealer.R

import solrarex.rdrform.model.StoredInitiative

/**
 * Row count and headings come from stringArrayData, while storedInitiatives is only read during
 * binding to prefill remarks for this adapter's single category.
 */
class AddRemarksListViewAdapter(private val category: String, private val storedInitiatives: ArrayList<StoredInitiative>, private val stringArrayData:List<String>, private val addRemarksClickListener: AddRemarksClickListener): RecyclerView.Adapter<AddRemarksListViewAdapter.AddRemarksViewHolder>() {

    companion object {
        val TAG = AddRemarksListViewAdapter.javaClass.simpleName
    }

    /**
     * Click listeners are wired once when the holder is created, capturing the listener and
     * category, so a rebind changes only the heading text and field contents.
     */
    class AddRemarksViewHolder(inflater: LayoutInflater, parent: ViewGroup, addRemarksClickListener: AddRemarksClickListener, category: String)
        :RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_add_remarks_list_item_view, parent, false)) {

        var textViewHeading: TextView = itemView.findViewById(R.id.textViewHeading)
        var buttonAddRemark:Button = itemView.findViewById(R.id.buttonAddRemark)
        var editTextAddRemark:EditText = itemView.findViewById(R.id.editTextAddRemark)
        var linLayAddRemarks:LinearLayout = itemView.findViewById(R.id.linLayAddRemarks)
        var viewDivider:View = itemView.findViewById(R.id.viewDivider)
        var context: Context = parent.context

        init {
            buttonAddRemark.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val remarksText = editTextAddRemark.text.toString()
                    // The heading is read from the view at click time, so it names whatever row
                    // the holder is bound to now; empty remark text is passed on as is.
                    addRemarksClickListener.onRemarkAdded(remarksText, textViewHeading.text.toString(),category)
                }
            })
            textViewHeading.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    handleRemarksSection()
                }
            })
        }

        fun bind(data: String) { // Bind the data to the views
            textViewHeading.text = data
        }

        // Expands or collapses the remarks input and underlines the heading while open
        private fun handleRemarksSection() {
            if(linLayAddRemarks.visibility == View.VISIBLE) {
                linLayAddRemarks.visibility = View.GONE
                viewDivider.visibility = View.GONE
                textViewHeading.setTextColor(context.resources.getColor(R.color.text_heading_remarks_color))
                textViewHeading.paintFlags = textViewHeading.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            } else {
                linLayAddRemarks.visibility = View.VISIBLE
                viewDivider.visibility = View.VISIBLE
                textViewHeading.setTextColor(context.resources.getColor(R.color.edit_text_blue))
                textViewHeading.paintFlags = textViewHeading.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddRemarksViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AddRemarksViewHolder(layoutInflater, parent, addRemarksClickListener,category)
    }

    override fun getItemCount(): Int {
        return stringArrayData.size
    }

    /**
     * The heading text must be set before the stored initiatives are matched against it, and the
     * open state is changed only through performClick so color and underline stay in step with
     * visibility.
     */
    override fun onBindViewHolder(holder: AddRemarksViewHolder, position: Int) {
        val addRemarksItem:String = stringArrayData[position]
        holder.bind(addRemarksItem)
        // A recycled holder may still be open or hold text from another row, so start collapsed and empty.
        if (holder.linLayAddRemarks.visibility == View.VISIBLE) {
            holder.textViewHeading.performClick()
        }
        holder.editTextAddRemark.setText("")
        // If several stored initiatives match, each one overwrites the text and the last match in
        // the list wins; the visibility check keeps a second match from toggling the row shut
        // again.
        for(item in storedInitiatives) {
            if (item.category.equals(category, ignoreCase = true) && holder.textViewHeading.text.equals(item.actionitem) && !item.remarks.equals("")){
                if (holder.linLayAddRemarks.visibility != View.VISIBLE) {
                    holder.textViewHeading.performClick()
                }
                holder.editTextAddRemark.setText(item.remarks)
            }
        }
    }
}
