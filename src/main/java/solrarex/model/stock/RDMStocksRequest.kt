/*
 * Builds a paged, filtered stock query that Gson serializes to JSON, made of page fields, sort
 * fields, and lists of Where and WhereIn conditions, each under an exact-case key.
 */
package solrarex.model.stock

import com.google.gson.annotations.SerializedName

class RDMStocksRequest {

    /**
     * Keys differ in case, as with Page and where, and Gson matches them exactly, so each name
     * must stay as written.
     */
    @SerializedName("Page")
    var page: String = ""

    @SerializedName("PageItems")
    var pageItem: String = ""

    @SerializedName("where")
    var whereList: ArrayList<Where> = arrayListOf()

    @SerializedName("OrderBy")
    var orderBy: String = ""

    @SerializedName("OrderByReverse")
    var orderByReverse: String = ""

    @SerializedName("wherein")
    var whereIn : ArrayList<WhereIn> = arrayListOf()

    //#start_tag where
    class Where(){

        @SerializedName("operator")
        var `operator`: String = ""

        @SerializedName("column")
        var column: String = ""

        @SerializedName("value")
        var value: String = ""
    }
    //#end_tag where

    //#start_tag whereIn
    class WhereIn{

        @SerializedName("column")
        var column : String = ""

        @SerializedName("values")
        var values: Array<String> = emptyArray()
    }
    //#end_tag whereIn

}
