/*
 * Binds layout_preference_switch, a ConstraintLayout root with a SlideSwitch and a RegularTextView
 * title. The inflate overloads inflate unattached, optionally add the root to the parent, and pass
 * it to bind. bind finds both children by id and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.cv.media.m.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.SlideSwitch;

public final class LayoutPreferenceSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field Switch holds the view with id __switch, not a view with id Switch.
     */
    @NonNull
    public final SlideSwitch Switch;

    @NonNull
    public final RegularTextView title;

    private LayoutPreferenceSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SlideSwitch Switch, @NonNull RegularTextView title) {
        this.rootView = rootView;
        this.Switch = Switch;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_preference_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreferenceSwitchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup so that, after a break, it identifies the missing child;
        // the switch is checked first, so a layout lacking both views reports __switch.
        missingId: {
            id = R.id.__switch;
            SlideSwitch Switch = rootView.findViewById(id);
            if (Switch == null) {
                break missingId;
            }

            id = R.id.title;
            RegularTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new LayoutPreferenceSwitchBinding((ConstraintLayout) rootView, Switch, title);
        }
        // Reached only by a break; the message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
