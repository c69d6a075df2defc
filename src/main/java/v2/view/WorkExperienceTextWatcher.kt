/*
 * Keeps the request's total work experience in step with the field on every edit, and shows the
 * more-than-one-year checkbox only for a nonzero entry. afterTextChanged then replaces any pending
 * timer with a WorkExperienceTimerTask. That task runs 600 ms after the last change and rejects an
 * entry of exactly "0". Unlike the other watchers, this one keeps no allow-edit flag.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talmeria.autofin.framework.R
import java.util.Timer
import kotlin.jvm.internal.Ref

internal class WorkExperienceTextWatcher(
    val frag: AddLeadDetailsFrag,
    val workExperienceTimer: Ref.ObjectRef<Timer?>,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        frag.tvWorkExprianceErrorMessage.visibility = View.GONE
        frag.llAddWorkExpriance.setBackgroundResource(R.drawable.vtwo_input_bg)
        frag.etWorkExpriance.setTextColor(frag.resources.getColor(R.color.vtwo_black))

        if (!TextUtils.isEmpty(frag.etWorkExpriance.text) && frag.etWorkExpriance.text.toString() != "0") {
            // Parsing and printing the number strips leading zeros, so "05" is stored as "5".
            frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.totalWorkExperience =
                frag.etWorkExpriance.text.toString().toInt().toString()
            frag.cbMoreThanOneYearInCurrentOrganization.visibility = View.VISIBLE
        } else {
            // An empty or "0" field stores "0", unchecks the checkbox and clears
            // currentCompanyExpMoreThanOne, so no more-than-one-year flag is kept without
            // experience.
            frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.totalWorkExperience = "0"
            frag.cbMoreThanOneYearInCurrentOrganization.isChecked = false
            frag.cbMoreThanOneYearInCurrentOrganization.visibility = View.GONE
            frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.currentCompanyExpMoreThanOne =
                false
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (workExperienceTimer.element != null) workExperienceTimer.element!!.cancel()
        // Debounce: validate only after typing pauses for 600 ms
        workExperienceTimer.element = Timer()
        workExperienceTimer.element!!.schedule(
            WorkExperienceTimerTask(this),
            600
        )
    }
}
