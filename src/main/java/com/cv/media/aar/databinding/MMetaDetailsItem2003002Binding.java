/*
 * Binds the views of layout m_meta_details_item_200_300_2 into one object, so callers reach each
 * child through a typed field instead of repeated lookups. Callers get an instance from inflate,
 * which builds the view tree from the layout and hands its root to bind, or by calling bind
 * directly on a tree that already exists. bind looks up every required child by id. Only when all
 * 23 are found does it call the private constructor, which stores them in final fields; the object
 * holds no other state.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

/**
 * Holds fixed references to the root and to each required child, so one instance stays tied to a
 * single inflated tree.
 */
public final class MMetaDetailsItem2003002Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameAwards;

  /**
   * Each of the 18 videoItem fields pairs an ImageView with a TextView under the same two-letter
   * suffix, and bind finds each one by id under the root.
   */
  @NonNull
  public final ImageView videoItemBlImg;

  @NonNull
  public final TextView videoItemBlText;

  @NonNull
  public final ImageView videoItemBmImg;

  @NonNull
  public final TextView videoItemBmText;

  @NonNull
  public final ImageView videoItemBrImg;

  @NonNull
  public final TextView videoItemBrText;

  @NonNull
  public final ImageView videoItemMlImg;

  @NonNull
  public final TextView videoItemMlText;

  @NonNull
  public final ImageView videoItemMmImg;

  @NonNull
  public final TextView videoItemMmText;

  @NonNull
  public final ImageView videoItemMrImg;

  @NonNull
  public final TextView videoItemMrText;

  @NonNull
  public final ImageView videoItemTlImg;

  @NonNull
  public final TextView videoItemTlText;

  @NonNull
  public final ImageView videoItemTmImg;

  @NonNull
  public final TextView videoItemTmText;

  @NonNull
  public final ImageView videoItemTrImg;

  @NonNull
  public final TextView videoItemTrText;

  /**
   * The two LinearLayout fields are found the same way, and every public field is non-null once
   * bind returns.
   */
  @NonNull
  public final LinearLayout videoLinBm;

  @NonNull
  public final LinearLayout videoLinTm;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  /**
   * Private so that every instance comes through bind, which has already checked that none of
   * these arguments is null.
   */
  private MMetaDetailsItem2003002Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameAwards, @NonNull ImageView videoItemBlImg,
      @NonNull TextView videoItemBlText, @NonNull ImageView videoItemBmImg,
      @NonNull TextView videoItemBmText, @NonNull ImageView videoItemBrImg,
      @NonNull TextView videoItemBrText, @NonNull ImageView videoItemMlImg,
      @NonNull TextView videoItemMlText, @NonNull ImageView videoItemMmImg,
      @NonNull TextView videoItemMmText, @NonNull ImageView videoItemMrImg,
      @NonNull TextView videoItemMrText, @NonNull ImageView videoItemTlImg,
      @NonNull TextView videoItemTlText, @NonNull ImageView videoItemTmImg,
      @NonNull TextView videoItemTmText, @NonNull ImageView videoItemTrImg,
      @NonNull TextView videoItemTrText, @NonNull LinearLayout videoLinBm,
      @NonNull LinearLayout videoLinTm, @NonNull TextView videoName, @NonNull ImageView videoPoster) {
    this.rootView = rootView;
    this.frameAwards = frameAwards;
    this.videoItemBlImg = videoItemBlImg;
    this.videoItemBlText = videoItemBlText;
    this.videoItemBmImg = videoItemBmImg;
    this.videoItemBmText = videoItemBmText;
    this.videoItemBrImg = videoItemBrImg;
    this.videoItemBrText = videoItemBrText;
    this.videoItemMlImg = videoItemMlImg;
    this.videoItemMlText = videoItemMlText;
    this.videoItemMmImg = videoItemMmImg;
    this.videoItemMmText = videoItemMmText;
    this.videoItemMrImg = videoItemMrImg;
    this.videoItemMrText = videoItemMrText;
    this.videoItemTlImg = videoItemTlImg;
    this.videoItemTlText = videoItemTlText;
    this.videoItemTmImg = videoItemTmImg;
    this.videoItemTmText = videoItemTmText;
    this.videoItemTrImg = videoItemTrImg;
    this.videoItemTrText = videoItemTrText;
    this.videoLinBm = videoLinBm;
    this.videoLinTm = videoLinTm;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static MMetaDetailsItem2003002Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MMetaDetailsItem2003002Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent from the layout's attributes without adding the view yet. It also makes the call
    // return the layout root rather than parent.
    View root = inflater.inflate(R.layout.m_meta_details_item_200_300_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point, so if a child is missing, bind throws after the
    // root has been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a reused item view. It searches the root and its
   * descendants for each id in a fixed order and stops at the first id not found.
   */
  @NonNull
  public static MMetaDetailsItem2003002Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Any break leaves the block and falls through to the exception below; the only normal exit is
    // the return at the end of the block.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if frame_awards is found but video_item_bl_img is not, id holds
      // R.id.video_item_bl_img at the break, and the remaining 21 lookups never run.
      id = R.id.frame_awards;
      FrameLayout frameAwards = rootView.findViewById(id);
      if (frameAwards == null) {
        break missingId;
      }

      id = R.id.video_item_bl_img;
      ImageView videoItemBlImg = rootView.findViewById(id);
      if (videoItemBlImg == null) {
        break missingId;
      }

      id = R.id.video_item_bl_text;
      TextView videoItemBlText = rootView.findViewById(id);
      if (videoItemBlText == null) {
        break missingId;
      }

      id = R.id.video_item_bm_img;
      ImageView videoItemBmImg = rootView.findViewById(id);
      if (videoItemBmImg == null) {
        break missingId;
      }

      id = R.id.video_item_bm_text;
      TextView videoItemBmText = rootView.findViewById(id);
      if (videoItemBmText == null) {
        break missingId;
      }

      id = R.id.video_item_br_img;
      ImageView videoItemBrImg = rootView.findViewById(id);
      if (videoItemBrImg == null) {
        break missingId;
      }

      id = R.id.video_item_br_text;
      TextView videoItemBrText = rootView.findViewById(id);
      if (videoItemBrText == null) {
        break missingId;
      }

      id = R.id.video_item_ml_img;
      ImageView videoItemMlImg = rootView.findViewById(id);
      if (videoItemMlImg == null) {
        break missingId;
      }

      id = R.id.video_item_ml_text;
      TextView videoItemMlText = rootView.findViewById(id);
      if (videoItemMlText == null) {
        break missingId;
      }

      id = R.id.video_item_mm_img;
      ImageView videoItemMmImg = rootView.findViewById(id);
      if (videoItemMmImg == null) {
        break missingId;
      }

      id = R.id.video_item_mm_text;
      TextView videoItemMmText = rootView.findViewById(id);
      if (videoItemMmText == null) {
        break missingId;
      }

      id = R.id.video_item_mr_img;
      ImageView videoItemMrImg = rootView.findViewById(id);
      if (videoItemMrImg == null) {
        break missingId;
      }

      id = R.id.video_item_mr_text;
      TextView videoItemMrText = rootView.findViewById(id);
      if (videoItemMrText == null) {
        break missingId;
      }

      id = R.id.video_item_tl_img;
      ImageView videoItemTlImg = rootView.findViewById(id);
      if (videoItemTlImg == null) {
        break missingId;
      }

      id = R.id.video_item_tl_text;
      TextView videoItemTlText = rootView.findViewById(id);
      if (videoItemTlText == null) {
        break missingId;
      }

      id = R.id.video_item_tm_img;
      ImageView videoItemTmImg = rootView.findViewById(id);
      if (videoItemTmImg == null) {
        break missingId;
      }

      id = R.id.video_item_tm_text;
      TextView videoItemTmText = rootView.findViewById(id);
      if (videoItemTmText == null) {
        break missingId;
      }

      id = R.id.video_item_tr_img;
      ImageView videoItemTrImg = rootView.findViewById(id);
      if (videoItemTrImg == null) {
        break missingId;
      }

      id = R.id.video_item_tr_text;
      TextView videoItemTrText = rootView.findViewById(id);
      if (videoItemTrText == null) {
        break missingId;
      }

      id = R.id.video_lin_bm;
      LinearLayout videoLinBm = rootView.findViewById(id);
      if (videoLinBm == null) {
        break missingId;
      }

      id = R.id.video_lin_tm;
      LinearLayout videoLinTm = rootView.findViewById(id);
      if (videoLinTm == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type passes every
      // lookup and then fails here with a ClassCastException.
      return new MMetaDetailsItem2003002Binding((RelativeLayout) rootView, frameAwards,
          videoItemBlImg, videoItemBlText, videoItemBmImg, videoItemBmText, videoItemBrImg,
          videoItemBrText, videoItemMlImg, videoItemMlText, videoItemMmImg, videoItemMmText,
          videoItemMrImg, videoItemMrText, videoItemTlImg, videoItemTlText, videoItemTmImg,
          videoItemTmText, videoItemTrImg, videoItemTrText, videoLinBm, videoLinTm, videoName,
          videoPoster);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child shows up as an exception at bind time, instead of as a null field that fails
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
