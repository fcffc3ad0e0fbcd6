/*
 * Names the side edge the floating logo sits at after placement.
 */
package com.fenrotec.floatview.logo;

/**
 * The screen edge the logo is docked at.
 */
public enum QGLogoState {
    LOGO_LEFT_OPEN,
    LOGO_RIGHT_OPEN
}
