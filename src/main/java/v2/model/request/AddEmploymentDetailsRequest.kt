package v2.model.request

/** The lead's income and work experience as the lead screen fills them in. */
data class AddEmploymentDetailsRequest(var data: EmploymentDetailsData? = EmploymentDetailsData())

data class EmploymentDetailsData(var employmentDetails: EmploymentDetails? = EmploymentDetails())

data class EmploymentDetails(
    var netAnualIncome: Int = 0,
    var totalWorkExperience: String = "0",
    var currentCompanyExpMoreThanOne: Boolean = false
)
