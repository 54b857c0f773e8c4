// Stand-in for iPlayer (com.android.iplayer, not served by any registry here):
// the player's states, as the player reports them to its widgets.
package com.android.iplayer.model;

public enum PlayerState {
    STATE_RESET,
    STATE_PREPARE,
    STATE_BUFFER,
    STATE_START,
    STATE_PLAY,
    STATE_ON_PLAY,
    STATE_PAUSE,
    STATE_ON_PAUSE,
    STATE_COMPLETION,
    STATE_ERROR,
    STATE_DESTROY
}
