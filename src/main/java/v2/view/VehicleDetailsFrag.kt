/*
 * Declares private bundle key names "param1" and "param2" for this file.
 */
package v2.view

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
