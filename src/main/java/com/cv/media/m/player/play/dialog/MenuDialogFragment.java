/*
 * Shows a full-height, untitled menu dialog pinned to the top end of the screen, listing entries
 * from a string-array resource plus two extra entries when PlayServer reports admin mode. The
 * static show method builds the dialog with the play list and current item, replacing any earlier
 * dialog found under TAG. onCreateView wires views, listeners and data in that order, since the
 * later steps use the views found first. A row click is passed to an optional
 * ShowSubtitleWindowListener with the play list and row index, then to menuItemClick. Back or Menu
 * closes the dialog.
 */
package com.cv.media.m.player.play.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDataType;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.m.player.PlayServer;

import java.util.ArrayList;
import java.util.List;

public class MenuDialogFragment extends DialogFragment {

    public static final String TAG = MenuDialogFragment.class.getSimpleName();

    private TextView mMenuTimeView;
    private ListView mMenuListView;
    private PlayerMenuAdapter playerMenuAdapter;
    private int currentMenuItem = 0;
    private List<String> mMenuList = new ArrayList<>();
    private ArrayList<PlayInfo> playInfoList;
    private PlayInfo playInfo;
    private View menuPopupWindowView;
    private ShowSubtitleWindowListener onShowSubtitleWindowListener;

    /**
     * An earlier dialog found by TAG is removed in the same transaction that shows the new one.
     * The bundle becomes the fragment's arguments.
     */
    public static MenuDialogFragment show(FragmentManager fm, Bundle bundle, ArrayList<PlayInfo> playInfoList,
                                          PlayInfo playInfo) {
        Fragment pre = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (null != pre) {
            ft.remove(pre);
        }
        MenuDialogFragment fragment = new MenuDialogFragment(playInfoList, playInfo);
        fragment.setArguments(bundle);
        fragment.show(ft, TAG);
        return fragment;

    }

    /**
     * May stay unset; the click handler checks for null before calling it.
     */
    public void setShowSubtitleWindowListener(ShowSubtitleWindowListener onShowSubtitleWindowListener) {
        this.onShowSubtitleWindowListener = onShowSubtitleWindowListener;
    }

    /**
     * Used when the system recreates the fragment, which leaves playInfoList null; onCreateView
     * checks for exactly that case.
     */
    public MenuDialogFragment() {
    }

    public MenuDialogFragment(ArrayList<PlayInfo> playInfoList, PlayInfo playInfo) {
        this.playInfoList = playInfoList;
        this.playInfo = playInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PureMenuAnimation);
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // If the width dimension cannot be resolved, a width of 200 pixels is used.
        try {
            lp.width = getDimenPx(R.dimen.player_menu_view_width);
        } catch (Exception e) {
            lp.width = 200;
        }
        // Full height and gravity TOP | END keep the menu as a strip on the trailing side of the
        // screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP | Gravity.END;
        getDialog().getWindow().setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        menuPopupWindowView = inflater.inflate(R.layout.m_player_layout_controler_menu, container, false);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (savedInstanceState != null && playInfoList == null) {
            // Recreated by the system: the play list and the listeners cannot be restored.
            dismiss();
            return menuPopupWindowView;
        }
        // initListener and initData use the list view that initView looks up, so this order must
        // stay.
        initView();
        initListener();
        initData();
        return menuPopupWindowView;
    }

    private void initView() {
        mMenuListView = menuPopupWindowView.findViewById(R.id.pure_player_media_controler_menu);
        mMenuTimeView = menuPopupWindowView.findViewById(R.id.pure_player_time);
    }

    private void initListener() {

        mMenuListView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only the first down event counts, so a held key does not repeat the action.
                // Other keys return false, so the list still handles its own navigation.
                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });

        mMenuListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the focused row; initData passes it to setSelection when the list is
                // built.
                currentMenuItem = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                currentMenuItem = 0;
            }
        });

        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index in the menu list, passed along with the whole play
                // list.
                if (null != onShowSubtitleWindowListener) {
                    onShowSubtitleWindowListener.onShowSubtitleWindow(playInfoList, position);
                }
                // Any exception from menuItemClick is printed and not rethrown, so a bad click
                // cannot end the dialog.
                try {
                    if (parent.getAdapter() instanceof PlayerMenuAdapter) {
                        menuItemClick(playInfo, ((PlayerMenuAdapter) parent.getAdapter()).getMenuData(), position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        List<String> menuItems = new ArrayList<>();
        String[] array1 = getResources().getStringArray(R.array.pure_video_view_menu_setting_definition);
        // Example: with array ["A", "B"] and three play infos, the list becomes ["B", "A"]; with
        // one play info it is just ["A"]. Admin mode then appends SubShift and LocalSub.
        if (array1.length > 0) {
            menuItems.add(array1[0]);
        }
        // Requires a non-null playInfoList, which the recreation check in onCreateView protects
        // against.
        if (playInfoList.size() > 1 && array1.length > 1) {
            menuItems.add(0, array1[1]);
        }
        if (isAdminMode()) {
            menuItems.add("SubShift");
            menuItems.add("LocalSub");
        }
        playerMenuAdapter = new PlayerMenuAdapter(getContext(), menuItems);
        mMenuListView.setAdapter(playerMenuAdapter);
        // Restores the remembered row, which is 0 on the first showing.
        mMenuListView.setSelection(currentMenuItem);
    }

    /**
     * Needs the fragment to be attached, as getContext() is used.
     */
    private int getDimenPx(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public boolean isAdminMode() {
        return PlayServer.getInstance().isAdminMode();
    }


    /**
     * Does nothing for a null list or an out-of-range position; otherwise keeps the clicked
     * adapter's items in mMenuList.
     */
    public void menuItemClick(PlayInfo playInfo, List<String> items, int position) {
        if (items == null || items.size() <= position) {
            return;
        }
        mMenuList = items;
    }

    public void doQuickAction(EnumDataType moduleId, long metaId) {

    }

    /**
     * Implemented by the caller to react to a menu row click.
     */
    public interface ShowSubtitleWindowListener {
        void onShowSubtitleWindow(ArrayList<PlayInfo> playInfoList, int position);
    }
}
