/*
 * Builds the JSON form of a ScanMultiInfo for Gson by hand. It writes each of its nine public
 * fields under a key spelled like the field and lets the supplied context encode each value. Gson
 * uses it only once it is registered as the serializer for ScanMultiInfo.
 */
package com.midavex.mcsidekicksdk.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DataJsonSerializer implements JsonSerializer<ScanMultiInfo> {

    @Override
    public JsonElement serialize(ScanMultiInfo info, Type type,
                               JsonSerializationContext context) {
        JsonObject data = new JsonObject();
        data.add("EventID", context.serialize(info.EventID));
        data.add("DateTime", context.serialize(info.DateTime));
        data.add("PlateImage", context.serialize(info.PlateImage));
        data.add("CarImage", context.serialize(info.CarImage));
        data.add("Longitude", context.serialize(info.Longitude));
        data.add("Latitude", context.serialize(info.Latitude));
        data.add("SelectedData", context.serialize(info.SelectedData));
        data.add("OutputValue", context.serialize(info.OutputValue));
        // Type is written as its int ordinal, for example 0 for ScanPlates, not as an enum name.
        data.add("Type", context.serialize(info.Type));
        return data;
    }
}
