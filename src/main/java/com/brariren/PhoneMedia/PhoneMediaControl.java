/*
 * Holds only the SonLoadFor enum, whose single value is All.
 */
package com.brariren.PhoneMedia;

public class PhoneMediaControl {

    // Which songs a playlist was loaded from; callers pass its ordinal to MediaController.setPlaylist.
    public enum SonLoadFor {
        All
    }
}
