package v2.model.response

import java.io.Serializable

/** A customer's loan application as the customer-details service lists it. */
data class CustomerDetailsResponse(
    var customerId: Int = 0,
    var firstName: String? = null,
    var lastName: String? = null,
    var mobile: String? = null,
    var city: String? = null,
    var status: String? = null,
    var totalEMI: Int = 0,
    var netAnualIncome: Int = 0,
    var totalWorkExperience: String = "0"
) : Serializable
