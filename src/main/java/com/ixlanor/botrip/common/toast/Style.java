package com.ixlanor.botrip.common.toast;

/**
 * The look of a {@link Crouton}: its background colour and how long it stays on screen.
 */
public class Style {
    /** Errors and failed checks: red. */
    public static final Style ALERT = new Style(0xFFFF4444, 3000);
    /** Plain information: blue. */
    public static final Style INFO = new Style(0xFF33B5E5, 3000);

    final int backgroundColor;
    final int durationMillis;

    private Style(int backgroundColor, int durationMillis) {
        this.backgroundColor = backgroundColor;
        this.durationMillis = durationMillis;
    }
}
