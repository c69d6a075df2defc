/*
 * Gson request for paged sales queries. Paging and ordering travel as strings under capitalized
 * keys. Where entries give one-value conditions, and WhereIn entries match a column against
 * several values.
 */
package solrarex.model.sales

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RDMSalesRequest {
    @SerializedName("where")
    var where: List<Where>? = null

    @SerializedName("OrderByReverse")
    var orderByReverse: String = ""

    @SerializedName("Page")
    var page: String = ""

    @SerializedName("PageItems")
    var pageItems: String = ""

    @SerializedName("OrderBy")
    var orderBy = ""

    @SerializedName("WhereIn")
    var whereIn: ArrayList<WhereIn>? = null

    class Where {
        @SerializedName("value")
        var value: String? = null

        @SerializedName("operator")
        var operator = ""

        @SerializedName("column")
        var column = ""
    }

    class WhereIn {
        @SerializedName("column")
        var column = ""

        @SerializedName("values")
        var values = arrayOf<String>()
    }

}
