/*
 * Shows audio languages as a horizontal list of selectable labels and reports clicks and focus
 * changes to listeners. The adapter keeps its own copy of the language strings and a selected
 * index. updateDataList refills the list, onBindViewHolder marks the selected row, and a click
 * moves the selection, rebinds every row and then calls the click listener with the raw language
 * string. getCurrentSelectItem returns the upper-cased selected entry, which callers use as a map
 * key.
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

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private static final String TAG = LanguageAdapter.class.getSimpleName();
    private List<String> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean isClicked = false;
    /**
     * Defaults to 0, so the first language is selected before any click or setSelection call, and
     * it is not reset when the data changes.
     */
    private int currentSelectItem = 0;//head item
    private ViewGroup parentView;


    /**
     * Called from onViewAttachedToWindow each time any row is attached, not once per view.
     */
    private OnViewCreatedListener viewCreatedListener;  //< view创建的监听，当view即将attach到UI上时，会回调
    /*  Listener  */
    private OnItemClickListener mOnItemClickListener;
    private OnFocusChangeListener onFocusChangeListener;

    public LanguageAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to _list do not affect it.
     * A null _list makes addAll throw.
     */
    public void updateDataList(List<String> _list) {
        mData.clear();
        mData.addAll(_list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A pos equal to the list size is accepted. getCurrentSelectItem then returns null, because it
     * only reads indices up to size - 1.
     */
    public void setSelection(int pos) {
        if (pos < 0 || pos > mData.size())
            return;

        currentSelectItem = pos;
    }

    /**
     * Returns null for an empty list or an index past the end. Otherwise it upper-cases the entry
     * with the default locale; for example, ["en","fr"] with index 1 gives "FR".
     */
    public String getCurrentSelectItem() {
        String selectItem = null;
        if (mData != null && currentSelectItem <= mData.size() - 1) {
            selectItem = mData.get(currentSelectItem).toUpperCase();

        }
        return selectItem;
    }

    public static interface OnViewCreatedListener {
        void onViewCreated();
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.viewCreatedListener = listener;
    }

    public OnViewCreatedListener getOnViewCreatedListener() {
        return this.viewCreatedListener;
    }

    /**
     * Looks up a child of the last parent passed to onCreateViewHolder at the index
     * currentSelectItem. It returns null before any holder has been created, or when no child
     * exists at that index.
     */
    public View getSelectedView() {

        if (getParentView() == null)
            return null;

        return getParentView().getChildAt(currentSelectItem);
    }

    private void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    private ViewGroup getParentView() {
        return this.parentView;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stored so that getSelectedView can reach the row views later.
        setParentView(viewGroup);
        View mView = mInflater.inflate(R.layout.item_language_title, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (getOnViewCreatedListener() != null)
            getOnViewCreatedListener().onViewCreated();
    }

    // binds the data to the item at each position
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // isClicked becomes true only after the first click. Until then, binding only toggles the
        // selected state and leaves focus where it is, so opening the list does not pull focus
        // into it.
        if (currentSelectItem == position) {
            viewHolder.languageTV.setSelected(true);

            if (isClicked) {
                viewHolder.itemView.requestFocus();
            }
        } else {
            viewHolder.languageTV.setSelected(false);

            if (isClicked) {
                viewHolder.itemView.clearFocus();
            }
        }

        // StringUtils.upperCase returns null for a null entry instead of throwing.
        String lan = StringUtils.upperCase(mData.get(position));
        viewHolder.languageTV.setText(lan);

        // The click handler is attached only if a listener was set before this row was bound. Rows
        // bound earlier get none until they are rebound.
        if (null != mOnItemClickListener) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is set and all rows rebound before the listener runs, so the
                    // clicked row takes focus and becomes selected. The listener also sees the new
                    // selection if it calls getCurrentSelectItem. Position is the value captured
                    // when this row was bound.
                    isClicked = true;
                    currentSelectItem = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, mData.get(position));
                }
            });
        }

        // Always attached; whether a listener is registered is checked at the moment of the focus
        // change, so one set later still receives callbacks.
        viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != onFocusChangeListener) {
                    onFocusChangeListener.onFocusChange(v, position, hasFocus);
                }
            }
        });

    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView languageTV;

        public ViewHolder(View itemView) {
            super(itemView);
            languageTV = (TextView) itemView.findViewById(R.id.btn_lan);
        }
    }


    /*-------------------------------     Listener block     -------------------------------*/
    public interface OnItemClickListener {
        void onItemClick(View view, String item);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnFocusChangeListener {
        void onFocusChange(View view, int position, boolean hasFocus);
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

}
