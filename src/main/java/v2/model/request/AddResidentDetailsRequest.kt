package v2.model.request

/** The lead's residence and personal details as the lead screen fills them in. */
data class AddResidentDetailsRequest(var data: ResidentDetailsData? = ResidentDetailsData())

data class ResidentDetailsData(
    var residentialDetails: ResidentialDetails? = ResidentialDetails(),
    var personalDetails: PersonalDetails? = PersonalDetails()
)

data class ResidentialDetails(var customerCity: String? = null)

data class PersonalDetails(var totalEMI: Int = 0)
