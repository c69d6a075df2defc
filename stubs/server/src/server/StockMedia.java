package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A stock's photos and video. A photo is {category_identifier, url} in the stock's images, one per
 * category; the stock's photo_count and cover_image (the "coverimage" photo, else the first)
 * follow them. A photo or video must be an object of the S3 store. The video is the stock's
 * video_url ("" for none).
 */
public class StockMedia {

    static void register(BackEnd b) {
        Data data = b.data;
        b.route(Accounts.MFC + "dealer/stock-images/list", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = Stock.find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null) return BackEnd.failure("400", "No such stock");
            JsonObject reply = BackEnd.success("The stock's photos");
            reply.add("data", images(stock));
            reply.addProperty("video_url", Data.text(stock, "video_url"));
            return reply;
        });
        b.route(Accounts.MFC + "dealer/stock-images/save", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = Stock.find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null) return BackEnd.failure("400", "No such stock");
            JsonArray added = call.body.has("images") ? call.body.getAsJsonArray("images") : new JsonArray();
            for (JsonElement image : added) {
                String category = Data.text(image.getAsJsonObject(), "category_identifier");
                if (category.isEmpty() || !S3.stored(Data.text(image.getAsJsonObject(), "url"))) {
                    return BackEnd.failure("400", "A photo is not in the store: " + image);
                }
            }
            for (JsonElement image : added) {
                remove(stock, Data.text(image.getAsJsonObject(), "category_identifier"));
                images(stock).add(image.deepCopy());
            }
            summarise(stock);
            return BackEnd.success(added.size() + " photos uploaded successfully");
        });
        b.route(Accounts.MFC + "dealer/stock-images/delete", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = Stock.find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null || !remove(stock, Data.text(call.body, "category_identifier"))) {
                return BackEnd.failure("400", "No such photo");
            }
            summarise(stock);
            return BackEnd.success("Photo deleted successfully");
        });
        b.route(Accounts.MFC + "dealer/stock-video", call -> {
            JsonObject user = Accounts.user(data, call);
            if (user == null) return Accounts.unauthorized();
            JsonObject stock = Stock.find(data, user, Data.text(call.body, "stock_id"));
            if (stock == null) return BackEnd.failure("400", "No such stock");
            String url = Data.text(call.body, "video_url");
            if (!url.isEmpty() && !S3.stored(url)) return BackEnd.failure("400", "The video is not in the store");
            stock.addProperty("video_url", url);
            return BackEnd.success(url.isEmpty() ? "Video deleted successfully" : "Video uploaded successfully");
        });
    }

    static JsonArray images(JsonObject stock) {
        if (!stock.has("images") || !stock.get("images").isJsonArray()) stock.add("images", new JsonArray());
        return stock.getAsJsonArray("images");
    }

    /** Removes the stock's photo of this category; false when it has none. */
    static boolean remove(JsonObject stock, String category) {
        JsonArray images = images(stock);
        for (int i = 0; i < images.size(); i++) {
            if (Data.text(images.get(i).getAsJsonObject(), "category_identifier").equals(category)) {
                images.remove(i);
                return true;
            }
        }
        return false;
    }

    static void summarise(JsonObject stock) {
        JsonArray images = images(stock);
        String cover = images.size() == 0 ? "" : Data.text(images.get(0).getAsJsonObject(), "url");
        for (JsonElement image : images) {
            if (Data.text(image.getAsJsonObject(), "category_identifier").equals("coverimage")) cover = Data.text(image.getAsJsonObject(), "url");
        }
        stock.addProperty("photo_count", images.size());
        stock.addProperty("cover_image", cover);
    }
}
