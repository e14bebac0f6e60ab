/*
 * Callback that receives one integer position through onPosition.
 */
package com.belneria.fps.interfaces;

public interface iPositionImage {
    void onPosition(int position);
}
