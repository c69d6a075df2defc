package v2.model.response.master

/** A drop-down field's options, as the field's options URL returns them. */
data class APIDropDownResponse(
    var status: Boolean,
    var data: APIDropDownData
)

data class APIDropDownData(
    var details: List<Details>
)
