// Stands in for the API server's content database: channels, videos, topics, lives, companies ... read from one JSON file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read-only content. Items are JSON objects; every kind keys its items by "id". */
final class Content {
    static final String PROP_FILE = "stubserver.content";
    private final JsonObject root;

    Content() {
        root = load();
    }

    private static JsonObject load() {
        String named = System.getProperty(PROP_FILE);
        List<File> tries = new ArrayList<>();
        if (named != null && !named.isEmpty()) {
            tries.add(new File(named));
        } else {
            tries.add(new File("stubs/server/content.json"));
            tries.add(new File("content.json"));
        }
        for (File f : tries) {
            if (f.isFile()) {
                try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                    return new JsonParser().parse(r).getAsJsonObject();
                } catch (Exception e) {
                    throw new IllegalStateException("bad content file " + f, e);
                }
            }
        }
        if (named != null && !named.isEmpty()) throw new IllegalStateException("no content file " + named);
        System.err.println("[stubserver] no content.json found; serving empty content");
        return new JsonObject();
    }

    List<JsonObject> all(String kind) {
        JsonElement e = root.get(kind);
        if (e == null || !e.isJsonArray()) return Collections.emptyList();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    JsonObject get(String kind, String id) {
        if (id == null) return null;
        for (JsonObject o : all(kind)) if (id.trim().equals(s(o, "id"))) return o;
        return null;
    }

    JsonObject obj(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> list(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        return out;
    }

    /** Items of a kind whose field equals the value. */
    List<JsonObject> where(String kind, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(kind)) if (s(o, field).equals(value)) out.add(o);
        return out;
    }
}
