/*
 * Pairs a PlaylistModel with one of the OP_ codes (remove, add or update) to describe a waterfall
 * change.
 */
package com.cv.media.m.home.homesub.waterfall.service;

import com.cv.media.c.interfaces.service.vod.PlaylistModel;

class WaterFallUpdateOp {
  static final int OP_REMOVE = 1;
  static final int OP_ADD = 2;
  static final int OP_UPDATE = 3;
  PlaylistModel playlistModel;
  int op;
}
