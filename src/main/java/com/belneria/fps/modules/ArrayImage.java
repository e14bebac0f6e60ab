package com.belneria.fps.modules;

/**
 * Seven entries, so a position index into this array must stay within 0 to 6.
 */
public class ArrayImage {
    // drawable resource ids of the selectable mode images
    public static final int[] iImageSelect = new int[]{
            2131165377,
            2131165350,
            2131165375,
            2131165381,
            2131165353,
            2131165354,
            2131165379
    };
}
