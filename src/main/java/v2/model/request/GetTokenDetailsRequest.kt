/*
 * An empty class with no properties or methods beyond the defaults.
 */
package v2.model.request

class GetTokenDetailsRequest
