/*
 * Classification of overlay text returned by MuteUtils.resolveMuteState; NONE leaves the text
 * unchanged.
 */
package app.hook;

public enum MuteState {
    NONE,
    MUTED,
    UNMUTED
}
