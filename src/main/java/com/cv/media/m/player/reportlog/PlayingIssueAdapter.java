/*
 * RecyclerView adapter that lists playback issue options as checkbox rows, where clicking a row's
 * checkbox clears the row last checked by a click. The checked state lives on each ReportLog item,
 * while selectedPosition remembers which row was clicked so a later click can clear it.
 * updateDataList replaces the contents, getSelectItems reads back the checked items, and an
 * optional listener receives row clicks.
 */
package com.cv.media.m.player.reportlog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.config.model.ReportLog;

import java.util.ArrayList;
import java.util.List;

public class PlayingIssueAdapter extends RecyclerView.Adapter<PlayingIssueAdapter.ViewHolder> {

    private List<ReportLog> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Adapter index of the row last checked by a click, or -1 when there is none.
     */
    private int selectedPosition = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PlayingIssueAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * A null list is ignored; otherwise the contents are replaced and the tracked selection is
     * reset, while isSelect flags already set on the new items are kept.
     */
    public void updateDataList(List<ReportLog> datats) {
        if (datats != null) {
            mDatas.clear();
            mDatas.addAll(datats);
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.m_player_layout_playing_issue_item_tips, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.checkbox = view.findViewById(R.id.checkbox);
        viewHolder.tv_content = view.findViewById(R.id.tv_content);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final ReportLog reportLog = mDatas.get(position);
        viewHolder.tv_content.setText(reportLog.getIssueDesc());
        viewHolder.checkbox.setChecked(reportLog.isSelect());

        // CheckBox toggles its own checked state before this runs, so isChecked() below reports
        // the state after the click.
        viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition!=-1){
                    if (selectedPosition!=position){
                        // Example: row 2 is checked and row 5 is clicked; row 2's flag is cleared
                        // and it is rebound, then row 5 becomes selectedPosition.
                        ReportLog report = mDatas.get(selectedPosition);
                        if (report!=null){
                            report.setSelect(false);
                        }
                        notifyItemChanged(selectedPosition);
                    }
                }
                // Flips the model flag to match the toggled checkbox so rebinding and
                // getSelectItems see the same state.
                reportLog.setSelect(!reportLog.isSelect());
                if (viewHolder.checkbox.isChecked()){
                    selectedPosition=position;
                }else {
                    selectedPosition=-1;
                }

            }
        });

        // The row click listener is attached only if a listener was set before this row was bound.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, mDatas.get(position));
                }
            });
        }

        // Pressing up from the first row moves focus to the tab_playing_issue view.
        if (position ==0){
            viewHolder.checkbox.setNextFocusUpId(R.id.tab_playing_issue);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, ReportLog data);
    }

    /**
     * Returns a new list of the items whose flag is set, in adapter order; it is empty when
     * nothing is checked.
     */
    public List<ReportLog> getSelectItems() {
       List<ReportLog> list=new ArrayList<>();
        for (ReportLog reportLog : mDatas) {
            if (reportLog.isSelect()){
                list.add(reportLog);
            }
        }
        return list;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
