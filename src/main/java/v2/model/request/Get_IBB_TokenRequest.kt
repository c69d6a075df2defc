/*
 * Declares nothing but the class itself; instances hold no state.
 */
package v2.model.request

class Get_IBB_TokenRequest
