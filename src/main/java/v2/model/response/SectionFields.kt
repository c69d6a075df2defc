package v2.model.response

/** A named section of the address and additional-fields form. */
data class SectionFields(
    var sectionName: String,
    var fields: List<Fields>
)
