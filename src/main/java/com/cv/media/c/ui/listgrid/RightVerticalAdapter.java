/*
 * Base adapter that tags each item view with the position and RecyclerView that last bound it, so
 * onViewHolderLastUsed can tell subclasses whether a rebound holder was used before in the same
 * list and at the same position.
 */
package com.cv.media.c.ui.listgrid;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.common_utils.callback.ICallBack;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class RightVerticalAdapter<DataType, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
{
    /**
     * Keys for View.setTag on item views: the bound position and the binding list's weak
     * reference.
     */
    public static final int KEY_POSITION = 570425344;
    public static final int KEY_RV = 838860800;
    public WeakReference<RecyclerView> rvRef;//set by onAttach and onDetach

    private ICallBack<Object> setDataCb;

    public void setSetDataCb(ICallBack<Object> setDataCb)
    {
        this.setDataCb = setDataCb;
    }

    public void setData(List<DataType> items)
    {
        if (this.setDataCb != null)
        {
            this.setDataCb.call(null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        this.rvRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        this.rvRef = new WeakReference<>(null);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position)
    {
        // A first bind has no tags and skips the hook. A holder bound at 5 and rebound at 12 in
        // the same list gets false; rebound at 5 it gets true. Subclasses must call this so the
        // position tag RightVerticalGridView reads stays current.
        WeakReference<RecyclerView> tmpRvRef = (WeakReference<RecyclerView>) holder.itemView.getTag(KEY_RV);
        Integer oldPosition = (Integer) holder.itemView.getTag(KEY_POSITION);
        if (tmpRvRef != null && tmpRvRef.get() == this.rvRef.get())
        {
            onViewHolderLastUsed(holder, oldPosition != null && oldPosition == position);
        }
        holder.itemView.setTag(KEY_POSITION, position);
        holder.itemView.setTag(KEY_RV, this.rvRef);
    }

    public void onViewHolderLastUsed(@NonNull T holder, boolean isAtSamePosition)
    {
        //can override,and do something
    }
}
