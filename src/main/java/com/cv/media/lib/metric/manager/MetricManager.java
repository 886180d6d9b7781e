/*
 * Every entry point funnels into record, which stamps the time and renders the data on the
 * caller's thread, logs it at once, and queues the file append on one daemon thread. The put
 * overloads and savePlayAction differ only in the key, which is APP or the MetricKey's name, and
 * in the record name.
 */
package com.cv.media.lib.metric.manager;

import android.content.Context;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.common_utils.utils.storage.DirectoryUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.data.MetricData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records metrics locally: each record goes to the log and, as one JSON line, to a file of the day
 * in the metric directory (the files of the last 7 days are kept). Nothing is sent anywhere.
 */
public class MetricManager {
    private static final String TAG = "MetricManager";
    private static final int KEEP_FILES = 7;
    private static final MetricManager INSTANCE = new MetricManager();

    public enum MetricKey {
        SLA, PM
    }

    /**
     * One thread runs every append in submission order, so lines never interleave within a file;
     * as a daemon it does not keep the process alive.
     */
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "metric-writer");
        t.setDaemon(true);
        return t;
    });

    public static MetricManager getInstance() {
        return INSTANCE;
    }

    public void put(String name, MetricData data) {
        record("APP", name, data);
    }

    public void put(MetricKey key, String name, MetricData data) {
        record(key.name(), name, data);
    }

    /**
     * Records where a play was started from (the screen and the id of its list).
     */
    public void savePlayAction(String from, String id) {
        record("APP", "play_action", new MetricData.Builder().put("from", from).put("id", id).build());
    }

    private void record(String key, String name, MetricData data) {
        // Taken at call time, so a record made just before midnight goes to that day's file even
        // if it is written after midnight.
        final long time = System.currentTimeMillis();
        final String fields = data == null ? "{}" : data.toString();
        Logger.i(TAG, "[%s] %s %s", key, name, fields);
        // key and name go through Gson to be quoted and escaped, while data is already JSON, e.g.
        // {"time":1700,"key":"APP","name":"play_action","data":{}}.
        mWriter.execute(() -> write("{\"time\":" + time + ",\"key\":" + GsonUtil.getGson().toJson(key)
                + ",\"name\":" + GsonUtil.getGson().toJson(name) + ",\"data\":" + fields + "}\n", time));
    }

    private void write(String line, long time) {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(DirectoryUtils.getMetricDir(context));
        // Formatted in the default time zone; yyyyMMdd is fixed width, so file names sort by day.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
        try (Writer writer = new FileWriter(new File(dir, "metric_" + day + ".log"), true)) {
            writer.write(line);
        } catch (IOException e) {
            Logger.e(TAG, "write metric failed: %s", e.getMessage());
            return;
        }
        File[] files = dir.listFiles((d, n) -> n.startsWith("metric_") && n.endsWith(".log"));
        // Runs only after a successful append; with 9 log files the 2 lowest names, the oldest
        // days, are deleted, leaving 7.
        if (files != null && files.length > KEEP_FILES) {
            Arrays.sort(files);
            for (int i = 0; i < files.length - KEEP_FILES; i++) {
                files[i].delete();
            }
        }
    }
}
