/*
 * Eight states: a settled shown or hidden state for each side, and an animating state for each
 * side and direction.
 */
package com.fenrotec.floatview.content;

/**
 * Whether the content shows or hides, on which side of the logo, and whether it is animating there.
 */
public enum QGContentState {
    LEFT_SHOW,
    RIGHT_SHOW,
    LEFT_HIDE,
    RIGHT_HIDE,
    ANIM_LEFT_SHOWING,
    ANIM_RIGHT_SHOWING,
    ANIM_LEFT_HIDDEN,
    ANIM_RIGHT_HIDDEN
}
