/*
 * Callback that receives a chosen setting as text, such as "50%".
 */
package com.belneria.fps.interfaces;

public interface Brighymess {
    void onBrighymess(String sBrighymess);
}
