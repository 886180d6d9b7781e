/*
 * Lists episode group labels as padded, focusable TextViews built in code, marks at most one row
 * as selected and reports each focus change with the row's position. mCheckedPosition is that row,
 * -1 for none; setCheckedPosition refreshes only the old and the new row, so the mark moves
 * without rebinding the whole list. The focus callback reads the holder's position when focus
 * changes, not the position it had when it was bound.
 */
package com.cv.media.m.meta.vod.episode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;

import java.util.List;

/**
 * The right column of an {@link EpisodeListView}: one focusable row per episode group ("01-20", ...).
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    /**
     * Kept by reference, not copied; a null list shows no rows.
     */
    private final List<String> mEpisodes;
    private OnItemFocusListener mItemFocusListener;
    private int mCheckedPosition = -1;

    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        EpisodeViewHolder(TextView view) {
            super(view);
            textView = view;
        }
    }

    public EpisodeAdapter(List<String> episodes) {
        mEpisodes = episodes;
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.c_ui_sm_10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setFocusable(true);
        return new EpisodeViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        holder.textView.setText(mEpisodes.get(position));
        // Selection is set on every bind, so a recycled view drops a mark it showed for its
        // previous position.
        holder.textView.setSelected(position == mCheckedPosition);
        // Each bind replaces the listener left from the view's previous position; while an update
        // is pending the reported position can be RecyclerView.NO_POSITION (-1).
        holder.textView.setOnFocusChangeListener((v, hasFocus) -> {
            if (mItemFocusListener != null) {
                mItemFocusListener.onEpisodesItemFocus(v, holder.getAdapterPosition(), hasFocus);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEpisodes == null ? 0 : mEpisodes.size();
    }

    /**
     * Example: with row 3 checked, setCheckedPosition(7) rebinds rows 3 and 7; passing -1 clears
     * the mark and rebinds only the old row.
     */
    public void setCheckedPosition(int position) {
        int old = mCheckedPosition;
        mCheckedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public interface OnItemFocusListener {
        void onEpisodesItemFocus(View v, int position, boolean hasFocus);
    }

    public void setOnItemFocusListener(OnItemFocusListener listener) {
        mItemFocusListener = listener;
    }
}
