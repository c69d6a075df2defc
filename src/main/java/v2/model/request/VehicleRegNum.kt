/*
 * Gson request body holding a single vehicle number, defaulting to empty.
 */
package v2.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VehicleRegNum {
    @Expose
    @SerializedName("vehicleNumber")
    var vehicleNumber: String? = ""
}
