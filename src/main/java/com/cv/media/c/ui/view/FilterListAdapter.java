/*
 * Backs one filter column's ListView: each row shows a FilterData name, and its text color and
 * background come from two positions the adapter holds, the chosen selection and the row focused
 * by the D-pad. Callers change those positions through the setters, which trigger a redraw of all
 * rows, and the focus styling applies only while the parent list has focus.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.FilterData;

import java.util.List;

public class FilterListAdapter extends BaseAdapter {

    private Context context;
    private List<FilterData> filterDataList;
    /**
     * Row drawn in the highlight color by the first styling pass; starts at the first row.
     */
    private int currentSelection = 0;
    /**
     * Row given the focused background while the parent list holds focus; starts at the first row.
     */
    private int focusPosition = 0;

    public FilterListAdapter(Context context, List<FilterData> filterDataList) {
        this.context = context;
        this.filterDataList = filterDataList;
    }

    @Override
    public int getCount() {
        // A null list reads as an empty column rather than failing.
        return filterDataList!=null ? filterDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return filterDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.c_ui_layout_filter_content_item, null);
            holder = new ViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_filter_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The background is reset first because a recycled row may still carry the focused
        // selector from another position.
        convertView.setBackgroundResource(R.drawable.c_ui_bg_filter_item_selector2);
        holder.tvContent.setText(filterDataList.get(position).getName());
        if (position == currentSelection) {
            setItemSelected(convertView);
        } else {
            setItemUnselected(convertView);
        }

        // This pass overrides the selection pass only while the parent has focus: with selection 2
        // and focus 4 in a focused list, row 4 gets the highlight and focused background and row 2
        // turns white. viewGroup is null when FilterView measures a row, so the check keeps that
        // call from failing.
        if (position == getFocusPosition() && viewGroup!=null && viewGroup.hasFocus()){
            setItemSelected(convertView);
            convertView.setBackgroundResource(R.drawable.c_ui_bg_filter_item_selector);
        } else if (viewGroup!=null && viewGroup.hasFocus()){
            setItemUnselected(convertView);
            convertView.setBackgroundResource(R.drawable.c_ui_bg_filter_item_selector2);
        }

        return convertView;
    }

    public void setFocusPosition(int position) {
        focusPosition = position;
        notifyDataSetChanged();
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    public void setCurrentSelection(int selection) {
        currentSelection = selection;
        notifyDataSetChanged();
    }
    /**
     * Expects a row built by getView, since the ViewHolder is read from the view's tag.
     */
    public void setItemSelected(View itemViewGroup) {
        ViewHolder holder = (ViewHolder)itemViewGroup.getTag();
        holder.tvContent.setTextColor(itemViewGroup.getResources().getColor(R.color.c_ui_vod_main_color));
    }

    public void setItemUnselected(View itemViewGroup) {
        int colorId = itemViewGroup.getResources().getColor(android.R.color.white);
        ViewHolder holder = (ViewHolder)itemViewGroup.getTag();
        holder.tvContent.setTextColor(colorId);
    }

    class ViewHolder{
        TextView tvContent;
    }
}
