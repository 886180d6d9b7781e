/*
 * Shows a list of strings as buttons, coloring the selected position blue and the rest white. A
 * click reports the position to the listener, then marks that position selected and rebinds every
 * item to repaint the colors. Click handlers are attached during binding, so a listener must be
 * set before binding for the buttons to respond.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    //列表项数据
    private List<String> dataList;
    /**
     * -1 means nothing is selected, so every button starts white.
     */
    private int selectedPosition = -1;
    //视图加载器
    private LayoutInflater layoutInflater;
    private Context context;
    //item 的点击事件
    private OnItemClickListener onItemClickListener;


    public RecycleAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 定义一个item点击事件
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         *
         * @param view     view
         * @param position item的位置
         */
        void onItemClickListener(View view, int position);
    }

    /**
     * 设置item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建视图
        View convertView = layoutInflater.inflate(R.layout.m_player_layout_sub_type_list_item, parent, false);
        //创建Viewholder
        RecycleAdapter.ViewHolder viewHolder = new RecycleAdapter.ViewHolder(convertView);
        viewHolder.clickBtn = convertView.findViewById(R.id.language_type_btn);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Text and color are set on every bind, so a recycled holder never keeps another item's
        // color.
        String data = dataList.get(position);
        holder.clickBtn.setText(data);
        if (position == selectedPosition) {
            holder.clickBtn.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.clickBtn.setTextColor(context.getResources().getColor(R.color.white));
        }
        //如果设置了回调，则设置点击事件
        if (onItemClickListener != null) {
            // The position captured here is the one from binding. notifyDataSetChanged rebinds
            // every item, which refreshes it.
            holder.clickBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the selection changes, so getSelectedPosition still
                    // returns the previous choice inside it.
                    onItemClickListener.onItemClickListener(v, position);
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    //得到集合的数量
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }

    //view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button clickBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
