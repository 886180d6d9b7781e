/*
 * Feeds a RecyclerView of audio-language buttons for the player dialog and keeps one selected
 * index, which callers set with setSelection and read back with getCurrentSelectItem.
 * updateDataList replaces the labels and the list of entries to mark as original, then redraws
 * every row. Each bind picks the button and row backgrounds from two things: whether the row is
 * selected and whether its button has focus. It also stores the selection on the button, so the
 * focus listener can pick the matching background later. A click moves the selection, rebinds all
 * rows and passes the raw language string to the click listener.
 */
package com.cv.media.m.player.play.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AudioLangAdapter extends RecyclerView.Adapter<AudioLangAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnText;
        TextView original;
        LinearLayout layoutText;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private Context mContext;
    private List<String> mData;
    /**
     * Entries whose raw string appears here get the original marker; they are matched against
     * mData entries exactly, before upper-casing.
     */
    private List<String> mAudioOrigList;

    private LayoutInflater mInflater;

    private OnItemClickLitener mOnItemClickLitener;
    private OnItemFocusListener mOnItemFocusListener;

    /**
     * Index into mData of the highlighted row; it starts at the first row and updateDataList does
     * not reset it.
     */
    private int currentSelectItem = 0;

    public interface OnItemClickLitener {
        void onItemClick(View view, String audio);
    }

    public AudioLangAdapter(Context context) {
        mContext = context;

        mData = new ArrayList<>();
        mAudioOrigList = new ArrayList<>();

        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies both lists into the adapter's own lists, so later changes to the caller's lists have
     * no effect until the next call; the selected index is kept as it was.
     */
    public void updateDataList(List<String> langList, List<String> audioOrigList) {
        mData.clear();
        mAudioOrigList.clear();
        mData.addAll(langList);
        mAudioOrigList.addAll(audioOrigList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Ignores negative positions and positions above the list size; it only stores the index and
     * does not redraw, so call it before rows are bound or refresh them afterwards.
     */
    public void setSelection(int pos) {
        if (pos < 0 || pos > mData.size()) return;

        currentSelectItem = pos;
    }

    /**
     * Returns null when the index lies past the last item; with an empty list, size minus one is
     * -1 and index 0 is greater, so nothing is read.
     */
    public String getCurrentSelectItem() {
        String currentItem = null;

        if (mData != null && (currentSelectItem <= (mData.size() - 1))) {
            currentItem = mData.get(currentSelectItem);
        }

        return currentItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =
                mInflater.inflate(
                        R.layout.m_player_layout_vod_dialog_audio_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.original = (TextView) view.findViewById(R.id.original);
        viewHolder.btnText = (TextView) view.findViewById(R.id.btn_text);
        viewHolder.layoutText = (LinearLayout) view.findViewById(R.id.layout_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(
            @NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Four backgrounds follow from selected or not and focused or not; setSelected records the
        // choice for the focus listener below.
        if (currentSelectItem == position) {
            holder.btnText.setBackgroundResource(
                    holder.btnText.hasFocus()
                            ? R.drawable.m_player_bg_vod_dialog_item_selected_focus
                            : R.drawable.m_player_bg_vod_dialog_item_selected_unfocus);
            holder.layoutText.setBackgroundResource(
                    holder.btnText.hasFocus()
                            ? R.drawable.m_player_bg_vod_dialog_lt_item_selected_focus
                            : R.drawable.m_player_bg_vod_dialog_lt_item_selected_unfocus);
            holder.btnText.setSelected(true);
        } else {
            holder.btnText.setBackgroundResource(
                    holder.btnText.hasFocus()
                            ? R.drawable.m_player_bg_vod_dialog_item_unselected_focus
                            : R.drawable.m_player_bg_vod_dialog_item_unselected_unfocus);
            holder.layoutText.setBackgroundResource(
                    holder.btnText.hasFocus()
                            ? R.drawable.m_player_bg_vod_dialog_lt_item_unselected_focus
                            : R.drawable.m_player_bg_vod_dialog_lt_item_unselected_unfocus);
            holder.btnText.setSelected(false);
        }

        // Upper-cases the label; a null entry gives null, which fails both checks below and leaves
        // the previous text on the button.
        String langItem = StringUtils.upperCase(mData.get(position));

        // The entry other, in any letter case, is shown as the localized string instead of its raw
        // text.
        if ("OTHER".equalsIgnoreCase(langItem)) {
            holder.btnText.setText(
                    ContextProvider.getContext()
                            .getString(com.cv.media.aar.R.string.other));
        } else if (!TextUtils.isEmpty(langItem)) {
            holder.btnText.setText(langItem);
        }

        // Matches on the raw entry, so eng in both lists shows the marker, while ENG against eng
        // does not.
        if (mAudioOrigList != null && mAudioOrigList.contains(mData.get(position))) {
            holder.original.setVisibility(View.VISIBLE);
        } else {
            holder.original.setVisibility(View.GONE);
        }

        // The click listener is attached only when one is already set at bind time, so
        // setOnItemClickLitener must be called before rows are bound.
        if (mOnItemClickLitener != null) {
            holder.btnText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentSelectItem = position;
                            // Rebinding the whole range clears the old highlight and draws the new
                            // one before the listener hears of the choice.
                            notifyItemRangeChanged(0, getItemCount());
                            // Passes the raw entry, not the upper-cased label.
                            mOnItemClickLitener.onItemClick(holder.btnText, mData.get(position));
                        }
                    });
        }

        // Only gaining focus is reported to the focus listener; losing focus just restores the
        // unfocused background for the stored selection.
        holder.btnText.setOnFocusChangeListener(
                ((v, hasFocus) -> {
                    if (hasFocus) {
                        holder.btnText.setBackgroundResource(
                                holder.btnText.isSelected()
                                        ? R.drawable.m_player_bg_vod_dialog_item_selected_focus
                                        : R.drawable.m_player_bg_vod_dialog_item_unselected_focus);
                        holder.layoutText.setBackgroundResource(
                                holder.btnText.isSelected()
                                        ? R.drawable.m_player_bg_vod_dialog_lt_item_selected_focus
                                        : R.drawable.m_player_bg_vod_dialog_lt_item_unselected_focus);
                        if (mOnItemFocusListener != null) {
                            mOnItemFocusListener.onItemFocus(v, position, hasFocus);
                        }
                    } else {
                        holder.btnText.setBackgroundResource(
                                holder.btnText.isSelected()
                                        ? R.drawable.m_player_bg_vod_dialog_item_selected_unfocus
                                        : R.drawable
                                                .m_player_bg_vod_dialog_item_unselected_unfocus);
                        holder.layoutText.setBackgroundResource(
                                holder.btnText.isSelected()
                                        ? R.drawable
                                                .m_player_bg_vod_dialog_lt_item_selected_unfocus
                                        : R.drawable
                                                .m_player_bg_vod_dialog_lt_item_unselected_unfocus);
                    }
                }));
    }

    public interface OnItemFocusListener {
        void onItemFocus(View view, int pos, boolean hasFocus);
    }

    public void setOnItemFocusListener(OnItemFocusListener onItemFocusListener) {
        this.mOnItemFocusListener = onItemFocusListener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
