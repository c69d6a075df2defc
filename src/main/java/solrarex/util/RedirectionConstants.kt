/*
 * Groups compile-time string constants in a companion object, so they are read as
 * RedirectionConstants.NAME without an instance, and each value is inlined wherever it is used.
 */
package solrarex.util

class RedirectionConstants {
    companion object {
        const val REDIRECT_KEY ="redirect_key"
        const val DEALER_DASHBOARD ="Dashboard"
        const val DEALER_EVENTS ="events"
        const val REDIRECT_PROCUREMENT ="procurement"
        const val REDIRECT_SALES_AND_LEADS ="salesandleads"
        const val RDRFORMS ="rdrforms"
        const val RDRVIEWFORMS ="rdrviewforms"
        const val KEY_BOOKSTOCK ="bookstock"
        const val KEY_CERTIFIED ="certified"
        const val VIEWDETAILS ="viewdetails"
    }
}
