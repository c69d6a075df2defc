/*
 * Reads the category radio group, two date fields and a column of status check boxes, checks that
 * the choice is complete, and posts it through send, which also closes the screen. Apply rejects a
 * date category that lacks either date, and rejects a choice with neither a category nor a status.
 * Dates go out only when a category is picked.
 */
package solrarex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telvotia.mfc_dealer.R

/**
 * Filter of the RDM leads listing: a posted-date or follow-up-date range and lead statuses. Apply
 * sends them to the listing by the local broadcast "Filter_Tag" (extras filterCategory
 * POSTED_DATE / FOLLOW_DATE / "", fromDate, toDate as yyyy-MM-dd, LeadStatusFilter); Clear sends
 * them all empty.
 */
class RDMFilterActivity : AppCompatActivity() {

    /** Implemented by the screens that take the filter. */
    interface ApplyFilterInf

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdm_filter_activity)
        findViewById<android.view.View>(R.id.ivFilterBack).setOnClickListener { finish() }
        // Clear skips every check and posts an empty category, empty dates and an empty status
        // list.
        findViewById<android.view.View>(R.id.btnFilterClear).setOnClickListener { send("", "", "", ArrayList()) }
        findViewById<android.view.View>(R.id.btnFilterApply).setOnClickListener {
            val category = when (findViewById<RadioGroup>(R.id.rgFilterCategory).checkedRadioButtonId) {
                R.id.rbPostedDate -> "POSTED_DATE"
                R.id.rbFollowDate -> "FOLLOW_DATE"
                else -> ""
            }
            // Dates are trimmed but never parsed, so any text that is not blank passes.
            val from = findViewById<EditText>(R.id.etFromDate).text.toString().trim()
            val to = findViewById<EditText>(R.id.etToDate).text.toString().trim()
            val statuses = ArrayList<String>()
            val statusLayout = findViewById<LinearLayout>(R.id.llFilterStatus)
            for (i in 0 until statusLayout.childCount) {
                // Each child of the status layout must be a CheckBox or the cast throws; the box's
                // tag holds the status value that is sent.
                val box = statusLayout.getChildAt(i) as CheckBox
                if (box.isChecked) statuses.add(box.tag.toString())
            }
            // Example: Posted Date checked, from filled and to blank, so the dates toast shows and
            // nothing is sent.
            if (category != "" && (from == "" || to == "")) {
                Toast.makeText(this, "Please enter both dates", Toast.LENGTH_LONG).show()
            } else if (category == "" && statuses.isEmpty()) {
                Toast.makeText(this, "Please select a date or a status", Toast.LENGTH_LONG).show()
            } else {
                // With no category, any typed dates are replaced by "", so only statuses are sent.
                send(category, if (category == "") "" else from, if (category == "") "" else to, statuses)
            }
        }
    }

    /**
     * The local broadcast stays inside the app's process. send also finishes the activity, so each
     * successful Apply or Clear closes the screen.
     */
    private fun send(category: String, from: String, to: String, statuses: ArrayList<String>) {
        val intent = Intent("Filter_Tag")
        intent.putExtra("filterCategory", category)
        intent.putExtra("fromDate", from)
        intent.putExtra("toDate", to)
        intent.putStringArrayListExtra("LeadStatusFilter", statuses)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }
}
