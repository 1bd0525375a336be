/*
 * Receives volume events: step down, step up, an absolute level and a mute toggle.
 */
package com.fenlaria.watch.adapter.callback;

public interface VolumeListener {
    void onVolumeDown();

    void onVolumeUp();

    void onVolume(int volume);

    void toggleMute();
}
