/*
 * Callback contract for passing an activity's back press to a listener.
 */
package v2.view.callBackInterface

interface ActivityBackPressed {
    fun onActivityBackPressed()
}
