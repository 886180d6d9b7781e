/*
 * Receives an int position when an item is selected.
 */
package com.cv.media.m.player.play.listener;

public interface PureOnVideoSelectedListener {

	void onSelected(int pos);
}
