/*
 * Dialog that hosts a PlayerSubSelectView for choosing a subtitle file, its language list, an
 * on/off switch and voting. The static show method builds it with the subtitle list, selected
 * index, size, switch state and default language. onCreateView then inflates the view, feeds it
 * the data and the configured language codes, and installs wrapper listeners. Each wrapper
 * forwards events to whichever outside listener has been set on the dialog. Listener setters may
 * be called after show, because each wrapper reads its listener field only when the event fires.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.config.model.SubLangDo;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.c.subtitle.listener.OnSubListItemSelectedListener;
import com.cv.media.c.subtitle.listener.OnSubListOnFocusListener;
import com.cv.media.c.subtitle.listener.OnSubListViewKeyListener;
import com.cv.media.c.subtitle.listener.OnSubSelectedListener;
import com.cv.media.c.subtitle.listener.OnSubSwitchListener;
import com.cv.media.c.subtitle.listener.OnSubVotedListener;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.m.player.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdminSubtitleDialog extends DialogFragment {
    public static final String TAG = AdminSubtitleDialog.class.getSimpleName();
    private PlayerSubSelectView subSelectView;

    /**
     * Set only by the data constructor. After the system recreates the fragment through the
     * no-argument constructor this is null, and onCreateView then dismisses the dialog.
     */
    private List<PlaySubtitlesInfo> infos;
    /**
     * Passed unchanged to setSubtitlesInfos, together with infos and size.
     */
    private int selectedIndex;
    private long size;
    private boolean isOn;

    private OnSubItemClickListener onSubItemClickListener;
    private OnSubListItemSelectedListener onSubListItemSelectedListener;
    private OnSubListOnFocusListener onSubListOnFocusListener;
    private OnSubSelectedListener onSubSelectedListener;
    private OnSubSwitchListener onSubSwitchListener;
    private OnSubVotedListener onSubVotedListener;
    private OnSubListViewKeyListener onSubListViewKeyListener;
    private OnFocusEventTypeListener onFocusEventTypeListener;
    private String defaultLanguage;
    /**
     * Language entries behind the language list. Their order must match subLangList built in
     * initData, because item clicks look entries up here by list position.
     */
    private List<SubLangDo> subLangDos;

    /**
     * Any dialog already attached under TAG is removed in the same transaction that adds the new
     * one, so only one instance stays attached. The view and listener wrappers are created later,
     * in onCreateView, so the caller can still set listeners on the returned fragment.
     */
    public static AdminSubtitleDialog show(FragmentManager fm, Bundle bundle, List<PlaySubtitlesInfo> infos,
                                      int selectedIndex, long size, boolean isOn, String defaultLanguage) {
        Fragment pre = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (pre != null) {
            ft.remove(pre);
        }
        AdminSubtitleDialog fragment = new AdminSubtitleDialog(infos, selectedIndex, size, isOn, defaultLanguage);
        fragment.setArguments(bundle);
        fragment.show(ft, TAG);
        return fragment;
    }

    /**
     * Used by the framework when it recreates the fragment. An instance built this way has no data
     * and dismisses itself in onCreateView.
     */
    public AdminSubtitleDialog() {
    }

    public AdminSubtitleDialog(List<PlaySubtitlesInfo> infos, int selectedIndex,
                          long size, boolean isOn, String defaultLanguage) {
        this.infos = infos;
        this.selectedIndex = selectedIndex;
        this.size = size;
        this.isOn = isOn;
        this.defaultLanguage = defaultLanguage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title style to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs once the dialog window exists, so its gravity and size can be set here.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width and height come from dimension resources. If either lookup throws, a fixed 900 by
        // 600 pixel window is used instead.
        try {
            lp.width = getDimenPx(R.dimen.c_ui_sm_706);
            lp.height = getDimenPx(R.dimen.c_ui_sm_456);
        } catch (Exception e) {
            lp.width = 900;
            lp.height = 600;
        }
        getDialog().getWindow().setAttributes(lp);
    }

    private int getDimenPx(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        subSelectView = (PlayerSubSelectView) inflater.inflate(R.layout.m_player_layout_sub_selector, container, false);
        // Replaces the default dialog background with a transparent one, so the window itself
        // paints nothing behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (savedInstanceState != null && infos == null) {
            // Recreated by the system: the subtitle list and the listeners cannot be restored.
            dismiss();
            return subSelectView;
        }
        // initData runs before initEvent, so the view receives its data before any wrapper
        // listener is installed on it.
        initView();
        initData();
        initEvent();

        return subSelectView;
    }

     private void initView() {
    }

    private void initData() {
        subSelectView.setSubtitlesInfos(infos, selectedIndex, size);

        // The language config may be absent. In that case subLangDos stays null, subLangList stays
        // empty and no language click gets past the guard in initEvent.
        if (WebConfigManager.getInstance().getSubLangConfig() != null) {
            subLangDos = WebConfigManager.getInstance().getSubLangConfig().getLanguages();
        }

        List<String> subLangList = new ArrayList<>();
        if (subLangDos != null && subLangDos.size() > 0) {
            boolean isContainZh = false;
            // Builds subLangList from the codes in the same order as subLangDos, so index i in one
            // list matches index i in the other.
            for (SubLangDo subLangDo : subLangDos) {
                if ("zh".equalsIgnoreCase(subLangDo.getCode())) {
                    isContainZh = true;
                }
                subLangList.add(subLangDo.getCode());
            }
            // Guarantees a "zh" entry: if no code matches it (ignoring case), an entry with text
            // "Chinese" is appended to both lists at the same index. For example, codes [en, fr]
            // become [en, fr, zh]. The check runs only when the config supplied at least one
            // language.
            if (!isContainZh) {
                SubLangDo subLang = new SubLangDo();
                subLang.setCode("zh");
                subLang.setText("Chinese");
                subLangDos.add(subLang);
                subLangList.add(subLang.getCode());
            }
        }

        subSelectView.setSwitchStatus(this.isOn);
        subSelectView.setDefaultLanguage(subLangList, this.defaultLanguage);

        subSelectView.setSubLangList(subLangList);
    }

    private void initEvent() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is reported to the focus listener, but false is returned, so the
                // dialog's normal back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (onFocusEventTypeListener != null) {
                        onFocusEventTypeListener.onFocusEventType(FocusEventType.SUBTITLES_DIALOG_BACK);
                    }
                }
                return false;
            }
        });

        subSelectView.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Skips the click when there is no language list, the position is out of range or
                // no listener is set. The position indexes subLangDos directly, relying on the
                // matching order built in initData.
                if (subLangDos != null && position >= 0 &&
                        position < subLangDos.size() && onSubItemClickListener != null) {
                    SubLangDo subLangDo = subLangDos.get(position);
                    onSubItemClickListener.onItemClickListener(view, subLangDo, position);
                }
            }
        });

        // This wrapper and those below forward to their listener field only if it is set, reading
        // the field when the event fires. An unset listener silently drops the event.
        subSelectView.setSubListItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSubListItemSelectedListener != null) {
                    onSubListItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        subSelectView.setSubListOnFocusListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onSubListOnFocusListener != null) {
                    onSubListOnFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });

        subSelectView.setOnSubSelectedListener(new OnSubSelectedListener() {
            @Override
            public void onSelected(int newIndex, int oldIndex) {
                if (onSubSelectedListener != null) {
                    onSubSelectedListener.onSelected(newIndex, oldIndex);
                }
            }
        });

        subSelectView.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != onSubSwitchListener) {
                    onSubSwitchListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        subSelectView.setOnSubVotedListener(new OnSubVotedListener() {
            @Override
            public void onVoted(PlaySubtitlesInfo info, int votePoints) {
                if (onSubVotedListener != null ) {
                    onSubVotedListener.onVoted(info, votePoints);
                }
            }
        });

        subSelectView.setSubListViewKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns the listener's result, so the listener can consume the key. With no
                // listener the key is left to the view.
                if ( onSubListViewKeyListener != null) {
                    return onSubListViewKeyListener.onKey(v, keyCode, event);
                }
                return false;
            }
        });
    }

    /**
     * Null until onCreateView has run.
     */
    public PlayerSubSelectView getSubSelectView() {
        return subSelectView;
    }

    public void setOnSubItemClickListener(OnSubItemClickListener l) {
        this.onSubItemClickListener = l;
    }

    public void setOnSubListItemSelectedListener(OnSubListItemSelectedListener l) {
        this.onSubListItemSelectedListener = l;
    }

    public void setOnSubListOnFocusListener(OnSubListOnFocusListener l) {
        this.onSubListOnFocusListener = l;
    }

    public void setOnSubSelectedListener(OnSubSelectedListener l) {
        this.onSubSelectedListener = l;
    }

    public void setOnSubSwitchListener(OnSubSwitchListener l) {
        this.onSubSwitchListener = l;
    }

    public void setOnSubVotedListener(OnSubVotedListener l) {
        this.onSubVotedListener = l;
    }

    public void setOnSubListViewKeyListener(OnSubListViewKeyListener l) {
        this.onSubListViewKeyListener = l;
    }

    public void setOnFocusEventTypeListener(OnFocusEventTypeListener l) {
        this.onFocusEventTypeListener = l;
    }
}
