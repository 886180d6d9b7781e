/*
 * A title-less dialog for choosing a play source by audio language, then resolution, then a
 * numbered source. The caller fills the two maps with updatePlaySource and updateResolutionSource,
 * then calls setPlaySource to load the adapters, then shows the dialog. Sources are looked up
 * under the key language + "_" + resolution; for example, "EN" and "720P" give "EN_720P". Clicking
 * a language or a resolution looks up a new source list. Clicking a source writes its fields into
 * the caller's PlayInfo, hands the source to the chooser and closes the dialog.
 */
package com.cv.media.m.meta.vod.detail.playsource;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PlaySourceDialog extends Dialog {
    /*  Adapter  */
    private LinearLayoutManager mAudioLangLinearLayoutManager;
    private LinearLayoutManager mResolutionLinearLayoutManager;
    private LanguageAdapter mLanguageAdapter;
    private ResolutionAdapter mResolutionAdapter;
    private PlaySourceAdapter mPlaySourceAdapter;

    @Override
    public void show() {
        // The window is resized after super.show(): it is centred at the sizes given by two
        // dimension resources.
        super.show();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = getDimenPx(R.dimen.c_ui_sm_706);
        p.height = getDimenPx(R.dimen.c_ui_sm_456);
        getWindow().setAttributes(p);
    }

    /**
     * Converts a dimension resource to whole pixels for the current display density.
     */
    private int getDimenPx(@DimenRes int dims) {

        return getContext().getResources().getDimensionPixelSize(dims);
    }

    private HashMap<String, List<CloudPlaySource>> playSourceMap;
    private HashMap<String, List<String>> playResolutionMap;

    /**
     * requestWindowFeature must precede setContentView, and setContentView must precede initView,
     * because initView finds its RecyclerViews in that layout.
     */
    public PlaySourceDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m_meta_dialog_play_source);

        // The maps start empty, so calling setPlaySource before either update method gives null
        // lookups rather than a NullPointerException on the maps.
        playSourceMap = new HashMap<>();
        playResolutionMap = new HashMap<>();

        initView();


    }

    /**
     * Both header lists scroll horizontally. The language and resolution adapters are created once
     * here and reused by every later setPlaySource call.
     */
    private void initView() {
        RecyclerView audioRecyclerView, resolutionRecyclerView;
        audioRecyclerView = findViewById(R.id.audio_recyclerview);
        resolutionRecyclerView = findViewById(R.id.resolution_recyclerview);

        mAudioLangLinearLayoutManager = new LinearLayoutManager(getContext());
        mAudioLangLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mResolutionLinearLayoutManager = new LinearLayoutManager(getContext());
        mResolutionLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        audioRecyclerView.setLayoutManager(mAudioLangLinearLayoutManager);
        resolutionRecyclerView.setLayoutManager(mResolutionLinearLayoutManager);


        if (mLanguageAdapter == null) {
            mLanguageAdapter = new LanguageAdapter(getContext());
        }
        audioRecyclerView.setAdapter(mLanguageAdapter);
        audioRecyclerView.clearFocus();
        mLanguageAdapter.setOnItemClickListener(PLAY_TITLE_CLICK_LISTENER);


        if (mResolutionAdapter == null) {
            mResolutionAdapter = new ResolutionAdapter(getContext());
        }
        resolutionRecyclerView.setAdapter(mResolutionAdapter);
        resolutionRecyclerView.clearFocus();
        mResolutionAdapter.setOnItemClickListener(PLAY_RESOLUTION_CLICK_LISTENER);


    }


    /**
     * Reads the maps at call time, so the update methods must be called first. Each call builds a
     * new PlaySourceAdapter, so any click handler on the previous one is replaced. If no language
     * is selected, the source list is created empty.
     */
    public void setPlaySource(PlayInfo playInfo, List<MediaPlaySource> playSources, final PlaySourceChooser playSourceChooser) {

        mLanguageAdapter.updateDataList(getLanguageList(playResolutionMap.keySet()));
        mResolutionAdapter.updateDataList(playResolutionMap.get(mLanguageAdapter.getCurrentSelectItem()));
        // The resolution adapter is given the language so that a later resolution click can
        // rebuild the source key without asking the language adapter.
        mResolutionAdapter.setLanguage(mLanguageAdapter.getCurrentSelectItem());

        if (null != mLanguageAdapter.getCurrentSelectItem()) {
            // The language key comes upper-cased from LanguageAdapter and is joined with the
            // resolution adapter's current item by an underscore.
            final List<CloudPlaySource> sourceList = playSourceMap.get(mLanguageAdapter.getCurrentSelectItem() + "_" + mResolutionAdapter.getCurrentSelectItem());
            mPlaySourceAdapter = new PlaySourceAdapter(getContext(), sourceList);
        } else {
            mPlaySourceAdapter = new PlaySourceAdapter(getContext());
        }
        final RecyclerView contentRecyclerView = (RecyclerView) findViewById(R.id.resource_recyclerview);


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRecyclerView.setLayoutManager(linearLayoutManager);
//        展示默认的列表的焦点
        contentRecyclerView.requestFocus();
        contentRecyclerView.setAdapter(mPlaySourceAdapter);

        mPlaySourceAdapter.notifyDataSetChanged();
        // Redraws the source rows whenever the list gains or loses focus.
        contentRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mPlaySourceAdapter != null) {
                    mPlaySourceAdapter.notifyDataSetChanged();
                }
            }
        });

        // Stops if the source is null or the chooser rejects it; playSourceChooser must therefore
        // be non-null when a row is clicked. The caller's PlayInfo is changed in place, including
        // the whole source serialised as JSON into extra1. The chooser's actionOnChoose runs
        // before dismiss.
        mPlaySourceAdapter.setOnItemClickListener(new PlaySourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudPlaySource playSource) {

                if (null == playSource) return;
                if (!playSourceChooser.isAvailable(playSource)) return;

                playInfo.setResourceSite(playSource.getSite());
                playInfo.setResourceAccount(playSource.getAcct());
                playInfo.setResourceId(playSource.getResId());
                playInfo.setResourceName(playSource.getResName());
                playInfo.setDecodeKey(playSource.getResKey());
                // json
                playInfo.setExtra1(GsonUtil.getGson().toJson(playSource));
                playInfo.setAudioLanguage(mLanguageAdapter.getCurrentSelectItem());
                playInfo.setResolution(playSource.getResolution());

                playSourceChooser.actionOnChoose(playSource);

                dismiss();
            }
        });


    }

    /**
     * Copies the keys in the HashMap's iteration order, which is unspecified, so the order of
     * languages on screen need not match the order they were added.
     */
    private List<String> getLanguageList(Set<String> cloudSourceKeySet) {

        Iterator<String> iterator = cloudSourceKeySet.iterator();

        List<String> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }

        return result;

    }


    public static interface PlaySourceChooser {
        boolean isAvailable(CloudPlaySource bean);

        void actionOnChoose(CloudPlaySource bean);
    }

    /**
     * Only replaces the reference; the adapters are not refreshed until setPlaySource or a click
     * reads the map.
     */
    public void updatePlaySource(final HashMap<String, List<CloudPlaySource>> cloudSourceMap) {
        this.playSourceMap = cloudSourceMap;
    }

    public void updateResolutionSource(final HashMap<String, List<String>> resolutionMap) {
        this.playResolutionMap = resolutionMap;
    }


    /**
     * Returns srcList unchanged when the resolution is empty or the list is null or empty.
     * Otherwise it keeps only the sources whose resolution matches, ignoring case.
     */
    private List<CloudPlaySource> filterDataList(List<CloudPlaySource> srcList, String resolution) {
        if (TextUtils.isEmpty(resolution) || null == srcList || srcList.size() <= 0) {
            return srcList;
        }
        List<CloudPlaySource> resultList = new ArrayList<>();
        for (CloudPlaySource source : srcList) {
            if (resolution.equalsIgnoreCase(source.getResolution())) {
                resultList.add(source);
            }
        }

        return resultList;
    }


    /**
     * Loads the chosen language's resolutions first, then builds the source key from the
     * resolution adapter's current item. The languageName here is the raw list entry, not
     * upper-cased.
     */
    private LanguageAdapter.OnItemClickListener PLAY_TITLE_CLICK_LISTENER = new LanguageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String languageName) {
            mResolutionAdapter.updateDataList(playResolutionMap.get(languageName));
            mResolutionAdapter.setLanguage(languageName);

            List<CloudPlaySource> playSourceList = playSourceMap.get(languageName + "_" + mResolutionAdapter.getCurrentSelectItem());
            mPlaySourceAdapter.updateDataList(playSourceList);
        }
    };

    /**
     * Scrolls the focused language to the start of the row.
     */
    private LanguageAdapter.OnFocusChangeListener mLangOnFocusChangeListener = new LanguageAdapter.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, final int position, boolean isFocus) {
            if (isFocus && mAudioLangLinearLayoutManager != null) {
                mAudioLangLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    };

    /**
     * Takes the language stored in the resolution adapter, so that adapter must have had
     * setLanguage called first.
     */
    private ResolutionAdapter.OnItemClickListener PLAY_RESOLUTION_CLICK_LISTENER = new ResolutionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, String resolution) {
            List<CloudPlaySource> playSourceList = playSourceMap.get(mResolutionAdapter.getLanguage() + "_" + resolution);
            mPlaySourceAdapter.updateDataList(playSourceList);
        }
    };
    /**
     * Scrolls the focused resolution to the start of its row.
     */
    private ResolutionAdapter.OnFocusChangeListener mResolutionOnFocusChangeListener = new ResolutionAdapter.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, final int position, boolean isFocus) {
            if (isFocus && mResolutionLinearLayoutManager != null) {
                mResolutionLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    };


}
