package com.fenlaria.watch.adapter.bean;

/**
 * The phone's player state sent to the watch: the song title and whether it plays.
 */
public class MusicState {
    public String songName;
    public boolean isPlaying;
}
