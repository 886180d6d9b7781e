/*
 * Makes Cast passable through Android Parcels. The directors and actors lists are written as two
 * Gson JSON strings and read back in the same order. The copy constructor takes the list
 * references from an existing Cast, and CREATOR rebuilds instances from a Parcel.
 */
package com.cv.media.c.meta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CastParcelable extends Cast implements Parcelable {
    /**
     * Captures the generic list type with TypeToken, so Gson rebuilds the elements as PersonBase
     * instead of as raw maps.
     */
    private static final Type PERSON_LIST = new TypeToken<List<PersonBase>>() {
    }.getType();

    public CastParcelable(Cast cast) {
        // A null Cast leaves both lists null. Gson writes each as the JSON text null, and reading
        // that back yields null again.
        if (cast != null) {
            directors = cast.getDirectors();
            actors = cast.getActors();
        }
    }

    protected CastParcelable(Parcel in) {
        // Must read directors before actors to match the write order in writeToParcel. Swapping
        // either side would swap the two lists.
        directors = GsonUtil.getGson().fromJson(in.readString(), PERSON_LIST);
        actors = GsonUtil.getGson().fromJson(in.readString(), PERSON_LIST);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.getGson().toJson(directors));
        dest.writeString(GsonUtil.getGson().toJson(actors));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<CastParcelable> CREATOR = new Creator<CastParcelable>() {
        @Override
        public CastParcelable createFromParcel(Parcel in) {
            return new CastParcelable(in);
        }

        @Override
        public CastParcelable[] newArray(int size) {
            return new CastParcelable[size];
        }
    };
}
