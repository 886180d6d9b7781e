// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime is not
// served by the package registry), written from the callers: ProfileAlbumAdapter and the profile
// *BindingImpl classes (new ObservableField<>(value), get, set).
package androidx.databinding;

import java.io.Serializable;

/** A value holder that tells its observers when set to a different value. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
