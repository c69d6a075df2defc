package solrarex.rdrform.ui

/**
 * File-private; the matching names in SalesRDMFormFragment.kt don't conflict.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
