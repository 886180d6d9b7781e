/*
 * Shows the subtitle issue options for the device language as a vertical list and gives back the
 * ones the user picked. onCreateView inflates the layout. initView then builds the RecyclerView
 * and its adapter. initData fills that adapter from the web config. getSelectReason later reads
 * the adapter's selection.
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

import java.lang.reflect.Type;
import java.util.List;

public class SubtitleIssueFragment extends Fragment {
    /**
     * Report message ids compared with ReportMsg.getId(); getReportMsgID picks one of these from
     * the device locale.
     */
    public static final int ISSUE_ID_EN = 0;
    public static final int ISSUE_ID_ES = 1;
    public static final int ISSUE_ID_PT = 2;

    private View mRootView;
    private RecyclerView recyclerView;
    private SubtitleIssueAdapter mAdapter;

    public static Fragment newInstance() {
        SubtitleIssueFragment fragment = new SubtitleIssueFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.m_player_layout_report_issue_fragment, container, false);
        // initView must run before initData, because initData hands its list to mAdapter, which
        // initView creates.
        initView();
        initData();
        return mRootView;
    }

    public void initView() {
        recyclerView = mRootView.findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SubtitleIssueAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    public void initData() {
        // The config entries go through a JSON round trip so that they are read back as a List of
        // ReportMsg.
        String reportStr = GsonUtil.getGson().toJson(WebConfigManager.getInstance().getReportMsgEntities());
        if (!TextUtils.isEmpty(reportStr)) {
            List<ReportMsg> reportMsgEntities = GsonUtil.getGson().fromJson(reportStr, new TypeToken<List<ReportMsg>>() {
            }.getType());
            if (null != reportMsgEntities) {
                for (ReportMsg reportMsg : reportMsgEntities) {
                    // Only an entry whose id equals the locale's id and whose subtitle option list
                    // is non-empty reaches the adapter; if none matches, the list stays as the
                    // adapter built it.
                    if (reportMsg.getId() == getReportMsgID() && null != reportMsg.getReport_options_subtitle() && reportMsg.getReport_options_subtitle().size() > 0) {
                        updateList(reportMsg.getReport_options_subtitle());
                    }
                }
            }
        }
    }

    private void updateList(List<ReportLog> list) {
        if (list != null && list.size() > 0) {
            mAdapter.updateDataList(list);
        }
    }

    private int getReportMsgID() {
        // The locale string is compared exactly: "es" gives 1, "pt" gives 2, and any other value
        // such as "fr" or null gives 0.
        String lang = DeviceUtils.getLocaleString();
        if ("es".equals(lang)) {
            return ISSUE_ID_ES;
        } else if ("pt".equals(lang)) {
            return ISSUE_ID_PT;
        } else {
            return ISSUE_ID_EN;
        }
    }

    public String getSelectReason() {
        StringBuilder builder = new StringBuilder();
        // Each selected item's issue id is followed by a comma, so ids 3 and 7 give "3,7,"; with
        // nothing selected the result is an empty string.
        for (ReportLog reportLog : mAdapter.getSelectItems()) {
            builder.append(reportLog.getIssueId());
            builder.append(",");
        }
        return builder.toString();
    }
}
