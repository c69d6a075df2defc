package v2.model.dto

import java.io.Serializable

/** What the loan process hands on to its final screens once it is complete. */
class CustomLoanProcessCompletedData : Serializable
