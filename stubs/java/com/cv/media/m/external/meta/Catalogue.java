/*
 * Stand-in for the meta server's database (absent from this tree): the small catalogue of
 * stubs/data/catalogue.json, read from the class path (stubs/data is a resource folder), with the
 * look-ups MetaManager and the loopback server in stubs/host compute their answers from.
 */
package com.cv.media.m.external.meta;

import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.response.ResponseStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Catalogue {
    private static JsonObject sData;

    public static synchronized JsonObject data() {
        if (sData == null) {
            try (Reader in = new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"),
                    StandardCharsets.UTF_8)) {
                sData = JsonParser.parseReader(in).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("catalogue.json is not on the class path", e);
            }
        }
        return sData;
    }

    static List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The object of that kind ("titles", "people", "playlists", "pages") whose key has that value, or null. */
    static JsonObject find(String kind, String key, String value) {
        for (JsonObject o : all(kind)) {
            if (o.has(key) && o.get(key).getAsString().equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject find(String kind, long id) {
        return find(kind, "id", String.valueOf(id));
    }

    /** Title, season or episode by id: {title, season?, episode?}; null if unknown. */
    static JsonObject[] video(long id) {
        for (JsonObject t : all("titles")) {
            if (t.get("id").getAsLong() == id) {
                return new JsonObject[]{t, null, null};
            }
            for (JsonElement s : array(t, "seasons")) {
                if (s.getAsJsonObject().get("id").getAsLong() == id) {
                    return new JsonObject[]{t, s.getAsJsonObject(), null};
                }
                for (JsonElement ep : array(s.getAsJsonObject(), "episodes")) {
                    if (ep.getAsJsonObject().get("id").getAsLong() == id) {
                        return new JsonObject[]{t, s.getAsJsonObject(), ep.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonObject season(JsonObject series, int seasonNo) {
        for (JsonElement s : array(series, "seasons")) {
            if (s.getAsJsonObject().get("no").getAsInt() == seasonNo) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject episode(JsonObject season, int episodeNo) {
        for (JsonElement e : array(season, "episodes")) {
            if (e.getAsJsonObject().get("ep").getAsInt() == episodeNo) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subtitle languages of a title, or of its episode where the episode names its own. */
    static JsonArray subtitles(JsonObject title, JsonObject episode) {
        return episode != null && episode.has("subtitles") ? episode.getAsJsonArray("subtitles") : array(title, "subtitles");
    }

    /** The same by season and episode number (0 for a movie). */
    public static JsonArray subtitles(JsonObject title, int seasonNo, int episodeNo) {
        JsonObject season = season(title, seasonNo);
        return subtitles(title, season == null ? null : episode(season, episodeNo));
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    static ServerException unknown(Object id) {
        return new ServerException(new ResponseStatus(1, 404, "No such id in the catalogue: " + id));
    }

    /** True when every word of the query is in the text (case ignored); an empty query matches all. */
    public static boolean matches(String text, String query) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Titles and people whose title or name holds every word of the query. */
    public static List<JsonObject> search(String query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : all("titles")) {
            if (matches(text(t, "title"), query)) {
                found.add(t);
            }
        }
        for (JsonObject p : all("people")) {
            if (matches(text(p, "name"), query)) {
                found.add(p);
            }
        }
        return found;
    }

    /**
     * The cloud play sources of a title (of one episode for a series), one per language and
     * resolution, each with its stream link: resId is "id[-sSeE]-language-resolution".
     */
    static List<JsonObject> sources(JsonObject title, int season, int episode) throws ServerException {
        String id = text(title, "id");
        if ("SERIES".equals(text(title, "type"))) {
            if (episode(season(title, season), episode) == null) {
                throw unknown(id + " S" + season + "E" + episode);
            }
            id += "-s" + season + "e" + episode;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(title, "sources")) {
            JsonObject src = e.getAsJsonObject();
            for (JsonElement rez : array(src, "rez")) {
                String resId = (id + "-" + text(src, "lang") + "-" + rez.getAsString()).toLowerCase(Locale.ROOT);
                JsonObject cloud = new JsonObject();
                cloud.addProperty("site", "local");
                cloud.addProperty("acct", "catalogue");
                cloud.addProperty("acctAlias", "Catalogue");
                cloud.addProperty("acctKey", "catalogue");
                cloud.addProperty("resId", resId);
                cloud.addProperty("resKey", resId);
                cloud.addProperty("resName", text(title, "title") + ".mp4");
                cloud.addProperty("resLength", title.get("runtime").getAsLong() * 60 * 500_000);
                cloud.addProperty("resolution", rez.getAsString());
                cloud.addProperty("quality", rez.getAsString());
                cloud.addProperty("format", "mp4");
                cloud.addProperty("cid", 1);
                cloud.addProperty("loginType", "NONE");
                JsonArray langs = new JsonArray();
                langs.add(text(src, "lang"));
                cloud.add("videoLangs", langs);
                cloud.addProperty("lang", text(src, "lang"));
                cloud.addProperty("orig", src.has("orig") ? src.get("orig").getAsInt() : 0);
                // the link carries the title's length, as the renderer reads it (its "duration" parameter, in ms)
                cloud.addProperty("url", "http://stream.invalid/" + resId + ".mp4?duration=" + title.get("runtime").getAsLong() * 60_000);
                list.add(cloud);
            }
        }
        return list;
    }

    /** The stream link of a play source id (see sources), or null when the catalogue has none. */
    public static String streamUrl(String resId) {
        String[] parts = resId.split("-");
        try {
            JsonObject title = find("titles", Long.parseLong(parts[0]));
            int season = 0;
            int episode = 0;
            if (parts.length > 1 && parts[1].matches("s\\d+e\\d+")) {
                season = Integer.parseInt(parts[1].substring(1, parts[1].indexOf('e')));
                episode = Integer.parseInt(parts[1].substring(parts[1].indexOf('e') + 1));
            }
            if (title != null) {
                for (JsonObject cloud : sources(title, season, episode)) {
                    if (text(cloud, "resId").equals(resId)) {
                        return text(cloud, "url");
                    }
                }
            }
        } catch (NumberFormatException | ServerException e) {
            return null;
        }
        return null;
    }
}
