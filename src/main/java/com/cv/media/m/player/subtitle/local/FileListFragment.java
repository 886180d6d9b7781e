/*
 * Lets the user browse storage to pick a subtitle file, keeping navigation in a static history
 * stack that every instance shares. The root path "/" lists the internal storage plus each
 * removable mounted storage; any other path lists a ".." entry followed by that directory's
 * children. Clicking a directory pushes a new HistoryItem and shows it, while ".." or the Back key
 * pops one level and shows the new top. A file with a supported subtitle extension goes to the
 * action set through setFileSelectedAction, and any other file raises a toast. onResume shows the
 * stack top again, dropping back to root if that path no longer exists.
 */
package com.cv.media.m.player.subtitle.local;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.subtitle.utils.LocalSubHelper;
import com.cv.media.lib.common_utils.utils.storage.FileUtils;
import com.cv.media.lib.common_utils.utils.storage.StorageUtils;
import com.cv.media.lib.ui.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

public class FileListFragment extends ListFragment {

    /**
     * Entry type codes, set in listDirectory and read by getFileIcon and onListItemClick: 0
     * internal storage, 1 removable storage, 2 folder, 3 file, 4 the ".." parent entry.
     */
    static class FileItem {

        public String path;
        public boolean isStorage;
        public String description;
        public int type;
    }

    /**
     * Adapter rows show an icon and the item's description; setData replaces the whole list and
     * triggers a redraw.
     */
    public static class FileListAdapter extends BaseAdapter {

        private List<FileItem> mFileItems;
        private LayoutInflater mInflater;

        public FileListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mFileItems == null ? 0 : mFileItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mFileItems == null ? null : mFileItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FileItem does not override hashCode, so the id is an identity hash, and it changes
            // every time a directory is listed again.
            return mFileItems == null ? -1 : mFileItems.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A recycled row keeps its ViewHolder in its tag, so findViewById only runs when the
            // row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.m_player_layout_view_file_item, null);

                viewHolder = new ViewHolder();
                viewHolder.fileIcon = convertView.findViewById(R.id.file_icon);
                viewHolder.fileName = convertView.findViewById(R.id.file_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.fileIcon.setImageResource(getFileIcon(position));
            viewHolder.fileName.setText(mFileItems.get(position).description);

            return convertView;
        }

        public void setData(List<FileItem> fileItems) {
            this.mFileItems = fileItems;
            notifyDataSetChanged();
        }

        /**
         * Picks the drawable from the type code; for example, a type 3 item at "movie.SRT" gets
         * the srt icon because the suffix test ignores case, and an unknown type falls back to the
         * generic file icon.
         */
        private int getFileIcon(int position) {
            FileItem fileItem = mFileItems.get(position);
            if (fileItem.type == 0)
                return R.drawable.ic_internal;

            if (fileItem.type == 1)
                return R.drawable.ic_usb;

            if (fileItem.type == 2) //folder
                return R.drawable.ic_folder;

            if (fileItem.type == 3) { //file
                return StringUtils.endsWithIgnoreCase(fileItem.path, ".srt")
                        ? R.drawable.ic_file_srt
                        : R.drawable.ic_file;
            }

            if (fileItem.type == 4) //return
                return R.drawable.ic_return;

            return R.drawable.ic_file;
        }

        private class ViewHolder {
            ImageView fileIcon;
            TextView fileName;
        }
    }

    /**
     * 历史记录的item
     */
    static class HistoryItem {

        /**
         * Directory this entry lists; "/" stands for the storage-root listing, not the filesystem
         * root.
         */
        public String path;
        //顶部的位置
        public int position;
        //顶部的y坐标
        public int y;

    }

    //历史记录
    private static Stack<HistoryItem> HISTORY = new Stack<>();

    static {
        // Seeds the shared stack with the root entry. Back and popToRoot both stop at it, and ".."
        // only appears below root, so the stack keeps at least this entry for peek.
        HistoryItem item = new HistoryItem();
        item.path = "/";
        item.position = 0;
        item.y = 0;

        //添加一个root的item
        HISTORY.add(item);
    }

    private FileListAdapter mAdapter;

    private Action<File> mFileSelectedAction;

    /**
     * Items currently shown; onListItemClick indexes into this list, so it must match the
     * adapter's data.
     */
    private List<FileItem> mCurrentFileItems;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAdapter = new FileListAdapter(getActivity());
        setListAdapter(mAdapter);

        // On key down at the root, the handler returns false so Back propagates and the host can
        // close. Below the root, it pops one level and consumes the event. Key-up events are never
        // consumed.
        getListView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        //if this is root,exit,else pop out it for the history.
                        if (isRoot(HISTORY.peek().path))
                            return false;

                        HISTORY.pop();

                        //show the top of the history
                        showDirectory(HISTORY.peek(), false);

                        return true;
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //try to show the directory of the top of the history
        HistoryItem historyItem = HISTORY.peek();

        if (historyItem == null)
            throw new RuntimeException("history should not be null forever!");
        else if (!isRoot(historyItem.path) && !new File(historyItem.path).exists())
            //if this path not exists,pop to root(clear the history)
            //and show the top!
            historyItem = popToRoot();

        // Shown without pushing, because the item is already the stack top.
        showDirectory(historyItem, false);
    }

    /**
     * Builds the listing for the item's path, hands it to the adapter, optionally pushes the item,
     * then applies the item's stored row index and pixel offset as the list selection.
     */
    private void showDirectory(final HistoryItem historyItem,
                               boolean addToHistory) {
        mCurrentFileItems = listDirectory(historyItem.path);

        mAdapter.setData(mCurrentFileItems);

        if (addToHistory)
            HISTORY.add(historyItem);

        // Posted so the selection is applied after the ListView has taken in the new adapter data.
        getListView().post(new Runnable() {
            @Override
            public void run() {
                getListView().setSelectionFromTop(historyItem.position, historyItem.y);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (mCurrentFileItems == null
                || position >= mCurrentFileItems.size())
            return; //保护

        FileItem fileItem = mCurrentFileItems.get(position);

        // No root check is needed before popping, since ".." is only listed when the shown path is
        // not "/".
        if (fileItem.type == 4) {
            //return to the top of the history
            HISTORY.pop();

            showDirectory(HISTORY.peek(), false);
            return;
        }

        File file = new File(fileItem.path);

        // Storage entries on the root listing are directories too, so clicking "Local Disk" pushes
        // its path like any folder.
        if (file.isDirectory()) {
            //try to show sub directory
            HistoryItem historyItem = new HistoryItem();
            historyItem.path = fileItem.path;
            historyItem.position = position;
            // Pixel offset of the clicked row's top edge within the list.
            historyItem.y = v.getTop();

            //add it to history
            showDirectory(historyItem, true);
        } else if (LocalSubHelper.isSupportSubFileFormat(
                FileUtils.getFileExtension(file.getName()))) {
            //If it is a supported file type!
            if (mFileSelectedAction != null)
                mFileSelectedAction.call(file);
        } else {
            // Reached for regular files whose extension LocalSubHelper rejects.
            ToastUtils.showToast(
                    getActivity(),
                    "Unsupported file type");
        }
    }

    public void setFileSelectedAction(Action<File> fileSelectedAction) {
        this.mFileSelectedAction = fileSelectedAction;
    }

    /**
     * A path that does not exist or is not a directory yields an empty list, with no ".." entry.
     * An unreadable directory yields only "..".
     */
    private List<FileItem> listDirectory(String dirPath) {
        ArrayList<FileItem> fileItems = new ArrayList<>();

        File[] files;

        // Uses the same case-insensitive test as isRoot.
        if (StringUtils.equalsIgnoreCase("/", dirPath)) {
            StorageUtils.StorageBean localDisk = StorageUtils.getInternalSdcard();

            FileItem fileItem;

            fileItem = new FileItem();
            fileItem.path = localDisk.getPath();
            fileItem.isStorage = true;
            fileItem.description = "Local Disk";
            fileItem.type = 0;
            fileItems.add(fileItem);

            List<StorageUtils.StorageBean> mountedList = StorageUtils.getStorageData(getActivity());
            //获取挂载设备
            for (StorageUtils.StorageBean storage : mountedList) {
                // Only removable storages are added here, because the internal one is already the
                // fixed first entry.
                if (storage.isRemovable()) {
                    fileItem = new FileItem();
                    fileItem.path = storage.getPath();
                    fileItem.isStorage = true;
                    fileItem.description = storage.getDescription();
                    fileItem.type = 1;
                    fileItems.add(fileItem);
                }
            }
        } else {
            File dir = new File(dirPath);

            if (dir.exists() && dir.isDirectory()) {
                // The result is not sorted, so rows appear in whatever order listFiles returns.
                files = dir.listFiles();

                FileItem parentItem = new FileItem();
                parentItem.path = "..";
                parentItem.type = 4;
                parentItem.isStorage = false;
                parentItem.description = "..";

                fileItems.add(parentItem);

                // listFiles() returns null when the directory cannot be read
                if (files != null) {
                    for (File file : files) {
                        FileItem fileItem = new FileItem();
                        fileItem.path = file.getPath();
                        fileItem.isStorage = false;

                        if (file.isDirectory()) {
                            fileItem.type = 2;
                        } else {
                            fileItem.type = 3;
                        }

                        fileItem.description = file.getName();
                        fileItems.add(fileItem);
                    }
                }
            }
        }
        return fileItems;
    }

    /**
     * clear the history to "/"
     */
    private static HistoryItem popToRoot() {
        // Ends at the seeded root entry, which is never popped.
        while (!isRoot(HISTORY.peek().path)) {
            HISTORY.pop();
        }

        return HISTORY.peek();
    }

    private static boolean isRoot(String path) {
        return StringUtils.equalsIgnoreCase("/", path);
    }
}
