/*
 * Lazily created single instance that holds one ItemClick listener and forwards a boolean click
 * state to it.
 */
package com.belneria.fps.modules;

import com.belneria.fps.interfaces.ItemClick;

public class ClickGetInstance {
    private static ClickGetInstance mInstance;
    private boolean isClickView;
    private ItemClick mItemClick;

    public static ClickGetInstance getInstance() {
        if (mInstance == null) {
            mInstance = new ClickGetInstance();
        }
        return mInstance;
    }

    /**
     * With no listener set, the call is dropped and the stored state is not updated either.
     */
    public void changeClick(boolean isClickView) {
        if (mItemClick != null){
            this.isClickView = isClickView;
            notifyStateChange();
        }
    }

    private void notifyStateChange() {
        mItemClick.onClickItemView(isClickView);
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public void setClickView(ItemClick itemClick) {
        mItemClick = itemClick;
    }
}
