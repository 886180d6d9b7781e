/*
 * Shows subtitle captions in a RecyclerView, one line per caption: a zero-padded one-based number,
 * start and end times, and the caption text. A single selected position is drawn in blue and every
 * other row in white. Clicking a row reports it to the listener, moves the selection there and
 * rebinds all rows so the highlight follows.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.subtitle.format.Caption;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayerSubItemListAdapter extends RecyclerView.Adapter<PlayerSubItemListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so changes to the caller's list appear after the next rebind.
     * A null list gives a count of 0.
     */
    private List<Caption> captionList;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public PlayerSubItemListAdapter(Context context, List<Caption> captions) {
        this.context = context;
        this.captionList = captions;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return captionList != null ? captionList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.m_player_layout_sub_item_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textView = (TextView) view.findViewById(R.id.pure_player_sub_items_list_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Caption caption = captionList.get(position);
        // For example, position 11 is numbered "0012". leftPad does not truncate, so numbers from
        // 10000 upward are shown in full.
        String itemMsg = String.format("%s [%s -> %s] : %s",
                StringUtils.leftPad(Integer.toString(position + 1), 4, "0"),
                caption.beginPos.getTime("hh:mm:ss,ms"),
                caption.endPos.getTime("hh:mm:ss,ms"),
                caption.content);
        holder.textView.setText(itemMsg);

        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.BLUE);
        } else {
            holder.textView.setTextColor(Color.WHITE);
        }

        // The click handler is attached only if a listener is set when the row is bound. Rows
        // bound before setOnItemClickListener get no handler until they are bound again.
        if (onItemClickListener != null) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. The listener runs first, then the
                    // selection moves, then notifyDataSetChanged rebinds every row so the
                    // previously selected row turns white.
                    onItemClickListener.onItemClickListener(v, position);
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only stores the index and does not trigger a rebind. The highlight changes the next time
     * rows are bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
