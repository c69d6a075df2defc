/*
 * Gives Gson a concrete list type of initiative items to read a JSON array into. Every override
 * simply calls the ArrayList version and changes no behaviour.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class StoredInitiativelist : ArrayList<StoredInitiativelist.StoredInitiativelistItem>(){
    override fun contains(element: StoredInitiativelistItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: StoredInitiativelistItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: StoredInitiativelistItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: StoredInitiativelistItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): StoredInitiativelistItem {
        return super.removeAt(index)
    }
    /**
     * As a data class, items compare by all four fields. So contains, indexOf and remove match any
     * item with equal content, not only the same instance.
     */
    data class StoredInitiativelistItem(
        @SerializedName("action_id")
        var actionId: String,
        @SerializedName("actionitem")
        var actionitem: String,
        @SerializedName("category")
        var category: String,
        @SerializedName("remarks")
        var remarks: String
    )
}
