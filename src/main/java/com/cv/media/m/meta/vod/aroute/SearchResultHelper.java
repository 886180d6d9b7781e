/*
 * Turns a search result into a stream of BaseMeta records. The loop collects the ids of typed
 * items into one comma-separated string and the tconst values of untyped items that have a name
 * and an image into another. Both strings then go to MetaManager in one query. Empty input emits
 * an empty list at once, while input that yields no usable ids emits an error. When sorting is
 * asked for, the returned records are regrouped as movie-like entries first, then series-like
 * entries, then persons.
 */
package com.cv.media.m.meta.vod.aroute;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.imdb.model.SearchNewItem;
import com.cv.media.lib.imdb.model.SearchNewResult;
import com.cv.media.lib.imdb.model.SearchObject;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.external.meta.MetaManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/** 
 * 搜索结果处理Helper
 */
public class SearchResultHelper{

    private final static String TAG = "SearchResultHelper";

    public static Observable<List<BaseMeta>> dealWithIMDBResult(SearchNewResult imdbSearchResult, boolean isSort){

        Logger.i(TAG,"dealWithIMDBResult, sort = " + isSort);

        // A null result, a null list or an empty list emits one empty list rather than an error,
        // so subscribers get onNext with no records.
        if(null == imdbSearchResult || null == imdbSearchResult.getResults()
                || imdbSearchResult.getResults().isEmpty()){
            Logger.w(TAG,"dealWithIMDBResult, result is null");
            return Observable.<List<BaseMeta>>just(new ArrayList<>());
        }

        List<SearchObject> searchObjects = imdbSearchResult.getResults();

        StringBuilder metaIds = new StringBuilder();
        StringBuilder personIds = new StringBuilder();

        for(SearchObject object : searchObjects){

            // Matching is on the exact simple class name, so only SearchNewItem itself passes;
            // subclasses, whose simple names differ, are skipped as well.
            if(!Objects.equals(object.getClass().getSimpleName(),"SearchNewItem")){
                continue;
            }

            SearchNewItem item = (SearchNewItem) object;

            String type = item.getType();

            // Items with a type are treated as titles. Untyped items with both a name and an image
            // are treated as persons. Anything else is only logged and dropped.
            if(!TextUtils.isEmpty(type)){

                String id = getRealIdFromS(item.getId());

                if(!TextUtils.isEmpty(id)){
                    // Each id is followed by a comma, so the string always ends with one; for
                    // example, ids a and b give "a,b,".
                    metaIds.append(id);
                    metaIds.append(",");
                }

            }else if(!TextUtils.isEmpty(item.getName()) && null != item.getImage()){

                // The person id is read from getTconst, not from a separate person getter.
                String nconst = item.getTconst();

                if(!TextUtils.isEmpty(nconst)){
                    personIds.append(nconst);
                    personIds.append(",");
                }

            }else{
                Logger.d(TAG,"dealWithIMDBResult, no match, type = " + type);
            }
        }

        String lastSearchMetaIds = metaIds.toString();
        String lastSearchPersonIds = personIds.toString();

        // This case is reached when items exist but none gave an id. Unlike the empty-input case
        // above, it emits an error.
        if(TextUtils.isEmpty(lastSearchMetaIds) && TextUtils.isEmpty(lastSearchPersonIds)){
            Logger.w(TAG,"dealWithIMDBResult, lastSearchMetaIds or lastSearchPersonIds is null");
            return Observable.error(new RuntimeException("imdb result is empty!"));
        }

        if(isSort){

            // Both id strings go into one query, and either may be empty. A null response or a
            // null result list maps to an empty list instead of an error.
            return MetaManager.rxQueryBaseMetaByIds(lastSearchMetaIds,
                    lastSearchPersonIds,
                    0)
                    .map(responseDataListObject -> {

                        ResponseDataList metaResponseDataList = (ResponseDataList<BaseMeta>) responseDataListObject;

                        if(null != metaResponseDataList && null != metaResponseDataList.getResult()){

                            return  sortSearchResult(metaResponseDataList.getResult());
                        }

                        Logger.w(TAG,"dealWithIMDBResult, metaResponseDataList is null");
                        return new ArrayList<BaseMeta>();

                    });

        }else{

            // This branch is the same query as above, but it passes the result list through in
            // server order.
            return MetaManager.rxQueryBaseMetaByIds(lastSearchMetaIds,
                    lastSearchPersonIds,
                    0)
                    .map(responseDataListObject -> {
                        ResponseDataList metaResponseDataList = (ResponseDataList<BaseMeta>) responseDataListObject;

                        if(null != metaResponseDataList && null != metaResponseDataList.getResult()){
                            return  metaResponseDataList.getResult();
                        }

                        Logger.w(TAG,"dealWithIMDBResult, metaResponseDataList is null");
                        return new ArrayList<BaseMeta>();

                    });
        }
    }


    /**
     * Splits on "/" and returns the second segment. StringUtils.split drops empty tokens, so
     * "/title/abc/" gives ["title","abc"] and returns "abc", while a string with no "/" comes back
     * unchanged.
     */
    private static String getRealIdFromS(String s){
        String[] arrays = StringUtils.split(s,"/");
        if(arrays.length <= 1){
            return s;
        }else{
            return arrays[1];
        }
    }


    /**
     * Sorts each record into one of three buckets, keeping input order within each bucket. Records
     * with a null meta type, or a type not listed in the switch, are dropped, so the output can be
     * shorter than the input.
     */
    private static List<BaseMeta> sortSearchResult(@NonNull List<BaseMeta> originalResults) {

        List<BaseMeta> movieList = new ArrayList<>();
        List<BaseMeta> playList = new ArrayList<>();
        List<BaseMeta> personList = new ArrayList<>();

        for (BaseMeta metaDO : originalResults) {

            if (null != metaDO.getMetaType()) {

                switch (metaDO.getMetaType()) {

                    case MOVIE:
                    case TV_SPECIAL:
                    case SHORT:
                    case VIDEO:
                    case DOCUMENTARY:
                    case ADULT:
                        movieList.add(metaDO);
                        break;
                    case SERIES:
                    case SEASON:
                    case EPISODE:
                        playList.add(metaDO);
                        break;
                    case PERSON:
                        personList.add(metaDO);
                        break;
                    }
            }
        }

        // The buckets are joined in a fixed order: movie-like records, then series, season and
        // episode records, then persons.
        List<BaseMeta> sortResultList = new ArrayList<>();

        sortResultList.addAll(movieList);
        sortResultList.addAll(playList);
        sortResultList.addAll(personList);

        return sortResultList;
    }


}
