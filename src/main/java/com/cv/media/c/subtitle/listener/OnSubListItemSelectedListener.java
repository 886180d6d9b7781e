/*
 * Forwards an AdapterView item selection with the same arguments as Android's
 * OnItemSelectedListener.
 */
package com.cv.media.c.subtitle.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnSubListItemSelectedListener {
    void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}
