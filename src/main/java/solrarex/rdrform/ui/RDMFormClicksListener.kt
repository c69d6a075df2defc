/*
 * Lets a form page submit its JSON and report how much of it is filled.
 */
package solrarex.rdrform.ui

interface RDMFormClicksListener {
    fun onNextButtonClick(data: String)
    fun onFormFillListener(category: String, percentage: String)
}
