package solrarex.rdrform.ui

import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhereIn
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.Model.LeadSection.WebleadsWhereIn
import com.telvotia.mfc_dealer.Utility.CommonMethods
import java.util.ArrayList
import java.util.Date

// Builders that create the lead filter clauses for walk-in, web and OMS leads.
class RDMSalesAndLeadsFragment : Fragment() {
    /**
     * Each tag steers a different builder. leadTypeTag1 drives getOMSPending, leadTypeTag2 the
     * "oms" tile, leadTypeTag3 the walk-in and target ranges, and leadTypeTag4 the follow-up
     * tiles. Only "MTD" and "FILTER" are acted on.
     */
    private var leadTypeTag1: String? = null
    private var leadTypeTag2: String? = null
    private var leadTypeTag3: String? = null
    private var leadTypeTag4: String? = null
    /**
     * These bounds are used only in "FILTER" mode. The Pending pair is shared by the walk-in, oms
     * and all follow-up pending tiles, so changing it moves all of them together.
     */
    private var walkinLeadsStartDate: String? = ""
    private var walkinLeadsEndDate: String? = ""
    private var walkinLeadsPendingStartDate: String? = ""
    private var walkinLeadsPendingEndDate: String? = ""
    private var webLeadsStartDate: String? = ""
    private var webLeadsEndDate: String? = ""
    /**
     * This single value is sent both as dealer_id for private leads and as dispatched.target_id
     * for web leads. The two queries stay aligned only while they read the same field.
     */
    private var code: String? = "0"
    /**
     * This returns one IN clause on dispatched.status with values ["new", "open"]. Leads in any
     * other dispatch state are excluded.
     */
    private fun getWebleadsWhereIn(): List<WebleadsWhereIn> {
        val arrayList: MutableList<WebleadsWhereIn> = ArrayList()
        val webleadsWhereIn = WebleadsWhereIn()
        webleadsWhereIn.setColumn("dispatched.status")
        val arrayList2 = ArrayList<String?>()
        arrayList2.add("new")
        arrayList2.add("open")
        webleadsWhereIn.setValue(arrayList2)
        arrayList.add(webleadsWhereIn)
        return arrayList
    }

    /**
     * Reading this property has side effects: each read calls setLeadFilterValues again, first
     * with "POSTED_DATE" and then with "LAST_THIRTY_DAYS" or "lead_filter_custom_date". Read it
     * once per request rather than caching or re-reading it casually.
     */
    private val walkInTargetWhere: List<PrivateLeadWhere>
        private get() {
            setLeadFilterValues("POSTED_DATE")
            val arrayList: MutableList<PrivateLeadWhere> = ArrayList()
            val privateLeadWhere = PrivateLeadWhere()
            privateLeadWhere.setColumn("lead_type")
            privateLeadWhere.setOperator("=")
            privateLeadWhere.setValue("sales")
            val privateLeadWhere2 = PrivateLeadWhere()
            privateLeadWhere2.setColumn("lead_tags")
            privateLeadWhere2.setOperator("=")
            privateLeadWhere2.setValue("usedcar")
            arrayList.add(privateLeadWhere)
            arrayList.add(privateLeadWhere2)
            // The month-to-date range is inclusive at both ends, from the first day of the month
            // through today. On the 14th of a month it covers days 1 to 14. Any value other than
            // "MTD" or "FILTER", including null, adds no date clause, so only the lead_type and
            // lead_tags clauses remain.
            if (leadTypeTag3 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag3 == "FILTER") {
                val privateLeadWhere5 = PrivateLeadWhere()
                privateLeadWhere5.setColumn("lead_date2")
                privateLeadWhere5.setOperator(">=")
                privateLeadWhere5.setValue(walkinLeadsStartDate)
                val privateLeadWhere6 = PrivateLeadWhere()
                privateLeadWhere6.setColumn("lead_date2")
                privateLeadWhere6.setOperator("<=")
                privateLeadWhere6.setValue(walkinLeadsEndDate)
                arrayList.add(privateLeadWhere5)
                arrayList.add(privateLeadWhere6)
                setLeadFilterValues("lead_filter_custom_date")
            }
            return arrayList
        }

    // Builds the private lead clauses for the given dashboard tile tag.
    private fun getWalkInWhere(tag: String): List<PrivateLeadWhere> {
        val arrayList: MutableList<PrivateLeadWhere> = ArrayList()
        val privateLeadWhere = PrivateLeadWhere()
        privateLeadWhere.setColumn("lead_type")
        privateLeadWhere.setOperator("=")
        privateLeadWhere.setValue("sales")
        val privateLeadWhere2 = PrivateLeadWhere()
        privateLeadWhere2.setColumn("lead_tags")
        privateLeadWhere2.setOperator("=")
        privateLeadWhere2.setValue("usedcar")
        arrayList.add(privateLeadWhere)
        arrayList.add(privateLeadWhere2)
        // The setLeadFilterValues calls in each branch run in the order written, and some branches
        // call it three times. Keep that order when editing a branch.
        if (tag == "walk_in") {
            if (leadTypeTag3 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
                setLeadFilterValues("walkin")
                return arrayList
            } else if (leadTypeTag3 == "FILTER") {
                val privateLeadWhere5 = PrivateLeadWhere()
                privateLeadWhere5.setColumn("lead_date2")
                privateLeadWhere5.setOperator(">=")
                privateLeadWhere5.setValue(walkinLeadsPendingStartDate)
                val privateLeadWhere6 = PrivateLeadWhere()
                privateLeadWhere6.setColumn("lead_date2")
                privateLeadWhere6.setOperator("<=")
                privateLeadWhere6.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere5)
                arrayList.add(privateLeadWhere6)
                setLeadFilterValues("POSTED_DATE")
            }
        } else if (tag == "total_walk_in") {
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_date2")
            privateLeadWhere3.setOperator(">=")
            privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("POSTED_DATE")
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (tag == "oms") {
            // In this branch both bounds are today, so the range covers a single day, unlike the
            // first-of-month start used for walk-ins.
            if (leadTypeTag2 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getTodayDate())
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag2 == "FILTER") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(walkinLeadsPendingStartDate)
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (tag == "walk_in_follow_up_pending_today") {
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("TODAY")
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (tag == "walk_in_follow_up_pending") {
            setLeadFilterValues("FOLLOW_DATE")
            // Any leadTypeTag4 other than "FILTER", including null, falls to the else branch and
            // uses today as the cutoff. Unlike the other pending tiles, this one is never left
            // without a follow_date clause.
            if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("follow_date")
                privateLeadWhere3.setOperator("<")
                privateLeadWhere3.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere3)
                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("follow_date")
                privateLeadWhere3.setOperator("<")
                privateLeadWhere3.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (tag == "hot_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("hot")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("hot")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "hot_pending") {
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("hot")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("hot")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "warm_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("warm")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("warm")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "warm_pending") {
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("warm")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("warm")
            arrayList.add(privateLeadWhere3)
            // With leadTypeTag4 neither "MTD" nor "FILTER", only lead_status = warm is added, so
            // every warm lead matches regardless of follow date.
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "walk_in_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("walkin")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            // The status value here is "Walk-In", while the value passed to setLeadFilterValues is
            // "walkin". These are separate strings, so each must be changed on its own.
            privateLeadWhere4.setValue("Walk-In")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "walk_in_pending") {
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("walkin")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("Walk-In")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "test_drive_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("testdrivetaken")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            // The status value "Test Drive Taken" contains spaces and must match the stored
            // lead_status exactly.
            privateLeadWhere4.setValue("Test Drive Taken")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "test_drive_pending") {
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("testdrivetaken")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("Test Drive Taken")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "cold_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("cold")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("cold")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "cold_pending") {
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("cold")
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("cold")
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        }
        return arrayList
    }

    /**
     * This returns a one-element IN list on dealer_id holding code. With the default code of "0",
     * the list is ["0"].
     */
    private val walkInWhereIn: List<PrivateLeadWhereIn>
        private get() {
            val arrayList: MutableList<PrivateLeadWhereIn> = ArrayList()
            val privateLeadWhereIn = PrivateLeadWhereIn()
            privateLeadWhereIn.setColumn("dealer_id")
            val arrayList2 = ArrayList<String?>()
            arrayList2.add(code)
            privateLeadWhereIn.setValues(arrayList2)
            arrayList.add(privateLeadWhereIn)
            return arrayList
        }

    /**
     * The result always carries two clauses: lead_type = USEDCARSALES and target_id = code. Date
     * clauses are added only for "MTD" or "FILTER".
     */
    private fun getOMSPending(tag: String): List<WebLeadsCustomWhere> {
        setLeadFilterValues("POSTED_DATE")
        val arrayList: MutableList<WebLeadsCustomWhere> = ArrayList()
        val webLeadsCustomWhere = WebLeadsCustomWhere()
        webLeadsCustomWhere.setColumn("leads.lead_type")
        webLeadsCustomWhere.setOperator("=")
        webLeadsCustomWhere.setValue("USEDCARSALES")
        val webLeadsCustomWhere2 = WebLeadsCustomWhere()
        webLeadsCustomWhere2.setColumn("dispatched.target_id")
        webLeadsCustomWhere2.setOperator("=")
        webLeadsCustomWhere2.setValue(code)
        arrayList.add(webLeadsCustomWhere)
        arrayList.add(webLeadsCustomWhere2)
        // leadTypeTag1 must be set before this runs, because the `!!` throws NullPointerException
        // when it is null. The walk-in builders compare their tags with `==`, so a null tag there
        // only skips the date clauses.
        if (leadTypeTag1!!.equals("MTD")) {
            val webLeadsCustomWhere3 = WebLeadsCustomWhere()
            webLeadsCustomWhere3.setColumn("leads.created_at")
            webLeadsCustomWhere3.setOperator(">=")
            val firstDay = CommonMethods.getFirstDay(Date())
            // created_at includes a time, so the date gets a midnight suffix. A first day value D
            // becomes "D 00:00:00", which keeps the earliest moment of that day in range.
            webLeadsCustomWhere3.setValue("$firstDay 00:00:00")
            arrayList.add(webLeadsCustomWhere3)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1!!.equals("FILTER")) {
            val webLeadsCustomWhere4 = WebLeadsCustomWhere()
            webLeadsCustomWhere4.setColumn("leads.created_at")
            webLeadsCustomWhere4.setOperator(">=")
            webLeadsCustomWhere4.setValue("$webLeadsStartDate 00:00:00")
            val webLeadsCustomWhere5 = WebLeadsCustomWhere()
            webLeadsCustomWhere5.setColumn("leads.created_at")
            webLeadsCustomWhere5.setOperator("<=")
            // Adding 23:59:59 makes the end date count as a whole day. Without it, a bare date
            // could compare as midnight and drop leads created later that day.
            webLeadsCustomWhere5.setValue("$webLeadsEndDate 23:59:59")
            setLeadFilterValues("lead_filter_custom_date")
            arrayList.add(webLeadsCustomWhere4)
            arrayList.add(webLeadsCustomWhere5)
        }
        return arrayList
    }
}
