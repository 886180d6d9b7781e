/*
 * Stand-in for the meta service client (com.cv.media.m.external.meta, absent from this tree) and
 * its server, written from its callers: every answer is computed from the small catalogue in
 * stubs/data (see Catalogue): paging, linked-only, filters by genre/year/type, words of titles,
 * episodes ASC/DESC, similar titles by shared genre, play sources, subtitle status. An unknown id
 * answers the ServerException (errCode 404) the callers' error paths show.
 */
package com.cv.media.m.external.meta;

import static com.cv.media.m.external.meta.Catalogue.array;
import static com.cv.media.m.external.meta.Catalogue.find;
import static com.cv.media.m.external.meta.Catalogue.subtitles;
import static com.cv.media.m.external.meta.Catalogue.text;
import static com.cv.media.m.external.meta.Catalogue.unknown;

import com.cv.media.c.dao.vod.model.HotKey;
import com.cv.media.c.meta.model.Cast;
import com.cv.media.c.meta.model.Filter;
import com.cv.media.c.meta.model.MediaAward;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.ParentsGuide;
import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.SynopsisMeta;
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.meta.model.UIConfig;
import com.cv.media.c.meta.model.UserReviewMeta;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.meta.requestparams.VideoListRequestParams;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.response.ResponseCommon;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MetaManager {
    private static final Gson GSON = new Gson();
    private static final ConcurrentHashMap<Long, AtomicInteger> PLAY_COUNTS = new ConcurrentHashMap<>();

    // ---- home pages and playlists

    public static Observable<List<UIConfig>> requestUiCfg() {
        return answer(() -> {
            JsonArray list = new JsonArray();
            for (JsonObject page : Catalogue.all("pages")) {
                JsonObject cfg = new JsonObject();
                cfg.addProperty("title", text(page, "title"));
                cfg.addProperty("uiKey", text(page, "uiKey"));
                cfg.addProperty("uiVal", text(page, "id"));
                list.add(cfg);
            }
            return list;
        }, new TypeToken<List<UIConfig>>() {}.getType());
    }

    public static Observable<ResponseData<PlaylistVideos>> getHomeVideoList2(long id, int pageId, int pageSize) {
        return answer(() -> withResult(playlistVideos(id, pageId, pageSize, false, ""), -1),
                new TypeToken<ResponseData<PlaylistVideos>>() {}.getType());
    }

    public static Observable<ResponseData<PlaylistVideos>> getHomeVideoList2(long id) {
        return getHomeVideoList2(id, 1, 0);
    }

    public static Observable<ResponseData<PlaylistVideos>> getHomeLayoutList(long id) {
        return getHomeVideoList2(id, 1, 0);
    }

    public static Observable<ResponseDataList<PlaylistVideos>> batchPlaylist(long uiCfgId, String ids, int pageId,
                                                                             int pageSize, int dataStatus) {
        return batch(ids, pageId, pageSize, dataStatus);
    }

    /** ids are "id:checksum;...": a playlist whose checksum is unchanged answers status 99 and no items. */
    public static Observable<ResponseDataList<PlaylistVideos>> batchPlaylist_v2(long uiCfgId, String ids, int pageId,
                                                                                int pageSize, int dataStatus) {
        return batch(ids, pageId, pageSize, dataStatus);
    }

    public static Observable<ResponseDataList<PlaylistVideos>> batchUserMetaInfo(long uiCfgId, String ids, int pageId,
                                                                                 int pageSize, int dataStatus) {
        // the user's data of each playlist's items: answered whatever the checksum
        return batch(ids.replaceAll(":[^;,]*", ""), pageId, pageSize, dataStatus);
    }

    private static Observable<ResponseDataList<PlaylistVideos>> batch(String ids, int pageId, int pageSize,
                                                                      int dataStatus) {
        return answer(() -> {
            JsonArray results = new JsonArray();
            int total = 0;
            for (String entry : ids.split("[,;]")) {
                if (entry.trim().isEmpty()) {
                    continue;
                }
                String[] idAndSum = entry.trim().split(":");
                JsonObject playlist = find("playlists", Long.parseLong(idAndSum[0]));
                if (playlist == null) {
                    results.add((JsonElement) null);
                    continue;
                }
                JsonObject videos = playlistVideos(playlist.get("id").getAsLong(), pageId, pageSize,
                        dataStatus == 1, "");
                total = Math.max(total, videos.remove("totalCount").getAsInt());
                if (idAndSum.length > 1 && idAndSum[1].equals(checksum(playlist))) {
                    videos.add("metas", new JsonArray());
                    videos.addProperty("playlistStatus", 99);
                }
                results.add(videos);
            }
            return list(results, total, pageId, pageSize);
        }, new TypeToken<ResponseDataList<PlaylistVideos>>() {}.getType());
    }

    // ---- lists and filters

    public static Observable<ResponseData<VideoList>> getVideoList(long uiCfgId, long id, int pageId, int pageSize,
                                                                   int status) {
        return getVideoList(id, "", pageId, pageSize, status, "");
    }

    public static Observable<ResponseData<VideoList>> getVideoList3(long id, int pageId, int pageSize) {
        return getVideoList(id, "", pageId, pageSize, 0, "");
    }

    public static Observable<ResponseData<VideoList>> getVideoList(long id, String name, int pageId, int pageSize,
                                                                   int linked, String appendResult) {
        return answer(() -> withResult(playlistVideos(id, pageId, pageSize, linked == 1, name), -1),
                new TypeToken<ResponseData<VideoList>>() {}.getType());
    }

    public static Observable<ResponseData<VideoList>> getVideoList(VideoListRequestParams params) {
        return getVideoList(params.getPlaylistId(), "", params.getPageId(), params.getPageSize(),
                params.getLinked(), "");
    }

    public static Observable<VideoList> getVideoList(long id, int pageId, int pageSize) {
        return answer(() -> playlistVideos(id, pageId, pageSize, false, ""), VideoList.class);
    }

    public static Observable<ResponseDataSingle<PlaylistVideos>> getPlayListVideos(long id, String name, int pageId,
                                                                                   int pageSize, int linked,
                                                                                   String appendResult) {
        return answer(() -> withResult(playlistVideos(id, pageId, pageSize, linked == 1, name), -1),
                new TypeToken<ResponseDataSingle<PlaylistVideos>>() {}.getType());
    }

    public static Observable<ResponseDataSingle<PlaylistVideos>> getPlayListVideos(long id, int pageId, int pageSize) {
        return getPlayListVideos(id, "", pageId, pageSize, 0, "");
    }

    /** Genre, year (and type, when the playlist mixes types) of the playlist's titles; values go into "key=$". */
    public static Observable<ResponseDataList<Filter>> getFilterCriteria2(String playlistId, String videoType) {
        return answer(() -> {
            TreeSet<String> genres = new TreeSet<>();
            TreeSet<String> years = new TreeSet<>(Collections.reverseOrder());
            TreeSet<String> types = new TreeSet<>();
            for (JsonObject t : titlesOf(playlist(Long.parseLong(playlistId)), videoType)) {
                for (JsonElement g : array(t, "genres")) {
                    genres.add(g.getAsString());
                }
                if (text(t, "releaseDate").length() >= 4) {
                    years.add(text(t, "releaseDate").substring(0, 4));
                }
                types.add(text(t, "type"));
            }
            JsonArray filters = new JsonArray();
            filters.add(filter("Genre", "genre", genres));
            filters.add(filter("Year", "year", years));
            if (types.size() > 1) {
                filters.add(filter("Type", "type", types));
            }
            return list(filters, filters.size(), 1, 0);
        }, new TypeToken<ResponseDataList<Filter>>() {}.getType());
    }

    /** filter is "genre=Drama;year=2019;type=MOVIE;" (any of them). */
    public static Observable<ResponseDataList<BaseMeta>> getVideoFilter(String videoType, String playlistId,
                                                                        String filter, boolean linked, int pageId,
                                                                        int pageSize) {
        return answer(() -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : titlesOf(playlist(Long.parseLong(playlistId)), videoType)) {
                if ((!linked || t.get("linked").getAsInt() == 1) && passes(t, filter)) {
                    found.add(t);
                }
            }
            return metaList(found, pageId, pageSize);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    // ---- search and cloud

    /** The five best-rated titles' names. */
    public static Observable<ResponseDataList<HotKey>> fetchHotKey() {
        return answer(() -> {
            List<JsonObject> titles = Catalogue.all("titles");
            titles.sort(Comparator.comparingDouble((JsonObject t) -> t.get("rating").getAsDouble()).reversed());
            JsonArray keys = new JsonArray();
            for (JsonObject t : titles.subList(0, Math.min(5, titles.size()))) {
                JsonObject key = new JsonObject();
                key.addProperty("keyword", text(t, "title"));
                keys.add(key);
            }
            return list(keys, keys.size(), 1, 0);
        }, new TypeToken<ResponseDataList<HotKey>>() {}.getType());
    }

    /** Titles by IMDb ids ("tt..,") and people by IMDb ids ("nm..,"), as a ResponseDataList of BaseMeta. */
    public static Observable<Object> rxQueryBaseMetaByIds(String metaIds, String personIds, int type) {
        return answer(() -> {
            List<JsonObject> found = new ArrayList<>();
            for (String ttid : metaIds.split(",")) {
                if (!ttid.trim().isEmpty() && find("titles", "ttid", ttid.trim()) != null) {
                    found.add(find("titles", "ttid", ttid.trim()));
                }
            }
            for (String nconst : personIds.split(",")) {
                if (!nconst.trim().isEmpty() && find("people", "nconst", nconst.trim()) != null) {
                    found.add(find("people", "nconst", nconst.trim()));
                }
            }
            return metaList(found, 1, 0);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    /** The linked titles (those on the cloud); genreId is the 1-based place of the genre in the sorted genres, 0 = all. */
    public static Observable<ResponseDataList<BaseMeta>> getCloudMetas(String cid, long genreId, int pageId,
                                                                       int pageSize) {
        return answer(() -> {
            TreeSet<String> genres = new TreeSet<>();
            for (JsonObject t : Catalogue.all("titles")) {
                for (JsonElement g : array(t, "genres")) {
                    genres.add(g.getAsString());
                }
            }
            String genre = genreId > 0 && genreId <= genres.size()
                    ? new ArrayList<>(genres).get((int) genreId - 1) : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Catalogue.all("titles")) {
                if (t.get("linked").getAsInt() == 1 && (genre == null || array(t, "genres").toString()
                        .contains("\"" + genre + "\""))) {
                    found.add(t);
                }
            }
            return metaList(found, pageId, pageSize);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    /** listType 1 = movies, 2 = series, otherwise all linked titles. */
    public static Observable<ResponseDataList<BaseMeta>> getCloudVideosByType(String cid, int listType, int pageId,
                                                                              int pageSize) {
        return answer(() -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Catalogue.all("titles")) {
                boolean series = "SERIES".equals(text(t, "type"));
                if (t.get("linked").getAsInt() == 1
                        && (listType == 1 ? !series : listType != 2 || series)) {
                    found.add(t);
                }
            }
            return metaList(found, pageId, pageSize);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    // ---- subtitles and play sources

    /**
     * Without a season: metaId -> {status} (2 = subtitles everywhere, 1 = in part, 0 = none).
     * With a season (ids is one series): "seriesId_s_e" -> {status} for its episodes.
     */
    public static Observable<JsonObject> getSubtitlesStatus(String ids, Integer season, Integer episode) {
        return Observable.fromCallable(() -> {
            JsonObject result = new JsonObject();
            for (String id : ids.split(",")) {
                JsonObject[] video = Catalogue.video(Long.parseLong(id.trim()));
                if (video == null) {
                    throw unknown(id);
                }
                if (season == null) {
                    result.add(id.trim(), status(subtitleStatus(video[0])));
                    continue;
                }
                JsonObject seasonObj = Catalogue.season(video[0], season);
                for (JsonElement ep : array(seasonObj, "episodes")) {
                    int no = ep.getAsJsonObject().get("ep").getAsInt();
                    if (episode == null || episode == no) {
                        result.add(id.trim() + "_" + season + "_" + no,
                                status(subtitles(video[0], ep.getAsJsonObject()).size() > 0 ? 2 : 0));
                    }
                }
            }
            JsonObject answer = ok();
            answer.add("result", result);
            return answer;
        });
    }

    /** Records that the title (or its episode) now has subtitles in that language. */
    public static Observable<ResponseStatus> reportSubtitlesSetting(String metaId, Integer season, Integer episode,
                                                                    String language) {
        return answer(() -> {
            JsonObject[] video = Catalogue.video(Long.parseLong(metaId));
            if (video == null) {
                throw unknown(metaId);
            }
            JsonObject target = season != null && episode != null
                    ? Catalogue.episode(Catalogue.season(video[0], season), episode) : video[0];
            if (target == null) {
                throw unknown(metaId + " S" + season + "E" + episode);
            }
            synchronized (Catalogue.class) {
                JsonArray subs = subtitles(video[0], target).deepCopy();
                if (!subs.contains(GSON.toJsonTree(language))) {
                    subs.add(language);
                }
                target.add("subtitles", subs);
            }
            return ok();
        }, ResponseStatus.class);
    }

    public static Observable<ResponseDataList<CloudPlaySource>> getPlaySource(long videoId, int season, int episode,
                                                                              String mode) {
        return answer(() -> {
            JsonArray clouds = new JsonArray();
            for (JsonObject cloud : Catalogue.sources(title(videoId), season, episode)) {
                clouds.add(cloud);
            }
            return list(clouds, clouds.size(), 1, 0);
        }, new TypeToken<ResponseDataList<CloudPlaySource>>() {}.getType());
    }

    /** One source per audio language (the user's, then the system's, then the original first), each with its resolutions (the user's first). */
    public static Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(String userLang, String sysLang,
                                                                                   String userRez, long videoId,
                                                                                   int season, int episode,
                                                                                   String mode) {
        return answer(() -> {
            List<JsonObject> media = new ArrayList<>();
            for (JsonObject cloud : Catalogue.sources(title(videoId), season, episode)) {
                JsonObject source = null;
                for (JsonObject m : media) {
                    if (text(m, "audioName").equals(text(cloud, "lang"))) {
                        source = m;
                    }
                }
                if (source == null) {
                    source = new JsonObject();
                    source.addProperty("audioName", text(cloud, "lang"));
                    source.addProperty("audioOrig", cloud.get("orig").getAsInt());
                    source.add("rezList", new JsonArray());
                    media.add(source);
                }
                JsonObject rez = new JsonObject();
                rez.addProperty("name", text(cloud, "resolution"));
                JsonArray clouds = new JsonArray();
                clouds.add(cloud);
                rez.add("clouds", clouds);
                JsonArray rezList = source.getAsJsonArray("rezList");
                if (text(cloud, "resolution").equalsIgnoreCase(userRez)) {
                    JsonArray first = new JsonArray();
                    first.add(rez);
                    first.addAll(rezList);
                    source.add("rezList", first);
                } else {
                    rezList.add(rez);
                }
            }
            media.sort(Comparator.comparingInt((JsonObject m) -> rank(text(m, "audioName"), m, userLang, sysLang)));
            JsonArray results = new JsonArray();
            media.forEach(results::add);
            return list(results, results.size(), 1, 0);
        }, new TypeToken<ResponseDataList<MediaPlaySource>>() {}.getType());
    }

    public static Observable<ResponseDataList<Artwork>> getArtwork(long videoId, EMetaSource source, String exMetaId) {
        return answer(() -> {
            JsonArray artworks = new JsonArray();
            JsonObject title = title(videoId);
            if (!text(title, "backdrop").isEmpty()) {
                JsonObject artwork = new JsonObject();
                artwork.addProperty("type", "BACKDROP");
                artwork.addProperty("url", text(title, "backdrop"));
                artworks.add(artwork);
            }
            return list(artworks, artworks.size(), 1, 0);
        }, new TypeToken<ResponseDataList<Artwork>>() {}.getType());
    }

    public static Observable<ResponseCommon<Object>> getPlayCount(long videoId, String appId, String ttid) {
        return answer(() -> {
            title(videoId);
            JsonObject answer = ok();
            answer.addProperty("result", PLAY_COUNTS.computeIfAbsent(videoId, k -> new AtomicInteger()).incrementAndGet());
            return answer;
        }, new TypeToken<ResponseCommon<Object>>() {}.getType());
    }

    // ---- detail

    /** A title by id (else by IMDb id); a season or an episode answers its own type with its seriesId. */
    public static Observable<ResponseData<MediaMeta>> getVideoDetail(long videoId, String ttid) {
        return answer(() -> {
            JsonObject[] video = Catalogue.video(videoId);
            if (video == null && ttid != null && find("titles", "ttid", ttid) != null) {
                video = new JsonObject[]{find("titles", "ttid", ttid), null, null};
            }
            if (video == null) {
                throw unknown(videoId);
            }
            JsonObject detail;
            if (video[2] != null) {
                detail = episodeMeta(video[0], video[1], video[2]);
            } else if (video[1] != null) {
                detail = meta(video[0]);
                detail.addProperty("metaId", video[1].get("id").getAsLong());
                detail.addProperty("metaType", "SEASON");
                detail.addProperty("seriesId", video[0].get("id").getAsLong());
            } else {
                detail = meta(video[0]);
                detail.addProperty("seriesId", video[0].get("id").getAsLong()); // a movie's one episode: the movie itself
                detail.addProperty("imdbId", text(video[0], "ttid"));
                detail.addProperty("language", text(video[0], "language"));
                detail.addProperty("firstReleaseDate", text(video[0], "releaseDate"));
                if (text(video[0], "releaseDate").length() >= 4) {
                    detail.addProperty("publicationYear", Integer.parseInt(text(video[0], "releaseDate").substring(0, 4)));
                }
                detail.add("casts", cast(video[0], 10, 20));
                detail.add("trailers", trailers(video[0]));
                JsonArray seasons = new JsonArray();
                int episodes = 0;
                for (JsonElement s : array(video[0], "seasons")) {
                    JsonObject season = new JsonObject();
                    season.addProperty("metaId", s.getAsJsonObject().get("id").getAsLong());
                    season.addProperty("metaType", "SEASON");
                    season.addProperty("seasonNo", s.getAsJsonObject().get("no").getAsInt());
                    season.addProperty("name", "Season " + s.getAsJsonObject().get("no").getAsInt());
                    season.addProperty("title", "Season " + s.getAsJsonObject().get("no").getAsInt());
                    season.addProperty("firstAirDate", text(s.getAsJsonObject(), "firstAirDate"));
                    season.add("tags", new JsonArray());
                    JsonArray seasonEpisodes = new JsonArray();
                    for (JsonElement ep : array(s.getAsJsonObject(), "episodes")) {
                        seasonEpisodes.add(episodeMeta(video[0], s.getAsJsonObject(), ep.getAsJsonObject()));
                    }
                    season.add("epidodes", seasonEpisodes);
                    seasons.add(season);
                    episodes += array(s.getAsJsonObject(), "episodes").size();
                }
                detail.add("seasons", seasons);
                detail.addProperty("numberOfEpisodes", episodes);
            }
            return withResult(detail, -1);
        }, new TypeToken<ResponseData<MediaMeta>>() {}.getType());
    }

    public static Observable<ResponseDataList<VideoMeta>> getEpisodes(long seriesId, long seasonMetaId, String order,
                                                                      int pageId, int pageSize) {
        return answer(() -> {
            JsonObject[] season = Catalogue.video(seasonMetaId);
            if (season != null && season[1] == null && seriesId == seasonMetaId) { // a movie is its own one season (MetaDataUtils.getSeasonMetas), itself the one video
                JsonObject movie = meta(season[0]);
                movie.addProperty("season", 1);
                movie.addProperty("episode", 1);
                movie.addProperty("imdbId", text(season[0], "ttid"));
                movie.addProperty("seriesId", seriesId);
                movie.addProperty("language", text(season[0], "language"));
                return page(Collections.singletonList(movie), pageId, pageSize);
            }
            if (season == null || season[1] == null || season[0].get("id").getAsLong() != seriesId) {
                throw unknown(seriesId + "/" + seasonMetaId);
            }
            List<JsonObject> episodes = new ArrayList<>();
            for (JsonElement ep : array(season[1], "episodes")) {
                episodes.add(episodeMeta(season[0], season[1], ep.getAsJsonObject()));
            }
            episodes.sort(Comparator.comparingInt(e -> e.get("episode").getAsInt()));
            if ("DESC".equalsIgnoreCase(order)) {
                Collections.reverse(episodes);
            }
            return page(episodes, pageId, pageSize);
        }, new TypeToken<ResponseDataList<VideoMeta>>() {}.getType());
    }

    public static Observable<ResponseDataList<UserReviewMeta>> getVideoUserReviews(long videoId) {
        return answer(() -> listOf(title(videoId), "reviews"), new TypeToken<ResponseDataList<UserReviewMeta>>() {}.getType());
    }

    public static Observable<ResponseDataList<MediaAward>> getVideosAwards(long videoId, String locale) {
        return answer(() -> listOf(title(videoId), "awards"), new TypeToken<ResponseDataList<MediaAward>>() {}.getType());
    }

    public static Observable<ResponseData<SynopsisMeta>> getVideoSynopsis(long videoId) {
        return answer(() -> {
            JsonObject synopsis = new JsonObject();
            synopsis.addProperty("synopsis", text(title(videoId), "plot"));
            return withResult(synopsis, -1);
        }, new TypeToken<ResponseData<SynopsisMeta>>() {}.getType());
    }

    public static Observable<ResponseDataList<ParentsGuide>> queryParentGuide(long videoId, String imdbId,
                                                                               EMetaSource source) {
        return answer(() -> listOf(title(videoId), "parentsGuide"),
                new TypeToken<ResponseDataList<ParentsGuide>>() {}.getType());
    }

    /** Other titles sharing a genre, the most shared genres first. */
    public static Observable<ResponseDataList<BaseMeta>> getSimilarVideos(long videoId, String type, String imdbId) {
        return answer(() -> {
            JsonArray genres = array(title(videoId), "genres");
            List<JsonObject> similar = new ArrayList<>();
            for (JsonObject t : Catalogue.all("titles")) {
                if (t.get("id").getAsLong() != videoId && shared(genres, t) > 0) {
                    similar.add(t);
                }
            }
            similar.sort(Comparator.comparingInt((JsonObject t) -> shared(genres, t)).reversed());
            return metaList(similar, 1, 0);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    public static Observable<ResponseData<Cast>> queryCast(long videoId, EMetaSource source, String ttid,
                                                          int directors, int actors) {
        return answer(() -> withResult(cast(title(videoId), directors, actors), -1),
                new TypeToken<ResponseData<Cast>>() {}.getType());
    }

    public static Observable<ResponseDataList<Trailer>> queryTrailer(long videoId, String imdbId, EMetaSource source) {
        return answer(() -> {
            JsonArray trailers = trailers(title(videoId));
            return list(trailers, trailers.size(), 1, 0);
        }, new TypeToken<ResponseDataList<Trailer>>() {}.getType());
    }

    // ---- people

    public static Observable<PersonDetailMeta> getPersonDetail(String exPersonId, long personId, int awards,
                                                               String append) {
        return answer(() -> {
            JsonObject person = person(exPersonId, personId);
            JsonObject detail = new JsonObject();
            detail.addProperty("name", text(person, "name"));
            detail.addProperty("photoUrl", text(person, "photo"));
            detail.addProperty("birthday", text(person, "birthday"));
            detail.addProperty("biography", text(person, "biography"));
            detail.addProperty("starMeter", person.get("starMeter").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonElement a : array(person, "awards")) {
                if (list.size() < awards) {
                    list.add(a);
                }
            }
            detail.add("awards", list);
            return detail;
        }, PersonDetailMeta.class);
    }

    /** The person's titles (directed or acted) of that type; released 2 = out, 1 = in development (no or a future date). */
    public static Observable<ResponseDataList<BaseMeta>> getPersonFilmography(long personId, String type, int released,
                                                                              int pageId, int pageSize) {
        return answer(() -> {
            String id = text(person("", personId), "id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Catalogue.all("titles")) {
                String date = text(t, "releaseDate");
                boolean out = !date.isEmpty() && !LocalDate.parse(date).isAfter(LocalDate.now());
                if ((array(t, "directors").toString() + array(t, "actors")).matches(".*\\b" + id + "\\b.*")
                        && sameKind(t, type) && out == (released == 2)) {
                    found.add(t);
                }
            }
            return metaList(found, pageId, pageSize);
        }, new TypeToken<ResponseDataList<BaseMeta>>() {}.getType());
    }

    // ---- building the answers

    private static <T> Observable<T> answer(Callable<JsonElement> body, Type type) {
        return Observable.fromCallable(() -> GSON.fromJson(body.call(), type));
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("errCode", 0);
        return answer;
    }

    private static JsonObject withResult(JsonObject result, int total) {
        JsonObject answer = ok();
        if (result.has("totalCount")) {
            total = result.remove("totalCount").getAsInt();
        }
        answer.add("result", result);
        answer.addProperty("totalCount", total);
        return answer;
    }

    private static JsonObject list(JsonArray results, int total, int pageId, int pageSize) {
        JsonObject answer = ok();
        answer.add("results", results);
        answer.addProperty("count", results.size());
        answer.addProperty("pageId", pageId);
        answer.addProperty("pageNo", pageId);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("totalCount", total);
        return answer;
    }

    /** Page pageId (from 1) of pageSize items; pageSize 0 = all. */
    private static JsonObject page(List<JsonObject> items, int pageId, int pageSize) {
        int from = pageSize <= 0 ? 0 : Math.min(items.size(), (Math.max(1, pageId) - 1) * pageSize);
        int to = pageSize <= 0 ? items.size() : Math.min(items.size(), from + pageSize);
        JsonArray results = new JsonArray();
        items.subList(from, to).forEach(results::add);
        return list(results, items.size(), pageId, pageSize);
    }

    private static JsonObject metaList(List<JsonObject> items, int pageId, int pageSize) {
        List<JsonObject> metas = new ArrayList<>();
        for (JsonObject item : items) {
            metas.add(meta(item));
        }
        return page(metas, pageId, pageSize);
    }

    private static JsonObject listOf(JsonObject title, String key) {
        JsonArray items = array(title, key);
        return list(items, items.size(), 1, 0);
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /** A page or a playlist with its rows/items: {playlist, metas, totalCount}. */
    private static JsonObject playlistVideos(long id, int pageId, int pageSize, boolean linked, String name)
            throws Exception {
        JsonObject container = find("pages", id);
        List<JsonObject> items = new ArrayList<>();
        if (container != null) {
            for (JsonElement row : array(container, "rows")) {
                items.add(find("playlists", row.getAsLong()));
            }
        } else {
            container = playlist(id);
            items = items(container);
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if ((!linked || !item.has("linked") || item.get("linked").getAsInt() == 1)
                    && Catalogue.matches(item.has("name") ? text(item, "name") : text(item, "title"),
                    name == null ? "" : name)) {
                kept.add(item);
            }
        }
        JsonObject page = metaList(kept, pageId, pageSize);
        JsonObject videos = new JsonObject();
        videos.add("playlist", meta(container));
        videos.add("metas", page.get("results"));
        videos.add("totalCount", page.get("totalCount"));
        return videos;
    }

    private static JsonObject playlist(long id) throws Exception {
        JsonObject playlist = find("playlists", id);
        if (playlist == null) {
            throw unknown(id);
        }
        return playlist;
    }

    /** The playlist's items; the history playlist holds the titles of the user's watch history. */
    private static List<JsonObject> items(JsonObject playlist) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray ids = array(playlist, "items");
        if (playlist.has("extra") && "PLAYLIST_HISTORY".equals(text(playlist.getAsJsonObject("extra"), "listTypeName"))) {
            ids = new JsonArray();
            for (HistoryAlbum album : DataRepository.getInstance().fetchHistoryByProfile(1).blockingFirst()) {
                ids.add(album.getMetaId());
            }
        }
        for (JsonElement id : ids) {
            JsonObject item = find("titles", id.getAsLong());
            if (item == null) {
                item = find("playlists", id.getAsLong());
            }
            if (item == null) {
                item = find("people", id.getAsLong());
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static List<JsonObject> titlesOf(JsonObject playlist, String videoType) {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject item : items(playlist)) {
            if (item.has("ttid") && sameKind(item, videoType)) {
                titles.add(item);
            }
        }
        return titles;
    }

    /** SERIES matches series only; MOVIE (or any other type) matches the titles that are not series; empty matches all. */
    private static boolean sameKind(JsonObject title, String videoType) {
        if (videoType == null || videoType.isEmpty()) {
            return true;
        }
        return "SERIES".equalsIgnoreCase(videoType) == "SERIES".equals(text(title, "type"));
    }

    private static boolean passes(JsonObject title, String filter) {
        for (String condition : filter.split(";")) {
            String[] kv = condition.split("=", 2);
            if (kv.length < 2 || kv[1].isEmpty()) {
                continue;
            }
            boolean ok;
            switch (kv[0].trim()) {
                case "genre":
                    ok = array(title, "genres").toString().toLowerCase(Locale.ROOT)
                            .contains("\"" + kv[1].toLowerCase(Locale.ROOT) + "\"");
                    break;
                case "year":
                    ok = text(title, "releaseDate").startsWith(kv[1]);
                    break;
                case "type":
                    ok = text(title, "type").equalsIgnoreCase(kv[1]);
                    break;
                default:
                    ok = true;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject filter(String name, String key, TreeSet<String> values) {
        JsonObject filter = new JsonObject();
        filter.addProperty("filterTypeName", name);
        filter.addProperty("filterTypeSearch", key + "=$");
        JsonArray data = new JsonArray();
        for (String value : values) {
            JsonObject d = new JsonObject();
            d.addProperty("name", value);
            d.addProperty("value", value);
            data.add(d);
        }
        filter.add("filterDatas", data);
        return filter;
    }

    private static String checksum(JsonObject playlist) {
        List<String> ids = new ArrayList<>();
        for (JsonObject item : items(playlist)) {
            ids.add(text(item, "id") + text(item, "title") + text(item, "linked"));
        }
        return Integer.toHexString(ids.hashCode());
    }

    /** The BaseMeta (or PlaylistMeta) of a title, a playlist or a person. */
    private static JsonObject meta(JsonObject item) {
        JsonObject meta = new JsonObject();
        meta.addProperty("metaId", item.get("id").getAsLong());
        meta.addProperty("poster", text(item, "poster"));
        meta.addProperty("backdrop", text(item, "backdrop"));
        JsonArray tags = new JsonArray();
        meta.add("tags", tags);
        meta.add("extra", item.has("extra") ? item.get("extra") : new JsonObject());
        if (item.has("nconst")) {
            meta.addProperty("metaId2", text(item, "nconst"));
            meta.addProperty("title", text(item, "name"));
            meta.addProperty("metaType", "PERSON");
            return meta;
        }
        meta.addProperty("title", text(item, "title"));
        if (!item.has("ttid")) {
            meta.addProperty("metaType", "PLAYLIST");
            for (String key : new String[]{"layout", "listType", "displayType", "canFilter"}) {
                if (item.has(key)) {
                    meta.add(key, item.get(key));
                }
            }
            meta.addProperty("checksum", checksum(item));
            return meta;
        }
        meta.addProperty("metaId2", text(item, "ttid"));
        meta.addProperty("metaType", text(item, "type"));
        meta.addProperty("plot", text(item, "plot"));
        for (String key : new String[]{"linked", "rating", "runtime", "releaseDate", "lastAirDate"}) {
            if (item.has(key)) {
                meta.add(key, item.get(key));
            }
        }
        JsonArray genres = new JsonArray();
        for (JsonElement g : array(item, "genres")) {
            JsonObject genre = new JsonObject();
            genre.addProperty("name", g.getAsString());
            genres.add(genre);
        }
        meta.add("genres", genres);
        if (item.get("rating").getAsDouble() > 0) {
            JsonObject rating = new JsonObject();
            rating.addProperty("content", String.valueOf(item.get("rating").getAsDouble()));
            rating.addProperty("position", "TR");
            rating.addProperty("type", "TAG_TXT");
            rating.addProperty("dataType", "DATA_TYPE_RATING");
            tags.add(rating);
        }
        JsonArray trailerList = new JsonArray();
        for (JsonElement t : array(item, "trailers")) {
            JsonObject trailer = new JsonObject();
            trailer.addProperty("key", trailerUrl(t.getAsJsonObject()));
            trailer.add("source", t.getAsJsonObject().get("source"));
            trailerList.add(trailer);
        }
        meta.add("trailerList", trailerList);
        if (trailerList.size() > 0) {
            meta.add("previewTrailer", trailerList.get(0).getAsJsonObject().get("key"));
        }
        JsonArray audio = new JsonArray();
        for (JsonElement s : array(item, "sources")) {
            audio.add(s.getAsJsonObject().get("lang"));
        }
        meta.add("audioLanguageList", audio);
        meta.add("subtitleList", array(item, "subtitles"));
        return meta;
    }

    private static JsonObject episodeMeta(JsonObject series, JsonObject season, JsonObject episode) {
        JsonObject meta = meta(series);
        meta.addProperty("metaId", episode.get("id").getAsLong());
        meta.addProperty("metaId2", text(series, "ttid") + "#S" + season.get("no") + "#E" + episode.get("ep"));
        meta.addProperty("title", text(episode, "title"));
        meta.addProperty("metaType", "EPISODE");
        meta.addProperty("releaseDate", text(episode, "releaseDate"));
        meta.addProperty("seriesId", series.get("id").getAsLong());
        meta.addProperty("seasonId", season.get("id").getAsLong());
        meta.addProperty("season", season.get("no").getAsInt());
        meta.addProperty("episode", episode.get("ep").getAsInt());
        meta.addProperty("imdbId", text(series, "ttid"));
        meta.add("subtitleList", subtitles(series, episode));
        return meta;
    }

    private static JsonObject cast(JsonObject title, int directors, int actors) {
        JsonObject cast = new JsonObject();
        cast.add("directors", people(array(title, "directors"), directors));
        cast.add("actors", people(array(title, "actors"), actors));
        return cast;
    }

    private static JsonArray people(JsonArray ids, int max) {
        JsonArray people = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject person = find("people", id.getAsLong());
            if (person != null && people.size() < max) {
                JsonObject base = new JsonObject();
                base.add("id", person.get("id"));
                base.add("nconst", person.get("nconst"));
                base.add("name", person.get("name"));
                base.addProperty("photo", text(person, "photo"));
                people.add(base);
            }
        }
        return people;
    }

    private static JsonArray trailers(JsonObject title) {
        JsonArray trailers = new JsonArray();
        for (JsonElement t : array(title, "trailers")) {
            JsonObject trailer = new JsonObject();
            trailer.add("title", t.getAsJsonObject().get("title"));
            trailer.addProperty("url", trailerUrl(t.getAsJsonObject()));
            trailers.add(trailer);
        }
        return trailers;
    }

    /** A trailer's link: served by this server (LocalServer's /trailer/{key}.mp4), on the host the app is set to. */
    private static String trailerUrl(JsonObject trailer) {
        return com.cv.media.lib.storage.mmkv.CommonPreference.getInstance()
                .getString(com.cv.media.account.MyApplication.KEY_SERVER_HOST, "") + "/trailer/" + text(trailer, "key") + ".mp4";
    }

    private static JsonObject title(long id) throws Exception {
        JsonObject title = find("titles", id);
        if (title == null) {
            throw unknown(id);
        }
        return title;
    }

    private static JsonObject person(String nconst, long id) throws Exception {
        JsonObject person = nconst == null || nconst.isEmpty() ? find("people", id) : find("people", "nconst", nconst);
        if (person == null) {
            throw unknown(id);
        }
        return person;
    }

    /** An episode's own subtitles when it lists them, else the series'. */
    private static int subtitleStatus(JsonObject title) {
        int with = 0;
        int all = 0;
        for (JsonElement s : array(title, "seasons")) {
            for (JsonElement ep : array(s.getAsJsonObject(), "episodes")) {
                all++;
                with += subtitles(title, ep.getAsJsonObject()).size() > 0 ? 1 : 0;
            }
        }
        if (all == 0) {
            return array(title, "subtitles").size() > 0 ? 2 : 0;
        }
        return with == all ? 2 : with > 0 ? 1 : 0;
    }

    private static int shared(JsonArray genres, JsonObject title) {
        int n = 0;
        for (JsonElement g : array(title, "genres")) {
            n += genres.contains(g) ? 1 : 0;
        }
        return n;
    }

    /** 0 for the user's language, 1 the system's, 2 the original, 3 the others. */
    private static int rank(String language, JsonObject source, String userLang, String sysLang) {
        if (speaks(language, userLang)) {
            return 0;
        }
        if (speaks(language, sysLang)) {
            return 1;
        }
        return source.get("audioOrig").getAsInt() == 1 ? 2 : 3;
    }

    private static boolean speaks(String language, String wanted) {
        if (wanted == null || wanted.isEmpty()) {
            return false;
        }
        String code = wanted.split("[_\\-,]")[0].toLowerCase(Locale.ROOT);
        return !code.isEmpty() && language.toLowerCase(Locale.ROOT).startsWith(code);
    }
}
