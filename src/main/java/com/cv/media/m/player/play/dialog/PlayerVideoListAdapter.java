/*
 * Fills a ListView of episodes, labelling each row with its season and episode numbers and the
 * episode title. Row views are recycled through a ViewHolder kept in the view's tag. The row at
 * the index given to the constructor is coloured with the accent colour and every other row is
 * white.
 */
package com.cv.media.m.player.play.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.ui.textview.RegularTextView;

import java.util.List;
import java.util.Locale;

public class PlayerVideoListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference rather than copied, so its size and contents drive getCount and getView
     * directly.
     */
    private List<PlayInfo> playInfos;
    /**
     * Fixed at construction; changing the highlighted row means building a new adapter, as
     * PlayerVideoSelectView does.
     */
    private int currentPlayIndex;

    public PlayerVideoListAdapter(Context context, List<PlayInfo> playInfos, int currentPlayIndex) {
        this.context = context;
        this.playInfos = playInfos;
        this.currentPlayIndex = currentPlayIndex;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return playInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return playInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the view lookups happen only for new rows, and recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.m_player_layout_video_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textTitle = convertView.findViewById(R.id.pure_player_video_list_title);
            viewHolder.textView = convertView.findViewById(R.id.pure_player_video_list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlayInfo info = playInfos.get(position);
        // Locale.ENGLISH keeps the digits in ASCII form; season 2, episode 5 gives "S2E5".
        String itemMsg = String.format(Locale.ENGLISH, "S%dE%d", info.getSeason(), info.getEpisode());
        viewHolder.textTitle.setText(itemMsg);
        viewHolder.textView.setText(info.getTitle());

        // Both branches set a colour because recycled rows may still carry the highlight from
        // another position.
        if (currentPlayIndex == position) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c_ui_vod_main_color));
        } else {
            viewHolder.textView.setTextColor(Color.WHITE);
        }

        return convertView;
    }

    static class ViewHolder {
        public RegularTextView textView;
        public RegularTextView textTitle;
    }
}
