/*
 * Callback that ClickGetInstance calls with a boolean click state.
 */
package com.belneria.fps.interfaces;

public interface ItemClick {
    void onClickItemView(boolean isClick);
}
