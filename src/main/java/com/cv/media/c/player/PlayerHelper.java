/*
 * Process-wide holder of the chosen player kind: a singleton keeps the current type and an
 * optional picker, and pickPlayerType asks the picker per stream format and passes the current
 * type as its default. getPlayerTypeName turns a type into a short label and shows any other value
 * with its number.
 */
package com.cv.media.c.player;

/** Which player renders the stream: the current type and who picks it per format. */
public class PlayerHelper {
    public static final int PLAYER_TYPE_IJK = 0;
    public static final int PLAYER_TYPE_SYSTEM = 1;
    public static final int PLAYER_TYPE_EXO = 2;

    private static final PlayerHelper INSTANCE = new PlayerHelper();
    /**
     * Starts as ijk; setCurrentPlayerType accepts any int without a check.
     */
    private int currentPlayerType = PLAYER_TYPE_IJK;
    private PlayerPickerManager playerPickerManager;

    public static PlayerHelper getInstance() {
        return INSTANCE;
    }

    public static String getPlayerTypeName(int playerType) {
        switch (playerType) {
            case PLAYER_TYPE_IJK:
                return "ijk";
            case PLAYER_TYPE_SYSTEM:
                return "system";
            case PLAYER_TYPE_EXO:
                return "exo";
            default:
                // Any value outside the three constants falls here; for example 7 gives
                // unknown(7).
                return "unknown(" + playerType + ")";
        }
    }

    public int getCurrentPlayerType() {
        return currentPlayerType;
    }

    public void setCurrentPlayerType(int currentPlayerType) {
        this.currentPlayerType = currentPlayerType;
    }

    public PlayerPickerManager getPlayerPickerManager() {
        return playerPickerManager;
    }

    public void setPlayerPickerManager(PlayerPickerManager playerPickerManager) {
        this.playerPickerManager = playerPickerManager;
    }

    /** The player type for a format: the picker's choice, else the current type. */
    public int pickPlayerType(String format) {
        return playerPickerManager != null ? playerPickerManager.getPlayerType(format, currentPlayerType) : currentPlayerType;
    }
}
