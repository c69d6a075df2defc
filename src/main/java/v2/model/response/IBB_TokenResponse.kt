/*
 * An empty class with only the default constructor and no state.
 */
package v2.model.response

class IBB_TokenResponse
