/*
 * A DropDownPreference whose row uses layout_pref_dropdown and whose spinner entries use
 * layout_item_dropdown. Each bind writes the title and the current value into the row's two text
 * views, and gives the row a fixed id, a background and no dividers.
 */
package com.cv.media.m.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.preference.DropDownPreference;
import androidx.preference.PreferenceViewHolder;

import com.cv.media.aar.R;

public class CommonDropDownPreference extends DropDownPreference {
    /**
     * -1 means no view id yet; init replaces it with a generated id once per instance.
     */
    private int mId = -1;

    public CommonDropDownPreference(Context context) {
        this(context, null);
    }

    public CommonDropDownPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDropDownPreference(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CommonDropDownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    void init() {
        setLayoutResource(R.layout.layout_pref_dropdown);
        if (this.mId == -1)
            this.mId = View.generateViewId();
    }

    @Override
    protected ArrayAdapter createAdapter() {
        // The item layout's root is a TextView, which a resource-only ArrayAdapter needs in order
        // to show each entry.
        return new ArrayAdapter(getContext(), R.layout.layout_item_dropdown);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setId(mId);
        holder.setDividerAllowedAbove(false);
        holder.setDividerAllowedBelow(false);
        holder.itemView.setBackgroundResource(R.drawable.c_ui_tvela_bg_square_box_sel);
        TextView view = (TextView) holder.findViewById(R.id.tvTitle);
        view.setText(getTitle());
        view = (TextView) holder.findViewById(R.id.tvValue);
        // getValue is the stored value string, so tvValue shows the value rather than the entry
        // label.
        view.setText(getValue());
    }
}
