/*
 * Implements Serializable yet declares no fields, so no values are serialized.
 */
package v2.model.response

import java.io.Serializable

class StockDetails : Serializable
