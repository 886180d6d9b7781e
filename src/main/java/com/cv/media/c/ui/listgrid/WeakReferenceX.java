package com.cv.media.c.ui.listgrid;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class WeakReferenceX<T> extends WeakReference<T>
{
    /**
     * Creates a new weak reference that refers to the given object.  The new
     * reference is not registered with any queue.
     *
     * @param referent object the new weak reference will refer to
     */
    public WeakReferenceX(T referent)
    {
        super(referent);
    }

    /**
     * While the referent lives, hash and equality follow it. Once cleared, the hash falls back to
     * the reference itself, and two cleared references compare equal.
     */
    @Override
    public int hashCode()
    {
        T tmp = get();
        if (tmp != null)
        {
            return tmp.hashCode();
        }
        else
        {
            return super.hashCode();
        }
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj instanceof WeakReferenceX)
        {
            return Objects.equals(this.get(), ((WeakReferenceX<?>) obj).get());
        }
        else return super.equals(obj);
    }
}
