package v2.model.response.master

/** One drop-down option. */
data class Details(
    var displayLabel: String,
    var value: String
)
