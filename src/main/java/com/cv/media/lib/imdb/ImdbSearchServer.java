package com.cv.media.lib.imdb;

import com.cv.media.lib.imdb.model.SearchNewResult;
import com.cv.media.lib.log.Logger;

import io.reactivex.Observable;

/**
 * The IMDb search client. No IMDb search server is known to the app, so a search has nothing to
 * ask and answers an empty result (which the search screen shows as "no results").
 */
public class ImdbSearchServer {
    private static final ImdbSearchServer INSTANCE = new ImdbSearchServer();

    public static ImdbSearchServer getInstance() {
        return INSTANCE;
    }

    public Observable<SearchNewResult> rxImdbNewSearch(String keyword) {
        return Observable.fromCallable(() -> {
            Logger.i("ImdbSearchServer", "search [%s]: no IMDb server, empty result", keyword);
            return new SearchNewResult();
        });
    }
}
