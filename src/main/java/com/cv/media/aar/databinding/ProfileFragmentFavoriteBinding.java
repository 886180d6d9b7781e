/*
 * Binds profile_fragment_favorite, a FrameLayout root holding a profile_album view that is wrapped
 * as a ProfileFragmentAlbumBinding, so it exposes the same five album views as the other profile
 * screens. Every creation path runs through bind, which fails with a NullPointerException naming
 * the id when profile_album is absent.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class ProfileFragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileFragmentAlbumBinding profileAlbum;

  /**
   * Only reachable via bind, which supplies an album binding whose views were all found.
   */
  private ProfileFragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileFragmentAlbumBinding profileAlbum) {
    this.rootView = rootView;
    this.profileAlbum = profileAlbum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must then add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.profile_album;
      // findViewById also checks rootView itself before its descendants, so a root that carried
      // the profile_album id would match.
      View profileAlbum = rootView.findViewById(id);
      if (profileAlbum == null) {
        break missingId;
      }
      ProfileFragmentAlbumBinding binding_profileAlbum = ProfileFragmentAlbumBinding.bind(profileAlbum);

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ProfileFragmentFavoriteBinding((FrameLayout) rootView, binding_profileAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
