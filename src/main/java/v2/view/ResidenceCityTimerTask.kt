package v2.view

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import android.net.Uri
import android.text.TextUtils
import java.util.TimerTask
import utility.Global

internal class ResidenceCityTimerTask(val watcher: ResidenceCityTextWatcher) : TimerTask() {
    override fun run() {
        // The task resets the flag shared with its watcher before doing the lookup.
        watcher.allowEditCity.element = false
        ThreadUtils.runOnUiThread {
            // Empty text sends no request. Otherwise the encoded city text is appended to the lookup
            // URL.
            if (!TextUtils.isEmpty(watcher.frag.etAutoResidenceCity.text.toString())) {
                watcher.frag.masterViewModel.getCityNameList(
                    Global.customerDetails_BaseURL
                            + "Pincode/city-by-name/" + Uri.encode(watcher.frag.etAutoResidenceCity.text.toString())
                )
            }
        }
    }

}
