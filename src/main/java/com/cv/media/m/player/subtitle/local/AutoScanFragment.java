/*
 * Once its activity exists, searches the internal storage root and every removable storage root on
 * a background thread for files with a supported subtitle extension. It then hands the results to
 * the shared file-list adapter on the UI thread. Tapping a row passes that file to the action set
 * through setFileSelectedAction, when one is set.
 */
package com.cv.media.m.player.subtitle.local;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.cv.media.c.common.server.Action;
import com.cv.media.c.subtitle.utils.LocalSubHelper;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.utils.storage.FileUtils;
import com.cv.media.lib.common_utils.utils.storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the subtitle files found on the internal storage and the removable disks.
 */
public class AutoScanFragment extends ListFragment {
    /**
     * Files are collected from the root (depth 0) down to depth 5. A folder reached at depth 6 is
     * listed but then skipped.
     */
    private static final int MAX_DEPTH = 5;

    private FileListFragment.FileListAdapter mAdapter;
    private Action<File> mFileSelectedAction;
    /**
     * Starts empty, so taps made before the scan ends fail the size check and are ignored.
     */
    private List<FileListFragment.FileItem> mFileItems = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new FileListFragment.FileListAdapter(getActivity());
        setListAdapter(mAdapter);
        ThreadUtils.execute(() -> {
            List<String> roots = new ArrayList<>();
            // The internal root is searched first; removable roots follow in the order the storage
            // data reports them.
            roots.add(StorageUtils.getInternalSdcard().getPath());
            for (StorageUtils.StorageBean storage : StorageUtils.getStorageData(getActivity())) {
                if (storage.isRemovable()) {
                    roots.add(storage.getPath());
                }
            }
            final List<FileListFragment.FileItem> found = new ArrayList<>();
            for (String root : roots) {
                scan(new File(root), 0, found);
            }
            // If the fragment's view is gone when the scan ends, the results are dropped.
            View view = getView();
            if (view != null) {
                view.post(() -> {
                    // The click list and the adapter data are replaced together on the UI thread,
                    // so click positions match the rows shown.
                    mFileItems = found;
                    mAdapter.setData(found);
                });
            }
        });
    }

    private void scan(File dir, int depth, List<FileListFragment.FileItem> found) {
        File[] files = dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, depth + 1, found);
            } else if (LocalSubHelper.isSupportSubFileFormat(FileUtils.getFileExtension(file.getName()))) {
                FileListFragment.FileItem item = new FileListFragment.FileItem();
                item.path = file.getPath();
                item.description = file.getName();
                item.type = 3;
                found.add(item);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (position < mFileItems.size() && mFileSelectedAction != null) {
            mFileSelectedAction.call(new File(mFileItems.get(position).path));
        }
    }

    public void setFileSelectedAction(Action<File> fileSelectedAction) {
        this.mFileSelectedAction = fileSelectedAction;
    }
}
