/*
 * Declares the playback controls the UI drives a player through. CustomMediaPlayer implements it
 * over Android's MediaPlayer, covering transport, seeking, position queries and volume.
 */
package com.midero.goodtv.ui.common.player;

public interface GoodTVMediaPlayerControl {
    void reset();
    long getBufferedPosition();
    void start2();

    boolean canPause();
    boolean canSeekBackward();
    boolean canSeekForward();

    void setMuted(boolean isMuted);
    float getVolume();
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    void pauseIfPlaying();
    void togglePlayPause();
    void setVolume(float volume);
    void pause();
    void seekTo(long positionMs);
    void attachView();


}
