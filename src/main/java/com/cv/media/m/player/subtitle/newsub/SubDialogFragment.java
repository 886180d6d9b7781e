/*
 * Runs a subtitle settings dialog with controls to turn subtitles on or off, pick a language and a
 * subtitle track, shift timing in half-second steps, and choose one of three font sizes and
 * colors. Every change is reported to the SettingChangeListener the host registers. Starting state
 * comes from the arguments bundle read in onCreate. onCreateView then runs initView, initData and
 * initEvent in that order, because the later steps use the views the first one finds. A language
 * change is answered through an Observer, and the returned track list replaces the track spinner
 * through changeSubtitlesInfos.
 */
package com.cv.media.m.player.subtitle.newsub;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.config.model.SubLangDo;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.subtitle.model.PlaySubtitlesStatusInfo;
import com.cv.media.c.ui.view.SlideSwitch;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.subtitle.view.SubFocuseCircleView;
import com.cv.media.m.player.subtitle.view.SubFocuseTextView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SubDialogFragment extends DialogFragment {
    public static final String TAG = SubDialogFragment.class.getSimpleName();
    private View mRootView;
    private AppCompatSpinner mLanguageSpinner;
    private AppCompatSpinner mSubNameSpinner;
    private SlideSwitch mSwitchButton;
    private ImageView mBtnMinusTime;
    private ImageView mBtnPlusTime;
    private TextView mTimeUnit;
    private TextView mBtnReset;
    private SubFocuseTextView mFontSizeSmall;
    private SubFocuseTextView mFontSizeMiddle;
    private SubFocuseTextView mFontSizeLarge;
    private SubFocuseCircleView mFontColor1;
    private SubFocuseCircleView mFontColor2;
    private SubFocuseCircleView mFontColor3;
    private LinearLayout llSubNameSpinnerContainer;
    /**
     * Tracks shown in the name spinner. It is replaced wholesale whenever a language change
     * returns a new list.
     */
    private List<PlaySubtitlesInfo> subtitlesInfos;
    /**
     * Position of the track to preselect. It comes from the bundle and is reset to 0 whenever the
     * list is replaced.
     */
    private int subtitlesIndex;
    private SubSpinnerAdapter mSubTitleAdapter;
    /**
     * Offset in seconds shown in the time label and sent through onTimeChanged. Steps of 0.5 are
     * exact in binary, so a start that is a multiple of 0.5 stays exact; for example 1.5 minus one
     * step gives 1.0 and the label "1.0s".
     */
    private double mCurrentTimeUnit = 0.0;
    private SpinnerAdapter mSpinnerAdapter;
    /**
     * True until the language spinner's first onItemSelected callback, which the spinner fires for
     * the selection made during setup, is swallowed. Set back to true before the adapter is
     * rebuilt.
     */
    private boolean spinnerSelectFirst = true;
    /**
     * Same role as spinnerSelectFirst, but for the track-name spinner.
     */
    private boolean subSpinnerSelectFrist = true;
    /**
     * Fallback language position when no configured code matches; it is never changed from 0 here.
     */
    private int languageSelectPos = 0;
    private ProgressBar mProgressBar;

    /**
     * Subtitle taken from the status info. Its language and time offset seed the dialog.
     */
    private PlaySubtitlesInfo currentSubtitle;
    private PlaySubtitlesStatusInfo playSubtitlesStatusInfo;

    private SettingChangeListener mSettingChangeListener;
    private OnFocusEventTypeListener onFocusEventTypeListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog style has no title. The three bundle keys below must be set by whoever builds the
        // arguments passed to show().
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any failure stops reading at that step, and earlier assignments stay. If the status
            // info is missing, the list and index are kept, while currentSubtitle stays null and
            // the offset stays 0.0.
            try {
                subtitlesInfos = (List<PlaySubtitlesInfo>) bundle.getSerializable("subtitlesInfos");
                subtitlesIndex = bundle.getInt("subtitlesIndex");
                playSubtitlesStatusInfo = (PlaySubtitlesStatusInfo) bundle.getSerializable("playSubtitlesStatusInfo");
                currentSubtitle = playSubtitlesStatusInfo.getSubtitlesInfo();
                // Divides the stored offset by 1000.0, so an offset of 1500 becomes 1.5 and the
                // label later reads "1.5s".
                mCurrentTimeUnit = currentSubtitle.getTimeOffset() / 1000.0;
                Logger.d(TAG, "initSubtitleInfos, infos : " + subtitlesInfos.toString());
            } catch (Exception ignore) {

            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the dialog, then sizes it from dimension resources. Those values are in pixels.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // set window params.
        try {
            lp.width = getDimenPx(R.dimen.c_ui_sm_706);
            lp.height = getDimenPx(R.dimen.c_ui_sm_456);
        } catch (Exception e) {
            // Pixel fallback, used only if the dimension lookup throws, for example when the
            // context is gone.
            lp.width = 900;
            lp.height = 600;
        }

        // Replaces the height chosen above, so only the width reaches the window and the height
        // follows the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.m_player_layout_sub_shift_new, container, false);

        // A transparent window background lets only the inflated layout's own background show
        // around the panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initData();

        initEvent();
        return mRootView;
    }

    private void initView() {
        mProgressBar = mRootView.findViewById(R.id.progressBar);
        mLanguageSpinner = (AppCompatSpinner) mRootView.findViewById(R.id.spinner);
        mSubNameSpinner = (AppCompatSpinner) mRootView.findViewById(R.id.subname_spinner);
        mSwitchButton = (SlideSwitch) mRootView.findViewById(R.id.pure_player_sub_switch);
        mBtnMinusTime = (ImageView) mRootView.findViewById(R.id.pure_play_minus);
        mBtnPlusTime = (ImageView) mRootView.findViewById(R.id.pure_play_plus);
        mTimeUnit = (TextView) mRootView.findViewById(R.id.pure_play_time_unit);
        mBtnReset = (TextView) mRootView.findViewById(R.id.pure_play_reset);
        mFontSizeSmall = (SubFocuseTextView) mRootView.findViewById(R.id.font_size_small);
        mFontSizeMiddle = (SubFocuseTextView) mRootView.findViewById(R.id.font_size_middle);
        mFontSizeLarge = (SubFocuseTextView) mRootView.findViewById(R.id.font_size_large);
        mFontColor1 = (SubFocuseCircleView) mRootView.findViewById(R.id.font_color_1);
        mFontColor2 = (SubFocuseCircleView) mRootView.findViewById(R.id.font_color_2);
        mFontColor3 = (SubFocuseCircleView) mRootView.findViewById(R.id.font_color_3);
        llSubNameSpinnerContainer = (LinearLayout) mRootView.findViewById(R.id.ll_subname_spinner_container);
    }

    private void initData() {
        // A missing status info is treated as subtitles on, here and for the switch below.
        initLangSpinnerData(playSubtitlesStatusInfo != null ? playSubtitlesStatusInfo.isSubtitleOn() : true);
        initSubNameData(playSubtitlesStatusInfo != null ? playSubtitlesStatusInfo.isSubtitleOn() : true);
        // Runs after initSubNameData has given the track spinner its adapter, so the dropdown
        // height applies to the current popup.
        setSpinnerHeight();
        mSwitchButton.setState(playSubtitlesStatusInfo != null ? playSubtitlesStatusInfo.isSubtitleOn() : true);
        // The switch takes initial focus so remote-control navigation starts there.
        mSwitchButton.requestFocus();
        mTimeUnit.setText(mCurrentTimeUnit + "s");
        // The size and color selection must be marked before setViewState, because that method
        // reads isSelected() on the size labels to pick their text colors.
        setTextSizeStatus();
        setTextColorStatus();
        setViewState(mSwitchButton.getState());

    }

    /**
     * Builds a fresh adapter each time it is called, so a switch toggle also rebuilds the language
     * list. When the web config has no subtitle-language config, the adapter gets null.
     */
    private void initLangSpinnerData(boolean isSubtitleOn) {
        mSpinnerAdapter = new SpinnerAdapter(getContext());
        mSpinnerAdapter.setSubtitleOn(isSubtitleOn);
        mSpinnerAdapter.updateDataList(WebConfigManager.getInstance().getSubLangConfig() != null
                ? WebConfigManager.getInstance().getSubLangConfig().getLanguages() : null);
        mLanguageSpinner.setAdapter(mSpinnerAdapter);
        mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores the callback caused by the setSelection at the end of this method.
                // Without this check, opening the dialog would start a language reload.
                if (spinnerSelectFirst) {
                    spinnerSelectFirst = false;
                } else {
                    if (null != mSettingChangeListener) {
                        // The spinner is shown only when a listener exists to do the loading. Both
                        // onNext and onError hide it again.
                        mProgressBar.setVisibility(View.VISIBLE);
                        mSettingChangeListener.onLanguageChanged(mSpinnerAdapter.getItem(position), position, new Observer<ArrayList<PlaySubtitlesInfo>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(ArrayList<PlaySubtitlesInfo> playSubtitlesInfos) {
                                mProgressBar.setVisibility(View.GONE);
                                // An empty or null result still goes on to changeSubtitlesInfos
                                // after the toast. The getContext() checks guard against a result
                                // that arrives after the fragment has detached.
                                if (null == playSubtitlesInfos || playSubtitlesInfos.size() <= 0) {
                                    if (null != getContext()) {
                                        ToastUtils.showToast(getContext(), getString(R.string.pure_play_subtitle_null));
                                    }
                                }
                                changeSubtitlesInfos(playSubtitlesInfos);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mProgressBar.setVisibility(View.GONE);
                                Logger.e(TAG, "get subtitles list error");
                                if (null != getContext()) {
                                    ToastUtils.showToast(getContext(), e.getMessage());
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the configured language matching the current subtitle. getSelectPosByLanguage
        // indexes the same getLanguages() list the adapter was given above.
        mLanguageSpinner.setSelection(getSelectPosByLanguage());
    }

    /**
     * Like the language spinner, a new adapter is made on each call. The listener is attached
     * after setSelection, and the first-callback flag suppresses the initial selection event.
     */
    private void initSubNameData(boolean isSubtitleOn) {
        mSubTitleAdapter = new SubSpinnerAdapter(getContext());
        mSubTitleAdapter.setSubtitleOn(isSubtitleOn);
        mSubTitleAdapter.updateDataList(subtitlesInfos);
        mSubNameSpinner.setAdapter(mSubTitleAdapter);
        mSubNameSpinner.setSelection(subtitlesIndex);
        // Posted so it runs after layout, when getMeasuredWidth() holds a real value. The context
        // check avoids getDimenPx failing if the fragment has already detached.
        mSubNameSpinner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getContext() == null) {
                        return;
                    }
                    // The dropdown is narrower than the spinner by the focus frame margin and
                    // shifted up by 15 pixels.
                    mSubNameSpinner.setDropDownWidth(mSubNameSpinner.getMeasuredWidth() - getDimenPx(R.dimen.focus_frame_margin));
                    mSubNameSpinner.setDropDownVerticalOffset(-15);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        mSubNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (subSpinnerSelectFrist) {
                    subSpinnerSelectFrist = false;
                } else {
                    if (null != mSettingChangeListener) {
                        mSettingChangeListener.onSubItemSelected(mSubTitleAdapter.getItem(position), position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initEvent() {

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts to every back-key event, down and up alike, since the action is not
                // checked. Returning false leaves the dialog's default back handling in place.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (null != onFocusEventTypeListener) {
                        onFocusEventTypeListener.onFocusEventType(FocusEventType.SUBTITLES_DIALOG_BACK);
                    }
                }
                return false;
            }
        });

        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling re-arms both first-selection flags before rebuilding the spinners, so
                // the setup selections they make are not reported as user choices. The listener is
                // told last, after the views reflect the new state.
                mSwitchButton.setState(!mSwitchButton.getState());
                spinnerSelectFirst = true;
                subSpinnerSelectFrist = true;
                initLangSpinnerData(mSwitchButton.getState());
                initSubNameData(mSwitchButton.getState());
                setViewState(mSwitchButton.getState());
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onSubSwitchChanged(mSwitchButton.getState());
                }
            }
        });

        llSubNameSpinnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is the focus target; it opens the dropdown only when there are
                // tracks to show.
                if (mSubTitleAdapter.getCount() > 0) {
                    mSubNameSpinner.performClick();
                }
            }
        });

        mBtnMinusTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compound assignment updates the field and the label in one step. Each press
                // moves by exactly 0.5 s with no lower or upper bound, so repeated presses can go
                // negative.
                mTimeUnit.setText((mCurrentTimeUnit -= 0.5) + "s");
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onTimeChanged(mCurrentTimeUnit);
                }
            }
        });

        mBtnPlusTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeUnit.setText((mCurrentTimeUnit += 0.5) + "s");
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onTimeChanged(mCurrentTimeUnit);
                }
            }
        });

        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset sets the value to 0.0, shown as "0.0s", and sends the zero offset as well.
                mTimeUnit.setText((mCurrentTimeUnit = 0.0) + "s");
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onTimeChanged(mCurrentTimeUnit);
                }
            }
        });

        mFontSizeSmall.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Size codes are 0, 1 and 2 for small, middle and large. The status info is
                // updated first so setTextSizeStatus reads the new value, and setViewState then
                // recolors the labels for the new selection.
                playSubtitlesStatusInfo.setDefaultTextSize(0);
                setTextSizeStatus();
                setViewState(mSwitchButton.getState());
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontSizeChanged(0);
                }
            }
        });

        mFontSizeMiddle.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                playSubtitlesStatusInfo.setDefaultTextSize(1);
                setTextSizeStatus();
                setViewState(mSwitchButton.getState());
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontSizeChanged(1);
                }
            }
        });

        mFontSizeLarge.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                playSubtitlesStatusInfo.setDefaultTextSize(2);
                setTextSizeStatus();
                setViewState(mSwitchButton.getState());
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontSizeChanged(2);
                }
            }
        });

        mFontColor1.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Color codes 0, 1 and 2 match the three circles. Unlike the size labels, the
                // circles' icons do not depend on selection, so setViewState is not called again.
                playSubtitlesStatusInfo.setDefaultTextColor(0);
                setTextColorStatus();
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontColorChanged(0);
                }
            }
        });

        mFontColor2.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                playSubtitlesStatusInfo.setDefaultTextColor(1);
                setTextColorStatus();
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontColorChanged(1);
                }
            }
        });

        mFontColor3.setAction(new Action<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                playSubtitlesStatusInfo.setDefaultTextColor(2);
                setTextColorStatus();
                if (null != mSettingChangeListener) {
                    mSettingChangeListener.onFontColorChanged(2);
                }
            }
        });

    }

    /**
     * Removes any fragment already registered under TAG in the same transaction that adds the new
     * one, so a second call replaces the dialog instead of stacking another.
     */
    public static SubDialogFragment show(FragmentManager fm, Bundle bundle) {
        Fragment pre = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (null != pre) {
            ft.remove(pre);
        }

        SubDialogFragment fragment = new SubDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(ft, TAG);
        return fragment;
    }

    private int getDimenPx(@DimenRes int resId) {
        // Needs an attached context and throws if getContext() is null; the callers in onStart and
        // the posted runnable guard against this.
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    private int getColor(int id) {
        return getResources().getColor(id);
    }

    private void setSpinnerHeight() {
        try {
            // Reads the private mPopup field that android.widget.Spinner declares, on the track
            // spinner. The cast succeeds only when that popup is a ListPopupWindow, which is what
            // lets its height be capped.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            ListPopupWindow popupWindow1 = (ListPopupWindow) popup.get(mSubNameSpinner);
            popupWindow1.setHeight(getDimenPx(R.dimen.c_ui_sm_300));

        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // On any of the listed failures the dropdown keeps its default height; only the log
            // records it.
            Logger.e(TAG, "set spinner height failed!!!");
            e.printStackTrace();
        }
    }

    /**
     * Public, so the host can also push a list directly. The list is stored, the adapter is
     * refilled and reattached, and the first track is selected with animation. The first track is
     * also reported through onSubItemSelected right away, so a language change leads straight to a
     * loaded track. For an empty list nothing is selected or reported.
     */
    public void changeSubtitlesInfos(List<PlaySubtitlesInfo> infos) {
        Logger.d(TAG, "changeSubtitlesInfos, infos : " + infos.toString());

        subtitlesInfos = infos;
        mSubTitleAdapter.updateDataList(infos);
        subtitlesIndex = 0;
        mSubNameSpinner.setAdapter(mSubTitleAdapter);
        if (mSubTitleAdapter.getCount() > subtitlesIndex) {
            mSubNameSpinner.setSelection(subtitlesIndex, true);
            if (null != mSettingChangeListener) {
                mSettingChangeListener.onSubItemSelected(mSubTitleAdapter.getItem(subtitlesIndex), subtitlesIndex);
            }
        }
    }

    private void setTextSizeStatus() {
        // Marks exactly one size label as selected. A code other than 0, 1 or 2 leaves all three
        // labels as they were.
        switch (playSubtitlesStatusInfo.getDefaultTextSize()) {
            case 0:
                mFontSizeSmall.setSelected(true);
                mFontSizeMiddle.setSelected(false);
                mFontSizeLarge.setSelected(false);
                break;
            case 1:
                mFontSizeSmall.setSelected(false);
                mFontSizeMiddle.setSelected(true);
                mFontSizeLarge.setSelected(false);
                break;
            case 2:
                mFontSizeSmall.setSelected(false);
                mFontSizeMiddle.setSelected(false);
                mFontSizeLarge.setSelected(true);
                break;
        }
    }

    private void setTextColorStatus() {
        // Same mapping as setTextSizeStatus, applied to the three color circles.
        switch (playSubtitlesStatusInfo.getDefaultTextColor()) {
            case 0:
                mFontColor1.setSelected(true);
                mFontColor2.setSelected(false);
                mFontColor3.setSelected(false);
                break;
            case 1:
                mFontColor1.setSelected(false);
                mFontColor2.setSelected(true);
                mFontColor3.setSelected(false);
                break;
            case 2:
                mFontColor1.setSelected(false);
                mFontColor2.setSelected(false);
                mFontColor3.setSelected(true);
                break;
        }
    }

    /**
     * The language comes from currentSubtitle if present, otherwise from the status info. The
     * result is the index of the first configured entry whose code equals it ignoring case;
     * entries with an empty code are skipped. For example, language "EN" with codes ["zh", "en"]
     * returns 1. An empty language, a missing config or no match returns languageSelectPos.
     */
    public int getSelectPosByLanguage() {
        String language = null;
        if (currentSubtitle == null) {
            if (playSubtitlesStatusInfo != null) {
                language = playSubtitlesStatusInfo.getLanguage();
            }
        } else {
            language = currentSubtitle.getLanguage();
        }
        if (TextUtils.isEmpty(language)) {
            return languageSelectPos;
        }
        if (WebConfigManager.getInstance().getSubLangConfig() == null) {
            return languageSelectPos;
        }
        List<SubLangDo> subLangDos = WebConfigManager.getInstance().getSubLangConfig().getLanguages();

        if (subLangDos == null || subLangDos.size() == 0) return languageSelectPos;

        for (int i = 0, size = subLangDos.size(); i < size; i++) {
            if (!TextUtils.isEmpty(subLangDos.get(i).getCode())) {
                if (subLangDos.get(i).getCode().equalsIgnoreCase(language)) {
                    return i;
                }
            }
        }
        return languageSelectPos;
    }

    /**
     * Replaces any earlier listener. Events that happen before a listener is set are not queued.
     */
    public void onSettingChanged(SettingChangeListener listener) {
        mSettingChangeListener = listener;
    }

    public void setOnFocusEventTypeListener(OnFocusEventTypeListener onFocusEventTypeListener) {
        this.onFocusEventTypeListener = onFocusEventTypeListener;
    }


    public interface SettingChangeListener {
        void onSubSwitchChanged(boolean isOn);

        /**
         * 语言切换：切换 spinner
         *
         * @param info     更换的字幕语言
         * @param position 更换的字幕语言的选择位置
         * @param iObserver 返回的回调
         */
        void onLanguageChanged(SubLangDo info, int position, Observer<ArrayList<PlaySubtitlesInfo>> iObserver);

        /**
         * 选定字幕：切换 spinner
         */
        void onSubItemSelected(PlaySubtitlesInfo info, int position);

        void onTimeChanged(double time);

        void onFontSizeChanged(int size);

        void onFontColorChanged(int color);

        void onShowReportDialog();
    }

    /**
     * 根据字幕开关状态设置各控件的图标、文字颜色和可聚焦状态
     */
    private void setViewState(boolean isSubtitleOn) {
        // When subtitles are off, each color circle gets its turn-off icon and the time and reset
        // labels turn grey. Resources come from ContextProvider rather than the fragment's
        // context.
        mFontColor1.setImageView(isSubtitleOn ? R.drawable.m_player_ic_icon_a_option1 : R.drawable.m_player_ic_icon_a_turnoff1);
        mFontColor2.setImageView(isSubtitleOn ? R.drawable.m_player_ic_icon_a_option2 : R.drawable.m_player_ic_icon_a_turnoff2);
        mFontColor3.setImageView(isSubtitleOn ? R.drawable.m_player_ic_icon_a_option3 : R.drawable.m_player_ic_icon_a_turnoff3);
        mTimeUnit.setTextColor(isSubtitleOn ? ContextProvider.getContext().getResources().getColor(R.color.color_FFFFFF) : ContextProvider.getContext().getResources().getColor(R.color.color_999999));
        mBtnReset.setTextColor(isSubtitleOn ? ContextProvider.getContext().getResources().getColor(R.color.color_FFFFFF) : ContextProvider.getContext().getResources().getColor(R.color.color_999999));
        // Size label colors depend on both state and selection. With subtitles on, the selected
        // label is FFFFFF and the others 999999; with subtitles off, the selected label is 999999
        // and the others 666666.
        mFontSizeSmall.setViewTextColor(isSubtitleOn ? (mFontSizeSmall.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_FFFFFF) : ContextProvider.getContext().getResources().getColor(R.color.color_999999)) : (mFontSizeSmall.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_999999) : ContextProvider.getContext().getResources().getColor(R.color.color_666666)));
        mFontSizeMiddle.setViewTextColor(isSubtitleOn ? (mFontSizeMiddle.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_FFFFFF) : ContextProvider.getContext().getResources().getColor(R.color.color_999999)) : (mFontSizeMiddle.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_999999) : ContextProvider.getContext().getResources().getColor(R.color.color_666666)));
        mFontSizeLarge.setViewTextColor(isSubtitleOn ? (mFontSizeLarge.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_FFFFFF) : ContextProvider.getContext().getResources().getColor(R.color.color_999999)) : (mFontSizeLarge.isSelected() ? ContextProvider.getContext().getResources().getColor(R.color.color_999999) : ContextProvider.getContext().getResources().getColor(R.color.color_666666)));

        // Every control except the switch becomes unfocusable while subtitles are off, so remote
        // navigation can only reach the switch until it is turned back on.
        mLanguageSpinner.setFocusable(isSubtitleOn);
        llSubNameSpinnerContainer.setFocusable(isSubtitleOn);
        mSubNameSpinner.setFocusable(isSubtitleOn);
        mBtnMinusTime.setFocusable(isSubtitleOn);
        mBtnPlusTime.setFocusable(isSubtitleOn);
        mBtnReset.setFocusable(isSubtitleOn);
        mFontSizeSmall.setViewFoucus(isSubtitleOn);
        mFontSizeMiddle.setViewFoucus(isSubtitleOn);
        mFontSizeLarge.setViewFoucus(isSubtitleOn);
        mFontColor1.setViewFoucus(isSubtitleOn);
        mFontColor2.setViewFoucus(isSubtitleOn);
        mFontColor3.setViewFoucus(isSubtitleOn);


    }

}
