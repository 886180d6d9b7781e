/*
 * Backs a RecyclerView list of resolution labels, showing each label upper-cased and marking one
 * entry as selected. updateDataList replaces the strings and resets the selection to the first
 * row, and onBindViewHolder draws the selected state and wires the click and focus callbacks. A
 * click records the tapped position, rebinds every row so the selection moves, then passes the raw
 * string to the click listener. The parent ViewGroup captured in onCreateViewHolder lets
 * getSelectedView look up a child, and getCurrentSelectItem reports the selected label.
 */
package com.cv.media.m.meta.vod.detail.playsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {

    private static final String TAG = ResolutionAdapter.class.getSimpleName();
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnFocusChangeListener onFocusChangeListener;
    private Context mContext;
    private ViewGroup parentView;
    private OnViewCreatedListener viewCreatedListener;
    /**
     * Set by a click and never cleared in this class; once true, every rebind gives focus to the
     * selected row and clears it from the others.
     */
    private boolean isClicked = false;
    /**
     * Adapter position of the selected entry, reset to 0 by each data update even when the list is
     * empty.
     */
    private int currentSelectItem = 0;
    private String language;
    private LayoutInflater mInflater;

    public interface OnViewCreatedListener {
        void onViewCreated();
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, String text);
    }
    public interface OnFocusChangeListener {
        void onFocusChange(View itemView, int position, boolean gainFocus);
    }

    public ResolutionAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * show; a null list makes addAll throw.
     */
    public void updateDataList(List<String> list) {
        mData.clear();
        mData.addAll(list);
        currentSelectItem = 0;
        this.notifyDataSetChanged();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    // 创建ViewHolder 即创建Item的View
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Keeps the RecyclerView so getSelectedView can read its children later.
        setParentView(viewGroup);
        View view = mInflater.inflate(R.layout.item_resolution_title, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Runs on every attach of any row, so the listener may fire many times while scrolling.
        if(getOnViewCreatedListener() != null) {
            getOnViewCreatedListener().onViewCreated();
        }
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.viewCreatedListener = listener;
    }
    public OnViewCreatedListener getOnViewCreatedListener() {
        return this.viewCreatedListener;
    }

    /**
     * Returns the parent's child at index currentSelectItem, or null before any row has been
     * created.
     */
    public View getSelectedView() {
        if(getParentView() == null) return null;
        return getParentView().getChildAt(currentSelectItem);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (currentSelectItem == position) {
            viewHolder.resTV.setSelected(true);
            if (isClicked) {
                viewHolder.itemView.requestFocus();
            }
        } else {
            viewHolder.resTV.setSelected(false);
            if (isClicked) {
                viewHolder.itemView.clearFocus();
            }
        }
        // StringUtils.upperCase returns null for a null entry instead of throwing; "hd" shows as
        // "HD".
        String resolution = StringUtils.upperCase(mData.get(position));
        viewHolder.resTV.setText(resolution);
        // A click listener is attached only if one was set before this bind.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClicked = true;
                    currentSelectItem = position;
                    // Rebinding all rows makes the old row drop its selected state while the new
                    // one takes it and focus.
                    ResolutionAdapter.this.notifyDataSetChanged();
                    // The listener receives the stored string, not the upper-cased text shown.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, mData.get(position));
                }
            });
        }
        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, position, hasFocus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size(); // 需要绘制item的个数，有多少数据就需要绘制多少个item
    }

    public String getCurrentSelectItem() {
        String item = null;
        // With an empty list, 0 <= -1 fails and null is returned; with three items, index 2 passes
        // and 3 fails.
        if (mData != null && currentSelectItem <= mData.size() - 1) {
            item = mData.get(currentSelectItem).toUpperCase();
        }
        return item;
    }

    private void setParentView(ViewGroup viewGroup) {
        this.parentView =  viewGroup;
    }

    private ViewGroup getParentView() {
        return this.parentView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView resTV;

        public ViewHolder(View itemView) {
            super(itemView);
            resTV = itemView.findViewById(R.id.btn_res);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
