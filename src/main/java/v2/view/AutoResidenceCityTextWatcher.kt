/*
 * Delays search in ApplicationListFragment until typing pauses. Each text change cancels the
 * pending Timer in the shared Ref and schedules a new one for 3000 ms. When it fires, on the UI
 * thread it resets the page to 0 and calls either the search API or the status-wise filter API,
 * chosen by screenType. Passing the timer and flag as Refs lets the creator and this watcher share
 * the same values across calls.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import v2.model.enum_class.ScreenTypeEnum

class AutoResidenceCityTextWatcher(val fragment: ApplicationListFragment, val timer : Ref.ObjectRef<Timer?>, val allowToCallapi : Ref.BooleanRef) : TextWatcher{
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        try{
            // If "abc" is typed within 3 seconds, the first two timers are cancelled and only the
            // task from the last keystroke runs.
            timer.element?.cancel()//this line will cancel inner timertask(if any)
            allowToCallapi.element = true
            if (TextUtils.isEmpty(fragment.etSearch.text.toString())){
                allowToCallapi.element = true
            }
            if (allowToCallapi.element){
                // Search runs 3 seconds after the last text change
                timer.element = Timer()
                timer.element?.schedule(object : TimerTask() {
                    override fun run() {
                        // run executes on the Timer's background thread, so the view reads and API
                        // calls are posted to the UI thread.
                        allowToCallapi.element = false
                        ThreadUtils.runOnUiThread(Runnable {
                            // Empty text skips both API calls, but startSearchApiCall below still
                            // runs.
                            if (!TextUtils.isEmpty(fragment.etSearch.text.toString())){
                                fragment.PAGE_NUMBER = 0
                                if (fragment.screenType == ScreenTypeEnum.Search.value){
                                    fragment.callSearchAPI()
                                }else{
                                    fragment.callApplicationStatusWiseFilterAPI(fragment.etSearch.text.toString())
                                }

                            }
                            fragment.startSearchApiCall()

                        })
                    }
                }, 3000)
            }

        }catch (e : Exception){

        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
