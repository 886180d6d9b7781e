/*
 * Backs a read-only dialog list. It shows either one scrollable text row or one row per
 * title/content pair. Empty text or an empty list is replaced by a placeholder string. Every row
 * reports disabled, and getView picks the text or pair layout based on whether contentList is set.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cv.media.aar.R;

import java.util.List;

public class VodStringDialogAdapter extends BaseAdapter {

    private Context context;
    private CharSequence content;
    //如果contentList != null,那么按照contentList的数据格式显示
    List<Pair<String, String>> contentList;

    public VodStringDialogAdapter(Context context, CharSequence content) {
        this.context = context;
        // TextUtils.isEmpty is true for both null and length 0, so either case shows the
        // placeholder.
        if (TextUtils.isEmpty(content)) {
            this.content = context.getString(R.string.vod_no_detail_message);
        } else {
            this.content = content;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row can be clicked or selected.
        return false;
    }

    public VodStringDialogAdapter(Context context, List<Pair<String, String>> list) {
        this.context = context;
        // An empty list falls back to text mode with the placeholder, giving one row.
        if (list == null || list.size() == 0) {
            this.content = context.getString(R.string.vod_no_detail_message);
            this.contentList = null;
        } else {
            this.contentList = list;
        }
    }

    @Override
    public int getCount() {
        // Text mode always has exactly one row.
        if (contentList == null || contentList.size() == 0)
            return 1;
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the text-mode row and for positions past the end.
        if (contentList == null || contentList.size() <= position)
            return null;
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.video_string_dialog, null);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.video_content);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.video_title);
            // Tagged only when inflated; recycled views already carry their holder.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same test as getItem: this branch shows content alone, with the title hidden and the
        // text scrollable inside its TextView.
        if (contentList == null || contentList.size() <= position) {
            viewHolder.titleText.setVisibility(View.GONE);
            viewHolder.contentText.setText(content);
            viewHolder.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            // Pair mode: first is the title and second is the detail text.
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(contentList.get(position).first);
            viewHolder.contentText.setText(contentList.get(position).second);
        }

        return convertView;
    }

    class ViewHolder {
        /**
         * 标题
         */
        public TextView titleText;

        /**
         * 详情
         */
        public TextView contentText;
    }
}
