/*
 * Declares no properties, so an instance holds nothing to read back.
 */
package v2.model.response

class Get_IBB_MasterDetailsResponse
