/*
 * Caption browser view: shows a subtitle name, a RecyclerView of captions through
 * PlayerSubItemListAdapter, and a four-digit counter field. setCaptions must come before
 * setSelectedCaption, which highlights a caption, focuses the list and writes the caption's index
 * into the counter. In the counter, DPAD up and down change the digit left of the cursor by one.
 * Carries and borrows pass to digits further left through the mutually recursive add and carry.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.subtitle.format.Caption;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayerSubItemSelectView extends LinearLayout {
    private Context context;
    private View rootView;

    private TextView subNameTextView;
    private EditText pagerEditText;
    private RecyclerView itemListView;

    private PlayerSubItemListAdapter adapter;

    private List<Caption> captions;

    public PlayerSubItemSelectView(Context context) {
        this(context, null);
    }

    public PlayerSubItemSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSubItemSelectView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        rootView = View.inflate(context, R.layout.m_player_layout_sub_item_selector, this);

        subNameTextView = rootView.findViewById(R.id.pure_player_sub_name);
        pagerEditText = rootView.findViewById(R.id.pure_player_sub_item_pager);
        itemListView = rootView.findViewById(R.id.pure_player_sub_item_list);

        setOnKeyDownListener(pagerEditText);
    }

    public void setSubName(String subName) {
        subNameTextView.setText(subName);
    }

    public void setCaptions(List<Caption> captions) {
        this.captions = captions;
        // Builds a fresh adapter on every call, so any earlier selection is dropped.
        this.adapter = new PlayerSubItemListAdapter(context, captions);
        itemListView.setAdapter(adapter);
    }

    public void setSelectedCaption(int index) {
        // Ignores calls made before setCaptions and indexes outside the caption list.
        if (captions == null || index < 0 || index >= captions.size()) {
            return;
        }
        adapter.setSelectedPosition(index);
        itemListView.requestFocus();
        // Writes the zero-based index, so index 7 becomes "0007".
        pagerEditText.setText(StringUtils.leftPad(Integer.toString(index), 4, "0"));
    }

    private void setOnKeyDownListener(final EditText editText) {
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    // An empty field is reset to "0000" so there is always a digit to change.
                    if (editText.getText().length() == 0) {
                        editText.setText("0000");
                    }

                    int index = editText.getSelectionStart();
                    // A cursor at the very start has no digit on its left. It is moved past the
                    // first digit, and that digit is the one changed.
                    if (index < 1) {
                        index = 1;
                        editText.setSelection(index);
                    }

                    // Returning true consumes the key. A false result, for example when the value
                    // cannot change, lets the key move focus as usual.
                    return add(editText, index, keyCode == KeyEvent.KEYCODE_DPAD_UP ? 1 : -1);
                }

                return false;
            }
        });
    }

    /**
     * Changes the character at index-1 (the one left of the cursor) by addend. An index beyond the
     * text changes nothing and returns false.
     */
    private boolean add(EditText editText, int index, int addend) {
        if (index > editText.getText().length()) {
            return false;
        }

        char ch = editText.getText().charAt(index - 1);
        if (addend > 0) {
            // A digit already at its limit ('9' going up, '0' going down) is handed to carry
            // instead of being changed here.
            if (ch >= '9') {
                return carry(editText, index, addend);
            } else {
                ch += 1;
            }
        } else {
            if (ch <= '0') {
                return carry(editText, index, addend);
            } else {
                ch -= 1;
            }
        }

        editText.getText().replace(index - 1, index, String.valueOf(ch));

        return true;
    }

    /**
     * Changes the next digit to the left first, and wraps this digit only if that succeeded. For
     * example, "0019" with the cursor at 4, going up: digit 3 becomes '2', then digit 4 becomes
     * '0', giving "0020". At the first digit there is nothing left to carry into, so "9999" going
     * up or "0000" going down stays unchanged and false is returned.
     */
    private boolean carry(EditText editText, int index, int addend) {
        boolean isAdded = false;

        if (index != 1) {
            isAdded = add(editText, index - 1, addend);
        }

        if (isAdded) {
            editText.getText().replace(index - 1, index, addend > 0 ? "0" : "9");
        }

        return isAdded;
    }
}
