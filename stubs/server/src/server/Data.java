package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The back end's tables: each seed file NAME.json (an array of objects) is the table NAME. */
public class Data {

    private final Map<String, JsonArray> tables = new HashMap<>();

    Data(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no seed data in " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            tables.put(f.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonArray());
        }
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray t = tables.get(name);
        if (t != null) for (JsonElement e : t) rows.add(e.getAsJsonObject());
        return rows;
    }

    public void insert(String name, JsonObject row) {
        tables.computeIfAbsent(name, k -> new JsonArray()).add(row);
    }

    public boolean delete(String name, JsonObject row) {
        JsonArray t = tables.get(name);
        return t != null && t.remove(row);
    }

    /** The first row whose column equals value, or null. */
    public JsonObject find(String name, String column, String value) {
        for (JsonObject row : table(name)) {
            if (value != null && value.equals(text(row, column))) return row;
        }
        return null;
    }

    /** A column as text: "" when missing or null. */
    public static String text(JsonObject row, String column) {
        JsonElement e = row.get(column);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Orders rows by a column, numbers by value and other text alphabetically. */
    public static Comparator<JsonObject> order(String column) {
        return (a, b) -> {
            String x = text(a, column), y = text(b, column);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareToIgnoreCase(y);
            }
        };
    }
}
