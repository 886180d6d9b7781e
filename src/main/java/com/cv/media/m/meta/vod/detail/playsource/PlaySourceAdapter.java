/*
 * Lists the play sources for one language and resolution as numbered rows and forwards a clicked
 * row's CloudPlaySource to a listener. The list reference can be absent, in which case the adapter
 * shows no rows. updateDataList swaps the reference and redraws the list, and each bind attaches a
 * click handler that captures that row's source.
 */
package com.cv.media.m.meta.vod.detail.playsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.CloudPlaySource;

import java.util.List;

public class PlaySourceAdapter extends RecyclerView.Adapter<PlaySourceAdapter.ViewHolder> {

    /**
     * Rows are labelled by position, not by any source field: position 0 shows "Video source 1",
     * position 2 shows "Video source 3".
     */
    private final static String SOURCE_NAME = "Video source ";

    private Context mContext;
    private List<CloudPlaySource> dataList;
    private OnItemClickListener mOnItemClickListener;

    public PlaySourceAdapter(Context context) {
        mContext = context;
    }


    public PlaySourceAdapter(Context context, List<CloudPlaySource> input) {
        mContext = context;
        this.dataList = input;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up after the next redraw.
     */
    public void updateDataList(List<CloudPlaySource> input) {
        this.dataList = input;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set. An out-of-range position still throws from List.get.
     */
    public CloudPlaySource getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_play_source_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips binding entirely, so the row keeps whatever text and click handler
        // its holder last had.
        if (null == dataList.get(position)) {
            return;
        }

        final CloudPlaySource cloudPlaySource = dataList.get(position);

        holder.sourceNameTV.setText(SOURCE_NAME + (position + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(cloudPlaySource);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports 0 rows when no list is set, so onBindViewHolder is never reached with a null
     * dataList.
     */
    @Override
    public int getItemCount() {
        if (null != dataList) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView sourceNameTV;

        public ViewHolder(View itemView) {
            super(itemView);
            sourceNameTV = (TextView) itemView.findViewById(R.id.source_name);
        }
    }

    /*-------------------------------     Listener block     -------------------------------*/
    public interface OnItemClickListener {
        void onItemClick(CloudPlaySource playSource);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
