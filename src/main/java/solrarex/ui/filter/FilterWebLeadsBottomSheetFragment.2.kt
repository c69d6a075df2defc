package solrarex.ui.filter

/**
 * Keys are file-private, so only this file can read or write arguments under them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
