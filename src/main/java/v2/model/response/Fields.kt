package v2.model.response

/**
 * One server-driven field of a form section. fieldType tells how it is filled: "text", "dropdown"
 * (options from apiDetails.url, searchable), "grid" (options shown as a grid) or "date".
 */
data class Fields(
    var label: String,
    var isMandatory: Boolean,
    var fieldType: String,
    var apiDetails: ApiDetails
)

/** The key a field's value is sent under, and where its options come from. */
data class ApiDetails(
    var apiKey: String,
    var url: String
)
