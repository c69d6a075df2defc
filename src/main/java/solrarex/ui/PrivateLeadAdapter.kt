/*
 * Shows private leads as cards in a RecyclerView and lets a text query narrow them. The adapter
 * keeps two references: list is what it shows and counts, while leadList keeps the full set passed
 * in. The filter searches leadList and, on a match, swaps list for a new ArrayList of hits, so
 * clearFilter can point list back at leadList. Binding fills each card from one PrivateLeadDatum,
 * colours the status by its text, turns the follow-up date into a short label and the creation
 * date into an age such as "Today" or "3 D ago". Tapping a card opens a detail fragment through
 * NavigationUtility.
 */
package solrarex.ui

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadDatum
import com.telvotia.mfc_dealer.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import solrarex.util.NavigationUtility

class PrivateLeadAdapter (val activity: FragmentActivity, var list: MutableList<PrivateLeadDatum>?) : RecyclerView.Adapter<PrivateLeadAdapter.ViewHolder>(){

    var TAG: String? = javaClass.simpleName
    /**
     * Starts as the same reference as list; nothing here reassigns it, so it stays the unfiltered
     * source for filtering and for clearFilter.
     */
    var leadList: MutableList<PrivateLeadDatum>? = list

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder made for one row is only rebound at that
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivateLeadAdapter.ViewHolder {
        Log.i(TAG, "onCreateViewHolder: $TAG")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sales_lead_card, parent, false)
        return ViewHolder(view, activity)
    }

    override fun onBindViewHolder(holder: PrivateLeadAdapter.ViewHolder, position: Int) {
        try {

                // A null list or null entry leaves the holder unbound; a position past the end of
                // list throws IndexOutOfBoundsException, which the outer catch handles.
                if (list?.get(position) != null) {
                    val data = list?.get(position)
                    holder.leads_name.text = data!!.customerName
                    holder.leads_comp_name.text = data.make
                    holder.leads_car_model.text = data.model
                    // followDate must be non-null here; an empty string is accepted and shows "NO
                    // Date".
                    holder.leads_date.text = getRequiredDateFormat(data.followDate!!)
                    holder.leads_followup_history.text = data.leadStatus
                    // The listener captures this row's data at bind time, so the detail screen
                    // gets the values shown on the card.
                    holder.itemView.setOnClickListener {
                        setCurrentFragment(LeadDetailFragment(data.customerName, data.customerMobile, data.customerEmail, data.leadStatus, data.createdAt,
                            data.make, data.model, data.stockExpectedPrice, data.registerNo, data.followDate, data.executiveName, data.registerCity,
                            data.owner, data.registerYear, data.color, data.kms, data.id, data.remark, data.createdAt, data.variant))
                    }
                    //set color of bg
                    if (data.leadStatus.equals("open") || data.leadStatus.equals("Open") || data.leadStatus.equals("OPEN")) {
                        // Matching is exact per spelling: only the listed casings hit, so a status
                        // like "oPen" falls through to the grey default.
                        holder.leads_followup_history.setBackgroundResource(R.drawable.open_lead_status_bg)
                    } else if (data.leadStatus.equals("hot") || data.leadStatus.equals("Hot") || data.leadStatus.equals("HOT")) {
                        holder.leads_followup_history.setBackgroundResource(R.drawable.hot_lead_status_bg)
                    } else if (data.leadStatus.equals("warm") || data.leadStatus.equals("Warm") || data.leadStatus.equals("WARM")) {
                        holder.leads_followup_history.setBackgroundResource(R.drawable.warm_lead_status_bg)
                    } else if (data.leadStatus.equals("cold") || data.leadStatus.equals("Cold") || data.leadStatus.equals("COLD")) {
                        holder.leads_followup_history.setBackgroundResource(R.drawable.cold_lead_status)
                    } else if (data.leadStatus.equals("Walk-in") || data.leadStatus.equals("walk-in") || data.leadStatus.equals("WALK-IN") ||
                            data.leadStatus.equals("Walk-In") || data.leadStatus.equals("Test Drive Taken") || data.leadStatus.equals("test drive taken") ||
                            data.leadStatus.equals("TEST DRIVE TAKEN")) {
                        holder.leads_followup_history.setBackgroundResource(R.drawable.walk_in_test_drive_lead_status_bg)
                    } else if ((data.leadStatus == ""))
                        // An empty status removes the background altogether (resource 0), while
                        // any other unmatched text gets grey.
                        holder.leads_followup_history.setBackgroundResource(0)
                    else
                        holder.leads_followup_history.setBackgroundResource(R.drawable.lead_status_grey_bg)

                    val createDateTime: String = data.createdAt
                    // createdAt is expected as "yyyy-MM-dd", a space, then a time; only the date
                    // part is kept.
                    val createDate: String = createDateTime.split(" ").get(0)
                    val createDateParts: List<String> = createDate.split("-")

                    // Reorders the parts into day/month/year to match checkFormat, so "yyyy-MM-dd"
                    // becomes "dd/MM/yyyy"; a missing part becomes the text "null", which makes
                    // the parse below fail.
                    val createConvertedDate = createDateParts.getOrNull(2) + "/" + createDateParts.getOrNull(1) + "/" + createDateParts.get(0)

                    val checkFormat = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
                    val cal = Calendar.getInstance()
                    // Today's date goes through the same pattern, so both values below parse with
                    // one format.
                    val getCurrentDate: String = checkFormat.format(cal.time)

                    val currentDate: String = getCurrentDate.split(" ").get(0)

                    try {
                        // Both dates get a midnight time, so their difference is a whole number of
                        // days apart from a daylight-saving hour, which the rounding in
                        // printDifference absorbs.
                        val createdDate = checkFormat.parse("$createConvertedDate 00:00:00")
                        val current_date = checkFormat.parse("$currentDate 00:00:00")


                        // printDifference subtracts its first argument from its second, so this is
                        // days from creation to today: 0 gives "Today", 1 "Yesterday", 400 gives
                        // 400 / 365 = 1 "1 Y ago", and 364 stays "364 D ago".
                        if (printDifference(createdDate, current_date) == 0.toLong()) {
                            holder.leads_days.text = "Today"
                        } else if (printDifference(createdDate, current_date) == 1.toLong()) {
                            holder.leads_days.text = "Yesterday"
                        } else if (printDifference(createdDate, current_date) > 364) {
                            holder.leads_days.text =
                                ((printDifference(createdDate, current_date)) / 365).toString() + " Y ago"
                        } else {
                            holder.leads_days.text =
                                printDifference(createdDate, current_date).toString() + " D ago"

                        }


                    } catch (e: ParseException) {
                        // On a parse failure leads_days keeps whatever text the holder had before.
                        e.printStackTrace()
                    }
                }

        } catch (io: IndexOutOfBoundsException) {
            io.printStackTrace()
            // Posting defers clearFilter until after this bind pass, since it calls
            // notifyDataSetChanged and resets list to leadList.
            holder.itemView.post { clearFilter() }
        }
    }

    private fun setCurrentFragment(fragment: Fragment) {
        // Adds the fragment through NavigationUtility under the fragment's own tag.
        NavigationUtility.addFragment(fragment,activity,fragment.tag)
    }

    /**
     * Returns startDate1 minus endDate1 in whole days, rounded to the nearest day: 36 hours gives 2.
     * Both arguments must be non-null.
     */
    private fun printDifference(endDate1: Date?, startDate1: Date?): Long {
        //milliseconds
        var different = startDate1!!.time - endDate1!!.time

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        // Rounding instead of truncating counts 23 hours, as across a daylight-saving change, as 1
        // day, since 23 / 24 is about 0.96.
        val elapsedDays = Math.round(different.toDouble() / daysInMilli)
        different %= daysInMilli

        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli

        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli

        val elapsedSeconds = different / secondsInMilli

        return elapsedDays
    }

    override fun getItemCount(): Int {
        // Counts list, the possibly filtered view, not leadList; a null list shows no rows.
        return this.list?.size?: 0
    }

    private fun getRequiredDateFormat(date: String):String{
        val dateTimeFormat = "yyyy-MM-dd HH:mm:ss"
        val sdf1 = SimpleDateFormat(dateTimeFormat, Locale.ENGLISH)
        val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        // The result stays "NO Date" when date is empty or fails to parse; otherwise "yyyy-MM-dd
        // HH:mm:ss" input comes out as "dd MMM yyyy" with English month names and no time.
        var queryDate: String? = "NO Date"
        try {
            if(date!=""){
                val dateVal = sdf1.parse(date)
                queryDate= sdf2.format(dateVal)
                return queryDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return queryDate!!
    }

    /**
     * Looks up the card's views once at creation so binding only sets text and backgrounds.
     */
    class ViewHolder(itemView: View, activity: Activity) : RecyclerView.ViewHolder(itemView) {

        var leads_name: TextView
        var leads_num: TextView
        var leads_comp_name: TextView
        var leads_car_model: TextView
        var leads_date: TextView
        var leads_days: TextView
        var leads_followup_history: TextView

        init {
            leads_name = itemView.findViewById(R.id.name)
            leads_num = itemView.findViewById(R.id.lead_phone_number)
            leads_comp_name = itemView.findViewById(R.id.veh_make)
            leads_car_model = itemView.findViewById(R.id.veh_model)
            leads_date = itemView.findViewById(R.id.follow_up_date_leads)
            leads_days = itemView.findViewById(R.id.posted)
            leads_followup_history = itemView.findViewById(R.id.textView12)
        }

    }

    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread; it only reads leadList and builds a fresh
             * list, leaving list alone.
             */
            protected override fun performFiltering(constraint: CharSequence): FilterResults? {
                val str = constraint.toString()
                val searchResult: MutableList<PrivateLeadDatum> =
                    java.util.ArrayList<PrivateLeadDatum>()
                // An empty query returns every lead of leadList.
                if (str.length == 0) {
                    leadList?.let { searchResult.addAll(it) }
                } else {
                    //HERE WE SEARCH FROM leadlist AND NOT this.list.
                    for (leadData in leadList!!) {
                        // A lead matches when the query appears, ignoring case, in its customer
                        // name, make, model or variant.
                        if (leadData.customerName.contains(str, ignoreCase = true) ||
                            leadData.make.contains(str, ignoreCase = true) ||
                            leadData.model.contains(str, ignoreCase = true)||
                            leadData.variant.contains(str, ignoreCase = true)
                        ) {
                            searchResult.add(leadData)
                        }
                    }
                }
                val results = FilterResults()
                results.values = searchResult
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                if (results.values != null) {
                    // No match leaves the list shown as it is and says so.
                    if ((results.values as java.util.ArrayList<PrivateLeadDatum>).isEmpty()) {
                        Toast.makeText(activity, "No leads found", Toast.LENGTH_SHORT).show()
                    } else {
                        val result: Any? = results.values
                        // The shown list becomes the result ArrayList, a separate object from
                        // leadList, so clearing it later leaves the full set intact.
                        list = if (result is java.util.ArrayList<*>) {
                            result as java.util.ArrayList<PrivateLeadDatum>?
                        } else {
                            null
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Empties the shown list in place unless it is leadList, then shows leadList again.
     */
    fun clearFilter(){
        // The check compares references with !==, so a filtered copy holding the same leads is
        // still cleared.
        this.list?.takeIf { it !== leadList }?.run{
            list?.clear()
        }
        list = leadList
        notifyDataSetChanged()
    }
}
