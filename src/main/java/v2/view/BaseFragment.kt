/*
 * Gives the loan screens a toast helper, a connectivity check, a progress spinner that remembers
 * the context it was shown with, and amount helpers. formatAmount and unformatAmount hand off to
 * CommonMethods, while getAmountInWords converts a digit string itself using UNITS, ONES and TENS.
 */
package v2.view

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager

/** What the vehicle-loan screens share: messages, the progress spinner, connectivity and amounts. */
open class BaseFragment : Fragment() {

    /**
     * Set by showProgressDialog and cleared by hideProgressDialog, so the spinner is hidden with
     * the context that showed it. Hiding when nothing is shown does nothing.
     */
    private var progressContext: Context? = null

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun hasConnectivityNetwork(): Boolean {
        // activeNetworkInfo is null when there is no active network, which counts as not
        // connected.
        val info = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }

    fun showProgressDialog(context: Context) {
        progressContext = context
        SpinnerManager.showSpinner(context)
    }

    fun hideProgressDialog() {
        progressContext?.let { SpinnerManager.hideSpinner(it) }
        progressContext = null
    }

    fun unformatAmount(amount: String): String = CommonMethods.unformatAmount(amount)

    fun formatAmount(amount: String): String = CommonMethods.formatAmount(amount)

    /** The amount in words as Indian figures are read: "150000" gives "One Lakh Fifty Thousand". */
    fun getAmountInWords(amount: String): String {
        // Text that is not a plain integer, such as "1,50,000", gives "", so unformat it first. A
        // negative number also gives "", because no count is above 0.
        var rest = amount.toLongOrNull() ?: return ""
        if (rest == 0L) return "Zero"
        val words = ArrayList<String>()
        // Worked through for 12345678: 1 Crore, rest 2345678; 23 Lakh, rest 45678; 45 Thousand,
        // rest 678; 6 Hundred, rest 78; then Seventy Eight.
        for ((unit, name) in UNITS) {
            val count = rest / unit
            rest %= unit
            // Only the crore count can exceed 99, since every later remainder is below 10000000.
            // For example, 1000000000 gives a count of 100, read as One Hundred Crore.
            if (count > 0) words.add((if (count > 99) getAmountInWords(count.toString()) else belowHundred(count.toInt())) + name)
        }
        return words.joinToString(" ")
    }

    private fun belowHundred(n: Int): String =
        if (n < 20) ONES[n] else TENS[n / 10] + if (n % 10 > 0) " " + ONES[n % 10] else ""

    companion object {
        private val UNITS = listOf(10000000L to " Crore", 100000L to " Lakh", 1000L to " Thousand", 100L to " Hundred", 1L to "")
        private val ONES = arrayOf("", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven",
            "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen")
        private val TENS = arrayOf("", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety")
    }
}
