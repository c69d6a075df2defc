package com.midavex.mcsidekicksdk.Interface;

/** The answer given in a confirmation popup. */
public interface PopupListener {
    void onClickYes();

    void onClickNo();
}
