/*
 * Callback that receives one string through onLoadTextSort.
 */
package com.belneria.fps.interfaces;

public interface iLoad {
    void onLoadTextSort(String loadText);
}
