/*
 * Declares two file-private string constants, "param1" and "param2", as argument keys.
 */
package com.talmeria.autofin.framework

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
