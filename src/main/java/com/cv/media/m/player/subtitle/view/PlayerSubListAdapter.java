/*
 * Shows the subtitle entries as a list of rows, each reading "number : filename". It decides once
 * which priority entry is the primary subtitle. It does this by comparing the size given to the
 * constructor with each priority entry's extra value, and keeps the result in
 * primarySubtitlePosition. getView then colours each row from that position and from the entry's
 * priority flag. It also shows a logo when the entry's source matches "Mfc" in any case.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.lib.log.Logger;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PlayerSubListAdapter extends BaseAdapter {
  private static final String TAG = PlayerSubListAdapter.class.getSimpleName();

  private Context context;
  private LayoutInflater mInflater;
  private List<PlaySubtitlesInfo> subList;
  /**
   * Value that each priority entry's parsed extra field must equal for that entry to become the
   * primary subtitle.
   */
  private long size;
  /**
   * Index of primary subtitle.
   * -1 represents no primary subtitle found.
   */
  private int primarySubtitlePosition = -1;

  /**
   * Caches the two child views of a row so that recycled rows skip the findViewById lookups.
   */
  class ViewHolder {
    public ImageView imgValorLogo;
    public TextView textView;
  }

  public PlayerSubListAdapter(Context context, List<PlaySubtitlesInfo> subList, long size) {
    this.context = context;
    this.subList = subList;
    this.size = size;
    this.resetPrimarySubtitlePosition();

    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Reset primary subtitle position.
   */
  public void resetPrimarySubtitlePosition() {
    // Scans the entries in order and skips those that are not priority. Blank extra values count
    // as 0, and so do values that fail to parse, which are also logged. The first priority entry
    // whose extra equals size wins. Example: size 700, entries [non-priority, priority "500",
    // priority "700"] gives 2. If size is 0, the first priority entry with a blank extra matches
    // at once.
    int priorityCnt = 0;
    int lastPriorityPosition = -1;
    long lastPrioritySize = 0L;
    for (int i = 0; i < subList.size(); i++) {
      PlaySubtitlesInfo info = this.subList.get(i);
      if (!info.isPriority()) {
        continue;
      }

      String str = StringUtils.trimToEmpty(info.getExtra());
      long extra = 0;
      if (!str.equals("")) {
        try {
          extra = Long.parseLong(str);
        } catch (Exception e) {
          Logger.e(TAG, "get video size from subtitle info failed [extra=%s]", info.getExtra());
        }
      }

      lastPriorityPosition = i;
      priorityCnt++;
      lastPrioritySize = extra;
      if (extra == this.size) {
        primarySubtitlePosition = i;
        break;
      }
    }
    // With no exact match, exactly one priority entry whose extra is zero or negative is taken as
    // primary. Two unmatched priority entries leave the position at -1.
    if (primarySubtitlePosition == -1 && priorityCnt == 1 && lastPrioritySize <= 0) {
      primarySubtitlePosition = lastPriorityPosition;
    }
  }

  @Override
  public int getCount() {
    return subList.size();
  }

  @Override
  public Object getItem(int position) {
    return subList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.m_player_layout_sub_list_item, null);

      viewHolder = new ViewHolder();

      viewHolder.imgValorLogo = convertView.findViewById(R.id.img_valor_logo);
      viewHolder.textView = convertView.findViewById(R.id.pure_player_subs_list_item);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    PlaySubtitlesInfo info = subList.get(position);

    String subSource = info.getSource();
    // The label is one-based: position 2 with filename "a.srt" shows "3 : a.srt".
    String itemMsg = String.format(Locale.ENGLISH, "%d : %s", position + 1, info.getFilename());

    boolean isSubFromValor = "Mfc".equalsIgnoreCase(subSource);
    Log.i(TAG, "subSource : " + subSource);
    viewHolder.textView.setText(itemMsg);
    // Colours apply only when there is more than one entry: the primary row is yellow and other
    // priority rows are green. Non-priority rows, and the row of a single-entry list, are white.
    if (subList.size() > 1 && info.isPriority()) {
      if (primarySubtitlePosition == position) {
        viewHolder.textView.setTextColor(Color.YELLOW);
      } else {
        viewHolder.textView.setTextColor(Color.GREEN);
      }
    } else {
      viewHolder.textView.setTextColor(Color.WHITE);
    }

    // INVISIBLE rather than GONE keeps the logo's space, so row layout stays the same with or
    // without it.
    viewHolder.imgValorLogo.setVisibility(isSubFromValor ? View.VISIBLE : View.INVISIBLE);

    return convertView;
  }
}
