package com.telvotia.mfc_dealer.retrofitconfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A stock's photos on the back end, each {category_identifier, url}: the list (with the stock's
 * video_url), the photos uploaded to S3 saved on the stock, and one photo deleted. Replies go to
 * the callback as Response<JsonObject>.
 */
public class StockImageServices {

    public static void list(String stockId, HttpCallResponse callback) {
        RetroBase.enqueue(api().list(request(stockId)), callback);
    }

    public static void save(String stockId, JsonArray images, HttpCallResponse callback) {
        JsonObject request = request(stockId);
        request.add("images", images);
        RetroBase.enqueue(api().save(request), callback);
    }

    public static void delete(String stockId, String category, HttpCallResponse callback) {
        JsonObject request = request(stockId);
        request.addProperty("category_identifier", category);
        RetroBase.enqueue(api().delete(request), callback);
    }

    private static JsonObject request(String stockId) {
        JsonObject request = new JsonObject();
        request.addProperty("stock_id", stockId);
        return request;
    }

    private static StockImageInterface api() {
        return RetroBase.retrofit(Global.stock_dealerURL).create(StockImageInterface.class);
    }

    interface StockImageInterface {
        @POST("dealer/stock-images/list")
        Call<JsonObject> list(@Body JsonObject request);

        @POST("dealer/stock-images/save")
        Call<JsonObject> save(@Body JsonObject request);

        @POST("dealer/stock-images/delete")
        Call<JsonObject> delete(@Body JsonObject request);
    }
}
