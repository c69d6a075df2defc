package v2.view

import android.text.TextUtils

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils

import java.util.TimerTask

/**
 * Runs on the Timer thread. The stored price and views are read and changed only on the UI
 * thread.
 */
class PriceUpdateTask (private val watcher: PriceTextWatcher) : TimerTask() {
    override fun run() {
        ThreadUtils.runOnUiThread {
            if(TextUtils.isEmpty(watcher.frag.etPrice.text)){
                watcher.frag.addLeadRequest.data?.addLeadVehicleDetails?.vehicleSellingPrice = null

            }else{
                watcher.frag.addLeadRequest.data?.addLeadVehicleDetails?.vehicleSellingPrice = watcher.frag.unformatAmount(watcher.frag.etPrice.text.toString())

            }
        }
        // Cleared before setText so the watcher sees the reformatted text as already stored and
        // starts no new task.
        watcher.allowEdit.element = false
        // Views may only be touched on the main thread
        ThreadUtils.runOnUiThread(object : java.lang.Runnable {
            override fun run() {
            if(!TextUtils.isEmpty(watcher.frag.etPrice.text.toString())) {

                watcher.frag.etPrice.setText(watcher.frag.formatAmount(watcher.frag.unformatAmount(watcher.frag.etPrice.text.toString())))
                // Set after setText, because the watcher call that setText triggers clears the
                // words.
                watcher.frag.tvVehiclePriceInWords.text = (watcher.frag.getAmountInWords(watcher.frag.unformatAmount(watcher.frag.etPrice.text.toString())))
                watcher.frag.etPrice.setSelection(watcher.frag.etPrice.text.toString().length)

            }else{
                watcher.frag.tvVehiclePriceInWords.text = ""
            }
            }
        })
    }
}
