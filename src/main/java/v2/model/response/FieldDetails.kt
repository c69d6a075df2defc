package v2.model.response

/** A filled field: the value sent to the server and the label shown for it. */
data class FieldDetails(
    var apiKey: String,
    var value: String,
    var displayLabel: String
)
