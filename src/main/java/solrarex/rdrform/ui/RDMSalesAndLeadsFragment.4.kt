package solrarex.rdrform.ui

import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.Utility.CommonMethods
import java.util.Date

// This file shows part 4 of 7 of the RDMSalesAndLeadsFragment class. This part builds the
// lists of lead filter conditions for the sales and leads screens, such as follow-up,
// new, closed and status-based lists, and records the matching filter values.
// Used here, declared in other parts:
//   private fun setLeadFilterValues(tag: String)
class RDMSalesAndLeadsFragment : Fragment() {

    /**
     * This value is sent as dispatched.target_id in every WebLeadsCustomWhere list.
     */
    private var code: String = ""
    /**
     * This tag selects the date rule for new, closed and follow_up_future.
     */
    private var leadTypeTag1 = ""
    /**
     * This tag selects the date rule for follow_up and the status tabs.
     */
    private var leadTypeTag2 = ""
    private var webLeadsStartDate = ""
    private var webLeadsEndDate = ""
    private var webLeadsPendingEndDate = ""



    /**
     * This returns the conditions for one follow-up tab. The lead type and target_id conditions
     * are always first. An unrecognised desiredTab gets only those two, with FOLLOW_DATE as the
     * only recorded filter value.
     */
    private fun getFollowUpPending(desiredTab: String): List<WebLeadsCustomWhere> {

        // FOLLOW_DATE is recorded before any branch runs. The tab-specific calls below always come
        // after it.
        setLeadFilterValues("FOLLOW_DATE")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        where.add(where_b0)
        where.add(where_c)

        // In FILTER mode this tab also uses the start of today as its lower bound, the same as
        // MTD. The custom start and end dates are not read here. With any other leadTypeTag1
        // value, only the lead type and target conditions are sent.
        if (desiredTab == "follow_up_future") {

            if (leadTypeTag1 == "MTD") {
                val whereMTD = WebLeadsCustomWhere()

                whereMTD.column = "dispatched.followup_date"

                whereMTD.operator = ">="

                //Today
                whereMTD.value = CommonMethods.getTodayDate() + " 00:00:00"

                where.add(whereMTD)

                // The MTD lower bound is today rather than a month start, yet the recorded value
                // is still LAST_THIRTY_DAYS.
                setLeadFilterValues("LAST_THIRTY_DAYS")

            } else if (leadTypeTag1 == "FILTER") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = ">="

                where1.value = CommonMethods.getTodayDate() + " 00:00:00"

                where.add(where1)


                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (desiredTab == "follow_up") {
            if (leadTypeTag2 == "MTD") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = "<"

                // This bound is the bare date with no time suffix. "<" therefore keeps follow-ups
                // dated before today, while the future tab starts at today's "00:00:00".
                where1.value = CommonMethods.getTodayDate()

                where.add(where1)


                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag2 == "FILTER") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = "<"

                where1.value = webLeadsEndDate

                where.add(where1)


                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (desiredTab == "total_follow_up") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.followup_date"

            // Unlike follow_up, this uses "<=", so follow-ups dated today are included along with
            // past ones.
            where1.operator = "<="

            where1.value = CommonMethods.getTodayDate()

            where.add(where1)


            setLeadFilterValues("LAST_THIRTY_DAYS")

        } else if (desiredTab == "hot") {
            // The status tag is recorded before the date tag, in every status tab.
            setLeadFilterValues("hot")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "hot"

            where.add(where1)


            // Status tabs switch on leadTypeTag2, not leadTypeTag1. In FILTER mode they cut off at
            // webLeadsPendingEndDate rather than webLeadsEndDate. Otherwise they keep follow-ups
            // dated before today.
            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                // In FILTER mode this tab reads webLeadsPendingEndDate, which is set elsewhere.
                // Only the status tabs read it.
                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }

        } else if (desiredTab == "cold") {
            setLeadFilterValues("cold")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "cold"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "warm") {
            setLeadFilterValues("warm")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "warm"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "walk_in") {
            setLeadFilterValues("walkin")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            // The status value must match the stored status text exactly, so it is "Walk-in". The
            // tag passed to setLeadFilterValues is "walkin". Keep the two strings separate when
            // renaming either one.
            where1.value = "Walk-in"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "test_driven") {
            setLeadFilterValues("testdrivetaken")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            // The stored status is "Test Drive Taken", while the filter tag is "testdrivetaken".
            // They are not interchangeable.
            where1.value = "Test Drive Taken"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        }

        return where
    }


    /**
     * This builds PrivateLeadWhere rather than WebLeadsCustomWhere. Its columns have no table
     * prefix and its values are lowercase ("sales", "usedcar"). It adds no target_id condition and
     * records no filter values. follow_date must equal today's date exactly.
     */
    private fun getWalkInFollowUpPending(): List<PrivateLeadWhere> {

        val where: MutableList<PrivateLeadWhere> = ArrayList()

        val where_b0 = PrivateLeadWhere()

        where_b0.column = "lead_type"
        where_b0.operator = "="
        where_b0.value = "sales"

        val where_b1 = PrivateLeadWhere()

        where_b1.column = "lead_tags"
        where_b1.operator = "="
        where_b1.value = "usedcar"

        val where_b2 = PrivateLeadWhere()

        where_b2.column = "follow_date"
        where_b2.operator = "="
        where_b2.value = CommonMethods.getTodayDate()

        where.add(where_b0)
        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * POSTED_DATE and "new" are recorded first. The date branch may then add LAST_THIRTY_DAYS or
     * lead_filter_custom_date. The returned list has no status condition, so it matches any
     * status.
     */
    private fun getNewOrOpen(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("POSTED_DATE")

        // The "new" tag is recorded here, but no matching status condition is added to the list
        // below.
        setLeadFilterValues("new")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.target_id"
        where_b1.operator = "="
        where_b1.value = code

        where.add(where_b0)
        where.add(where_b1)

        if (leadTypeTag1 == "MTD") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            // The lower bound is whatever CommonMethods.getFirstDay returns for the current Date,
            // starting at 00:00:00. No upper bound is set, so later records also match.
            where1.value = CommonMethods.getFirstDay(Date()) + " 00:00:00"

            where.add(where1)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1 == "FILTER") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            // Both ends are inclusive and cover whole days. With start S and end E, the range is
            // ">= S 00:00:00" and "<= E 23:59:59", so a lead created late on E still matches. With
            // any other leadTypeTag1 value, no date condition is added.
            where1.value = webLeadsStartDate + " 00:00:00"

            val where2 = WebLeadsCustomWhere()
            where2.column = "leads.created_at"
            where2.operator = "<="
            where2.value = webLeadsEndDate + " 23:59:59"

            where.add(where1)
            where.add(where2)

            setLeadFilterValues("lead_filter_custom_date")
        }

        return where
    }

    private fun getClosed(): List<WebLeadsCustomWhere> {

        // LAST_THIRTY_DAYS is recorded here for every leadTypeTag1 value and again in the MTD
        // branch. FILTER mode then records lead_filter_custom_date after it.
        setLeadFilterValues("POSTED_DATE")
        setLeadFilterValues("LAST_THIRTY_DAYS")
        setLeadFilterValues("closed")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.target_id"
        where_b1.operator = "="
        where_b1.value = code

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.status"
        where_b2.operator = "="
        where_b2.value = "closed"

        where.add(where_b0)
        where.add(where_b2)
        where.add(where_b1)

        if (leadTypeTag1 == "MTD") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = CommonMethods.getFirstDay(Date()) + " 00:00:00"

            where.add(where1)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1 == "FILTER") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = webLeadsStartDate + " 00:00:00"

            val where2 = WebLeadsCustomWhere()
            where2.column = "leads.created_at"
            where2.operator = "<="
            where2.value = webLeadsEndDate + " 23:59:59"

            where.add(where1)
            where.add(where2)
            setLeadFilterValues("lead_filter_custom_date")
        }

        return where
    }

    /**
     * Four conditions are returned: lead type, the two bounds for today, then target.
     */
    private fun getFollowUpPendingToday(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b0)
        where.add(where_b1)
        where.add(where_b2)
        where.add(where_c)

        return where
    }

    private fun getFollowUpPendingTodayHot(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("hot")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "hot"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    private fun getFollowUpPendingTodayWarm(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("warm")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "warm"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * The status value is "Walk-in", while the recorded tag is "walkin".
     */
    private fun getFollowUpPendingTodayWalkIN(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("walkin")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "Walk-in"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * The status value is "Test Drive Taken", while the recorded tag is "testdrivetaken".
     */
    private fun getFollowUpPendingTodaytestDrive(): List<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("testdrivetaken")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "Test Drive Taken"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }


}
