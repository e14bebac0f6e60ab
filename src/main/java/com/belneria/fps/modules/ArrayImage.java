/*
 * One shared array of seven drawable resource ids; valid indexes run from 0 to 6, and any other
 * index throws ArrayIndexOutOfBoundsException.
 */
package com.belneria.fps.modules;

import com.belneria.fps.R;

public class ArrayImage {
    // drawable resource ids of the selectable mode images
    public static final int[] iImageSelect = new int[]{
            R.drawable.img_mode_0,
            R.drawable.img_mode_1,
            R.drawable.img_mode_2,
            R.drawable.img_mode_3,
            R.drawable.img_mode_4,
            R.drawable.img_mode_5,
            R.drawable.img_mode_6
    };
}
