/*
 * Shows episode lists for the current seasons, taken from MfcDetailHelper, through an adapter that
 * converts positions with a fixed step of 20.
 */
package com.cv.media.m.meta.vod.episode;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.MMetaVodEpisodeBinding;
import com.cv.media.m.meta.vod.detail.MfcDetailHelper;

import java.util.Arrays;
import java.util.List;

public class VodEpisodeActivity extends MVVMBaseActivity<VodEpisodeViewModel, MMetaVodEpisodeBinding> {
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getBindingVariable() {
        // Binds the view model to the layout's episodeMeta variable.
        return BR.episodeMeta;
    }

    @Override
    protected void initData() {
        showSeasonData();
    }

    @Override
    public int getLayoutID(){return R.layout.m_meta_vod_episode;}

    /**
     * Eight labels of 20 episodes each, covering episodes 1 to 160 only.
     */
    final String[] groups = new String[]{
            "01-20", "21-40", "41-60", "61-80",
            "81-100", "101-120", "121-140", "141-160"};

    private void showSeasonData(){
        List<SeasonMeta> seasons = MfcDetailHelper.getCurSeasonMetaList();
        // seasons is read once when the adapter is built, and the same list is returned on every
        // call.
        final EpisodeListViewAdapter<SeasonMeta> episodeListViewAdapter = new EpisodeListViewAdapter<SeasonMeta>() {
            @Override
            public List<SeasonMeta> getSeasonsList() {
                return seasons;
            }

            @Override
            public List<String> getEpisodesList() {
                return (Arrays.asList(groups));
            }

            // Example: position 2 gives 40.
            @Override
            public int getSeasonsPosition(int seasonsPosition) {
                //根据season的位置确定穿开始位置
                return (seasonsPosition * 20);
            }

            // Integer division drops the remainder: 45 and 59 both give 2, the index of "41-60" in
            // groups.
            @Override
            public int getEpisodesPosition(int episodePosition) {
                //根据episode的位置定位右侧Episodes刷新位置
                return (episodePosition / 20);
            }
        };
        // The focus callback body is empty, so focus changes here trigger no action.
        mBinding.mMetaEpisodeListView.setOnFocusListener(new EpisodeAdapter.OnItemFocusListener() {
            @Override
            public void onEpisodesItemFocus(View v, int position, boolean hasFocus) {

            }
        });
        mBinding.mMetaEpisodeListView.setAdapter(episodeListViewAdapter);
    }
}
