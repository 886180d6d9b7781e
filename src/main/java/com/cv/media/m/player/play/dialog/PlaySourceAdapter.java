/*
 * Backs a RecyclerView list of play sources, with each row labelled by its position.
 * updateDataList replaces the adapter's own list and redraws. A row click travels from the
 * ViewHolder, which knows only the adapter position, through a shared inner listener that looks up
 * the CloudPlaySource. The registered OnPlayItemClickListener then receives that source.
 */
package com.cv.media.m.player.play.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.CloudPlaySource;

import java.util.ArrayList;
import java.util.List;

public class PlaySourceAdapter extends RecyclerView.Adapter<PlaySourceAdapter.ViewHolder> {
    private final Context mContext;

    //---------------- data field ----------------//
    private final List<CloudPlaySource> datas;
    private OnPlayItemClickListener mItemClickListener;
    /**
     * Written only by setSelection and not read while binding rows.
     */
    private int mCurrentSelectItem = 0;
    /**
     * Turns the holder's position into the data item, and does nothing while no outer listener is
     * registered.
     */
    private final InnerClickListener mInnerClickListener = new InnerClickListener() {
        @Override
        public void onClick(int position) {
            if (mItemClickListener != null) {
                mItemClickListener.onPlayItemClick(getItem(position));
            }
        }
    };

    //---------------- constructor function ----------------//
    public PlaySourceAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    //---------------- public function ----------------//
    public void setOnItemClickListener(OnPlayItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void updateDataList(List<CloudPlaySource> data) {
        // Null or empty input simply clears the list. Otherwise the elements are copied into the
        // adapter's own list, so later changes to the caller's list are not seen until the next
        // update.
        if (data != null && data.size() > 0) {
            datas.clear();
            datas.addAll(data);
        } else {
            datas.clear();
        }

        notifyDataSetChanged();
    }

    public void setSelection(int pos) {
        // Negative values and values above the list size are ignored; anything from 0 through size
        // is stored.
        if (pos < 0 || pos > datas.size()) {
            return;
        }

        mCurrentSelectItem = pos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.m_player_layout_play_source_list_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Every holder shares the same inner listener instance, so clicks always resolve against
        // the current list.
        viewHolder.setInnerClickListener(mInnerClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label comes from the position alone and the CloudPlaySource is not read: position 0
        // formats the string with 1, position 4 with 5.
        holder.ItemFile.setText(mContext.getString(R.string.video_source_item, position + 1));
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //---------------- getter/setter/is/has function ----------------//
    private CloudPlaySource getItem(int position) {
        return datas.get(position);
    }

    //---------------- interface ----------------//
    public interface OnPlayItemClickListener {
        void onPlayItemClick(CloudPlaySource playSource);
    }

    private interface InnerClickListener {
        void onClick(int position);
    }

    //---------------- static inner class ----------------//
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout playItemContainer;
        public ImageView ImageManager;
        public TextView ItemFile;
        private InnerClickListener mInnerClickListener;

        public void setInnerClickListener(InnerClickListener innerClickListener) {
            mInnerClickListener = innerClickListener;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            playItemContainer = itemView.findViewById(R.id.play_item_container);
            ImageManager = itemView.findViewById(R.id.ImageManager);
            ItemFile = itemView.findViewById(R.id.ItemFile);
            itemView.setOnClickListener(v -> {
                // The position is looked up at click time. NO_POSITION appears while the item is
                // being removed or its layout is pending, and such clicks are dropped.
                int position = getAbsoluteAdapterPosition();
                if (mInnerClickListener != null && position != RecyclerView.NO_POSITION) {
                    mInnerClickListener.onClick(position);
                }
            });
        }
    }
}
