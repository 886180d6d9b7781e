/*
 * Fragment that shows the playback issue options for the device language and reports which ones
 * the user checked. onCreateView inflates the layout, then initView builds a vertical list backed
 * by a PlayingIssueAdapter, and initData fills it from the web config's report messages.
 * getSelectReason reads the checked items back from the adapter, so it needs onCreateView to have
 * run first.
 */
package com.cv.media.m.player.reportlog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.config.model.ReportLog;
import com.cv.media.c.config.model.ReportMsg;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PlayingIssueFragment extends Fragment {

    // issue id
    public static final int ISSUE_ID_EN = 0;// en
    /**
     * These ids are matched against ReportMsg.getId() to choose the option list for the locale.
     */
    public static final int ISSUE_ID_ES = 1;// es
    public static final int ISSUE_ID_PT = 2;// pt

    private View mRootView;
    private RecyclerView recyclerView;
    private PlayingIssueAdapter mAdapter;

    public static Fragment newInstance() {

        PlayingIssueFragment fragment = new PlayingIssueFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.m_player_layout_report_issue_fragment, container, false);
        initView();
        initData();

        return mRootView;
    }

    public void initView() {
        recyclerView = mRootView.findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PlayingIssueAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

    }

    public void initData() {
        // Serialises the configured entities to JSON and parses them back as a typed
        // List<ReportMsg>.
        String reportStr = GsonUtil.getGson().toJson(WebConfigManager.getInstance().getReportMsgEntities());
        if (!TextUtils.isEmpty(reportStr)) {
            List<ReportMsg> reportMsgEntities = GsonUtil.getGson().fromJson(reportStr, new TypeToken<List<ReportMsg>>() {
            }.getType());
            if (null != reportMsgEntities) {
                for (ReportMsg reportMsg : reportMsgEntities) {
                    // Every entry with the matching id and a non-empty playback option list
                    // replaces the adapter contents, so the last such entry wins.
                    if (reportMsg.getId() == getReportMsgID()) {
                        if (null != reportMsg.getReport_options_playback() && reportMsg.getReport_options_playback().size() > 0) {
                            updateList(reportMsg.getReport_options_playback());
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty lists are skipped, leaving whatever the adapter already shows.
     */
    private void updateList(List<ReportLog> reportIssues) {
        if (reportIssues != null && reportIssues.size() > 0) {
            // 设置数据到adapter中
            mAdapter.updateDataList(reportIssues);
        }
    }

    /**
     * Maps the locale string to an id: es gives 1, pt gives 2, and anything else, including null,
     * gives 0.
     */
    private int getReportMsgID() {
        int id = 0;
        String sys = DeviceUtils.getLocaleString();
        if ("es".equals(sys)) {
            id = ISSUE_ID_ES;
        } else if ("pt".equals(sys)) {
            id = ISSUE_ID_PT;
        } else {
            id = ISSUE_ID_EN;
        }
        return id;
    }

    /**
     * Joins the checked issue ids, each followed by a comma: ids 3 and 7 give "3,7,", and no
     * selection gives an empty string.
     */
    public String getSelectReason() {
        StringBuilder aString = new StringBuilder();
        List<ReportLog> selectItems = mAdapter.getSelectItems();
        for (ReportLog selectItem : selectItems) {
            aString.append(selectItem.getIssueId());
            aString.append(",");
        }
        return aString.toString();
    }
}
