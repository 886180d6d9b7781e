/*
 * Runs remote diagnostic commands and gathers log, device and response files for upload. When
 * notified of a data change, it fetches a list of debug commands from AutherServer. It runs each
 * supported one (only logcat captures) through a shell for a timed window, uploads the captured
 * file, and reports each command's result or error text back under its command id. Other methods
 * build timestamped files in the log directory held in mBasePath, which every method shares. The
 * singleton comes either from init with an Application or lazily from getInstance.
 */
package com.cv.media.c.config.diagnostics;

import android.app.Application;
import android.content.Context;

import com.cv.media.c.config.datastatus.AutherServer;
import com.cv.media.c.config.datastatus.DataChangeListener;
import com.cv.media.c.config.model.DebugCmdDo;
import com.cv.media.c.config.model.DebugReportDo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.CollectUtil;
import com.cv.media.lib.common_utils.utils.ProcessUtils;
import com.cv.media.lib.common_utils.utils.storage.DirectoryUtils;
import com.cv.media.lib.hardware.device.DeviceInfo;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiagnosticsManager implements DataChangeListener {

    private static final String TAG = DiagnosticsManager.class.getSimpleName();
    public static DiagnosticsManager mInstance;
    /**
     * Log directory from DirectoryUtils, created in the constructor if absent; every generated
     * file name is appended to it directly, with no separator inserted.
     */
    private String mBasePath;
    private String ERROR_INFO = "error in task manager";

    /**
     * Resolves the directory from ContextProvider's Application and creates it with any missing
     * parents, so later FileWriter and shell redirections have somewhere to write.
     */
    private DiagnosticsManager(Context context) {
        mBasePath = DirectoryUtils.getLogDir(ContextProvider.getApplication());
        File baseFile = new File(mBasePath);
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
    }

    public static void tear() {

    }

    /**
     * Only an Application context is accepted and any other Context throws; a second call keeps
     * the existing instance.
     */
    public static void init(Context context) {
        Logger.d(TAG, "DiagnosticsManagerInit");
        if (context instanceof Application) {
            if (mInstance == null) {
                mInstance = new DiagnosticsManager(context);
            }
        } else {
            throw new RuntimeException("DiagnosticsManager must init from MyApplication");
        }
    }

    /**
     * Lazily creates the instance from ContextProvider's Application when init was never called;
     * the re-check inside the lock stops two threads from each building one.
     */
    public static DiagnosticsManager getInstance() {
        if (mInstance == null) {
            synchronized (DiagnosticsManager.class) {
                if (mInstance == null) {
                    mInstance = new DiagnosticsManager(ContextProvider.getApplication());
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onDataChanged() {
        AutherServer.getInstance().rxQueryDebugCmd()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseDataList<DebugCmdDo>>() {
                    @Override
                    public void accept(ResponseDataList<DebugCmdDo> debugCmdDoResponseDataList) throws Exception {
                        onResponse(debugCmdDoResponseDataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * A null result list means nothing to run and is skipped; an empty list passes through and
     * does nothing downstream.
     */
    private void onResponse(ResponseDataList<DebugCmdDo> debugCmdDoResponseDataList) {
        List<DebugCmdDo> result = debugCmdDoResponseDataList.getResults();
        if (result != null) {
            onResponseData(result);
        }
    }

    /**
     * Only commands starting with logcat run; anything else throws, and onResponseData reports
     * that exception text. An optional duration follows a comma: for "logcat -d ,60" the split
     * gives "logcat -d " and "60", so the tokens become 'logcat' '-d', -v threadtime is added and
     * capture lasts 60 seconds. With no comma, or a duration of 0, it lasts 30; a non-numeric
     * duration throws NumberFormatException. Text after a second comma is ignored.
     */
    private String executeDebugCmd(String cmd) throws Exception {
        String result = null;
        if (cmd.startsWith("logcat")) {
            String[] logcatDatas = cmd.split(",");
            int time = 0;
            if (logcatDatas.length > 1) {
                time = Integer.parseInt(logcatDatas[1]);
            }
            StringBuilder logcatCmd = new StringBuilder();
            // Splitting on whitespace and quoting each token keeps server-sent text from being
            // read as shell operators such as > or ;.
            for (String arg : logcatDatas[0].trim().split("\\s+")) {
                if (logcatCmd.length() > 0) {
                    logcatCmd.append(' ');
                }
                logcatCmd.append(shellQuote(arg));
            }
            // default capture duration is 30 seconds
            result = executeLogCmd(logcatCmd + " -v threadtime", time == 0 ? 30 : time);
        } else {
            throw new IllegalArgumentException("unsupported cmd:" + cmd);
        }
        return result;
    }

    /**
     * Wraps the argument in single quotes and rewrites each embedded quote as '\''; for it's this
     * yields 'it'\''s', which the shell reads back as it's.
     */
    private static String shellQuote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * Starts a shell, runs cmd in the background with output redirected to a timestamped file,
     * waits executeTime seconds, stops the capture, closes the shell, uploads the file with
     * deletion and returns its path. The calling thread blocks for the whole window.
     */
    public String executeLogCmd(String cmd, int executeTime) throws IOException, InterruptedException {

        // MAC, version code and second-resolution time form the name, so two captures started in
        // the same second share one file name.
        String fileName = mBasePath + NetworkManager.getInstance().getMac() + "_logcat_" + AppUtils.getVersionCode() + "_" +
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";

        ProcessBuilder processBuilder = new ProcessBuilder("sh")
                .redirectErrorStream(true);
        Process process = processBuilder.start();
        DataOutputStream cmdStream = new DataOutputStream(process.getOutputStream());
        // The trailing & backgrounds the command so the shell stays free to receive the kill
        // command later.
        cmdStream.writeBytes(cmd + " > " + fileName + " &");
        cmdStream.writeBytes("\n");
        cmdStream.flush();
        // The latch is never counted down, so await simply returns after executeTime seconds.
        CountDownLatch latch = new CountDownLatch(1);
        latch.await(executeTime, TimeUnit.SECONDS);
        // Picks ps rows mentioning logcat and this shell's pid, turns each row's second column
        // into a kill command and pipes those to sh, ending the background capture.
        String killCmd = String.format("ps|grep logcat|grep %s|awk -F' ' {'print \"kill \"$2'}|sh", ProcessUtils.getPid(process));
        cmdStream.writeBytes(killCmd);
        cmdStream.writeBytes("\n");
        // exit lets the shell finish so waitFor returns instead of blocking.
        cmdStream.writeBytes("exit\n");
        cmdStream.flush();
        cmdStream.close();
        process.waitFor();

        // The upload is asynchronous, so the file may be deleted after this method has already
        // returned its name.
        uploadLogFile(fileName, true);

        return fileName;
    }

    /**
     * A missing file is silently skipped, so a capture that produced no file uploads nothing.
     */
    public void uploadLogFile(String fileName, boolean deleteFlag) {
        File logFile = new File(fileName);
        if (!logFile.exists()) {
            return;
        }
        uploadLogFile(logFile, deleteFlag);
    }

    /**
     * With deleteFlag set the file is removed whether the upload succeeded or failed, so a failed
     * upload loses the log.
     */
    public void uploadLogFile(File logFile, boolean deleteFlag) {
        AutherServer.getInstance().uploadFile(logFile, new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (logFile.exists() && deleteFlag) {
                    logFile.delete();
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                if (logFile.exists() && deleteFlag) {
                    logFile.delete();
                }
            }
        });
    }

    /**
     * Each command runs inside Observable.create on the single thread made by observeOn, so
     * commands run one after another, each blocking for its capture window. A thrown Exception
     * becomes a (cmdId, exception text) pair instead of an error, so a failing command is still
     * reported and does not stop the rest.
     */
    public void onResponseData(final List<DebugCmdDo> result) {
        Observable.fromIterable(result)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .flatMap((Function) new Function<DebugCmdDo, ObservableSource>() {
                    @Override
                    public ObservableSource apply(final DebugCmdDo debugCmdDo) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Pair<String, String>>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                                try {
                                    String cmdResult = executeDebugCmd(debugCmdDo.getCmd());
                                    emitter.onNext(new ImmutablePair(debugCmdDo.getCmdId(), cmdResult));
                                } catch (Exception e) {
                                    emitter.onNext(new ImmutablePair(debugCmdDo.getCmdId(), e.toString()));
                                }
                            }
                        });
                    }
                })
                .subscribe(new Consumer<Pair>() {
                    @Override
                    public void accept(Pair resultPair) throws Exception {
                        uploadDebugInfo((String) resultPair.getKey(), (String) resultPair.getValue());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                    }
                });
    }

    /**
     * The timestamp is the current time in milliseconds as a decimal string; synchronous
     * exceptions and upload errors are discarded, so a report is sent without retry.
     */
    private void uploadDebugInfo(String cmdId, String content) {
        DebugReportDo debugReportDo = new DebugReportDo();
        debugReportDo.setCmdId(cmdId);
        debugReportDo.setContent(content);
        debugReportDo.setTimestampMS(System.currentTimeMillis() + "");
        try {
            AutherServer.getInstance().rxUploadDebugInfo(debugReportDo)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseDataSingle<ResponseStatus>>() {
                        @Override
                        public void accept(ResponseDataSingle<ResponseStatus> responseStatusResponseDataSingle) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Same capture steps as executeLogCmd, but cmd goes to the shell as given with no -v
     * threadtime added, nothing is uploaded, and any failure is printed and turns into null.
     */
    public File getFileLogCmd(String cmd, int executeTime) {
        try {
            String fileName = mBasePath + NetworkManager.getInstance().getMac() + "_logcat_" + AppUtils.getVersionCode() + "_" +
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log";
            ProcessBuilder processBuilder = new ProcessBuilder("sh")
                    .redirectErrorStream(true);
            Process process = processBuilder.start();
            DataOutputStream cmdStream = new DataOutputStream(process.getOutputStream());
            cmdStream.writeBytes(cmd + " > " + fileName + " &");
            cmdStream.writeBytes("\n");
            cmdStream.flush();
            CountDownLatch latch = new CountDownLatch(1);
            latch.await(executeTime, TimeUnit.SECONDS);
            String killCmd = String.format("ps|grep logcat|grep %s|awk -F' ' {'print \"kill \"$2'}|sh", ProcessUtils.getPid(process));
            cmdStream.writeBytes(killCmd);
            cmdStream.writeBytes("\n");
            cmdStream.writeBytes("exit\n");
            cmdStream.flush();
            cmdStream.close();
            process.waitFor();
            return new File(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only builds a path and creates no file. The uid comes from the sso_uid preference,
     * defaulting to 0, giving names like <mac>-0-common-<version>-<yyyyMMddHHmmss>.zip when no uid
     * is stored.
     */
    public String getZipFilePath() {
        String mac = NetworkManager.getInstance().getMac();
        long uid = CommonPreference.getInstance().getLong("sso_uid", 0L);
        return mBasePath + mac + "-" + uid + "-common-" +
                AppUtils.getVersionCode() + "-" + new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date()) + ".zip";
    }

    /**
     * Writes the device info as JSON to a new timestamped file and returns it, or null if any step
     * throws. The writer opens in append mode, so a second call in the same second adds to the
     * same file.
     */
    public File getDeviceMessageFile() {
        File file = null;
        String fileName;
        FileWriter fileWritter = null;
        BufferedWriter bufferWritter = null;
        try {
            fileName = mBasePath + NetworkManager.getInstance().getMac() + "_device_" + AppUtils.getVersionCode() + "_" +
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".json";
            fileWritter = new FileWriter(fileName, true);
            bufferWritter = new BufferedWriter(fileWritter);
            DeviceInfo info = HardwareManager.getInstance().getDeviceInfo();
            bufferWritter.write(new Gson().toJson(info));
            file = new File(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each writer is closed in its own guarded block, so a failure closing one is printed
            // and does not skip the other.
            if (bufferWritter != null) {
                try {
                    bufferWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileWritter != null) {
                try {
                    fileWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Same steps as getDeviceMessageFile, but serialises CollectUtil's collected log entries into
     * a .txt file.
     */
    public File getServerResponseFile() {
        File file = null;
        String fileName;
        FileWriter fileWritter = null;
        BufferedWriter bufferWritter = null;
        try {
            fileName = mBasePath + NetworkManager.getInstance().getMac() + "_response_"
                    + AppUtils.getVersionCode() + "_" +
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".txt";
            fileWritter = new FileWriter(fileName, true);
            bufferWritter = new BufferedWriter(fileWritter);
            List<CollectUtil.Logs> logs = CollectUtil.getInstance().getLogText();
            bufferWritter.write(new Gson().toJson(logs));
            file = new File(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferWritter != null) {
                try {
                    bufferWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileWritter != null) {
                try {
                    fileWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
