/*
 * Adapts the available subtitle files (PlaySubtitlesInfo) for a spinner, labelling every row with
 * its one-based number and file name. updateDataList replaces the held entries and notifies the
 * adapter. getView draws the collapsed item with a title layout and disables it while subtitles
 * are off. getDropDownView uses a separate row layout and logs the file name each time a row is
 * bound. Views are reused through a ViewHolder stored in the view's tag.
 */
package com.cv.media.m.player.subtitle.newsub;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cv.media.aar.R;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubSpinnerAdapter extends BaseAdapter {
    private static final String TAG = SubSpinnerAdapter.class.getSimpleName();
    private Context context;
    /**
     * Owned list. updateDataList copies elements into it, so the caller's list can change
     * afterwards without affecting the spinner.
     */
    private List<PlaySubtitlesInfo> subList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call and not read anywhere else.
     */
    private ViewHolder mViewHoder;
    private boolean isSubtitleOn = true;

    public SubSpinnerAdapter(Context context) {
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null or empty argument simply empties the adapter. The notify call runs in every case.
     */
    public void updateDataList(List<PlaySubtitlesInfo> subList) {
        this.subList.clear();
        if (subList != null && subList.size() > 0) {
            this.subList.addAll(subList);
        }
        notifyDataSetChanged();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.m_player_layout_sub_spinner_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (RegularTextView) convertView.findViewById(R.id.subs_spinner_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlaySubtitlesInfo info = subList.get(position);
        // The label is one-based: position 0 with file "a.srt" becomes "1 : a.srt". Locale.ENGLISH
        // keeps the number in ASCII digits whatever the device locale.
        String name = String.format(Locale.ENGLISH, "%d : %s", position + 1, info.getFilename());
        String source = info.getSource();
        if ("Mfc".equalsIgnoreCase(source)) {

        }
        viewHolder.textView.setText(name);
        // Runs on every bind, so scrolling the open list logs each row again.
        Logger.d(TAG, "subtitleFileName : %s", info.getFilename());
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {

    }

    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    public int getCount() {
        return subList.size();
    }

    public PlaySubtitlesInfo getItem(int position) {
        return subList.get(position);
    }

    public long getItemId(int position) {
        // Position doubles as id, so ids are not stable across updateDataList.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHoder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.m_player_layout_sub_list_title_item, null);
            mViewHoder.textView = (RegularTextView) convertView.findViewById(R.id.pure_player_subs_list_item);
            convertView.setTag(mViewHoder);
        } else {
            mViewHoder = (ViewHolder) convertView.getTag();
        }
        PlaySubtitlesInfo info = subList.get(position);
        // Uses the same numbering as the drop-down rows, so the collapsed item matches the row it
        // was chosen from.
        String name = String.format(Locale.ENGLISH, "%d : %s", position + 1, info.getFilename());
        String source = info.getSource();
        if ("Mfc".equalsIgnoreCase(source)) {

        }
        mViewHoder.textView.setText(name);
        // Disabled text when subtitles are off. The drop-down rows are never disabled.
        mViewHoder.textView.setEnabled(isSubtitleOn);
        return convertView;
    }

    static class ViewHolder {
        public RegularTextView textView;
    }

    /**
     * Stores the flag only. The collapsed item picks it up at its next getView bind, which this
     * method does not trigger.
     */
    public void setSubtitleOn(boolean subtitleOn) {
        this.isSubtitleOn = subtitleOn;
    }
}
