package com.midavex.mcsidekicksdk.Interface;

import android.view.View;

/** A tap on a list row, with the row's position. */
public interface ItemListener {
    void onClickItem(View view, int pos);
}
