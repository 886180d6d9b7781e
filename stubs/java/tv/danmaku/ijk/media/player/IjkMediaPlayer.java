// Stand-in for ijkplayer's IjkMediaPlayer: it decodes nothing. prepareAsync reports prepared with a
// duration (the url's "duration" query parameter in ms when it has one, else the stream's first line
// "duration=<ms>" when it begins so, as the local server's streams and their downloads do, else DEFAULT_DURATION_MS),
// start/pause/seekTo move a position on the clock (SystemClock.uptimeMillis), the end reports
// completion. Callbacks arrive on the main looper as they would from the native player.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    /**
     * These fixed numbers replace what the native player reads from the media: the length used
     * when neither the url nor the stream head gives one, and the frame size reported on prepare.
     */
    public static final long DEFAULT_DURATION_MS = 45 * 60 * 1000L;
    public static final int VIDEO_WIDTH = 1920;
    public static final int VIDEO_HEIGHT = 1080;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private long duration;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long basePosition;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            // Completion is found by polling the clock at most once a second, not reported by a
            // decoder; for example, with 300 ms left, the next check runs in 300 ms.
            if (getCurrentPosition() >= duration) {
                if (looping) {
                    basePosition = 0;
                    startedAt = SystemClock.uptimeMillis();
                    handler.postDelayed(this, Math.min(1000, duration));
                    return;
                }
                basePosition = duration;
                playing = false;
                if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
            } else {
                handler.postDelayed(this, Math.min(1000, duration - getCurrentPosition()));
            }
        }
    };

    @Override
    public void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) throw new IOException("empty data source");
        dataSource = path;
        duration = DEFAULT_DURATION_MS;
        try {
            String d = Uri.parse(path).getQueryParameter("duration");
            if (d != null) duration = Long.parseLong(d);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            handler.post(() -> {
                if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            });
            return;
        }
        if (Uri.parse(dataSource).getQueryParameter("duration") == null) { // its length is in the stream: read its head first
            String source = dataSource;
            new Thread(() -> {
                long length = headDuration(source);
                handler.post(() -> {
                    if (!source.equals(dataSource)) return;
                    duration = length;
                    prepared();
                });
            }).start();
            return;
        }
        handler.post(this::prepared);
    }

    /** The length a stream's first line gives ("duration=<ms>", as the local server's streams begin and their downloads keep), else DEFAULT_DURATION_MS. */
    private static long headDuration(String source) {
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source)) {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n' && line.length() < 64; c = in.read()) line.append((char) c);
            return line.toString().startsWith("duration=") ? Long.parseLong(line.substring(9)) : DEFAULT_DURATION_MS;
        } catch (IOException | RuntimeException e) {
            return DEFAULT_DURATION_MS;
        }
    }

    private void prepared() {
        if (dataSource == null) return;
        prepared = true;
        if (onVideoSizeChangedListener != null)
            onVideoSizeChangedListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, 100);
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (basePosition >= duration) basePosition = 0;
        boolean first = basePosition == 0;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        if (first && onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0, "");
        handler.removeCallbacks(endCheck);
        handler.post(endCheck);
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endCheck);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        basePosition = 0;
        duration = 0;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        basePosition = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        // The seek completes at once, on the next main-loop turn, because nothing has to be
        // decoded at the new position.
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return basePosition;
        return Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    // cache statistics of the native player: nothing is decoded, so nothing is cached
    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getVideoCachedPackets() {
        return 0;
    }

    public long getAudioCachedPackets() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
