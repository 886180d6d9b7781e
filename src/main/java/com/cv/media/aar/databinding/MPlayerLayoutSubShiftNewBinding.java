/*
 * Binds a subtitle settings layout with a RelativeLayout root to typed fields. The children are
 * three SubFocuseCircleViews, three SubFocuseTextViews, seven LinearLayouts, another
 * RelativeLayout, a ProgressBar, two ImageViews, two RegularTextViews, a SlideSwitch, two
 * AppCompatSpinners and a MediumTextView. inflate creates the tree and passes it to bind. bind
 * looks up twenty-three children by id in order and casts the root for playerRoot along the way;
 * only then does it build the binding. The first id not found stops the lookups and raises an
 * exception naming it, so a partly filled binding is never returned.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.SlideSwitch;
import com.cv.media.m.player.subtitle.view.SubFocuseCircleView;
import com.cv.media.m.player.subtitle.view.SubFocuseTextView;

public final class MPlayerLayoutSubShiftNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three fontColor fields and the three fontSize fields are separate references. The binding
   * does not group them, so code that treats them as a set must list them itself.
   */
  @NonNull
  public final SubFocuseCircleView fontColor1;

  @NonNull
  public final SubFocuseCircleView fontColor2;

  @NonNull
  public final SubFocuseCircleView fontColor3;

  @NonNull
  public final SubFocuseTextView fontSizeLarge;

  @NonNull
  public final SubFocuseTextView fontSizeMiddle;

  @NonNull
  public final SubFocuseTextView fontSizeSmall;

  @NonNull
  public final LinearLayout layoutFontColor;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llSubnameSpinnerContainer;

  /**
   * Same object as rootView: bind casts the root for it rather than looking up an id.
   */
  @NonNull
  public final RelativeLayout playerRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView purePlayMinus;

  @NonNull
  public final ImageView purePlayPlus;

  @NonNull
  public final RegularTextView purePlayReset;

  @NonNull
  public final RegularTextView purePlayTimeUnit;

  @NonNull
  public final SlideSwitch purePlayerSubSwitch;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatSpinner subnameSpinner;

  @NonNull
  public final MediumTextView title;

  /**
   * Takes twenty-five references, including seven LinearLayout and three RelativeLayout
   * parameters. The order must match the call in bind exactly, since swapping two of the same type
   * would compile and silently bind the wrong views.
   */
  private MPlayerLayoutSubShiftNewBinding(@NonNull RelativeLayout rootView,
      @NonNull SubFocuseCircleView fontColor1, @NonNull SubFocuseCircleView fontColor2,
      @NonNull SubFocuseCircleView fontColor3, @NonNull SubFocuseTextView fontSizeLarge,
      @NonNull SubFocuseTextView fontSizeMiddle, @NonNull SubFocuseTextView fontSizeSmall,
      @NonNull LinearLayout layoutFontColor, @NonNull LinearLayout layoutFontSize,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutSwitch, @NonNull LinearLayout layoutTime,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llSubnameSpinnerContainer,
      @NonNull RelativeLayout playerRoot, @NonNull ProgressBar progressBar,
      @NonNull ImageView purePlayMinus, @NonNull ImageView purePlayPlus,
      @NonNull RegularTextView purePlayReset, @NonNull RegularTextView purePlayTimeUnit,
      @NonNull SlideSwitch purePlayerSubSwitch, @NonNull AppCompatSpinner spinner,
      @NonNull AppCompatSpinner subnameSpinner, @NonNull MediumTextView title) {
    this.rootView = rootView;
    this.fontColor1 = fontColor1;
    this.fontColor2 = fontColor2;
    this.fontColor3 = fontColor3;
    this.fontSizeLarge = fontSizeLarge;
    this.fontSizeMiddle = fontSizeMiddle;
    this.fontSizeSmall = fontSizeSmall;
    this.layoutFontColor = layoutFontColor;
    this.layoutFontSize = layoutFontSize;
    this.layoutLanguage = layoutLanguage;
    this.layoutName = layoutName;
    this.layoutSwitch = layoutSwitch;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.llSubnameSpinnerContainer = llSubnameSpinnerContainer;
    this.playerRoot = playerRoot;
    this.progressBar = progressBar;
    this.purePlayMinus = purePlayMinus;
    this.purePlayPlus = purePlayPlus;
    this.purePlayReset = purePlayReset;
    this.purePlayTimeUnit = purePlayTimeUnit;
    this.purePlayerSubSwitch = purePlayerSubSwitch;
    this.spinner = spinner;
    this.subnameSpinner = subnameSpinner;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubShiftNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout parameters are built for the root, and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubShiftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it when asked, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.m_player_layout_sub_shift_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubShiftNewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id set.
    int id;
    // Example: if font_color_1 is found but font_color_2 is not, the second check breaks with id
    // equal to R.id.font_color_2. Nothing from font_color_3 on is looked up.
    missingId: {
      id = R.id.font_color_1;
      // findViewById also matches the root itself and casts to the declared type. A view with this
      // id but another class throws ClassCastException instead of reaching the missing-view
      // message.
      SubFocuseCircleView fontColor1 = rootView.findViewById(id);
      if (fontColor1 == null) {
        break missingId;
      }

      id = R.id.font_color_2;
      SubFocuseCircleView fontColor2 = rootView.findViewById(id);
      if (fontColor2 == null) {
        break missingId;
      }

      id = R.id.font_color_3;
      SubFocuseCircleView fontColor3 = rootView.findViewById(id);
      if (fontColor3 == null) {
        break missingId;
      }

      id = R.id.font_size_large;
      SubFocuseTextView fontSizeLarge = rootView.findViewById(id);
      if (fontSizeLarge == null) {
        break missingId;
      }

      id = R.id.font_size_middle;
      SubFocuseTextView fontSizeMiddle = rootView.findViewById(id);
      if (fontSizeMiddle == null) {
        break missingId;
      }

      id = R.id.font_size_small;
      SubFocuseTextView fontSizeSmall = rootView.findViewById(id);
      if (fontSizeSmall == null) {
        break missingId;
      }

      id = R.id.layout_font_color;
      LinearLayout layoutFontColor = rootView.findViewById(id);
      if (layoutFontColor == null) {
        break missingId;
      }

      id = R.id.layout_font_size;
      LinearLayout layoutFontSize = rootView.findViewById(id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout layoutLanguage = rootView.findViewById(id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_subname_spinner_container;
      LinearLayout llSubnameSpinnerContainer = rootView.findViewById(id);
      if (llSubnameSpinnerContainer == null) {
        break missingId;
      }

      // This cast sets no id and sits after fourteen lookups. A root that is not a RelativeLayout
      // fails here with ClassCastException, only after those lookups succeed, and never with the
      // missing-view message.
      RelativeLayout playerRoot = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pure_play_minus;
      ImageView purePlayMinus = rootView.findViewById(id);
      if (purePlayMinus == null) {
        break missingId;
      }

      id = R.id.pure_play_plus;
      ImageView purePlayPlus = rootView.findViewById(id);
      if (purePlayPlus == null) {
        break missingId;
      }

      id = R.id.pure_play_reset;
      RegularTextView purePlayReset = rootView.findViewById(id);
      if (purePlayReset == null) {
        break missingId;
      }

      id = R.id.pure_play_time_unit;
      RegularTextView purePlayTimeUnit = rootView.findViewById(id);
      if (purePlayTimeUnit == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_switch;
      SlideSwitch purePlayerSubSwitch = rootView.findViewById(id);
      if (purePlayerSubSwitch == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.subname_spinner;
      AppCompatSpinner subnameSpinner = rootView.findViewById(id);
      if (subnameSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root, cast again for rootView, is
      // the same object already held as playerRoot.
      return new MPlayerLayoutSubShiftNewBinding((RelativeLayout) rootView, fontColor1, fontColor2,
          fontColor3, fontSizeLarge, fontSizeMiddle, fontSizeSmall, layoutFontColor, layoutFontSize,
          layoutLanguage, layoutName, layoutSwitch, layoutTime, layoutTitle,
          llSubnameSpinnerContainer, playerRoot, progressBar, purePlayMinus, purePlayPlus,
          purePlayReset, purePlayTimeUnit, purePlayerSubSwitch, spinner, subnameSpinner, title);
    }
    // Converts the id left by the break into its full resource name for the message.
    // Resources.NotFoundException is thrown instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
