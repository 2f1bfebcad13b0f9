// Stand-in for the app's backend, which cannot be had here: part of the small working replacement in stubs/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app's backend (not the real server): the content it serves, read from the class-path
 * resource /backend/seed.json, and the media files under /backend/media/.
 */
final class Seed {
    /** Lesson keys that are the stand-in's own and are not part of the app's LessonDefinitionDto. */
    private static final String[] INTERNAL = {"version", "options", "size"};

    final JsonObject root;
    final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    final Map<String, JsonObject> courses = new LinkedHashMap<>();

    Seed() {
        try (InputStream in = Seed.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : arr("lessons")) lessons.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr("courses")) courses.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    JsonObject obj(String key) { return root.getAsJsonObject(key); }

    JsonArray arr(String key) { return root.has(key) ? root.getAsJsonArray(key) : new JsonArray(); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    JsonObject lessonByVersion(String versionId) {
        for (JsonObject l : lessons.values()) if (l.getAsJsonObject("version").get("id").getAsString().equals(versionId)) return l;
        return null;
    }

    /** The LessonDefinitionDto part of a seed lesson. */
    static JsonObject definition(JsonObject lesson) {
        JsonObject d = lesson.deepCopy();
        for (String k : INTERNAL) d.remove(k);
        return d;
    }

    /** The materials (not tools) a lesson needs, by their text. */
    static Set<String> materials(JsonObject lesson) {
        Set<String> out = new TreeSet<>();
        JsonArray ingredients = lesson.getAsJsonObject("version").getAsJsonArray("ingredients");
        if (ingredients != null) for (JsonElement e : ingredients) {
            JsonObject m = e.getAsJsonObject();
            if ("material".equals(str(m, "type"))) out.add(m.get("text").toString());
        }
        return out;
    }

    /** The lesson's first image, used as its picture on map items. */
    static String imageUrl(JsonObject lesson) {
        for (JsonElement e : lesson.getAsJsonArray("resources")) {
            JsonObject r = e.getAsJsonObject();
            if ("image".equals(str(r, "type"))) return str(r, "url");
        }
        return null;
    }

    /** A media file from /backend/media/, or null when there is none by that name. */
    static byte[] media(String name) {
        if (!name.matches("[A-Za-z0-9_-]+\\.[a-z0-9]+")) return null;
        try (InputStream in = Seed.class.getResourceAsStream("/backend/media/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
