/*
 * Lays out two equal-width vertical lists side by side, seasons on the left and episode groups on
 * the right, and wires them through an EpisodeListViewAdapter that maps positions between them. A
 * focus change on a season scrolls the right list to the mapped group and marks it checked;
 * clicking a season moves focus to that group if it is laid out. Focusing a group marks it checked
 * and forwards every focus change to the listener from setOnFocusListener. Both lists stay empty
 * until setAdapter is called, and calling it again replaces both adapters.
 */
package com.cv.media.m.meta.vod.episode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.meta.model.SeasonMeta;

import java.util.List;

/**
 * The episode chooser: seasons on the left ({@link SeasonAdapter}), episode groups on the right
 * ({@link EpisodeAdapter}). Focusing a season scrolls the right column to the season's first
 * group; focusing a group marks it checked and is reported to the focus listener.
 */
public class EpisodeListView extends LinearLayout {

    private final RecyclerView mSeasonsView;
    private final RecyclerView mEpisodesView;
    private EpisodeListViewAdapter<?> mAdapter;
    private EpisodeAdapter mEpisodeAdapter;
    private EpisodeAdapter.OnItemFocusListener mOnFocusListener;

    public EpisodeListView(Context context) {
        this(context, null);
    }

    public EpisodeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpisodeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mSeasonsView = new RecyclerView(context);
        mSeasonsView.setLayoutManager(new LinearLayoutManager(context));
        mEpisodesView = new RecyclerView(context);
        mEpisodesView.setLayoutManager(new LinearLayoutManager(context));
        // Width 0 with weight 1 on each list splits the width evenly between them.
        addView(mSeasonsView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mEpisodesView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnFocusListener(EpisodeAdapter.OnItemFocusListener listener) {
        mOnFocusListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(EpisodeListViewAdapter<?> adapter) {
        mAdapter = adapter;
        // The season list is taken to hold SeasonMeta; the cast is not checked at runtime.
        List<SeasonMeta> seasons = (List<SeasonMeta>) adapter.getSeasonsList();

        SeasonAdapter seasonAdapter = new SeasonAdapter(seasons);
        // Runs on gaining and on losing focus alike. The season position is mapped twice through
        // the adapter read at event time: first to its first episode position, then to that
        // episode's group.
        seasonAdapter.setOnItemFocusListener((v, position, hasFocus) -> scrollEpisodesTo(
                mAdapter.getEpisodesPosition(mAdapter.getSeasonsPosition(position))));
        seasonAdapter.setOnItemClickListener((v, position) -> {
            // findViewByPosition returns null for a group that is not laid out, so clicking a
            // season whose groups are off screen moves no focus.
            View group = mEpisodesView.getLayoutManager() == null ? null
                    : mEpisodesView.getLayoutManager().findViewByPosition(
                    mAdapter.getEpisodesPosition(mAdapter.getSeasonsPosition(position)));
            if (group != null) {
                group.requestFocus();
            }
        });
        // A null season list leaves the left column with no adapter and therefore no rows.
        mSeasonsView.setAdapter(seasons == null ? null : seasonAdapter);

        // Held in a field because scrollEpisodesTo and the focus callback below both move its
        // checked row.
        mEpisodeAdapter = new EpisodeAdapter(adapter.getEpisodesList());
        mEpisodeAdapter.setOnItemFocusListener((v, position, hasFocus) -> {
            if (hasFocus) {
                // Only gaining focus moves the mark; losing it leaves the last focused group
                // checked.
                mEpisodeAdapter.setCheckedPosition(position);
            }
            if (mOnFocusListener != null) {
                mOnFocusListener.onEpisodesItemFocus(v, position, hasFocus);
            }
        });
        mEpisodesView.setAdapter(mEpisodeAdapter);
    }

    private void scrollEpisodesTo(int position) {
        // Positions outside 0 to count-1 are ignored; the list is scrolled before the mark is
        // moved so the checked row comes into view.
        if (mEpisodeAdapter != null && position >= 0 && position < mEpisodeAdapter.getItemCount()) {
            mEpisodesView.scrollToPosition(position);
            mEpisodeAdapter.setCheckedPosition(position);
        }
    }
}
