package com.midavex.mcsidekicksdk.Interface;

import com.midavex.mcsidekicksdk.comunicate.VAPIRequest;
import com.midavex.mcsidekicksdk.data.VBundle;

/**
 * Told about a VAPIRequest's progress on the main thread: steps, amounts received, and the end
 * with the request's bundle.
 */
public interface onAPIRequestListener {
    void completed(VAPIRequest request, VBundle bundle);

    void receiving(VAPIRequest request, int received);

    void step(VAPIRequest request, int step);
}
