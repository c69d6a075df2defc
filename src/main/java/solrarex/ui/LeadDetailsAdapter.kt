/*
 * Shows lead records as sales-lead cards in a RecyclerView. Each card gets the name, phone,
 * vehicle make and model, a formatted follow-up date, a status label whose background depends on
 * the status text, and how long ago the lead was posted. The adapter keeps two references: list is
 * what is displayed and is replaced by filter results, and leadList keeps the list given at
 * construction so clearFilter can restore it. getFilter builds its matches from leadList, and
 * tapping a card opens a LeadDetailFragment through NavigationUtility.
 */
package solrarex.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum
import com.telvotia.mfc_dealer.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import solrarex.util.NavigationUtility

class LeadDetailsAdapter(val activity : FragmentActivity,var list: List<WebLeadsDatum>?) : RecyclerView.Adapter<LeadDetailsAdapter.ViewHolder>() {
    /**
     * Unfiltered source list, taken from the constructor argument. Filtering always reads from it,
     * so repeated searches do not narrow an already filtered result.
     */
    var leadList:  List<WebLeadsDatum>? = list

    /**
     * Looks up the card's views once per holder, so binding only sets text and backgrounds.
     */
    class ViewHolder(itemView: View,activity: Activity) : RecyclerView.ViewHolder(itemView) {
        var leads_name: TextView = itemView.findViewById(R.id.name)
        var leads_num: TextView = itemView.findViewById(R.id.lead_phone_number)
        var leads_comp_name: TextView = itemView.findViewById(R.id.veh_make)
        var leads_car_model: TextView = itemView.findViewById(R.id.veh_model)
        var leads_date: TextView = itemView.findViewById(R.id.follow_up_date_leads)
        var leads_days: TextView = itemView.findViewById(R.id.posted)
        /**
         * Displays the status text; onBindViewHolder also sets its background from that text.
         */
        var leads_followup_history: TextView = itemView.findViewById(R.id.textView12)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.sales_lead_card, parent,false)
        return ViewHolder(view,activity)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // Reads from list, which may be a filtered copy, so a position from an older, longer
            // list makes get throw IndexOutOfBoundsException, handled by the outer catch.
            val contactData = list?.get(position)
            contactData?.let {
                holder.leads_name.text = it.name
                holder.leads_num.text = it.mobile
                holder.leads_comp_name.text = it.primaryMake
                holder.leads_car_model.text = it.primaryModel
                // The all-zero timestamp is treated as no follow-up and shown as NA. Any other
                // value goes through getRequiredDateFormat.
                if (it.followUpDate.equals("0000-00-00 00:00:00")) {
                    holder.leads_date.text = "NA"
                } else {
                    holder.leads_date.text = getRequiredDateFormat(it.followUpDate)
                }
                holder.leads_followup_history.text = it.status
                // The listener captures this binding's record, and the next bind of this holder
                // replaces it.
                holder.itemView.setOnClickListener { _ ->
                    setCurrentFragment(LeadDetailFragment(it.name, it.mobile, it.email, it.status, it.postedDate, it.primaryMake, it.primaryModel,
                        it.price, it.regno, it.followUpDate, it.executiveName, it.registerCity, it.owners, it.regyear, it.color, it.kms,
                        it.dispatchid, it.remark, it.leadDate, it.primaryVariant, it.regyear))
                }
                when {
                    // Only the capitalisations listed in these branches match. A value such as hOt
                    // falls through to the grey background.
                    it.status == "open" || it.status == "Open" || it.status == "OPEN" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.open_lead_status_bg)
                    it.status == "hot" || it.status == "Hot" || it.status == "HOT" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.hot_lead_status_bg)
                    it.status == "warm" || it.status == "Warm" || it.status == "WARM" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.warm_lead_status_bg)
                    it.status == "cold" || it.status == "Cold" || it.status == "COLD" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.cold_lead_status)
                    it.status == "Walk-in" || it.status == "walk-in" || it.status == "WALK-IN" || it.status == "Walk-In" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.walk_in_test_drive_lead_status_bg)
                    it.status == "Test Drive Taken" || it.status == "test drive taken" || it.status == "TEST DRIVE TAKEN" -> holder.leads_followup_history.setBackgroundResource(
                        R.drawable.walk_in_test_drive_lead_status_bg)
                    // Passing 0 removes any background left on a recycled holder.
                    it.status == "" -> holder.leads_followup_history.setBackgroundResource(0)
                    else -> {
                        holder.leads_followup_history.setBackgroundResource(R.drawable.lead_status_grey_bg)
                    }
                }

                // Expects leadDate to start with a yyyy-MM-dd part. That part is rearranged to
                // dd/MM/yyyy to match dateFormat. A part with fewer than three dash-separated
                // pieces makes temp[2] throw, which the outer catch handles.
                val normalDate = it.leadDate.split(" ").toTypedArray()
                val temp = normalDate[0].split("-").toTypedArray()
                val normalLeadDate = temp[2] + "/" + temp[1] + "/" + temp[0]
                // date format
                val dateFormat = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
                val calendar = Calendar.getInstance()
                // Only the day part of now is kept, so both dates below are parsed at midnight and
                // differ by whole days.
                val currentDate = dateFormat.format(calendar.time)

                val currentDateTime = currentDate.split(" ").toTypedArray()


                try {
                    // end is the lead's day and start is today. Passing them in this order makes
                    // printDifference return today minus the lead day.
                    val end: Date = dateFormat.parse("$normalLeadDate 00:00:00")
                    val start: Date = dateFormat.parse("${currentDateTime[0]} 00:00:00")

                    // 0 days gives Today and 1 gives Yesterday. More than 364 is shown in whole
                    // years by integer division, so 400 days gives 1 Y ago. Anything else is shown
                    // as the day count.
                    if (printDifference(end, start) == 0L) {
                        holder.leads_days.text = "Today"
                    } else if (printDifference(end, start) == 1L) {
                        holder.leads_days.text = "Yesterday"
                    } else if (printDifference(end, start) > 364) {
                        val value = printDifference(end, start) / 365
                        holder.leads_days.text = "$value Y ago"
                    } else {
                        holder.leads_days.text = "${printDifference(end, start)} D ago"
                    }

                } catch (pe: ParseException) {
                    // On a parse failure leads_days is not set during this bind.
                    pe.printStackTrace()
                }

            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            // Runs only while a filtered list is shown. It is posted so the reset to the full list
            // and its notifyDataSetChanged run after the current bind rather than inside it.
            if (list !== leadList) holder.itemView.post { clearFilter() }
        }

    }

    private fun setCurrentFragment(fragment: Fragment) {
            // A newly created fragment has not been added yet, so fragment.tag is null here.
            NavigationUtility.addFragment(fragment,activity,fragment.tag);
    }

    /**
     * Returns whole days from startDate to endDate. Each instant gets its zone offset added, so
     * the span is measured in local wall-clock time. For example, across a 23-hour daylight-saving
     * day the raw gap is 23 h and would give 0, but adding the offsets makes it 24 h and gives 1.
     */
    private fun printDifference(startDate: Date, endDate: Date): Long {
        //milliseconds
        val zone = TimeZone.getDefault()
        var different = (endDate.time + zone.getOffset(endDate.time)) - (startDate.time + zone.getOffset(startDate.time))
        val secondsInMilli = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        // Integer division truncates toward zero, so partial days are dropped.
        val elapsedDays = different / daysInMilli
        different %= daysInMilli
        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli
        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli
        val elapsedSeconds = different / secondsInMilli
        return elapsedDays
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0

    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for rows of the same
        // type.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Converts a 24-hour yyyy-MM-dd HH:mm:ss string to dd MMM yyyy with English month names. Any
     * parse or format failure returns NO Date.
     */
    private fun getRequiredDateFormat(date: String): String{
        val date1: String
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val outputFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        try {
            val date = inputFormat.parse(date)
            date1 = outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return "NO Date"
        }
        return date1
    }

    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query copies the whole leadList. Otherwise leadList must be non-null
             * because of the !! below.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val stringSearch = charSequence.toString()
                val filteredList = ArrayList<WebLeadsDatum>()
                if (stringSearch.isEmpty()) {
                    leadList?.let { filteredList.addAll(it) }
                } else {
                    for (model in leadList!!) {
                        // Matching is case-insensitive substring search on name, make, model and
                        // variant, so the query ab matches xABy.
                        val flag = (model.name.contains(stringSearch, true)
                                || model.primaryMake.contains(stringSearch, true)
                                || model.primaryModel.contains(stringSearch, true)
                                || model.primaryVariant.contains(stringSearch, true)
                                )
                        if (flag) {
                            filteredList.add(model)
                        }
                    }

                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults
            ) {
                // The safe cast leaves list unchanged if the values are not an ArrayList, but the
                // adapter is still notified. An empty match keeps the empty list and shows a
                // toast.
                if (filterResults.values != null) {
                    try {
                        val filteredList = filterResults.values as? ArrayList<WebLeadsDatum>
                        if (filteredList != null) {
                            list = filteredList
                            if (list!!.isEmpty()) {
                                Toast.makeText(activity, "No leads found", Toast.LENGTH_SHORT).show()
                            }
                        }
                        notifyDataSetChanged()
                    } catch (npe: NullPointerException) {
                        npe.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Drops any filter by pointing list back at the constructor-supplied list and redrawing all
     * rows.
     */
    fun clearFilter() {
        list = leadList
        notifyDataSetChanged()
    }

}
