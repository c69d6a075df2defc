/*
 * Reports the outcome of a delete as success or failure, each with a message.
 */
package solrarex.dashboard.interfaces

interface DeleteCallBack {
    fun onSuccess(message: String)
    fun onFailure(message: String)
}
