/*
 * Keeps a static reference to the current IjkMediaPlayer so other code can query its buffer state.
 * registerPlayer sets or clears the reference and unregisterPlayer clears it. The instance getters
 * read cached duration, bytes and packet counts for video and audio, and return -1 when no Ijk
 * player is registered.
 */
package com.cv.media.m.player.utils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PrtPlayerUtils {

    /**
     * Shared by every instance, since the getters are instance methods but read this static field.
     */
    private static IjkMediaPlayer   ijkMediaPlayer  = null;

    public static void registerPlayer( IMediaPlayer player ){
        // A player of another type clears the reference rather than keeping an older Ijk player.
        if( player instanceof IjkMediaPlayer ){
            ijkMediaPlayer = (IjkMediaPlayer)player;
        } else {
            ijkMediaPlayer = null;
        }
    }

    public static void unregisterPlayer(){
        ijkMediaPlayer = null;
    }

    public long getVideoCachedDuration(){
        // Reading the field once into a local keeps the null check and the call on the same object
        // if unregisterPlayer runs in between.
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getVideoCachedDuration();
        } else {
            return -1L;
        }
    }

    public long getAudioCachedDuration(){
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getAudioCachedDuration();
        } else {
            return -1L;
        }
    }

    public long getVideoCachedBytes(){
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getVideoCachedBytes();
        } else {
            return -1L;
        }
    }

    public long getAudioCachedBytes(){
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getAudioCachedBytes();
        } else {
            return -1L;
        }
    }

    public long getVideoCachedPackets(){
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getVideoCachedPackets();
        } else {
            return -1L;
        }
    }

    public long getAudioCachedPackets(){
        IjkMediaPlayer player = ijkMediaPlayer;
        if( null != player ){
            return player.getAudioCachedPackets();
        } else {
            return -1L;
        }
    }
}
