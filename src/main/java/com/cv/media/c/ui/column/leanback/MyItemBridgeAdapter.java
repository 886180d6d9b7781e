/*
 * Maps each position of an ObjectAdapter to a presenter and uses that presenter's index in
 * mPresenters as the view type. mDataObserver forwards the ObjectAdapter's change events to
 * RecyclerView. Binding first calls attach, so a holder made outside this adapter still gets its
 * focus and click hooks, then binds the presenter and tells the item adapter listener. The
 * holder's focus and click callbacks read the adapter's handler and listener at event time, so
 * setting them after binding still takes effect.
 */
package com.cv.media.c.ui.column.leanback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge from {@link ObjectAdapter} to {@link RecyclerView.Adapter}, after leanback's ItemBridgeAdapter.
 * Differences: the ViewHolder can be made outside the adapter (a row's view cache hands in ready
 * holders), so focus highlight and click listeners are attached when a holder is bound; clicks go
 * to a {@link MyOnItemViewClickedListener}; {@link MyItemAdapterListener} hears use and recycling.
 */
public class MyItemBridgeAdapter extends RecyclerView.Adapter {

    private ObjectAdapter mAdapter;
    private PresenterSelector mPresenterSelector;
    /**
     * Read by ViewHolder on every focus change, so replacing it also affects holders that are
     * already attached.
     */
    MyFocusHighlightHandler mFocusHighlight;
    private MyItemAdapterListener mItemAdapterListener;
    private MyOnItemViewClickedListener mOnItemClickListener;
    /**
     * Presenters seen so far; a presenter's index is its view type. The list only grows, so a type
     * keeps its meaning for the adapter's whole life.
     */
    private final ArrayList<Presenter> mPresenters = new ArrayList<>();

    /**
     * ViewHolder for the MyItemBridgeAdapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
        final Presenter mPresenter;
        final Presenter.ViewHolder mHolder;
        /**
         * Set on each bind and cleared to null when the holder is recycled.
         */
        Object mItem;
        /**
         * The adapter that last hooked this holder; attach compares against it to skip hooking
         * twice.
         */
        MyItemBridgeAdapter mBridgeAdapter;
        /**
         * The focus listener the view had before attach. It still runs after the highlight
         * handler.
         */
        View.OnFocusChangeListener mChainedListener;

        public ViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
            super(view);
            mPresenter = presenter;
            mHolder = holder;
        }

        public final Presenter getPresenter() {
            return mPresenter;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return mHolder;
        }

        public final Object getItem() {
            return mItem;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (mBridgeAdapter != null && mBridgeAdapter.mFocusHighlight != null) {
                mBridgeAdapter.mFocusHighlight.onItemFocused(itemView, hasFocus);
            }
            if (mChainedListener != null) {
                mChainedListener.onFocusChange(view, hasFocus);
            }
        }

        @Override
        public void onClick(View v) {
            if (mBridgeAdapter != null && mBridgeAdapter.mOnItemClickListener != null) {
                // Reports the binding position, which is RecyclerView.NO_POSITION if the item was
                // removed before the click was handled.
                mBridgeAdapter.mOnItemClickListener.onItemClicked(mHolder, mItem, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Passes each ObjectAdapter change straight to the matching RecyclerView notify call, keeping
     * positions, counts and payloads.
     */
    private final ObjectAdapter.DataObserver mDataObserver = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            MyItemBridgeAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            MyItemBridgeAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            MyItemBridgeAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            MyItemBridgeAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            MyItemBridgeAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            MyItemBridgeAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public MyItemBridgeAdapter(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    public void setAdapter(ObjectAdapter adapter) {
        // Setting the same adapter again does nothing: no observer changes and no refresh.
        if (adapter == mAdapter) {
            return;
        }
        if (mAdapter != null) {
            // Unregisters from the old adapter so its later changes stop reaching this one.
            mAdapter.unregisterObserver(mDataObserver);
        }
        mAdapter = adapter;
        // With a null adapter the list empties, because getItemCount returns 0, and no observer is
        // registered.
        if (mAdapter == null) {
            notifyDataSetChanged();
            return;
        }
        mAdapter.registerObserver(mDataObserver);
        // Stable ids follow the ObjectAdapter. RecyclerView throws on a change once the adapter
        // has observers, so the value is set only when it differs.
        if (hasStableIds() != mAdapter.hasStableIds()) {
            setHasStableIds(mAdapter.hasStableIds());
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the presenter selector; when null the ObjectAdapter's own selector is used.
     */
    public void setPresenter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
        notifyDataSetChanged();
    }

    void setFocusHighlight(MyFocusHighlightHandler listener) {
        mFocusHighlight = listener;
    }

    public void setItemAdapterListener(MyItemAdapterListener listener) {
        mItemAdapterListener = listener;
    }

    public void setOnItemClickListener(MyOnItemViewClickedListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAdapter != null ? mAdapter.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A selector set through setPresenter wins over the ObjectAdapter's own. This needs a
        // non-null mAdapter, which holds whenever getItemCount is above 0.
        PresenterSelector presenterSelector = mPresenterSelector != null
                ? mPresenterSelector : mAdapter.getPresenterSelector();
        Object item = mAdapter.get(position);
        Presenter presenter = presenterSelector.getPresenter(item);
        int type = mPresenters.indexOf(presenter);
        // First time this presenter is seen: it is appended, so its type is the new last index;
        // for example, a third distinct presenter gets type 2. Matching uses equals.
        if (type < 0) {
            mPresenters.add(presenter);
            type = mPresenters.indexOf(presenter);
        }
        return type;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an index into mPresenters handed out by getItemViewType.
        Presenter presenter = mPresenters.get(viewType);
        Presenter.ViewHolder presenterVh = presenter.onCreateViewHolder(parent);
        ViewHolder viewHolder = new ViewHolder(presenter, presenterVh.view, presenterVh);
        if (mFocusHighlight != null) {
            // onInitializeView runs only here, so holders built outside this adapter never get it;
            // the header highlight does nothing in it anyway.
            mFocusHighlight.onInitializeView(viewHolder.itemView);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Hooks the holder before binding, so a holder from a row's view cache is wired on its
        // first bind in this adapter.
        attach(viewHolder);
        viewHolder.mItem = mAdapter.get(position);
        viewHolder.mPresenter.onBindViewHolder(viewHolder.mHolder, viewHolder.mItem);
        if (mItemAdapterListener != null) {
            mItemAdapterListener.onViewUse(viewHolder);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Same steps as the bind above, but the presenter also receives the payloads, allowing a
        // partial update.
        attach(viewHolder);
        viewHolder.mItem = mAdapter.get(position);
        viewHolder.mPresenter.onBindViewHolder(viewHolder.mHolder, viewHolder.mItem, payloads);
        if (mItemAdapterListener != null) {
            mItemAdapterListener.onViewUse(viewHolder);
        }
    }

    // Hooks this adapter's focus highlight and click listener on a holder, once.
    private void attach(ViewHolder viewHolder) {
        // A holder is hooked once per adapter; a holder that moves to another adapter is hooked
        // again and then points to that adapter.
        if (viewHolder.mBridgeAdapter == this) {
            return;
        }
        viewHolder.mBridgeAdapter = this;
        View presenterView = viewHolder.mHolder.view;
        if (presenterView != null) {
            View.OnFocusChangeListener current = presenterView.getOnFocusChangeListener();
            // Skips chaining when the holder is already the listener; otherwise it would call
            // itself on every focus change.
            if (current != viewHolder) {
                viewHolder.mChainedListener = current;
                presenterView.setOnFocusChangeListener(viewHolder);
            }
            // Views that implement IMyFocusChildView take the click listener through their own
            // setter instead of setOnClickListener.
            if (presenterView instanceof IMyFocusChildView) {
                ((IMyFocusChildView) presenterView).setMyClickListener(viewHolder);
            } else {
                presenterView.setOnClickListener(viewHolder);
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The presenter unbinds first, then the listener is told, and only then is the item
        // cleared, so the listener can still read getItem().
        viewHolder.mPresenter.onUnbindViewHolder(viewHolder.mHolder);
        if (mItemAdapterListener != null) {
            mItemAdapterListener.onViewRecycled(viewHolder);
        }
        viewHolder.mItem = null;
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (mItemAdapterListener != null) {
            // The listener hears that this holder is at its last use (flag false). The holder is
            // then unbound as in a normal recycle, and returning false lets RecyclerView drop the
            // view instead of reusing it.
            mItemAdapterListener.onViewHolderLastUsed(holder, false);
        }
        onViewRecycled(holder);
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mPresenter.onViewAttachedToWindow(viewHolder.mHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mPresenter.onViewDetachedFromWindow(viewHolder.mHolder);
    }

    @Override
    public long getItemId(int position) {
        // Ids come straight from the ObjectAdapter; this is called only with stable ids on, which
        // setAdapter mirrors from that adapter.
        return mAdapter.getId(position);
    }
}
