/*
 * Runs the search screen: a five-column grid that first shows the view model's hot list and, once
 * text is typed, the results for the trimmed input. Each edit is compared with
 * mViewModel.lastSearchKey, so only a changed key triggers work; clearing the input resets the key
 * and reloads the hot list. Hot results are ignored while lastSearchKey is non-empty and search
 * results while it is empty. A click on any grid item is passed to ItemClickUtils.
 */
package com.cv.media.m.meta.vod.search.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.ActivitySearchBinding;
import com.cv.media.m.meta.vod.search.ItemClickUtils;
import com.cv.media.m.meta.vod.search.presenter.ResultVideoPresenter;
import com.cv.media.m.meta.vod.search.vm.SearchViewModel;

import java.util.List;

/**
 * /vod/search: the hot titles at start; the words typed are searched in the catalogue and the
 * titles and people found replace them; a click opens the title's detail or the person's page.
 */
@Route(path = "/vod/search")
public class SearchActivity extends MVVMBaseActivity<SearchViewModel, ActivitySearchBinding> {

    private ArrayObjectAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected int getBindingVariable() {
        return BR._all;
    }

    @Override
    protected void initData() {
        // The click callback casts each item to BaseMeta, so the adapter must hold only BaseMeta
        // items; showMetas is where it gets filled.
        mAdapter = new ArrayObjectAdapter(new ResultVideoPresenter(
                item -> ItemClickUtils.onItemClick(SearchActivity.this, (BaseMeta) item)));
        mBinding.rvHotRecommend.setNumColumns(5);
        mBinding.rvHotRecommend.setAdapter(new ItemBridgeAdapter(mAdapter));

        mViewModel.hotRecommendMovieList.observe(this, metas -> {
            if (TextUtils.isEmpty(mViewModel.lastSearchKey)) {
                mBinding.mSearchTvHot.setText(R.string.m_search_hot);
                showMetas(metas);
            }
        });
        mViewModel.searchMovieList.observe(this, metas -> {
            // A search result arriving after the input was cleared is dropped here, so it cannot
            // overwrite the hot list.
            if (TextUtils.isEmpty(mViewModel.lastSearchKey)) {
                return;
            }
            // Example: a null or empty result sets the no-result title, and showMetas then hides
            // the grid because the adapter stays empty.
            boolean empty = metas == null || metas.isEmpty();
            mBinding.mSearchTvHot.setText(empty ? R.string.m_search_no_result : R.string.m_search_result);
            showMetas(metas);
        });

        mBinding.etUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so adding a trailing space gives the same key and starts no new search.
                String key = s.toString().trim();
                if (key.equals(mViewModel.lastSearchKey)) {
                    return;
                }
                if (key.isEmpty()) {
                    // The key is reset before the reload so the hot list observer's empty-key
                    // check passes when the data arrives.
                    mViewModel.lastSearchKey = "";
                    mViewModel.initHotRecommend();
                } else {
                    mViewModel.search(key);
                }
            }
        });

        // Loads the hot list once at start, then puts focus on the input field.
        mViewModel.initHotRecommend();
        mBinding.etUserInput.requestFocus();
    }

    private void showMetas(List<BaseMeta> metas) {
        mAdapter.clear();
        if (metas != null) {
            mAdapter.addAll(0, metas);
        }
        // INVISIBLE rather than GONE keeps the grid's space in the layout while it is empty.
        mBinding.rvHotRecommend.setVisibility(mAdapter.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
