/*
 * Builds the subtitle picker panel. It holds a horizontal language list in a RecyclerView and a
 * ListView of subtitle entries backed by PlayerSubListAdapter. It also has a header naming the
 * chosen entry, good/bad vote buttons, an on/off switch and loading indicators. setSubtitlesInfos
 * must run before changeSubtitlesInfos or setSubtitlesIndex, because those methods use the list
 * and adapter it creates. Clicking a row reports the new and old index to OnSubSelectedListener,
 * then updates the stored index and header. The vote buttons send the currently selected entry to
 * OnSubVotedListener. The language list is rebuilt through setSubLangList, which reapplies the
 * stored click listener to each new RecycleAdapter.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.subtitle.listener.OnSubSelectedListener;
import com.cv.media.c.subtitle.listener.OnSubVotedListener;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.lib.log.Logger;

import java.util.List;

public class PlayerSubSelectView extends LinearLayout {
  private static final String TAG = PlayerSubSelectView.class.getSimpleName();

  private Context context;
  private View rootView;
  private ListView mSubListView;
  private ProgressBar loadingSubtitleBar;
  private TextView mSubLangTextView;
  private TextView mSubNameTextView;
  private Button mSubFeedbackGood;
  private Button mSubFeedbackBad;
  private TextView mNoSubHintView;

  private PlayerSubListAdapter adapter;
  /**
   * Same list object handed to the adapter, so changes made to it in place show up in the adapter.
   */
  private List<PlaySubtitlesInfo> subtitlesInfos;
  /**
   * Index of the chosen entry. The vote buttons and the click handler read it.
   */
  private int subtitlesIndex;

  private RecyclerView recyclerView;
  private LinearLayout linearLayout;
  private Switch mSwitch;
  private RecycleAdapter recycleAdapter;
  private List<String> mLanguageVal;
  private RecycleAdapter.OnItemClickListener itemClickListener;

  private OnSubSelectedListener onSubSelectedListener;
  private OnSubVotedListener onSubVotedListener;

  public PlayerSubSelectView(Context context) {
    this(context, null);
  }

  public PlayerSubSelectView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayerSubSelectView(final Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    getResources();

    setFocusable(true);
    setFocusableInTouchMode(true);

    // Passing this as the root attaches the layout to this view, and View.inflate then returns the
    // root, so rootView is this view itself.
    rootView = View.inflate(context, R.layout.m_player_layout_sub_list, this);

    mSubListView = rootView.findViewById(R.id.pure_player_sub_list);
    mSubNameTextView = rootView.findViewById(R.id.pure_player_sub_name);
    mSubFeedbackGood = rootView.findViewById(R.id.pure_player_sub_feedback_good);
    mSubFeedbackBad = rootView.findViewById(R.id.pure_player_sub_feedback_bad);

    recyclerView = rootView.findViewById(R.id.recycleView);
    linearLayout = rootView.findViewById(R.id.pure_player_lin_processbar);
    mSwitch = (Switch) findViewById(R.id.pure_player_sub_switch);
    loadingSubtitleBar = findViewById(R.id.pure_player_subtitle_loading_bar);

    initRecycleView();

    // Both key listeners only log and return false, so key events continue to normal handling.
    rootView.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.i(TAG, "rootView onKey[%d]", keyCode);
        return false;
      }
    });

    this.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.i(TAG, "layout onKey[%d]", keyCode);
        return false;
      }
    });

    mNoSubHintView = findViewById(R.id.no_subtitle_hint);
    // When the adapter reports zero rows, the ListView shows the hint view in its place.
    mSubListView.setEmptyView(mNoSubHintView);
    mSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called before setSubtitlesIndex, so it receives the new position and the
        // previous index.
        int oldIndex = subtitlesIndex;
        if (onSubSelectedListener != null) {
          onSubSelectedListener.onSelected(position, subtitlesIndex);
        }
        setSubtitlesIndex(position);
        Logger.i(TAG, "Selected new subtitles[%d], old[%d]", position, oldIndex);
      }
    });

    mSubFeedbackGood.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A good vote sends 10 points. The check ensures there is a listener and a list, and that
        // the index lies within the list.
        int point = 10;
        if (onSubVotedListener != null
            && subtitlesInfos != null
            && subtitlesIndex >= 0 && subtitlesIndex < subtitlesInfos.size()) {
          onSubVotedListener.onVoted(subtitlesInfos.get(subtitlesIndex), point);
        }
      }
    });

    mSubFeedbackBad.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A bad vote sends 0 points, with the same checks as the good vote.
        int point = 0;
        if (onSubVotedListener != null
            && subtitlesInfos != null
            && subtitlesIndex >= 0 && subtitlesIndex < subtitlesInfos.size()) {
          onSubVotedListener.onVoted(subtitlesInfos.get(subtitlesIndex), point);
        }
      }
    });

  }

  /**
   * 设置切换字幕开关的监听
   */
  public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
    if (listener != null) {
      mSwitch.setOnCheckedChangeListener(listener);
    }

  }

  /**
   * 设置Switch按钮的初始状态
   *
   * @param isOn true 是打开 false 是关闭状态
   */
  public void setSwitchStatus(boolean isOn) {
    mSwitch.setChecked(isOn);
  }

  /**
   * 设置加载进度条和subListView的显示隐藏情况
   *
   * @param isToShow true 是显示加载进度条 false是显示字幕列表
   */
  public void showProcessBar(boolean isToShow) {
    // The progress container and the subtitle list swap visibility. GONE removes the hidden one
    // from layout.
    if (isToShow) {
      linearLayout.setVisibility(VISIBLE);
      mSubListView.setVisibility(GONE);
    } else {
      linearLayout.setVisibility(GONE);
      mSubListView.setVisibility(VISIBLE);
    }
  }

  /**
   * 设置mSubListView的按键监听事件
   */

  public void setSubListViewKeyListener(OnKeyListener listener) {
    mSubListView.setOnKeyListener(listener);
  }

  /**
   * 设置字幕语言
   */
  public void setSubLangList(List<String> subLangList) {
    // Each call builds a fresh adapter and reattaches the click listener stored by
    // setOnItemClickListener. Without that, the new language buttons would have no click handling.
    this.mLanguageVal = subLangList;
    recycleAdapter = new RecycleAdapter(context, mLanguageVal);
    if (itemClickListener != null) recycleAdapter.setOnItemClickListener(itemClickListener);
    recyclerView.swapAdapter(recycleAdapter, false);
  }

  private void initRecycleView() {
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    // mLanguageVal is still null here during construction, until setSubLangList supplies a list.
    recycleAdapter = new RecycleAdapter(context, mLanguageVal);
    recyclerView.setAdapter(recycleAdapter);

  }

  /**
   * 设置字幕语言列表的默认选中搜索到的语言
   *
   * @param subLangList    字幕语言列表
   * @param defaultLanguage 默认搜索语言
   */
  public void setDefaultLanguage(List<String> subLangList, String defaultLanguage) {
    Logger.i(TAG, "defaultLanguage: %s", defaultLanguage);
    // Matching ignores case and skips empty entries. For example, ["en","fr"] with "FR" selects 1.
    // A null or empty list, or no match, passes -1.
    int defaultLanguageIndex = -1;
    if (subLangList != null && subLangList.size() > 0) {
      for (int i = 0; i < subLangList.size(); i++) {
        if (!TextUtils.isEmpty(subLangList.get(i))
            && subLangList.get(i).equalsIgnoreCase(defaultLanguage)) {
          defaultLanguageIndex = i;
          break;
        }
      }
    }
    recycleAdapter.setSelectedPosition(defaultLanguageIndex);
  }

  /**
   * 设置字幕选择监听
   */
  public void setOnSubSelectedListener(OnSubSelectedListener onSubSelectedListener) {
    this.onSubSelectedListener = onSubSelectedListener;
  }

  /**
   * 更改字幕列表
   *
   * @param infos 字幕Info列表
   */
  public void changeSubtitlesInfos(List<PlaySubtitlesInfo> infos) {
    // The list is refilled in place, which also changes the list the caller passed to
    // setSubtitlesInfos. The primary position is then recomputed before the rows are redrawn.
    subtitlesInfos.clear();
    subtitlesInfos.addAll(infos);
    adapter.resetPrimarySubtitlePosition();
    adapter.notifyDataSetChanged();
  }

  /**
   * 设置字幕语言列表的选择监听
   */
  public void setOnItemClickListener(RecycleAdapter.OnItemClickListener onItemClickListener) {
    this.itemClickListener = onItemClickListener;
    // Stored so that adapters created later by setSubLangList get it, and applied now to the
    // adapter that is attached.
    if (recyclerView.getAdapter() != null) ((RecycleAdapter) recyclerView.getAdapter()).setOnItemClickListener(onItemClickListener);
  }

  /**
   * 聚焦字幕语言列表中按钮
   *
   * @param position 语言的Item position
   */
  public void setFocusToSelectedBtn(int position) {
    recycleAdapter.getSelectedPosition();
    // Returns null when that item is not currently laid out, in which case no view is focused.
    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
    if (holder != null) holder.itemView.requestFocus();
  }

  /**
   * 判断现在字幕加载进度条是否展示
   */
  public boolean isSubtitleBarShow() {
    // Checks only the subtitle loading bar, not the container toggled by showProcessBar.
    return this.loadingSubtitleBar.getVisibility() == View.VISIBLE;
  }

  /**
   * 设置字幕加载进度条的隐藏显示
   */
  public void showSubtitleLoadingBar(boolean flag) {
    if (flag) {
      loadingSubtitleBar.setVisibility(VISIBLE);
    } else {
      loadingSubtitleBar.setVisibility(GONE);
    }
  }

  /**
   * 设置列表条目的Item的选择监听
   */
  public void setSubListItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    if (mSubListView != null) {
      mSubListView.setOnItemSelectedListener(listener);
    }

  }

  /**
   * 设置字幕列表聚焦监听
   */
  public void setSubListOnFocusListener(OnFocusChangeListener listener) {
    if (mSubListView != null) {
      mSubListView.setOnFocusChangeListener(listener);
    }
  }

  /**
   * 设置字幕评分监听
   */
  public void setOnSubVotedListener(OnSubVotedListener onSubVotedListener) {
    this.onSubVotedListener = onSubVotedListener;
  }

  /**
   * 设置字幕资源集合
   *
   * @param infos         字幕资源的Info集合
   * @param selectedIndex 选中的下标
   * @param size          主字幕筛选对应的大小
   */
  public void setSubtitlesInfos(
      List<PlaySubtitlesInfo> infos, int selectedIndex, long size) {
    this.subtitlesInfos = infos;
    this.subtitlesIndex = selectedIndex;

    // A new adapter per call recomputes the primary subtitle against the given size.
    adapter = new PlayerSubListAdapter(context, subtitlesInfos, size);
    mSubListView.setAdapter(adapter);
    // If selectedIndex is within the list, for example index 1 of 3, the header shows "(2) name"
    // and the list takes focus. If it is past the end, the header keeps its old text and the
    // good-vote button takes focus.
    if (this.subtitlesIndex < this.subtitlesInfos.size()) {
      PlaySubtitlesInfo info = this.subtitlesInfos.get(selectedIndex);
      String itemMsg = String.format("(%d) %s", this.subtitlesIndex + 1, info.getFilename());

      mSubNameTextView.setText(itemMsg);
      mSubListView.setSelection(selectedIndex);
      mSubListView.requestFocus();
    } else {
      mSubFeedbackGood.requestFocus();
    }
  }

  /**
   * 设置选择的字幕资源
   *
   * @param index 资源的下标
   */
  public void setSubtitlesIndex(int index) {
    // Indexes at or beyond the list size are ignored. This method updates only the header and the
    // row selection, and does not notify OnSubSelectedListener.
    if (index >= subtitlesInfos.size()) return;

    this.subtitlesIndex = index;

    PlaySubtitlesInfo info = this.subtitlesInfos.get(subtitlesIndex);
    String itemMsg = String.format("(%d) %s", this.subtitlesIndex + 1, info.getFilename());
    this.mSubNameTextView.setText(itemMsg);
    this.mSubListView.setSelection(subtitlesIndex);
  }

}
