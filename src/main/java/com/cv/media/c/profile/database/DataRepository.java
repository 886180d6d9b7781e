/*
 * All three lists share one table keyed by list type, sub-account and meta id; each album is
 * stored as JSON in the data column and sorted by update time. Each list has an AlbumList holding
 * its LiveData, total size, observed sub-account and loaded page count: observe sets these, fetch
 * changes the page count, and save, delete and deleteAll write and then republish. Writes use the
 * sub-account from ProfileParamManager at run time, while publishing uses the sub-account last
 * given to observe. The Observable-returning methods do nothing until subscribed, while observe
 * and deleteAll queue their work at once.
 */
package com.cv.media.c.profile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.dao.model.FavoriteAlbum;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.c.dao.model.WatchListAlbum;
import com.cv.media.c.profile.ProfileParamManager;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The profile's local store: history, favourites and watch list of each sub-account, in SQLite.
 * Each list is observed as LiveData holding the pages fetched so far (newest first) and its total size.
 * Every database access runs on one thread.
 */
public class DataRepository {
    /**
     * Rows per page; publish re-reads loadedPages times this many rows from the top.
     */
    private static final int PAGE_SIZE = 100;

    private static final String TABLE = "album";
    private static final String COL_TYPE = "list_type";
    private static final String COL_SUB_ACCOUNT = "sub_account_id";
    private static final String COL_META_ID = "meta_id";
    private static final String COL_UPDATE_TIME = "update_time";
    private static final String COL_DATA = "data";

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DataRepository sInstance;

    private final Context mContext;
    private final DbHelper mDbHelper;
    /**
     * A single daemon thread runs all database reads and writes and the page-counter updates one
     * after another, and it does not keep the process alive.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "profile-db");
        t.setDaemon(true);
        return t;
    });
    /**
     * RxJava scheduler over the same executor, so Observable work and directly queued tasks share
     * one queue and one order.
     */
    private final Scheduler mScheduler = Schedulers.from(mExecutor);

    /**
     * The three lists differ only by the type string stored in list_type, so rows saved under an
     * earlier string would no longer be found if one changed.
     */
    private final AlbumList<HistoryAlbum> mHistory = new AlbumList<>("history", HistoryAlbum.class);
    private final AlbumList<FavoriteAlbum> mFavorite = new AlbumList<>("favorite", FavoriteAlbum.class);
    private final AlbumList<WatchListAlbum> mWatchList = new AlbumList<>("watchlist", WatchListAlbum.class);

    /** The store of the running application (a new application, as in each test, gets its own). */
    public static DataRepository getInstance() {
        // A new instance is built whenever ContextProvider returns a different context from the
        // one this instance was made with.
        if (sInstance == null || sInstance.mContext != ContextProvider.getContext()) {
            synchronized (DataRepository.class) {
                // Checked again under the lock so that two threads racing here build only one
                // instance.
                if (sInstance == null || sInstance.mContext != ContextProvider.getContext()) {
                    sInstance = new DataRepository(ContextProvider.getContext());
                }
            }
        }
        return sInstance;
    }

    private DataRepository(Context context) {
        mContext = context;
        mDbHelper = new DbHelper(context);
    }

    // history

    public MutableLiveData<Integer> getHistoryTotalSize() {
        return mHistory.totalSize;
    }

    public LiveData<List<HistoryAlbum>> observeHistoryAlbum(long subAccountId) {
        return observe(mHistory, subAccountId);
    }

    /**
     * page is 1-based; see fetch for how it changes the observed list.
     */
    public Observable<List<HistoryAlbum>> fetchHistoryByProfile(int page) {
        return fetch(mHistory, page);
    }

    public Observable<ResponseStatus> deleteHistory(long metaId) {
        return delete(mHistory, metaId);
    }

    public void deleteAllHistory() {
        deleteAll(mHistory);
    }

    public Observable<ResponseStatus> addHistory(long metaId, String poster, String backdrop, String title,
                                                 String videoType, long seasonNo, long episodeNo, int collectionTime,
                                                 int duration, String resourceId, long resourceCId, double rating) {
        HistoryAlbum album = new HistoryAlbum();
        // History always stores linked as 1.
        fill(album, metaId, poster, backdrop, title, 1, videoType, rating);
        album.setSeasonNo(seasonNo);
        album.setEpisodeNo(episodeNo);
        album.setCollectionTime(collectionTime);
        album.setDuration(duration);
        // Progress is a percent capped at 100, with the multiply done in long to avoid int
        // overflow: 1800 of 3600 gives 50, 4000 of 3600 gives 100, and duration 0 gives 0.
        album.setProgress(duration > 0 ? (int) Math.min(100, collectionTime * 100L / duration) : 0);
        album.setResId(resourceId);
        album.setCid(resourceCId);
        return save(mHistory, album);
    }

    /**
     * The history of the video of the current sub-account; completes empty when there is none.
     */
    public Observable<HistoryAlbum> loadHistoryById(long metaId) {
        // defer runs the lookup on the database thread at subscription and reads the sub-account
        // at that moment, not when this method is called.
        return Observable.defer(() -> {
            HistoryAlbum album = query(mHistory, currentSubAccountId(), metaId);
            return album == null ? Observable.<HistoryAlbum>empty() : Observable.just(album);
        }).subscribeOn(mScheduler);
    }

    // favourites

    public MutableLiveData<Integer> getFavoriteTotalSize() {
        return mFavorite.totalSize;
    }

    public LiveData<List<FavoriteAlbum>> observeFavoriteAlbum(long subAccountId) {
        return observe(mFavorite, subAccountId);
    }

    public Observable<List<FavoriteAlbum>> fetchFavoriteByProfile(int page) {
        return fetch(mFavorite, page);
    }

    public Observable<ResponseStatus> deleteFavorite(long metaId) {
        return delete(mFavorite, metaId);
    }

    public void deleteAllFavorite() {
        deleteAll(mFavorite);
    }

    public Observable<ResponseStatus> addFavorite(long metaId, String poster, String backdrop, String title,
                                                  int linked, String videoType, double rating) {
        FavoriteAlbum album = new FavoriteAlbum();
        fill(album, metaId, poster, backdrop, title, linked, videoType, rating);
        return save(mFavorite, album);
    }

    public Observable<Boolean> isFavorite(long metaId) {
        // True when a favourite row exists for the current sub-account and this meta id.
        return Observable.fromCallable(() -> query(mFavorite, currentSubAccountId(), metaId) != null)
                .subscribeOn(mScheduler);
    }

    // watch list

    public MutableLiveData<Integer> getWatchListTotalSize() {
        return mWatchList.totalSize;
    }

    public LiveData<List<WatchListAlbum>> observeWatchListAlbum(long subAccountId) {
        return observe(mWatchList, subAccountId);
    }

    public Observable<List<WatchListAlbum>> fetchWatchListByProfile(int page) {
        return fetch(mWatchList, page);
    }

    public Observable<ResponseStatus> deleteWatchList(long metaId) {
        return delete(mWatchList, metaId);
    }

    public void deleteAllWatchList() {
        deleteAll(mWatchList);
    }

    public Observable<ResponseStatus> addWatchList(long metaId, String poster, String backdrop, String title,
                                                   int linked, String videoType, double rating) {
        WatchListAlbum album = new WatchListAlbum();
        fill(album, metaId, poster, backdrop, title, linked, videoType, rating);
        return save(mWatchList, album);
    }

    // store

    private static void fill(ProfileAlbum album, long metaId, String poster, String backdrop, String title,
                             int linked, String videoType, double rating) {
        album.setMetaId(metaId);
        album.setPoster(poster);
        album.setBackdrop(backdrop);
        album.setTitle(title);
        album.setLinked(linked);
        album.setVideoType(videoType);
        album.setRating(rating);
        // Every album saved through this path gets status 1.
        album.setStatus(1);
    }

    private static long currentSubAccountId() {
        return ProfileParamManager.getInstance().getSubAccountId();
    }

    private <T extends ProfileAlbum> LiveData<List<T>> observe(AlbumList<T> list, long subAccountId) {
        // On the database thread this switches the list to the given sub-account, resets it to the
        // first page and posts it. The same LiveData is returned for every sub-account, so earlier
        // observers also see the new account's data.
        mExecutor.execute(() -> {
            list.subAccountId = subAccountId;
            list.loadedPages = 1;
            publish(list);
        });
        return list.data;
    }

    private <T extends ProfileAlbum> Observable<List<T>> fetch(AlbumList<T> list, int page) {
        return Observable.fromCallable(() -> {
            // Pages below 1 are treated as 1.
            int pageNo = Math.max(1, page);
            // The LiveData then carries pages 1 through pageNo, while the Observable emits only
            // that page; page 3 posts rows 0-299 and emits rows 200-299.
            list.loadedPages = pageNo;
            publish(list);
            return queryPage(list, list.subAccountId, (pageNo - 1) * PAGE_SIZE, PAGE_SIZE);
        }).subscribeOn(mScheduler);
    }

    private <T extends ProfileAlbum> Observable<ResponseStatus> save(AlbumList<T> list, T album) {
        return Observable.fromCallable(() -> {
            // Read on the database thread at subscription time.
            long subAccountId = currentSubAccountId();
            ContentValues values = new ContentValues();
            values.put(COL_TYPE, list.type);
            values.put(COL_SUB_ACCOUNT, subAccountId);
            values.put(COL_META_ID, album.getMetaId());
            // The newest update time sorts first, so adding an album again moves it to the top.
            values.put(COL_UPDATE_TIME, System.currentTimeMillis());
            values.put(COL_DATA, GsonUtil.getGson().toJson(album));
            // CONFLICT_REPLACE on the (type, sub-account, meta id) key turns a repeated add into
            // an update, so each list keeps one row per video.
            mDbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            // Republishes only when the write went to the sub-account being observed; a write for
            // another sub-account leaves the shown list as it is.
            if (subAccountId == list.subAccountId) {
                publish(list);
            }
            // Returned once the write is done; a database exception instead reaches the subscriber
            // through onError.
            return new ResponseStatus();
        }).subscribeOn(mScheduler);
    }

    private <T extends ProfileAlbum> Observable<ResponseStatus> delete(AlbumList<T> list, long metaId) {
        return Observable.fromCallable(() -> {
            // Deletes under the current sub-account and then republishes the observed one;
            // deleting a row that does not exist removes nothing and raises no error.
            mDbHelper.getWritableDatabase().delete(TABLE,
                    COL_TYPE + "=? AND " + COL_SUB_ACCOUNT + "=? AND " + COL_META_ID + "=?",
                    new String[]{list.type, String.valueOf(currentSubAccountId()), String.valueOf(metaId)});
            publish(list);
            return new ResponseStatus();
        }).subscribeOn(mScheduler);
    }

    private <T extends ProfileAlbum> void deleteAll(AlbumList<T> list) {
        // Queued at once rather than on subscription, and nothing is reported back to the caller.
        mExecutor.execute(() -> {
            mDbHelper.getWritableDatabase().delete(TABLE, COL_TYPE + "=? AND " + COL_SUB_ACCOUNT + "=?",
                    new String[]{list.type, String.valueOf(currentSubAccountId())});
            publish(list);
        });
    }

    /**
     * Posts the pages loaded so far and the total size of the observed sub-account's list.
     */
    private <T extends ProfileAlbum> void publish(AlbumList<T> list) {
        // Counts and reads with the observed sub-account, not the current one.
        String[] args = {list.type, String.valueOf(list.subAccountId)};
        long count = DatabaseUtils.queryNumEntries(mDbHelper.getReadableDatabase(), TABLE,
                COL_TYPE + "=? AND " + COL_SUB_ACCOUNT + "=?", args);
        // postValue is used because this runs off the main thread; the list always starts at
        // offset 0 and grows with loadedPages, so loadedPages 2 posts up to 200 rows.
        list.data.postValue(queryPage(list, list.subAccountId, 0, list.loadedPages * PAGE_SIZE));
        // The count is narrowed to int for the LiveData.
        list.totalSize.postValue((int) count);
    }

    private <T extends ProfileAlbum> List<T> queryPage(AlbumList<T> list, long subAccountId, int offset, int limit) {
        List<T> result = new ArrayList<>();
        // LIMIT is passed in SQLite's "offset,limit" form, so offset 200 and limit 100 give
        // "200,100". Rows are sorted by update time and then rowid, both descending, so equal
        // times still come in a fixed order. try-with-resources closes the cursor even when
        // parsing throws.
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE, new String[]{COL_DATA},
                COL_TYPE + "=? AND " + COL_SUB_ACCOUNT + "=?",
                new String[]{list.type, String.valueOf(subAccountId)}, null, null,
                COL_UPDATE_TIME + " DESC, rowid DESC", offset + "," + limit)) {
            while (cursor.moveToNext()) {
                // Each row's JSON is parsed back into the list's album class.
                result.add(GsonUtil.getGson().fromJson(cursor.getString(0), list.clazz));
            }
        }
        return result;
    }

    private <T extends ProfileAlbum> T query(AlbumList<T> list, long subAccountId, long metaId) {
        try (Cursor cursor = mDbHelper.getReadableDatabase().query(TABLE, new String[]{COL_DATA},
                COL_TYPE + "=? AND " + COL_SUB_ACCOUNT + "=? AND " + COL_META_ID + "=?",
                new String[]{list.type, String.valueOf(subAccountId), String.valueOf(metaId)},
                null, null, null)) {
            // The primary key allows at most one match; null when there is none.
            return cursor.moveToFirst() ? GsonUtil.getGson().fromJson(cursor.getString(0), list.clazz) : null;
        }
    }

    /**
     * Per-list state: the type key and class used for storage and JSON, the LiveData handed to
     * observers, and the sub-account and page count that publish reads.
     */
    private static class AlbumList<T extends ProfileAlbum> {
        final String type;
        final Class<T> clazz;
        final MutableLiveData<List<T>> data = new MutableLiveData<>();
        /**
         * totalSize starts at 0 before any publish, while data has no value until the first
         * publish.
         */
        final MutableLiveData<Integer> totalSize = new MutableLiveData<>(0);
        /**
         * Written only on the database thread, in observe and fetch; it stays 0 until observe sets
         * it, so a publish before any observe reads sub-account 0.
         */
        volatile long subAccountId;
        volatile int loadedPages = 1;

        AlbumList(String type, Class<T> clazz) {
            this.type = type;
            this.clazz = clazz;
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        private static final String NAME = "profile_data.db";
        private static final int VERSION = 1;

        DbHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key is what makes save replace a row instead of adding a
            // duplicate.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COL_TYPE + " TEXT NOT NULL, "
                    + COL_SUB_ACCOUNT + " INTEGER NOT NULL, "
                    + COL_META_ID + " INTEGER NOT NULL, "
                    + COL_UPDATE_TIME + " INTEGER NOT NULL, "
                    + COL_DATA + " TEXT NOT NULL, "
                    + "PRIMARY KEY (" + COL_TYPE + ", " + COL_SUB_ACCOUNT + ", " + COL_META_ID + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops the table, discarding every stored list, and recreates it
            // empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
