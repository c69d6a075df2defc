/*
 * Describes one calendar event read from JSON, with its title, description, location, numeric id,
 * all-day flag, times, type, dealer, a separate mteams_event_id and its participants.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * The start and end date-times stay raw strings, so this class neither parses nor checks them.
 */
data class MeetingData (

    @SerializedName("event_title") val event_title : String,
    @SerializedName("event_description") val event_description : String,
    @SerializedName("event_location") val event_location : String,
    @SerializedName("event_id") val event_id : Int,
    @SerializedName("is_all_day_event") val is_all_day_event : Boolean,
    @SerializedName("event_start_date_time") val event_start_date_time : String,
    @SerializedName("event_end_date_time") val event_end_date_time : String,
    @SerializedName("event_type") val event_type : String,
    @SerializedName("dealer_code") val dealer_code : String,
    @SerializedName("dealer_name") val dealer_name : String,
    @SerializedName("mteams_event_id") val mteams_event_id : String,
    @SerializedName("participants") val participants : List<Participants>
)
