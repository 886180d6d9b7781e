/*
 * Collects helpers the player uses to turn cloud play sources into playable streams and metadata.
 * The main path handles an mmr/mrc pointer file. downloadMmrResourceProperties fetches up to 16 KB
 * of it as Java properties, and parseMmrResource turns those into a final URL plus an optional
 * decrypting stream factory. getSize and getMmrFileSize fall back through properties, HTTP headers
 * and MP4 box parsing to learn the file size. Other members pick a source by language and
 * resolution, fill a PlayInfo from a download record, merge backdrop URLs, choose a player type
 * from device hardware and order resolution labels, while a static PlayInfo list is shared through
 * its getter and setter.
 */
package com.cv.media.m.player.utils;

import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.proxy.common.DecorateServerInputStreamFactory;
import com.cv.media.c.proxy.mp4.Mp4BoxParser;
import com.cv.media.c.proxy.proxy.common.StreamRequest;
import com.cv.media.c.proxy.proxy.common.StreamResponse;
import com.cv.media.c.proxy.proxy.httpconn.HttpStreamUrlConnection;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EArtworkType;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.model.MediaRez;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.trailer.TrailerServerManager;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.lib.common_utils.crypto.SecurityUtil;
import com.cv.media.lib.common_utils.utils.GZipUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.hardware.device.DeviceInfo;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.cloud.CloudFileParser;
import com.cv.media.m.player.cloud.CloudStreamUrlDo;
import com.cv.media.m.player.play.EroshareData;
import com.cv.media.m.player.play.GithubData;
import com.cv.media.m.player.play.manager.PlayDataManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.parceler.Parcels;

public class PlayHelper {
    private static final String TAG = PlayHelper.class.getSimpleName();

    public static final String VIRTUAL_URL_CACHE_FINISHED = "pm://";

    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    private static volatile PlayHelper instance;

    /**
     * Public, so getInstance is not the only way to get an instance; the class has no instance
     * fields, so separate instances behave alike.
     */
    public PlayHelper() {
    }

    public static PlayHelper getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (PlayHelper.class) {
                if (instance == null) {
                    instance = new PlayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: when no list has been set, a fresh empty list is returned, and anything
     * added to that list is not kept.
     */
    public static List<PlayInfo> getPlayVideoInfos() {
        return playVideoInfos == null ? new ArrayList<>() : playVideoInfos;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference are seen by
     * getPlayVideoInfos.
     */
    public static void setPlayVideoInfos(List<PlayInfo> playInfos) {
        playVideoInfos = playInfos;
    }

    /**
     * Static, so one list is shared by every instance and every static caller; it is null until
     * setPlayVideoInfos is called.
     */
    private static List<PlayInfo> playVideoInfos;

    private static ArrayList<Parcelable> toParcelables(List<PlayInfo> playInfos) {
        ArrayList<Parcelable> parcelables = new ArrayList<>(playInfos.size());
        for (PlayInfo playInfo : playInfos) {
            parcelables.add(Parcels.wrap(playInfo));
        }
        return parcelables;
    }

    private static Parcelable toParcelable(PlayInfo playInfo) {
        return Parcels.wrap(playInfo);
    }

    /**
     * Whether the mode matches.
     *
     * @param format suffix of the file
     * @return mode status
     */
    public boolean isModeMatch(String format, String displayMode) {
        // Reads the 3D-linking preference, false when unset, so by default every file matches.
        boolean isLinkedWith3D = CommonPreference.getInstance().getBoolean("ui_is_link_with_3d", false);

        return isModeMatch(format, displayMode, isLinkedWith3D);
    }

    /**
     * Returns true whenever 3D linking is off. Otherwise "show3d" keeps only formats
     * CloudFileParser reports as 3D, "hide3d" keeps only the others, and any other mode keeps
     * everything. Example: linking on, mode "hide3d" and a 3D format give false.
     */
    public boolean isModeMatch(String format, String displayMode, boolean isLinkedWith3D) {

        if (!isLinkedWith3D) return true;

        boolean isFile3D = CloudFileParser.is3D(format);

        switch (displayMode) {
            case "show3d":
                return isFile3D;
            case "hide3d":
                return !isFile3D;
            default:
                return true;
        }
    }

    /**
     * Parse mmr file type.
     *
     * @param playSource cloud play source
     * @return real url and decode key
     */
    public Observable<Pair<String, DecorateServerInputStreamFactory>> parseMmrResource(CloudPlaySource playSource) {
        // Resolves with a fresh PlayInfo, so the preload, user-agent and video-layout values read
        // from the file are set on an object the caller never sees. The lookup also uses whatever
        // ttid, season and episode a new PlayInfo holds.
        return parseMmrResource(new PlayInfo(), playSource);
    }

    /**
     * Reads the pointer file's properties, records preload, user agent and video layout on
     * playInfo, then picks a URL by host type. Each path returns a single-item Observable or an
     * error built on the calling thread, so the network work happens here and not at subscription.
     */
    public Observable<Pair<String, DecorateServerInputStreamFactory>> parseMmrResource(final PlayInfo playInfo, final CloudPlaySource playSource) {
        try {
            Properties properties = downloadMmrResourceProperties(playSource, playInfo.getTtid(), playInfo.getSeason(), playInfo.getEpisode());

            String url = properties.getProperty("url");
            // Without a url property there is nothing to play, so this fails before any playInfo
            // field is set.
            if (url == null) {
                return Observable.error(new RuntimeException("Url is null in mmr file"));
            }
            // preload
            boolean preload = false;
            String propPreload = properties.getProperty("preload");
            // Only the text true, in any letter case, turns preload on; a missing or different
            // value leaves it false.
            if (StringUtils.equalsIgnoreCase(propPreload, "true")) {
                preload = true;
            }
            playInfo.setPreload(preload);

            // ua
            String userAgent = "Mozilla/5.0 (Android 4.4; Mobile; rv:41.0) Gecko/41.0 Firefox/41.0";
            String propUserAgent = properties.getProperty("user-agent");
            // An empty or absent user-agent property keeps the built-in default string.
            if (!StringUtils.isEmpty(propUserAgent)) {
                userAgent = propUserAgent;
            }
            playInfo.setUserAgent(userAgent);

            // file decode key
            DecorateServerInputStreamFactory factory = null;
            String hexKey = null;
            // The cipher key is hex text that Hex.decodeHex turns into bytes; malformed hex
            // throws, and the outer catch turns that into an error Observable. Without the
            // property the factory stays null and the stream is used undecorated.
            if (properties.getProperty("cipher-key") != null) {
                hexKey = properties.getProperty("cipher-key");
                byte[] bytesKey = Hex.decodeHex(hexKey.toCharArray());
                // The factory's buffer size comes from PlayServer's configuration.
                factory = DecorateServerInputStreamFactory.createDecorateServerInputStreamFactory(bytesKey, PlayServer.getInstance().getPmCiperBufferSize());
            }

            // video layout
            String videoLayout = "";
            String propVideoLayout = properties.getProperty("video-layout");
            if (!StringUtils.isEmpty(propVideoLayout)) {
                videoLayout = propVideoLayout;
            }
            playInfo.setVideoLayout(videoLayout);

            // After this log line the URL is routed in a fixed order: GitHub-style URLs, then
            // Eroshare-style URLs, then any non-YouTube URL is played as given; only YouTube URLs
            // reach the last block.
            Logger.d(TAG, "mmr get url from remote file:%s, preload[%s], ua[%s], key[%s], videoLayout[%s]", url, preload, userAgent, hexKey, videoLayout);

            // git file
            if (GithubData.isSupportUrl(url)) {
                Logger.d(TAG, "mmr git resource, preload[%s]", preload);
                String realUrl = null;
                try {
                    realUrl = GithubData.calculateVideoUrl(url);
                    Logger.d(TAG, "mmr git calculate[%s] url:%s", url, realUrl);
                    // Only this path and the pass-through path keep the cipher factory; the
                    // Eroshare and YouTube paths pair the resolved URL with null.
                    return Observable.just(new ImmutablePair<>(realUrl, factory));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }

            if (EroshareData.isSupportUrl(url)) {
                Logger.d(TAG, "mmr ero resource, preload[%s]", preload);

                String realUrl = null;
                try {
                    realUrl = EroshareData.calculateVideoUrl(url, "hd", true);
                    Logger.d(TAG, "mmr ero calculate[%s] url:%s", url, realUrl);
                    return Observable.just(new ImmutablePair<>(realUrl, null));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }

            // Unknown hosts are not rejected: the file's url is returned unchanged together with
            // the factory, if one was built.
            if (!TrailerServerManager.getInstance().isYouTubeUrl(url)) {
                Logger.d(TAG, "mmr unknown resource, preload[%s], play anyway", preload);
                return Observable.just(new ImmutablePair<>(url, factory));
            }

            Logger.d(TAG, "mmr yt resource, preload[%s]", preload);

            // Default format id passed to the YouTube resolver; a formatId property replaces it.
            String quality = "22";
            String videoId = TrailerServerManager.getInstance().getYouTubeVideoId(url);
            if (properties.getProperty("formatId") != null) {
                quality = properties.getProperty("formatId");
                Logger.d(TAG, "mmr get formatId: %s", quality);
            }
            String realUrl = null;
            try {
                realUrl = TrailerServerManager.getInstance().calculateYouTubeUrl(quality, true, videoId);
                Logger.d(TAG, "mmr calculate[%s] url:%s", videoId, realUrl);

                return Observable.just(new ImmutablePair<>(realUrl, null));
            } catch (IOException e) {
                return Observable.error(e);
            }
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * Download mmr resource properties.
     *
     * @param playSource cloud player source
     * @return properties
     * @throws IOException io error
     */
    public Properties downloadMmrResourceProperties(CloudPlaySource playSource, String ttid, int season, int episode) throws IOException {
        // Asks PlayDataManager for the MMR stream URL, passing the source's resource length and
        // the title's ttid, season and episode.
        CloudStreamUrlDo streamUrlDo = null;
        streamUrlDo = PlayDataManager.getInstance().getCloudDelegatePlayStreamUrlDo(playSource, MediaPlayType.MMR,
                playSource.getResLength(), ttid, season, episode);
        // Returns null rather than throwing when no stream URL is available; getSize checks for
        // this, and parseMmrResource reaches its error path.
        if (streamUrlDo == null) {
            Logger.e(TAG, "File streaming url is null");
            return null;
        }

        // Read at most the first 16 KB of data
        int limitLen = 16384;
        byte[] bytesData = new byte[limitLen];
        // Whether the stream is decrypted depends on the encrypt flag and decode key carried by
        // the stream URL object; see getInputStream.
        int readCount = IOUtils.read(getInputStream(streamUrlDo.getUrl(), streamUrlDo.isEncrypt(), streamUrlDo.getDecodeKey()), bytesData);
        // Decodes only the bytes actually read, using the platform default charset.
        String strData = new String(bytesData, 0, readCount, Charset.defaultCharset());

        Properties properties = new Properties();
        // Java Properties syntax, one key=value or key: value per line, so keys such as url, size,
        // preload and cipher-key are later read by name.
        properties.load(new StringReader(strData));
        return properties;
    }

    /**
     * Returns an inputStream for the URL.
     *
     * @return the 'InputStream'
     * @throws IOException if an I/O error happened or the network is not available.
     */
    public InputStream getInputStream(String url, boolean isEncrypt, String decodeKey) throws IOException {
        // Begin 0 with end -1 means the whole resource, which takes the plain URL-opening branch
        // when the stream is not encrypted.
        return getInputStream(url, 0, -1, isEncrypt, decodeKey);
    }


    /**
     * Three cases. An encrypted stream with a non-empty key is built by MegaDownloadHelper from
     * begin, and end is not passed to it. An unencrypted ranged read goes through
     * HttpStreamUrlConnection. Anything else opens the URL directly with URL.openStream.
     */
    public InputStream getInputStream(String url, long begin, long end, boolean isEncrypt, String decodeKey) throws IOException {
        InputStream inputStream = null;
        if (isEncrypt && !TextUtils.isEmpty(decodeKey)) {
            inputStream = MegaDownloadHelper.buildDecryptInputStream(url, decodeKey, begin);
        } else {

            // A ranged request is used when reading starts past 0, or starts at 0 with a positive
            // end. Example: begin 0 and end -1 fail both tests and open the URL plainly, while
            // begin 0 and end 1023 ask for a range.
            if (begin > 0 || (begin == 0 && end > begin)) {
                // Requests in this branch carry this fixed user-agent string.
                HttpStreamUrlConnection httpStreamUrlConnection = new HttpStreamUrlConnection("MEGA Android SDK (Linux 3.10.33 armv7l) MegaClient/2.6.0");
                StreamRequest request = httpStreamUrlConnection.buildStreamRequest(0, url, begin, end, null, null, null, -1, null, null, null, null);
                StreamResponse response = httpStreamUrlConnection.executeRequest(request);
                return response.getInputStream();
            } else {
                inputStream = URI.create(url).toURL().openStream();
            }
        }
        return inputStream;
    }


    /**
     * Get data size.
     *
     * @param playInfo playInfo
     * @return data size
     */
    public long getSize(PlayInfo playInfo) {
        // extra1 is expected to hold a CloudPlaySource as JSON, the form in which
        // fillWithDownloadInfo writes it.
        try {
            CloudPlaySource playSource = GsonUtil.getGson().fromJson(playInfo.getExtra1(), CloudPlaySource.class);
            return getSize(playSource, playInfo.getTtid(), playInfo.getSeason(), playInfo.getEpisode());
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.e(TAG, "fail to get file size");
        }
        return -1;
    }

    /**
     * Tries the cheap sources first and stops at the first positive size: the pointer file's size
     * property or the source's resource length, then the HTTP response, then MP4 box parsing.
     * Returns -1 when none gives a positive value.
     */
    public long getSize(CloudPlaySource playSource, String ttid, int season, int episode) {

        long size = -1;

        String fileUrl = null;
        // Only mmr/mrc sources can supply a file URL; for other sources fileUrl stays null, so a
        // non-positive resource length returns -1 below without any request.
        if (isMmr(playSource.getResName())) {
            // Get size from mmr file
            try {
                Properties properties = downloadMmrResourceProperties(playSource, ttid, season, episode);
                if (properties != null) {
                    fileUrl = properties.getProperty("url");

                    String strSize = properties.getProperty("size");
                    if (!StringUtils.isEmpty(strSize)) {
                        // A non-numeric size throws NumberFormatException, which the catch turns
                        // into -1; the HTTP fallback still runs if url was read first.
                        size = Long.parseLong(strSize);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                size = -1;
            }
        } else {
            // Get pan size,
            size = playSource.getResLength();
        }

        if (size > 0) {
            return size;
        }

        if (TextUtils.isEmpty(fileUrl)) {
            return -1;
        }

        Response response = null;
        try {
            // Start position 0 still adds a Range: bytes=0- header, so a server may answer with a
            // Content-Range header, which the later checks read.
            response = executeRealRequest(fileUrl, 0);
            // OkHttp reports -1 when the length is unknown, which sends control on to the header
            // checks.
            size = response.body().contentLength();

            // Get length from Content-Length
            if (size <= 0) {
                String str = response.header("Content-Length");
                if (!StringUtils.isEmpty(str)) {
                    size = Long.parseLong(str);
                }
            }
            // get size from content-range tail value
            if (size <= 0) {
                String str = StringUtils.trimToEmpty(response.header("Content-Range"));
                // Takes the total after the last slash. Example: bytes 0-1023/52428800 gives
                // 52428800. A header without a slash leaves begin at -1 and the size unchanged.
                int begin = str.lastIndexOf("/");
                if (begin > 0) {
                    size = Long.parseLong(str.substring(begin + 1));
                }
            }

            // Get size from mp4 file
            if (size <= 0) {
                // Last resort: re-resolves the pointer file and downloads the video head to read
                // the size from its MP4 boxes; this works from the source, not from fileUrl.
                size = getMmrFileSize(playSource);
            }

            // Turns 0 and any other non-positive result into -1, so callers test a single value.
            if (size <= 0) size = -1;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "fail to get content length from fileUrl[%s], cloudMediaFile[%s]", fileUrl, playSource);
        } finally {
            // The body is closed on a new thread so returning the size does not wait for the
            // close; errors during the close are ignored.
            if (response != null) {
                Response finalResponse = response;
                new Thread(() -> {
                    try {
                        finalResponse.body().close();
                    } catch (Exception ignore) {
                    }
                }).start();
            }
        }

        return size;
    }

    /**
     * Builds a new OkHttpClient for every call, with 30-second read and connect timeouts, and runs
     * the request synchronously on the calling thread. The caller owns the returned Response and
     * must close its body.
     */
    public Response executeRealRequest(String fileUrl, long startPos) throws IOException {
        Headers.Builder builder = buildRemoteHeaders(startPos);
        Headers headers = builder.build();
        Request request = new Request.Builder()
                .url(fileUrl)
                .headers(headers)
                .build();

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(30000, TimeUnit.MILLISECONDS);
        client.connectTimeout(30000, TimeUnit.MILLISECONDS);

        return client.build().newCall(request).execute();
    }

    private Headers.Builder buildRemoteHeaders(long startPos) {
        // Rounds the start down to a multiple of 16. Example: startPos 100 gives 100 % 16 = 4, so
        // the range begins at byte 96, while startPos 32 stays at 32.
        long streamSyncSize = startPos % 16L;
        long httpBeginPos = startPos - streamSyncSize;

        Headers.Builder builder = new Headers.Builder();
        builder = builder.add("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.116 Safari/537.36")
                .add("Connection", "Keep-Alive");

        // A negative startPos sends no Range header and asks for the whole file; 0 and above send
        // an open-ended range such as bytes=96-.
        if (startPos >= 0)
            builder = builder.add("Range",
                    String.format("bytes=%d-", httpBeginPos));
        return builder;
    }

    /**
     * determine whether mmr file type.
     *
     * @param fileName file name
     * @return true - mmr file type;false - not mmr file type.
     */
    public boolean isMmr(String fileName) {
        // FilenameUtils returns an empty string, not null, for a name without an extension, so
        // such names give false. Matching ignores case: movie.MMR and movie.mrc both count.
        String remoteFileExt = FilenameUtils.getExtension(fileName);
        if (remoteFileExt != null &&
                (StringUtils.equalsIgnoreCase("mmr", remoteFileExt)
                        || StringUtils.equalsIgnoreCase("mrc", remoteFileExt))) {
            return true;
        }
        return false;
    }


    /**
     * Get data size.
     *
     * @param playSource playSource
     * @return data size
     */
    public long getMmrFileSize(final CloudPlaySource playSource) {
        // One-element array so the callback can write the result; -1 remains if nothing is emitted
        // or parsing fails.
        long[] size = new long[]{-1};
        // parseMmrResource emits through Observable.just with no scheduler, so the callback runs
        // on this thread during subscribe and size[0] is set before the return below.
        parseMmrResource(playSource).subscribe(new Consumer<Pair<String, DecorateServerInputStreamFactory>>() {
            @Override
            public void accept(Pair<String, DecorateServerInputStreamFactory> pair) throws Exception {
                final int DOWNLOAD_CHUNK_SIZE = 1024 * 1024;

                String fileUrl = pair.getLeft();
                DecorateServerInputStreamFactory factory = pair.getRight();

                InputStream s = null;
                Mp4BoxParser parser = new Mp4BoxParser();
                try {
                    // Reading starts at byte 0, and the stream is decrypted by the factory when
                    // the pointer file gave a cipher key.
                    s = new BufferedInputStream(buildDecryptInputStream(fileUrl, factory, 0), DOWNLOAD_CHUNK_SIZE);

                    int bytesRead = 0;
                    byte[] bytes = new byte[DOWNLOAD_CHUNK_SIZE];
                    // Feeds 1 MB chunks to the parser until it reports done or the stream ends, so
                    // reading stops as soon as the parser has what it needs.
                    while ((bytesRead = s.read(bytes)) != -1) {
                        parser.parseToMdat(bytes, 0, bytesRead);
                        if (parser.isDone()) {
                            break;
                        }
                    }
                    // Whatever getFileSize reports is stored, even if the stream ended before the
                    // parser finished.
                    size[0] = parser.getFileSize();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "fail to get file size[%s], mediaFile[%s]", fileUrl, playSource);
                } finally {
                    if (s != null) {
                        try {
                            s.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        return size[0];
    }

    /**
     * startPos goes both to the request, whose range is rounded down to a multiple of 16, and to
     * the factory, which receives the caller's exact position.
     */
    public InputStream buildDecryptInputStream(String fileUrl, DecorateServerInputStreamFactory factory, long startPos) throws IOException {
        Response response = executeRealRequest(fileUrl, startPos);
        InputStream wrappedInputStream = response.body().byteStream();

        if (factory != null) {
            wrappedInputStream = factory.decorateInputStream(startPos, wrappedInputStream);
        }

        return wrappedInputStream;
    }

    /**
     * These checks look for the extension anywhere in the URL, ignoring case, so a match in a path
     * segment or query string also counts; a null url gives false.
     */
    public boolean isHls(String url) {
        return StringUtils.containsIgnoreCase(url, ".m3u8");
    }

    public boolean isMps(String url) {
        return StringUtils.containsIgnoreCase(url, ".mps");
    }

    public boolean isMpq(String url) {
        return StringUtils.containsIgnoreCase(url, ".mpq");
    }

    public boolean isMpt(String url) {
        return StringUtils.containsIgnoreCase(url, ".mpt");
    }

    /**
     * Maps the six MPT and MPQ variants to their lowercase protocol names; every other type, MPS
     * included, maps to "mps".
     */
    public String getMediaTypeToString(MediaPlayType mediaPlayType) {
        if (MediaPlayType.MPT.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpt";
        } else if (MediaPlayType.MPT_FORCE.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpt-force";
        } else if (MediaPlayType.MPT_CDN.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpt-cdn";
        } else if (MediaPlayType.MPQ.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpq";
        } else if (MediaPlayType.MPQ_FORCE.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpq-force";
        } else if (MediaPlayType.MPQ_CDN.name().equalsIgnoreCase(mediaPlayType.name())) {
            return "mpq-cdn";
        }
        return "mps";
    }

    /**
     * Reverse lookup from a protocol name to an enum constant name, ignoring case. Only mpt, mpq,
     * mps, mpq-cdn and mpt-cdn are recognised; any other text, including mpt-force or mpq-force,
     * is logged and gives an empty string.
     */
    public String getMediaTypeName(String format) {
        String mediaPlayType = "";
        if (MediaPlayType.MPT.name().equalsIgnoreCase(format)) {
            mediaPlayType = MediaPlayType.MPT.name();
        } else if (MediaPlayType.MPQ.name().equalsIgnoreCase(format)) {
            mediaPlayType = MediaPlayType.MPQ.name();
        } else if (MediaPlayType.MPS.name().equalsIgnoreCase(format)) {
            mediaPlayType = MediaPlayType.MPS.name();
        } else if ("mpq-cdn".equalsIgnoreCase(format)) {
            mediaPlayType = MediaPlayType.MPQ_CDN.name();
        } else if ("mpt-cdn".equalsIgnoreCase(format)) {
            mediaPlayType = MediaPlayType.MPT_CDN.name();
        } else {
            Logger.e(TAG, "Unsupported protocol:" + format);
        }
        return mediaPlayType;
    }

    /**
     * Keeps the URLs of BACKDROP artworks in list order; a null list yields an empty list, and an
     * artwork whose URL is null still contributes that null.
     */
    public static ArrayList<String> getBackDropImageUrls(List<Artwork> list) {
        ArrayList<String> backDrops = new ArrayList<>();
        if (list == null) return backDrops;

        for (Artwork artwork : list) {
            if (null != artwork.getType() && artwork.getType().equals(EArtworkType.BACKDROP)) {
                backDrops.add(artwork.getUrl());
            }
        }

        return backDrops;
    }

    /**
     * Load images from the items that can get the image
     */
    public static void loadBackdrops(PlayInfo playInfo, ArrayList<String> backdrops) {
        // LinkedHashSet drops duplicates and keeps first-seen order, so newly resolved URLs come
        // before the PlayInfo's existing ones. Example: new [a, b] and existing [b, c] give [a, b,
        // c].
        LinkedHashSet<String> set = new LinkedHashSet<>();
        // The cast requires ImageLoaderHelper.getFullUrl to return an ArrayList; getNotNullList
        // then removes blank entries from that list in place.
        ArrayList<String> urls = (ArrayList<String>) ImageLoaderHelper.getFullUrl(backdrops, ImageLoaderHelper.PicOptions.Screen);
        ArrayList<String> backdropsUrls = getNotNullList(urls);

        if (backdropsUrls != null && backdropsUrls.size() > 0) {
            set.addAll(getNotNullList(urls));
        }

        if (playInfo.getBackdropUrls() != null && playInfo.getBackdropUrls().size() > 0) {
            set.addAll(playInfo.getBackdropUrls());
        }
        // Always replaces the PlayInfo's list with a new one, even when both inputs were empty.
        playInfo.setBackdropUrls(new ArrayList<>(set));
    }

    /**
     * Removes null, empty and whitespace-only entries from the given list itself and returns that
     * same list; a null input, or any error while removing, gives null.
     */
    private static ArrayList<String> getNotNullList(ArrayList<String> backdropUrls) {
        try {
            if (backdropUrls == null) {
                return null;
            }

            Iterator<String> iterator = backdropUrls.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.trimToNull(iterator.next()) == null) {
                    iterator.remove();
                }
            }
            return backdropUrls;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.e(TAG, "getNotNullList failed");
        }
        return null;
    }

    /**
     * Get the CloudPlaySource that matches the specified language
     *
     * @param CloudPlaySources {@link CloudPlaySource} cloudPlaySources list data
     * @param language         language
     * @return {@link CloudPlaySource} matched CloudPlaySource data
     */
    public static CloudPlaySource getCloudPlaySourceByLanguage(List<CloudPlaySource> CloudPlaySources, String language) {

        // playSource List is null
        if (null == CloudPlaySources || CloudPlaySources.size() == 0) {
            return null;
        }
        // Language as null
        if (StringUtils.isEmpty(language)) {
            // Without a language the first source wins, and English gets no preference.
            return CloudPlaySources.get(0);
        }

        // Preference order: the first source listing the requested language, then the first
        // listing English, then the first source overall.
        List<CloudPlaySource> langPlaySource = new ArrayList<>();
        List<CloudPlaySource> enPlaySource = new ArrayList<>();

        for (CloudPlaySource playSource : CloudPlaySources) {
            List<String> langs = playSource.getVideoLangs();
            // English is recognised only as en or EN.
            if (langs.contains("en") || langs.contains("EN")) {
                enPlaySource.add(playSource);
            }

            // Codes match only in all-lowercase or all-uppercase form. Example: language Fr
            // matches a source listing fr or FR, but not one listing Fr.
            if (langs.contains(language.toLowerCase())
                    || langs.contains(language.toUpperCase())) {
                langPlaySource.add(playSource);
            }
        }
        if (langPlaySource.size() > 0) {
            return langPlaySource.get(0);
        }

        if (enPlaySource.size() > 0) {
            return enPlaySource.get(0);
        }

        return CloudPlaySources.get(0);
    }

    /**
     * Get cloud do that matches audio language and resolution
     *
     * @param mediaPlaySources Data sources List
     */
    public static void getCloudByLanguageResolution(
            List<MediaPlaySource> mediaPlaySources, String audioLang,
            String resolution, ICloudSourceCallback callback) {
        // Starts from the requested values, so when nothing is found the callback still receives
        // the caller's audio language and resolution with a null cloud.
        String selectAudioLang = audioLang;
        String selectResolution = resolution;
        CloudPlaySource selectCloudDo = null;

        if (null != mediaPlaySources && mediaPlaySources.size() > 0) {

            // If either preference is missing, no search is made. The first source's first
            // resolution and its first cloud are taken, provided that source has an audio name.
            if (StringUtils.isEmpty(audioLang) || StringUtils.isEmpty(resolution)) {

                String audioName = mediaPlaySources.get(0).getAudioName();
                if (!TextUtils.isEmpty(audioName)) {
                    List<MediaRez> mediaRezList = mediaPlaySources.get(0).getRezList();
                    if (mediaRezList != null && mediaRezList.size() > 0) {

                        MediaRez mediaRez = mediaRezList.get(0);
                        String name = mediaRez.getName();
                        List<CloudPlaySource> cloudPlaySources = mediaRez.getClouds();
                        if (cloudPlaySources != null && cloudPlaySources.size() > 0) {
                            selectAudioLang = audioName;
                            selectResolution = name;
                            selectCloudDo = cloudPlaySources.get(0);
                        }
                    }
                }
            } else {
                // Search the sources for the first one matching both audio language and resolution
                for (MediaPlaySource playSource : mediaPlaySources) {
                    // isBreak carries the inner loop's success out, so the outer loop stops at the
                    // first source and resolution pair that has at least one cloud; audio and
                    // resolution names are compared ignoring case.
                    boolean isBreak = false;
                    String audioName = playSource.getAudioName();
                    if (!TextUtils.isEmpty(audioName) && audioName.equalsIgnoreCase(audioLang)) {
                        List<MediaRez> mediaRezList = playSource.getRezList();
                        if (mediaRezList != null && mediaRezList.size() > 0) {
                            for (MediaRez mediaRez : mediaRezList) {
                                String name = mediaRez.getName();
                                if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase(resolution)) {
                                    List<CloudPlaySource> cloudPlaySources = mediaRez.getClouds();
                                    if (cloudPlaySources != null && cloudPlaySources.size() > 0) {
                                        selectAudioLang = audioName;
                                        selectResolution = name;
                                        selectCloudDo = cloudPlaySources.get(0);
                                        isBreak = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (isBreak) {
                        break;
                    }
                }

                // If nothing matched, fall back to the first audio language in the MediaPlaySources
                if (selectCloudDo == null) {
                    // This fallback needs the first source to have a non-empty audio name and a
                    // first resolution with clouds; otherwise the selection stays null.
                    String audioName = mediaPlaySources.get(0).getAudioName();
                    if (!TextUtils.isEmpty(audioName)) {
                        List<MediaRez> mediaRezList = mediaPlaySources.get(0).getRezList();
                        if (mediaRezList != null && mediaRezList.size() > 0) {

                            MediaRez mediaRez = mediaRezList.get(0);
                            String name = mediaRez.getName();
                            List<CloudPlaySource> cloudPlaySources = mediaRez.getClouds();
                            if (cloudPlaySources != null && cloudPlaySources.size() > 0) {
                                selectAudioLang = audioName;
                                selectResolution = name;
                                selectCloudDo = cloudPlaySources.get(0);
                            }
                        }
                    }
                }
            }
        }

        // A null selection is only logged; the callback is still called so the caller can handle
        // the empty case.
        if (selectCloudDo == null) {
            Logger.e(TAG, "get cloud do by rules fail, size[%s], audioLang[%s], resolution[%s]",
                    mediaPlaySources != null ? mediaPlaySources.size() : -1, audioLang, resolution);
        }

        // Runs synchronously before this method returns; with a null callback the selection is
        // discarded.
        if (callback != null) {
            callback.onCloudSource(selectAudioLang, selectResolution, selectCloudDo);
        }
    }

    /**
     * Receives the chosen audio language, resolution name and cloud source; the cloud is null when
     * no selection succeeded.
     */
    public interface ICloudSourceCallback {
        void onCloudSource(String audioLang, String resolution, CloudPlaySource cloudDo);
    }


    /**
     * Get the current player type.
     *
     * @return player type
     */
    public static int getPlayerType() {

        // A user choice other than -1 takes precedence; otherwise the device hardware decides,
        // starting from type 1.
        int defaultPlayerType = 1;

        if (PlayServer.getInstance().getUserPlayerType() != -1) {
            return PlayServer.getInstance().getUserPlayerType();
        }
        return getPlayerTypeByDeviceInfo(defaultPlayerType);
    }

    public static int getPlayerTypeByDeviceInfo(int defaultPlayerType) {
        // Missing device info returns the default instead of failing.
        DeviceInfo deviceInfo = HardwareManager.getInstance().getDeviceInfo();
        if (deviceInfo == null) {
            Logger.e(TAG, "can't get device info!");
            return defaultPlayerType;
        }
        String cpuHardware = deviceInfo.getCpuHardware();
        Logger.i(TAG, "cpu hardware[%s]", cpuHardware);

        // For the two hardware names checked here, Android 6.0 (API 23) and later return the given
        // default and older releases return 1; any other hardware returns the default. With the
        // default of 1 that getPlayerType passes, each branch gives 1.
        if (StringUtils.containsIgnoreCase(cpuHardware, "amlogic")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.i(TAG, "amlogic with SDK[%d],player type[%d]", Build.VERSION.SDK_INT, 2);
                return defaultPlayerType;
            } else {
                Logger.i(TAG, "amlogic with SDK[%d],use default player", Build.VERSION.SDK_INT);
                return 1;
            }
        } else if (StringUtils.containsIgnoreCase(cpuHardware, "rockchip")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.i(TAG, "rockchip with SDK[%d],player type[%d]", Build.VERSION.SDK_INT, 2);
                return defaultPlayerType;
            } else {
                Logger.i(TAG, "rockchip with SDK[%d],use default player", Build.VERSION.SDK_INT);
                return 1;
            }
        }

        return defaultPlayerType;
    }

    /**
     * Judge whether the set is ascending or descending
     * true - Descending; false--ascending
     *
     * @return always false (ascending)
     */
    public static boolean isEpisodesSortDESC() {
        return false;
    }


    /**
     * Fill PlayInfo with download entity.
     *
     * @param playInfo  playInfo
     * @return boolean
     */
    public static boolean fillWithDownloadInfo(PlayInfo playInfo) {
        return fillWithDownloadInfo(playInfo, null);
    }

    /**
     * Fill PlayInfo with download entity.
     *
     * @param playInfo      playInfo
     * @param downloadInfo  downloadInfo
     * @return boolean
     */
    public static boolean fillWithDownloadInfo(PlayInfo playInfo, DownloadInfo downloadInfo) {
        return fillWithDownloadInfo(playInfo, downloadInfo, null);
    }

    /**
     * Fill PlayInfo with download entity.
     *
     * @param playInfo      playInfo
     * @param downloadInfo      downloadInfo
     * @param playSource    playSource
     * @return boolean
     */
    public static boolean fillWithDownloadInfo(PlayInfo playInfo, DownloadInfo downloadInfo, CloudPlaySource playSource) {
        // A null record is looked up by the PlayInfo's video id, season, episode and display mode;
        // if it is still null, nothing is changed and false is returned.
        if (downloadInfo == null) {
            downloadInfo = getCachedDownloadInfo(playInfo.getVideoId(),
                    playInfo.getSeason(), playInfo.getEpisode(), playInfo.getDisplayMode());
        }

        if (downloadInfo != null) {

            // A given play source is stored in extra1 as JSON; otherwise one is rebuilt from the
            // download record, so getSize(PlayInfo) can still parse extra1.
            if (playSource != null) {
                playInfo.setExtra1(GsonUtil.getGson().toJson(playSource));
            } else {
                CloudPlaySource cloudPlaySource = new CloudPlaySource();
                cloudPlaySource.setResLength(downloadInfo.getFileSize());
                cloudPlaySource.setAcct(downloadInfo.getAcct());
                cloudPlaySource.setSite(downloadInfo.getSite());
                cloudPlaySource.setCid(downloadInfo.getCid());
                cloudPlaySource.setResId(downloadInfo.getResourceId());
                cloudPlaySource.setResLength(downloadInfo.getFileSize());
                cloudPlaySource.setExtra(downloadInfo.getExtra());
                cloudPlaySource.setFormat(downloadInfo.getFormat());
                cloudPlaySource.setResKey(downloadInfo.getDecodeKey());
                cloudPlaySource.setResName(downloadInfo.getResName());
                cloudPlaySource.setQuality(downloadInfo.getQuality());
                cloudPlaySource.setResolution(downloadInfo.getResolution());
                playInfo.setExtra1(GsonUtil.getGson().toJson(cloudPlaySource));
            }

            playInfo.setResourceId(downloadInfo.getResourceId());
            playInfo.setResourceSite(downloadInfo.getSite());
            playInfo.setResourceName(downloadInfo.getResName());
            playInfo.setResourceAccount(downloadInfo.getAcct());
            playInfo.setProtocol(downloadInfo.getMediaPlayType());
            playInfo.setChannelHash(downloadInfo.getChannelHash());
            playInfo.setSize(downloadInfo.getFileSize());

            playInfo.setHandleMore(false);

            playInfo.setAudioLanguage(downloadInfo.getAudioLang());
            playInfo.setDecodeKey(downloadInfo.getDecodeKey());
            playInfo.setResumeTime(downloadInfo.getLastPlayProgress());
            playInfo.setResolution(downloadInfo.getResolution());

            playInfo.setRating(downloadInfo.getRating());
            playInfo.setGenre(downloadInfo.getGenre());

            if (MediaPlayType.MPT.name().equalsIgnoreCase(downloadInfo.getMediaPlayType()) ||
                    MediaPlayType.MPQ.name().equalsIgnoreCase(downloadInfo.getMediaPlayType())) {
                playInfo.setUrl(VIRTUAL_URL_CACHE_FINISHED + downloadInfo.getChannelHash() + "/" + downloadInfo.getId());
                playInfo.setLocalFile(false);
                playInfo.setEngineCached(true);
                playInfo.setCDNCached(false);
            } else if (MediaPlayType.MPQ_CDN.name().equalsIgnoreCase(downloadInfo.getMediaPlayType()) ||
                    MediaPlayType.MPT_CDN.name().equalsIgnoreCase(downloadInfo.getMediaPlayType())) {
                // CDN variants use the same virtual URL form but are flagged as CDN-cached, and
                // the save path is kept as well.
                playInfo.setUrl(VIRTUAL_URL_CACHE_FINISHED + downloadInfo.getChannelHash() + "/" + downloadInfo.getId());
                playInfo.setLocalFile(false);
                playInfo.setEngineCached(false);
                playInfo.setCDNCached(true);

                playInfo.setSavePath(downloadInfo.getSavePath());
            } else {
                // Any other protocol, including MPS or none, plays the saved file directly as a
                // local file.
                playInfo.setUrl(downloadInfo.getSavePath());
                playInfo.setLocalFile(true);
                playInfo.setEngineCached(false);
                playInfo.setCDNCached(false);
            }

            return true;
        }
        return false;
    }

    private static DownloadInfo getCachedDownloadInfo(long videoId, int season,
                                                      int episode, String displayMode) {
        final DownloadInfo downloadInfo = null;
        return downloadInfo;
    }


    /**
     * Builds a factory that ignores startPos and, rather than wrapping the stream, reads it whole
     * and returns a new in-memory stream. The text is JSON with fields v and m. When v is anything
     * but "0", m is decrypted with SecurityUtil; when v is "0", m is used as is. If parsing or
     * decryption fails, the raw text is kept, and a gzip decompression is then tried.
     */
    public static DecorateServerInputStreamFactory getAliJAQDecorateInputStreamFactory() {
        return new DecorateServerInputStreamFactory() {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            // TypeToken captures Map<String, String> so Gson builds a map of strings instead of
            // its default object types.
            private Type type = new TypeToken<Map<String, String>>() {
            }.getType();

            @Override
            public InputStream decorateInputStream(long startPos, final InputStream in) throws IOException {
                String resM = null;
                Logger.i(TAG, "RepeatCtrl read mps input stream");
                // Reads the whole response into memory with the platform default charset before
                // any parsing.
                String resStr = IOUtils.toString(in);
                Logger.i(TAG, "RepeatCtrl read mps input stream done.");
                resM = resStr;
                try {
                    Logger.i(TAG, "RepeatCtrl parse mps json");
                    Map<String, String> resData = (Map<String, String>) gson.fromJson(resStr, type);
                    Logger.i(TAG, "RepeatCtrl parse mps json done");
                    // TextUtils.equals treats a missing v (null) as unequal to "0", so a response
                    // without v goes to decryption.
                    if (!TextUtils.equals(resData.get("v"), "0")) { // 加密
                        Logger.i(TAG, "RepeatCtrl decrypt mps");
                        final String m = resData.get("m");
                        resM = SecurityUtil.getInstance().decryptString(m);
                        Logger.i(TAG, "RepeatCtrl decrypt mps done");
                    } else {
                        resM = resData.get("m");
                    }
                } catch (Throwable e) {
                    Logger.e(TAG, "parse json or decrypt in aliJAQ error:" + e.getMessage());
                }

                try {
                    // If decompression throws, resM keeps its previous value and is returned as it
                    // is.
                    resM = GZipUtils.uncompress(resM);
                } catch (Throwable e) {
                }
                return new ByteArrayInputStream(resM.getBytes());
            }

            // This factory uses no key, so setting one has no effect.
            @Override
            public void setDecodeKey(String decodeKey) {

            }

            public int getStreamBlockSize() {
                return 0;
            }
        };
    }

    /**
     * Sort the resolutions in order from high to low
     * @param resolutionList the source of the resolution list
     * @return the sorted resolution list
     */
    public static List<String> getSortResolution(List<String> resolutionList) {
        // Null lists and lists with fewer than two items are returned unchanged. Otherwise the
        // result is a new fixed-size list, and the input list keeps its order.
        if (resolutionList != null && resolutionList.size() > 1) {
            String[] resolutionArr = resolutionList.toArray(new String[resolutionList.size()]);
            int len = resolutionArr.length - 1;
            // Bubble-sort style passes over adjacent pairs. A later label ending in k is always
            // swapped forward, and two labels ending in p swap when the earlier number is smaller,
            // so k labels rise to the front and p labels end up in descending order; other pairs
            // stay put. Example: [720p, 4k, 1080p] becomes [4k, 720p, 1080p], then [4k, 1080p,
            // 720p].
            for (int i = 0; i < len; i++) {
                for (int j = 1; j <= len - i; j++) {
                    String preLastChar = resolutionArr[j - 1].substring(resolutionArr[j - 1].length() - 1);
                    String afterLastChar = resolutionArr[j].substring(resolutionArr[j].length() - 1);

                    if (afterLastChar.equalsIgnoreCase("k")) {
                        String temp = resolutionArr[j - 1];
                        resolutionArr[j - 1] = resolutionArr[j];
                        resolutionArr[j] = temp;
                    } else if (preLastChar.equalsIgnoreCase("p") &&
                            afterLastChar.equalsIgnoreCase("p")) {

                        String preSubResolution = resolutionArr[j - 1].substring(0, resolutionArr[j - 1].length() - 1);
                        String afterSubResolution = resolutionArr[j].substring(0, resolutionArr[j].length() - 1);

                        // The text before the trailing p must be a plain integer, such as 1080
                        // from 1080p; anything else throws NumberFormatException to the caller.
                        int pre = Integer.parseInt(preSubResolution);
                        int after = Integer.parseInt(afterSubResolution);
                        if (pre < after) {
                            String temp = resolutionArr[j - 1];
                            resolutionArr[j - 1] = resolutionArr[j];
                            resolutionArr[j] = temp;
                        }
                    }
                }
            }
            return Arrays.asList(resolutionArr);
        }
        return resolutionList;
    }

}
