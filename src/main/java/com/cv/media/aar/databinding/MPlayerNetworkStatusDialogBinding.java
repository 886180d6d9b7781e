/*
 * Holds typed references to the views of the m_player_network_status_dialog layout, whose root is
 * a LinearLayout, so callers reach its buttons, result text and per-segment images without doing
 * their own lookups. Callers get an instance from either inflate overload or from bind on a tree
 * that is already inflated. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up every required id in a fixed order and fails on the first one
 * that is absent, so a returned binding always has the root and all nineteen public view fields
 * set. The object keeps no other state.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.m.player.play.widget.VodLoadAnimation;

/**
 * Implements ViewBinding so that getRoot hands out the LinearLayout a dialog or container can
 * host. Every field is final and set once, in the constructor.
 */
public final class MPlayerNetworkStatusDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four segments has the same four views: two ImageViews, a VodLoadAnimation and a
   * status ImageView. The segments are box to hub, hub to internet, internet to server and
   * internet to stream server. bind looks up each view by its matching snake_case id.
   */
  @NonNull
  public final ImageView boxToHubL1;

  @NonNull
  public final ImageView boxToHubL2;

  @NonNull
  public final VodLoadAnimation boxToHubLoading;

  @NonNull
  public final ImageView boxToHubStatus;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button check;

  @NonNull
  public final ImageView hubToInternetL1;

  @NonNull
  public final ImageView hubToInternetL2;

  @NonNull
  public final VodLoadAnimation hubToInternetLoading;

  @NonNull
  public final ImageView hubToInternetStatus;

  @NonNull
  public final ImageView internetToServerL1;

  @NonNull
  public final ImageView internetToServerL2;

  @NonNull
  public final VodLoadAnimation internetToServerLoading;

  @NonNull
  public final ImageView internetToServerStatus;

  @NonNull
  public final ImageView internetToStreamServerL1;

  @NonNull
  public final ImageView internetToStreamServerL2;

  @NonNull
  public final VodLoadAnimation internetToStreamServerLoading;

  @NonNull
  public final ImageView internetToStreamServerStatus;

  @NonNull
  public final TextView testResult;

  /**
   * Private, so bind is the only way to build an instance. It only stores views that bind has
   * already checked for null, taking them in the same order as bind's argument list.
   */
  private MPlayerNetworkStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView boxToHubL1, @NonNull ImageView boxToHubL2,
      @NonNull VodLoadAnimation boxToHubLoading, @NonNull ImageView boxToHubStatus,
      @NonNull Button cancel, @NonNull Button check, @NonNull ImageView hubToInternetL1,
      @NonNull ImageView hubToInternetL2, @NonNull VodLoadAnimation hubToInternetLoading,
      @NonNull ImageView hubToInternetStatus, @NonNull ImageView internetToServerL1,
      @NonNull ImageView internetToServerL2, @NonNull VodLoadAnimation internetToServerLoading,
      @NonNull ImageView internetToServerStatus, @NonNull ImageView internetToStreamServerL1,
      @NonNull ImageView internetToStreamServerL2,
      @NonNull VodLoadAnimation internetToStreamServerLoading,
      @NonNull ImageView internetToStreamServerStatus, @NonNull TextView testResult) {
    this.rootView = rootView;
    this.boxToHubL1 = boxToHubL1;
    this.boxToHubL2 = boxToHubL2;
    this.boxToHubLoading = boxToHubLoading;
    this.boxToHubStatus = boxToHubStatus;
    this.cancel = cancel;
    this.check = check;
    this.hubToInternetL1 = hubToInternetL1;
    this.hubToInternetL2 = hubToInternetL2;
    this.hubToInternetLoading = hubToInternetLoading;
    this.hubToInternetStatus = hubToInternetStatus;
    this.internetToServerL1 = internetToServerL1;
    this.internetToServerL2 = internetToServerL2;
    this.internetToServerLoading = internetToServerLoading;
    this.internetToServerStatus = internetToServerStatus;
    this.internetToStreamServerL1 = internetToStreamServerL1;
    this.internetToStreamServerL2 = internetToStreamServerL2;
    this.internetToStreamServerLoading = internetToStreamServerLoading;
    this.internetToStreamServerStatus = internetToStreamServerStatus;
    this.testResult = testResult;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. A caller that adds it later supplies those itself.
   */
  @NonNull
  public static MPlayerNetworkStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params. attachToRoot is passed as
   * false so that inflate returns the dialog's own root, which is the view bind needs, and not the
   * parent.
   */
  @NonNull
  public static MPlayerNetworkStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_player_network_status_dialog, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one inflated elsewhere.
   * findViewById searches rootView itself and all its descendants.
   */
  @NonNull
  public static MPlayerNetworkStatusDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and only the first absent id is reported. For example, if
    // box_to_hub_l1 and box_to_hub_l2 are found but box_to_hub_loading is not, id still holds
    // R.id.box_to_hub_loading when the block is left, and none of the later ids are searched.
    missingId: {
      id = R.id.box_to_hub_l1;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // instead of the missing-view error. The same holds for every typed lookup below.
      ImageView boxToHubL1 = (ImageView) rootView.findViewById(id);
      if (boxToHubL1 == null) {
        break missingId;
      }

      id = R.id.box_to_hub_l2;
      ImageView boxToHubL2 = (ImageView) rootView.findViewById(id);
      if (boxToHubL2 == null) {
        break missingId;
      }

      id = R.id.box_to_hub_loading;
      VodLoadAnimation boxToHubLoading = (VodLoadAnimation) rootView.findViewById(id);
      if (boxToHubLoading == null) {
        break missingId;
      }

      id = R.id.box_to_hub_status;
      ImageView boxToHubStatus = (ImageView) rootView.findViewById(id);
      if (boxToHubStatus == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check;
      Button check = (Button) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.hub_to_internet_l1;
      ImageView hubToInternetL1 = (ImageView) rootView.findViewById(id);
      if (hubToInternetL1 == null) {
        break missingId;
      }

      id = R.id.hub_to_internet_l2;
      ImageView hubToInternetL2 = (ImageView) rootView.findViewById(id);
      if (hubToInternetL2 == null) {
        break missingId;
      }

      id = R.id.hub_to_internet_loading;
      VodLoadAnimation hubToInternetLoading = (VodLoadAnimation) rootView.findViewById(id);
      if (hubToInternetLoading == null) {
        break missingId;
      }

      id = R.id.hub_to_internet_status;
      ImageView hubToInternetStatus = (ImageView) rootView.findViewById(id);
      if (hubToInternetStatus == null) {
        break missingId;
      }

      id = R.id.internet_to_server_l1;
      ImageView internetToServerL1 = (ImageView) rootView.findViewById(id);
      if (internetToServerL1 == null) {
        break missingId;
      }

      id = R.id.internet_to_server_l2;
      ImageView internetToServerL2 = (ImageView) rootView.findViewById(id);
      if (internetToServerL2 == null) {
        break missingId;
      }

      id = R.id.internet_to_server_loading;
      VodLoadAnimation internetToServerLoading = (VodLoadAnimation) rootView.findViewById(id);
      if (internetToServerLoading == null) {
        break missingId;
      }

      id = R.id.internet_to_server_status;
      ImageView internetToServerStatus = (ImageView) rootView.findViewById(id);
      if (internetToServerStatus == null) {
        break missingId;
      }

      id = R.id.internet_to_stream_server_l1;
      ImageView internetToStreamServerL1 = (ImageView) rootView.findViewById(id);
      if (internetToStreamServerL1 == null) {
        break missingId;
      }

      id = R.id.internet_to_stream_server_l2;
      ImageView internetToStreamServerL2 = (ImageView) rootView.findViewById(id);
      if (internetToStreamServerL2 == null) {
        break missingId;
      }

      id = R.id.internet_to_stream_server_loading;
      VodLoadAnimation internetToStreamServerLoading = (VodLoadAnimation) rootView.findViewById(id);
      if (internetToStreamServerLoading == null) {
        break missingId;
      }

      id = R.id.internet_to_stream_server_status;
      ImageView internetToStreamServerStatus = (ImageView) rootView.findViewById(id);
      if (internetToStreamServerStatus == null) {
        break missingId;
      }

      id = R.id.test_result;
      TextView testResult = (TextView) rootView.findViewById(id);
      if (testResult == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root cast comes last, so a root that
      // is not a LinearLayout fails here even though every child was found.
      return new MPlayerNetworkStatusDialogBinding((LinearLayout) rootView, boxToHubL1, boxToHubL2,
          boxToHubLoading, boxToHubStatus, cancel, check, hubToInternetL1, hubToInternetL2,
          hubToInternetLoading, hubToInternetStatus, internetToServerL1, internetToServerL2,
          internetToServerLoading, internetToServerStatus, internetToStreamServerL1,
          internetToStreamServerL2, internetToStreamServerLoading, internetToStreamServerStatus,
          testResult);
    }
    // getResourceName turns the saved numeric id into the package:type/entry form for the message.
    // The NullPointerException tells the caller that the tree passed to bind lacks a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
