/*
 * Groups remark lists for each form section together with initiatives. Each list starts empty, so
 * callers can iterate without null checks.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RemarksInfoModel {

    @SerializedName("procurement")
    var procurement: ArrayList<String> = arrayListOf()
    @SerializedName("sales")
    var sales: ArrayList<String> = arrayListOf()
    @SerializedName("stack")
    var stack: ArrayList<String> = arrayListOf()
    /**
     * The property name is singular while its JSON key is plural; storedInitiatives is a separate
     * list.
     */
    @SerializedName("initiatives")
    var initiative: ArrayList<Initiative> = arrayListOf()
    @SerializedName("storedInitiatives")
    var storedInitiatives: ArrayList<StoredInitiative> = arrayListOf()
}
