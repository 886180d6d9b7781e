/*
 * Adapts a list of subtitle languages (SubLangDo) for a spinner. updateDataList replaces the held
 * entries and notifies the adapter. getView draws the collapsed item with a title layout and
 * enables or disables it from the subtitle on/off flag. getDropDownView draws each row of the open
 * list with its own layout, showing only the language text. Both methods reuse convertView through
 * a ViewHolder kept in the view's tag.
 */
package com.cv.media.m.player.subtitle.newsub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cv.media.aar.R;
import com.cv.media.c.config.model.SubLangDo;
import com.cv.media.c.ui.textview.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private static final String TAG = SpinnerAdapter.class.getSimpleName();
    private Context context;
    /**
     * Owned list. updateDataList copies the elements into it, so later changes to the caller's
     * list do not show here.
     */
    private List<SubLangDo> subLangDos = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Holds only the holder from the latest getView call. It is reassigned on every call and read
     * nowhere else.
     */
    private ViewHolder mViewHoder;
    private boolean isSubtitleOn = true;

    public SpinnerAdapter(Context context) {
        this.context = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty input leaves the adapter empty (count 0) instead of failing.
     * notifyDataSetChanged is still called, so bound views refresh either way.
     */
    public void updateDataList(List<SubLangDo> subLangDos) {
        this.subLangDos.clear();
        if (subLangDos != null && subLangDos.size() > 0) {
            this.subLangDos.addAll(subLangDos);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.m_player_layout_sub_language_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (RegularTextView)convertView.findViewById(R.id.pure_player_subs_list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must lie in 0..getCount()-1. An index outside that range throws from List.get.
        String subLang = subLangDos.get(position).getText();
        viewHolder.textView.setText(subLang);
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {

    }

    public void unregisterDataSetObserver(DataSetObserver observer) {

    }


    public int getCount() {
        return subLangDos.size();
    }

    public SubLangDo getItem(int position) {
        return subLangDos.get(position);
    }

    /**
     * Ids are the positions themselves, so an id points to a different entry after updateDataList
     * reorders or replaces the data.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHoder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.m_player_layout_lang_list_title_item, null);
            mViewHoder.textView = (RegularTextView) convertView.findViewById(R.id.pure_player_langs_list_item);
            convertView.setTag(mViewHoder);
        } else {
            mViewHoder = (ViewHolder) convertView.getTag();
        }
        String subLang = subLangDos.get(position).getText();
        mViewHoder.textView.setText(subLang);
        // Only the collapsed item follows the on/off flag. Drop-down rows stay enabled.
        mViewHoder.textView.setEnabled(isSubtitleOn);
        return convertView;
    }

    static class ViewHolder {
        public RegularTextView textView;
    }

    /**
     * Only stores the flag, with no refresh triggered here. The change shows the next time getView
     * binds the collapsed item.
     */
    public void setSubtitleOn(boolean subtitleOn) {
        this.isSubtitleOn = subtitleOn;
    }
}
