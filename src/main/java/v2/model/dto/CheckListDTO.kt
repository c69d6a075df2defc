package v2.model.dto

/** One option of a choice field as its grid shows it; selected marks the picked one. */
data class CheckListDTO(
    var displayValue: Any,
    var value: Any,
    var selected: Boolean = false
)
