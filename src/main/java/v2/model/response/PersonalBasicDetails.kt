/*
 * Basic personal fields, each defaulting to null so any subset can be given.
 */
package v2.model.response

data class PersonalBasicDetails(
    var salutation: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null
)
