package com.midavex.mcsidekicksdk.Interface;

import com.midavex.mcsidekicksdk.app.VView;

/** Callbacks of the SDK's views. */
public interface VInterface {
    interface onViewDismissListenner {
        void viewDismiss(VView view, int resultCode);
    }
}
