/*
 * Callback of the same shape, receiving an integer position through onPosition2.
 */
package com.belneria.fps.interfaces;

public interface iPositionImage2 {
    void onPosition2(int position);
}
