/*
 * Static helpers for the profile screens: reading dimension resources through the application
 * context, running a task on the RxJava IO scheduler, building the two-entry delete menu, and
 * copying between Album and ProfileAlbum by a Gson JSON round trip. The methods share no state;
 * each call fetches the application from ContextProvider or the shared Gson instance afresh.
 */
package com.cv.media.m.profile.utils;

import androidx.annotation.DimenRes;

import com.cv.media.aar.R;
import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.c.profile.bean.MenuItemBean;
import com.cv.media.c.server.model.Album;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.storage.GsonInstance;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    //正常recycler item的分割线
    public static int getNormalRecyclerDivider() {
        return getDimensionPixelSize(R.dimen.c_ui_sm_8);
    }

    public static int getDimensionPixelSize(@DimenRes int dimenRes) {
        // The resource value is rounded to whole pixels, and a nonzero size never rounds down to
        // 0; getDimension below instead truncates the float, so 10.7 becomes 10.
        return ContextProvider.getApplication().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimension(final int id) {
        return (int) ContextProvider.getApplication().getResources().getDimension(id);
    }

    public static void runOnIOThread(final Runnable action) {
        // The caller returns at once while the action runs on an IO scheduler thread; an exception
        // thrown by the action is routed to the error consumer and only printed.
        Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> action.run(), error -> {
            error.printStackTrace();
        });
    }

    public static List<MenuItemBean> getProfileMenu() {
        final List<MenuItemBean> menuItemBeans = new ArrayList<>();

        final MenuItemBean deleteItem = new MenuItemBean();
        final MenuItemBean deleteAll = new MenuItemBean();

        deleteItem.nameId = R.string.profile_delete;
        // List order and keys line up: the entry at index 0 has key 0 and the one at index 1 has
        // key 1.
        deleteItem.key = 0;

        deleteAll.nameId = R.string.profile_delete_all;
        deleteAll.key = 1;

        menuItemBeans.add(deleteItem);
        menuItemBeans.add(deleteAll);

        return menuItemBeans;

    }


    public static ProfileAlbum convertAlbumToProfileAlbum(Album profileRes) {
        if(profileRes == null) {
            return null;
        }
        // Fields are copied by serializing to JSON and parsing as the other type, so only fields
        // whose JSON names match in both classes carry over; the rest keep whatever defaults the
        // new object gets.
        String temp = GsonInstance.getInstance().getGson().toJson(
                profileRes);
        Type listType = new TypeToken<ProfileAlbum>() {
        }.getType();
        ProfileAlbum profileAlbum =
                GsonInstance.getInstance().getGson().fromJson(temp, listType);

        return profileAlbum;
    }

    public static Album convertProfileAlbumToAlbum(ProfileAlbum profileRes) {
        if(profileRes == null) {
            return null;
        }
        String temp = GsonInstance.getInstance().getGson().toJson(
                profileRes);
        Type listType = new TypeToken<Album>() {
        }.getType();
        Album profileAlbum =
                GsonInstance.getInstance().getGson().fromJson(temp, listType);

        return profileAlbum;
    }

}
