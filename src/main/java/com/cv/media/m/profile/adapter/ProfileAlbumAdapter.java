/*
 * Base class for the profile album lists. It gives every row binding one shared delete-mode flag
 * and offers a list update that chooses between a full refresh and in-place change notices.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cv.media.lib.mvx.BR;
import com.cv.media.lib.mvx.mvvm.BindingHolder;
import com.cv.media.lib.mvx.mvvm.MVVMRecycleAdapter;

import java.util.List;

public abstract class ProfileAlbumAdapter<T, VDB extends ViewDataBinding>
        extends MVVMRecycleAdapter<T, VDB> {

    public ProfileAlbumAdapter(Context context, int layoutID, int bindingVariable) {
        super(context, layoutID, bindingVariable);
    }

    @Override
    public void bindViewDatas(BindingHolder<VDB> holder, T item, int position) {
        super.bindViewDatas(holder, item, position);
        // Every row receives the same ObservableField, so setDeleteMode updates all bound rows
        // without rebinding them.
        holder.getBinding().setVariable(BR.deleteMode, mInDeleteMode);
    }

    protected ObservableField<Boolean> mInDeleteMode = new ObservableField<>(false);

    public void setDeleteMode(boolean isDelete) {
        mInDeleteMode.set(isDelete);
    }

    public void updateList(List<T> list) {
        // A null list clears the current rows and refreshes the whole view.
        if (list == null && getListData() != null) {
            getListData().clear();
            notifyDataSetChanged();
            return;
        }
        // When the old list is non-empty and the sizes match, rows are redrawn in place; for
        // example, 5 old and 5 new items notify positions 0 to 4. Any size change, or an empty old
        // list, triggers a full refresh.
        if (getListData().size() == 0 || list.size() != getListData().size()) {
            setListData(list);
            notifyDataSetChanged();
        } else {
            setListData(list);
            notifyItemRangeChanged(0, list.size());
        }
    }
}
