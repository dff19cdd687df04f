// Stand-in for com.flyco.dialog.listener.OnBtnClickL (FlycoDialog library, not served here).
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
