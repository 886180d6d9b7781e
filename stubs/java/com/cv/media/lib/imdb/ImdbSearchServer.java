/*
 * Stand-in for the IMDb search client and its server (com.cv.media.lib.imdb, outside code): a
 * search answers the catalogue's titles and people (stubs/data, see
 * com.cv.media.m.external.meta.Catalogue) whose title or name holds every word of the query, in
 * the shape SearchResultHelper reads: a title has a type and the id "/title/<ttid>/", a person a
 * name, an image and its IMDb id in tconst.
 */
package com.cv.media.lib.imdb;

import com.cv.media.lib.imdb.model.SearchNewItem;
import com.cv.media.lib.imdb.model.SearchNewResult;
import com.cv.media.m.external.meta.Catalogue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

public class ImdbSearchServer {
    private static final ImdbSearchServer INSTANCE = new ImdbSearchServer();
    private static final Gson GSON = new Gson();

    public static ImdbSearchServer getInstance() {
        return INSTANCE;
    }

    public Observable<SearchNewResult> rxImdbNewSearch(String keyword) {
        return Observable.fromCallable(() -> {
            SearchNewResult result = new SearchNewResult();
            for (JsonObject found : Catalogue.search(keyword)) {
                JsonObject item = new JsonObject();
                if (found.has("ttid")) {
                    item.addProperty("type", found.get("type").getAsString().toLowerCase());
                    item.addProperty("id", "/title/" + found.get("ttid").getAsString() + "/");
                    item.add("name", found.get("title"));
                } else {
                    item.add("name", found.get("name"));
                    item.add("image", new JsonObject());
                    item.add("tconst", found.get("nconst"));
                }
                result.getResults().add(GSON.fromJson(item, SearchNewItem.class));
            }
            return result;
        });
    }
}
