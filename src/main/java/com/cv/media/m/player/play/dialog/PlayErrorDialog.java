/*
 * Shows a single error dialog with an optional title, a message and up to two buttons. Callers
 * pass the content and the button callbacks through show, which stores them in fields and then
 * adds the fragment. onResume copies those fields into the views. Texts and button visibility
 * survive recreation through the saved-state bundle, but the callbacks do not, so the buttons of a
 * restored dialog only dismiss it.
 */
package com.cv.media.m.player.play.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Func;

public class PlayErrorDialog extends DialogFragment {

    /**
     * showWithOK uses this tag to find and remove an earlier instance before adding the new one.
     */
    public static final String FRAGMENT_TAG = "Pure_PlayErrorDialog";
    private View mRootView;
    private Button mOKBtn;
    private Button mCancelBtn;
    /**
     * The callback's return value decides dismissal: true closes the dialog and false leaves it
     * open. It is not saved, so it is null after recreation.
     */
    private Func<Boolean> mOKAction = null;
    private Func<Boolean> mCancelAction = null;
    private TextView mTitleTv;
    private TextView mMessageTv;

    private String mTitleText;
    private String mMessageText;
    private boolean mOKBtnVisible;
    private boolean mCancelBtnVisible;

    private String mOKText;
    private String mCancelText;
    /**
     * Set only when state came from a saved bundle, and it lets a button with no callback still
     * close the restored dialog.
     */
    private boolean mRestored;

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_OK_VISIBLE = "ok_visible";
    private static final String KEY_CANCEL_VISIBLE = "cancel_visible";
    private static final String KEY_OK_TEXT = "ok_text";
    private static final String KEY_CANCEL_TEXT = "cancel_text";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform title bar, and the title is shown in the layout's
        // own title view instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle arg = getArguments();
        // A fresh instance depends on show() having filled the fields beforehand; only a recreated
        // one reads them back from the bundle.
        if (savedInstanceState != null) {
            mTitleText = savedInstanceState.getString(KEY_TITLE);
            mMessageText = savedInstanceState.getString(KEY_MESSAGE);
            mOKBtnVisible = savedInstanceState.getBoolean(KEY_OK_VISIBLE);
            mCancelBtnVisible = savedInstanceState.getBoolean(KEY_CANCEL_VISIBLE);
            mOKText = savedInstanceState.getString(KEY_OK_TEXT);
            mCancelText = savedInstanceState.getString(KEY_CANCEL_TEXT);
            mRestored = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, mTitleText);
        outState.putString(KEY_MESSAGE, mMessageText);
        outState.putBoolean(KEY_OK_VISIBLE, mOKBtnVisible);
        outState.putBoolean(KEY_CANCEL_VISIBLE, mCancelBtnVisible);
        outState.putString(KEY_OK_TEXT, mOKText);
        outState.putString(KEY_CANCEL_TEXT, mCancelText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused if the view is created again, while the listeners
        // and view lookups are redone on every call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.m_player_layout_play_error_dialog, container, false);
        }

        mOKBtn = mRootView.findViewById(R.id.btn_ok);
        mCancelBtn = mRootView.findViewById(R.id.btn_cancel);

        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, the dialog closes only if it returns true; without one, a fresh
                // dialog stays open and a restored dialog closes. dismissAllowingStateLoss lets
                // the click close the dialog even after state has been saved.
                if (mOKAction != null) {
                    if (mOKAction.call()) {
                        dismissAllowingStateLoss();
                    }
                } else if (mRestored) {
                    dismissAllowingStateLoss();
                }
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelAction != null) {
                    if (mCancelAction.call()) {
                        dismissAllowingStateLoss();
                    }
                } else if (mRestored) {
                    dismissAllowingStateLoss();
                }
            }
        });


        mTitleTv = mRootView.findViewById(R.id.title_tv);
        mMessageTv = mRootView.findViewById(R.id.message_tv);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Empty or null texts for OK, Cancel and title leave the layout's default text in place.
        if (!TextUtils.isEmpty(mOKText)) {
            mOKBtn.setText(mOKText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancelBtn.setText(mCancelText);
        }

        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTv.setText(mTitleText);
        }

        // GONE removes the hidden button from layout, so a single visible button takes the space.
        mOKBtn.setVisibility(mOKBtnVisible ? View.VISIBLE : View.GONE);
        mCancelBtn.setVisibility(mCancelBtnVisible ? View.VISIBLE : View.GONE);

        // The message is always set, and a null message shows as empty text.
        mMessageTv.setText(mMessageText);
    }

    /**
     * Removing the previous tagged dialog and adding this one happen in the same transaction, and
     * addToBackStack makes Back pop it. The dialog shows only the OK button, labelled with the
     * localized ok string.
     */
    public void showWithOK(FragmentActivity activity, String message, Func<Boolean> okAction) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag(FRAGMENT_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        show(ft, FRAGMENT_TAG, null, message, true, false, activity.getString(R.string.ok), null, okAction, null);
    }

    public void show(FragmentTransaction ft, String tag,
                     String title, String message,
                     boolean okBtnVisible, boolean cancelBtnVisible,
                     String okText, String cancelText,
                     Func<Boolean> okAction, Func<Boolean> cancelAction) {

        // These fields must be assigned before show(ft, tag), because onCreate,
        // onSaveInstanceState and onResume all read them.
        this.mOKAction = okAction;
        this.mCancelAction = cancelAction;
        mTitleText = title;
        mMessageText = message;
        mOKBtnVisible = okBtnVisible;
        mCancelBtnVisible = cancelBtnVisible;
        mOKText = okText;
        mCancelText = cancelText;

        this.show(ft, tag);
    }

    /**
     * Returns false before the dialog exists and after it is dismissed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
