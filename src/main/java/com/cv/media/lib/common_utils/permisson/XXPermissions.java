/*
 * Checks runtime permissions and asks the system for the missing ones. The builder collects names,
 * and request either answers the callback at once or adds a headless PermissionFragment. The
 * fragment calls requestPermissions and splits the result into granted and denied lists for
 * OnPermission. The static helpers check permissions without asking and open the app's settings
 * page.
 */
package com.cv.media.lib.common_utils.permisson;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: {@code with(activity).permission(...).request(callback)}.
 */
public final class XXPermissions {
    private final Activity activity;
    /**
     * Names from repeated permission() calls add up; duplicates are kept.
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission callback) {
        // Nothing denied, so the callback gets the full list at once and no dialog is shown.
        List<String> denied = getDenied(activity, permissions);
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The fragment asks for every collected permission, not only the denied ones, so its
        // granted list can include ones that were already held.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // has saved its state.
        fm.beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        // With no names given, nothing is denied, so this returns true.
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    /**
     * Opens this app's page in the system settings (the general settings when there is none).
     */
    public static void gotoPermissionSettings(Activity activity, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (newTask) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(settings);
        }
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        // Below API 23 permissions are granted at install, so none counts as denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Headless fragment that asks the system and hands the answer to the callback.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5050;
        /**
         * Plain fields are not saved; a fragment the system recreates has them null and removes
         * itself in onCreate.
         */
        String[] permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            // Results for other request codes, or a second delivery after the callback was
            // cleared, are ignored.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                // A results array shorter than asked, such as the empty one after an interrupted
                // request, counts the missing entries as denied.
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                }
            }
            // The callback is cleared before the fragment is removed, so this answer is delivered
            // once.
            OnPermission cb = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (denied.isEmpty()) {
                cb.hasPermission(granted, true);
                return;
            }
            // Mixed result: asked [READ, WRITE] with results [granted, denied] calls
            // hasPermission([READ], false) and then noPermission([WRITE], quick).
            if (!granted.isEmpty()) {
                cb.hasPermission(granted, false);
            }
            boolean quick = false;
            Activity activity = getActivity();
            for (String permission : denied) {
                // After a denial, a false rationale means the system will not show the dialog
                // again; one such permission is enough to set quick. Without an activity, quick
                // stays false.
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                    break;
                }
            }
            cb.noPermission(denied, quick);
        }
    }
}
