/*
 * Binds the subtitle-shift layout, whose root is a LinearLayout, to typed references for four
 * TextViews, three Buttons, three EditTexts and two RecyclerViews. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up each child by id in a fixed order,
 * then calls the private constructor with all of them. A binding is returned only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MPlayerLayoutSubShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout playerRoot;

  @NonNull
  public final TextView purePlayerPosition;

  @NonNull
  public final TextView purePlayerSubName;

  @NonNull
  public final TextView purePlayerSubPosition;

  @NonNull
  public final TextView purePlayerSubShift;

  @NonNull
  public final Button purePlayerSubShiftDirection;

  @NonNull
  public final EditText purePlayerSubShiftMinute;

  @NonNull
  public final EditText purePlayerSubShiftMs;

  @NonNull
  public final EditText purePlayerSubShiftSeconds;

  @NonNull
  public final Button purePlayerSubShiftSpeed;

  @NonNull
  public final Button purePlayerSubShiftSync;

  @NonNull
  public final RecyclerView purePlayerSubshiftItemList;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Stores each reference as given. The argument order must match the call in bind, because
   * several parameters share a type and a swapped pair would still compile.
   */
  private MPlayerLayoutSubShiftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerRoot, @NonNull TextView purePlayerPosition,
      @NonNull TextView purePlayerSubName, @NonNull TextView purePlayerSubPosition,
      @NonNull TextView purePlayerSubShift, @NonNull Button purePlayerSubShiftDirection,
      @NonNull EditText purePlayerSubShiftMinute, @NonNull EditText purePlayerSubShiftMs,
      @NonNull EditText purePlayerSubShiftSeconds, @NonNull Button purePlayerSubShiftSpeed,
      @NonNull Button purePlayerSubShiftSync, @NonNull RecyclerView purePlayerSubshiftItemList,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.playerRoot = playerRoot;
    this.purePlayerPosition = purePlayerPosition;
    this.purePlayerSubName = purePlayerSubName;
    this.purePlayerSubPosition = purePlayerSubPosition;
    this.purePlayerSubShift = purePlayerSubShift;
    this.purePlayerSubShiftDirection = purePlayerSubShiftDirection;
    this.purePlayerSubShiftMinute = purePlayerSubShiftMinute;
    this.purePlayerSubShiftMs = purePlayerSubShiftMs;
    this.purePlayerSubShiftSeconds = purePlayerSubShiftSeconds;
    this.purePlayerSubShiftSpeed = purePlayerSubShiftSpeed;
    this.purePlayerSubShiftSync = purePlayerSubShiftSync;
    this.purePlayerSubshiftItemList = purePlayerSubshiftItemList;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MPlayerLayoutSubShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view: with a null parent the inflater has no parent to build layout
    // parameters for, and false means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MPlayerLayoutSubShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does that instead and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.m_player_layout_sub_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MPlayerLayoutSubShiftBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id set.
    int id;
    // Example: if pure_player_sub_name is absent, id still holds R.id.pure_player_sub_name at the
    // break. The exception names that view even when later ones are missing too, since none after
    // it are searched.
    missingId: {
      // The root is cast, not searched for. A root that is not a LinearLayout fails here with
      // ClassCastException before any id is checked.
      LinearLayout playerRoot = (LinearLayout) rootView;

      id = R.id.pure_player_position;
      // findViewById searches the root and its descendants and casts the result to the declared
      // type. A view found under this id but of another class throws ClassCastException, not the
      // missing-view error.
      TextView purePlayerPosition = rootView.findViewById(id);
      if (purePlayerPosition == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_name;
      TextView purePlayerSubName = rootView.findViewById(id);
      if (purePlayerSubName == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_position;
      TextView purePlayerSubPosition = rootView.findViewById(id);
      if (purePlayerSubPosition == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift;
      TextView purePlayerSubShift = rootView.findViewById(id);
      if (purePlayerSubShift == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_direction;
      Button purePlayerSubShiftDirection = rootView.findViewById(id);
      if (purePlayerSubShiftDirection == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_minute;
      EditText purePlayerSubShiftMinute = rootView.findViewById(id);
      if (purePlayerSubShiftMinute == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_ms;
      EditText purePlayerSubShiftMs = rootView.findViewById(id);
      if (purePlayerSubShiftMs == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_seconds;
      EditText purePlayerSubShiftSeconds = rootView.findViewById(id);
      if (purePlayerSubShiftSeconds == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_speed;
      Button purePlayerSubShiftSpeed = rootView.findViewById(id);
      if (purePlayerSubShiftSpeed == null) {
        break missingId;
      }

      id = R.id.pure_player_sub_shift_sync;
      Button purePlayerSubShiftSync = rootView.findViewById(id);
      if (purePlayerSubShiftSync == null) {
        break missingId;
      }

      id = R.id.pure_player_subshift_item_list;
      RecyclerView purePlayerSubshiftItemList = rootView.findViewById(id);
      if (purePlayerSubshiftItemList == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is passed twice, once as
      // rootView and once as playerRoot.
      return new MPlayerLayoutSubShiftBinding((LinearLayout) rootView, playerRoot,
          purePlayerPosition, purePlayerSubName, purePlayerSubPosition, purePlayerSubShift,
          purePlayerSubShiftDirection, purePlayerSubShiftMinute, purePlayerSubShiftMs,
          purePlayerSubShiftSeconds, purePlayerSubShiftSpeed, purePlayerSubShiftSync,
          purePlayerSubshiftItemList, recycleView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name so the
    // message is readable. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
