/*
 * Receives music control events: next, previous, play or pause state, and status checks.
 */
package com.fenlaria.watch.adapter.callback;

public interface MusicListener {

    void onNext();

    void onPrev();

    void onPlayPause(boolean isPlay);

    void onCheckMusicStatus();

}
