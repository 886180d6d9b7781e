/*
 * Supplies a list of strings to an adapter view, one row per string. getView binds a recycled row
 * again instead of inflating a new one, then sets that row's text from the list at its position.
 * The list is kept by reference, so changes made to it show up on the next refresh of the adapter
 * view.
 */
package com.cv.media.m.player.play.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cv.media.m.player.databinding.MPlayerLayoutMenuItemBinding;

import java.util.List;

/** The rows of the player menu: one text per item. */
public class PlayerMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> menuData;

    public PlayerMenuAdapter(Context context, List<String> menuData) {
        this.context = context;
        this.menuData = menuData;
    }

    public List<String> getMenuData() {
        return menuData;
    }

    @Override
    public int getCount() {
        return menuData.size();
    }

    @Override
    public Object getItem(int position) {
        return menuData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MPlayerLayoutMenuItemBinding binding = convertView == null
                ? MPlayerLayoutMenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : MPlayerLayoutMenuItemBinding.bind(convertView);
        binding.purePlayerMenuItem.setText(menuData.get(position));
        return binding.getRoot();
    }
}
