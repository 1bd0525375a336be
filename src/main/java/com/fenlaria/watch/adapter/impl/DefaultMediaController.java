/*
 * Bridges media and volume callbacks to a MediaEventDispatcher built from the given context. Each
 * play, skip, volume or mute request becomes exactly one dispatcher call, and the class holds no
 * other state.
 */
package com.fenlaria.watch.adapter.impl;

import android.content.Context;

import com.fenlaria.watch.adapter.callback.MusicListener;
import com.fenlaria.watch.adapter.callback.VolumeListener;
import com.fenlaria.watch.adapter.util.MediaEventDispatcher;

public class DefaultMediaController implements MusicListener, VolumeListener {

    private final MediaEventDispatcher mediaEvent;

    public DefaultMediaController(Context context) {
        mediaEvent = new MediaEventDispatcher(context);
    }

    @Override
    public void onCheckMusicStatus() {
    }

    /**
     * The status flag is not passed on, because the dispatcher's playPause call takes no argument.
     */
    @Override
    public void onPlayPause(boolean status) {
        mediaEvent.playPause();
    }

    @Override
    public void onNext() {
        mediaEvent.next();
    }

    @Override
    public void onPrev() {
        mediaEvent.prev();
    }


    @Override
    public void onVolumeUp() {
        mediaEvent.volumeUp();
    }

    @Override
    public void onVolumeDown() {
        mediaEvent.volumeDown();
    }

    @Override
    public void onVolume(int volume) {
        mediaEvent.setVolume(volume);
    }

    @Override
    public void toggleMute() {
        mediaEvent.toggleMute();
    }

    /**
     * Both queries below read straight through the dispatcher, so their answers come from it and
     * not from anything stored here.
     */
    protected boolean isActive() {
        return mediaEvent.isMusicActive();
    }

    /**
     * The type value reaches the dispatcher unchanged, so its accepted range is whatever getVolume
     * there accepts.
     */
    public int getVolume(int type) {
        return mediaEvent.getVolume(type);
    }

}
