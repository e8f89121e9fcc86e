/*
 * Holds two static counters, both starting at zero, shared across the app.
 */
package com.lanvirel.turbanphotoeditor;

public class Booleanclass {

    /**
     * Package-private, so only classes in this package can see it.
     */
    static int sticker_count = 0;
    public static int textstickercount = 0;
}
