/*
 * Wraps a PlaylistModel with two flags, whether its personal data is valid and whether it has been
 * pushed to the user. Checksum reads and writes go straight to the wrapped model, so the model
 * passed to the constructor must be non-null.
 */
package com.cv.media.m.home.homesub.waterfall.service;

import com.cv.media.c.interfaces.service.vod.PlayListLayout;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;

public class PlayListModelWrapper {
  private boolean isPersonalDataValid = false;
  private PlaylistModel playlistModel;
  private boolean isPushedToUser = false;

  public String getCheckSum() {
    return playlistModel.getCheckSum();
  }

  public void setCheckSum(String checkSum) {
    this.playlistModel.setCheckSum(checkSum);
  }

  /**
   * Layouts PlayList, Character, Vertical_Celebs, Progress, AD and AD_Big, and any model with
   * isProfile set, always count as valid. Only other layouts report the stored flag, which starts
   * as false until setPersonalDataValid is called.
   */
  public boolean isPersonalDataValid() {
    if (playlistModel.layout == PlayListLayout.PlayList
            || playlistModel.layout == PlayListLayout.Character
            || playlistModel.layout == PlayListLayout.Vertical_Celebs
            || playlistModel.layout == PlayListLayout.Progress
            || playlistModel.layout == PlayListLayout.AD
            || playlistModel.layout == PlayListLayout.AD_Big
            || playlistModel.isProfile
    ) {
      return true;
    }

    return isPersonalDataValid;
  }

  public boolean isPushedToUser() {
    return isPushedToUser;
  }

  public void setPersonalDataValid(boolean personalDataValid) {
    isPersonalDataValid = personalDataValid;
  }

  public void setPushedToUser(boolean pushedToUser) {
    isPushedToUser = pushedToUser;
  }

  public PlaylistModel getPlaylistModel() {
    return playlistModel;
  }

  public PlayListModelWrapper(PlaylistModel playlistModel) {
    this.playlistModel = playlistModel;
  }
}
