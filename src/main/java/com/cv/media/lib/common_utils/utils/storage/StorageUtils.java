/*
 * Reports storage: free internal space, the primary external storage path, and the mounted volumes
 * as StorageBean values. On API 30 and up a volume's path comes from the public getDirectory;
 * before that it comes from the hidden getPath, called by reflection. Results are wrapped in
 * StorageBean.
 */
package com.cv.media.lib.common_utils.utils.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.cv.media.lib.common_utils.provider.ContextProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * Free space of the app's internal storage, in MB.
     */
    public static long getFreeSpace() {
        // Needs ContextProvider.init first. Integer division truncates bytes to whole MB, e.g.
        // 1,572,864 bytes gives 1.
        return ContextProvider.getContext().getFilesDir().getUsableSpace() / (1024 * 1024);
    }

    public static StorageBean getInternalSdcard() {
        // The primary external storage is always reported as not removable, with a fixed English
        // label.
        return new StorageBean(Environment.getExternalStorageDirectory().getAbsolutePath(), false, "Internal storage");
    }

    /**
     * The mounted storage volumes.
     */
    public static List<StorageBean> getStorageData(Context context) {
        List<StorageBean> list = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // getStorageVolumes needs API 24, so older devices get an empty list.
        if (sm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return list;
        }
        for (StorageVolume volume : sm.getStorageVolumes()) {
            // Only MEDIA_MOUNTED passes; read-only, unmounted and removed volumes are skipped.
            if (!Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                continue;
            }
            String path = getPath(volume);
            // Volumes whose path can't be read are left out of the list.
            if (path != null) {
                list.add(new StorageBean(path, volume.isRemovable(), volume.getDescription(context)));
            }
        }
        return list;
    }

    private static String getPath(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File dir = volume.getDirectory();
            return dir == null ? null : dir.getAbsolutePath();
        }
        try {
            return (String) StorageVolume.class.getMethod("getPath").invoke(volume);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Immutable value object for one volume: path, removable flag and the description shown to the
     * user.
     */
    public static class StorageBean {
        private final String path;
        private final boolean removable;
        private final String description;

        public StorageBean(String path, boolean removable, String description) {
            this.path = path;
            this.removable = removable;
            this.description = description;
        }

        public String getPath() {
            return path;
        }

        public boolean isRemovable() {
            return removable;
        }

        public String getDescription() {
            return description;
        }
    }
}
