// Stand-in for the androidx view-binding runtime (androidx.databinding:viewbinding is not served by
// the package registry), written from the callers: the generated *Binding classes.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout: gives its root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
