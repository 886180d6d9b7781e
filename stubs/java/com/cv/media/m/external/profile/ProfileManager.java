/*
 * Stand-in for the profile service client (com.cv.media.m.external.profile, absent from this tree)
 * and its server, written from its callers. History, favourites and the watch list live in the
 * app's own local store (DataRepository); ratings and sub-accounts in CommonPreference. A full
 * list answers the ServerException the callers check: errCode 5017 favourites, 4017 watch list.
 */
package com.cv.media.m.external.profile;

import com.cv.media.c.dao.model.FavoriteAlbum;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.c.dao.model.WatchListAlbum;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.model.ProfileInfo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class ProfileManager {
    public static final int FAVORITE_LIMIT = 100;
    public static final int WATCHLIST_LIMIT = 100;
    public static final int ERR_FAVORITE_FULL = 5017;
    public static final int ERR_WATCHLIST_FULL = 4017;

    private static final String KEY_RATINGS = "profile_ratings";
    private static final String KEY_SUB_ACCOUNTS = "profile_sub_accounts";
    private static final String KEY_SESSION_SUB_ACCOUNT = "profile_session_sub_account";
    private static final Gson GSON = new Gson();

    // ---- history

    public static void addHistory(long metaId, String poster, String backdrop, String title, String videoType,
                                  long seasonNo, long episodeNo, int collectionTime, int duration, String resourceId,
                                  long resourceCId, double rating) {
        DataRepository.getInstance().addHistory(metaId, poster, backdrop, title, videoType, seasonNo, episodeNo,
                collectionTime, duration, resourceId, resourceCId, rating).subscribe(s -> { }, e -> { });
    }

    public static Observable<HistoryAlbum> loadHistoryById(long metaId) {
        return DataRepository.getInstance().loadHistoryById(metaId);
    }

    public static Observable<List<HistoryAlbum>> fetchHistoryByProfile() {
        return DataRepository.getInstance().fetchHistoryByProfile(1);
    }

    public static Observable<List<HistoryAlbum>> fetchHistoryByHome(boolean loadFromLocal) {
        return DataRepository.getInstance().fetchHistoryByProfile(1);
    }

    // ---- favourites and watch list

    public static Observable<List<FavoriteAlbum>> fetchFavoriteByHome(boolean loadFromLocal) {
        return DataRepository.getInstance().fetchFavoriteByProfile(1);
    }

    public static Observable<List<WatchListAlbum>> fetchWatchListByHome(boolean loadFromLocal) {
        return DataRepository.getInstance().fetchWatchListByProfile(1);
    }

    /** Adds (or refreshes) a favourite; a new one past FAVORITE_LIMIT answers errCode 5017. */
    public static Observable<ResponseStatus> addFavorite(long metaId, String poster, String backdrop, String title,
                                                         int linked, String videoType, double rating) {
        DataRepository store = DataRepository.getInstance();
        return store.fetchFavoriteByProfile(1).flatMap(list -> {
            if (list.size() >= FAVORITE_LIMIT && !contains(list, metaId)) {
                return Observable.error(full(ERR_FAVORITE_FULL, "Favourites are full"));
            }
            return store.addFavorite(metaId, poster, backdrop, title, linked, videoType, rating);
        });
    }

    /** Adds (or refreshes) a watch-list item; a new one past WATCHLIST_LIMIT answers errCode 4017. */
    public static Observable<ResponseStatus> addWatchList(long metaId, String poster, String backdrop, String title,
                                                          int linked, String videoType, double rating) {
        DataRepository store = DataRepository.getInstance();
        return store.fetchWatchListByProfile(1).flatMap(list -> {
            if (list.size() >= WATCHLIST_LIMIT && !contains(list, metaId)) {
                return Observable.error(full(ERR_WATCHLIST_FULL, "Watch list is full"));
            }
            return store.addWatchList(metaId, poster, backdrop, title, linked, videoType, rating);
        });
    }

    public static Observable<ResponseStatus> deleteFavorite(long metaId) {
        return DataRepository.getInstance().deleteFavorite(metaId);
    }

    public static Observable<ResponseStatus> deleteWatchList(long metaId) {
        return DataRepository.getInstance().deleteWatchList(metaId);
    }

    public static Observable<ResponseDataSingle<ProfileInfo>> queryVideoProfileInfo(long videoId) {
        return DataRepository.getInstance().isFavorite(videoId).map(favored -> {
            JsonObject info = new JsonObject();
            info.addProperty("hasFavored", favored);
            JsonObject answer = ok();
            answer.add("result", info);
            return GSON.fromJson(answer, new TypeToken<ResponseDataSingle<ProfileInfo>>() {}.getType());
        });
    }

    // ---- ratings

    /** Keeps the user's rating (0 removes it) of a video. */
    public static Observable<ResponseStatus> addRating(double rating, long videoId) {
        return Observable.fromCallable(() -> {
            synchronized (ProfileManager.class) {
                JsonObject ratings = read(KEY_RATINGS, new JsonObject()).getAsJsonObject();
                if (rating > 0) {
                    ratings.addProperty(String.valueOf(videoId), rating);
                } else {
                    ratings.remove(String.valueOf(videoId));
                }
                CommonPreference.getInstance().putString(KEY_RATINGS, ratings.toString());
            }
            return new ResponseStatus();
        });
    }

    // ---- sub-accounts: [{subAccountId, avatarId, name}]

    public static Observable<ResponseDataList<Object>> listSubAccount() {
        return Observable.fromCallable(() -> {
            JsonObject answer = ok();
            JsonArray accounts = subAccounts();
            answer.add("results", accounts);
            answer.addProperty("totalCount", accounts.size());
            return GSON.fromJson(answer, new TypeToken<ResponseDataList<Object>>() {}.getType());
        });
    }

    public static Observable<ResponseDataSingle<Object>> addSubAccount(Long avatarId, String subName) {
        return Observable.fromCallable(() -> {
            JsonObject account = new JsonObject();
            synchronized (ProfileManager.class) {
                JsonArray accounts = subAccounts();
                long id = 1;
                for (JsonElement a : accounts) {
                    id = Math.max(id, a.getAsJsonObject().get("subAccountId").getAsLong() + 1);
                }
                account.addProperty("subAccountId", id);
                account.addProperty("avatarId", avatarId);
                account.addProperty("name", subName);
                accounts.add(account);
                CommonPreference.getInstance().putString(KEY_SUB_ACCOUNTS, accounts.toString());
            }
            JsonObject answer = ok();
            answer.add("result", account);
            return GSON.fromJson(answer, new TypeToken<ResponseDataSingle<Object>>() {}.getType());
        });
    }

    public static Observable<ResponseStatus> editSubAccount(Long subAccountId, Long selectAvatarId, String editName) {
        return Observable.fromCallable(() -> {
            synchronized (ProfileManager.class) {
                JsonArray accounts = subAccounts();
                JsonObject account = subAccount(accounts, subAccountId);
                account.addProperty("avatarId", selectAvatarId);
                account.addProperty("name", editName);
                CommonPreference.getInstance().putString(KEY_SUB_ACCOUNTS, accounts.toString());
            }
            return new ResponseStatus();
        });
    }

    public static Observable<ResponseStatus> deleteSubAccount(Long subAccountId) {
        return Observable.fromCallable(() -> {
            synchronized (ProfileManager.class) {
                JsonArray accounts = subAccounts();
                accounts.remove(subAccount(accounts, subAccountId));
                CommonPreference.getInstance().putString(KEY_SUB_ACCOUNTS, accounts.toString());
            }
            return new ResponseStatus();
        });
    }

    /** Tags the session with the sub-account now signed in (0 = the main account). */
    public static Observable<ResponseStatus> updateSessionTag(long loginSubAccountId) {
        return Observable.fromCallable(() -> {
            if (loginSubAccountId != 0) {
                subAccount(subAccounts(), loginSubAccountId);
            }
            CommonPreference.getInstance().putLong(KEY_SESSION_SUB_ACCOUNT, loginSubAccountId);
            return new ResponseStatus();
        });
    }

    // ---- helpers

    private static boolean contains(List<? extends ProfileAlbum> list, long metaId) {
        for (ProfileAlbum album : list) {
            if (album.getMetaId() == metaId) {
                return true;
            }
        }
        return false;
    }

    private static ServerException full(int errCode, String message) {
        return new ServerException(new ResponseStatus(1, errCode, message));
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("errCode", 0);
        return answer;
    }

    private static JsonElement read(String key, JsonElement empty) {
        String json = CommonPreference.getInstance().getString(key, "");
        return json.isEmpty() ? empty : JsonParser.parseString(json);
    }

    private static JsonArray subAccounts() {
        return read(KEY_SUB_ACCOUNTS, new JsonArray()).getAsJsonArray();
    }

    private static JsonObject subAccount(JsonArray accounts, long id) throws ServerException {
        for (JsonElement a : accounts) {
            if (a.getAsJsonObject().get("subAccountId").getAsLong() == id) {
                return a.getAsJsonObject();
            }
        }
        throw new ServerException(new ResponseStatus(1, 404, "No such sub-account: " + id));
    }
}
