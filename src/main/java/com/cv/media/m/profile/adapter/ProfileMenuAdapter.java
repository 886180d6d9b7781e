/*
 * Feeds the profile side menu. The adapter keeps its own copy of the MenuItemBean entries,
 * inflates one text row per entry and forwards clicks to one registered listener. Hilt supplies
 * the activity context used for inflation, and the first row asks for focus once it is attached.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.profile.bean.MenuItemBean;

import dagger.hilt.android.qualifiers.ActivityContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileMenuAdapter extends RecyclerView.Adapter<ProfileMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<MenuItemBean> mList;
    LayoutInflater mInflater;

    @Inject
    public ProfileMenuAdapter(@ActivityContext Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public void updateList(List<MenuItemBean> list) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not seen.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == 0) {
            // Focus is requested in a posted task, so it runs after the row has joined its window.
            holder.itemView.post(() -> holder.itemView.requestFocus());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.profile_controller_menu_item,null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuItemBean itemBean = mList.get(position);

        holder.tvMenuItem.setText(itemBean.nameId);

        // The listener is attached at bind time, so it must be registered before rows are bound.
        // Rows bound earlier keep no click handler.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(itemBean));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 点击事件接口 */
    private OnItemClickLitener mOnItemClickLitener;

    // 定义接口
    public interface OnItemClickLitener {
        void onItemClick(MenuItemBean item);
    }

    /**
     * 完成item布局映射
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMenuItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //映射
            tvMenuItem = itemView.findViewById(R.id.tv_menu_item);
        }
    }

    /**
     * @param listener 接口回调
     */
    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }


}
