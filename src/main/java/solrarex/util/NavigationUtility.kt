/*
 * Manages fragments in the activity container R.id.flFragment and shows dialog fragments, all
 * through the activity's supportFragmentManager. When activity is null, safe calls turn most
 * methods into no-ops. addFragment tags each fragment with its class's canonical name, so adding
 * the same class again first removes the earlier instance.
 */
package solrarex.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.telvotia.mfc_dealer.R

object NavigationUtility {
    fun addFragment(fragment: Fragment, activity: FragmentActivity?, tittle: String?) {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        // This removal commits in its own transaction before the add below is committed, so it is
        // applied first.
        removeFragmentIfAlreadyPresentInBackStack(fragment, activity, tittle)
        fragmentTransaction?.add(R.id.flFragment, fragment, fragment.javaClass.canonicalName)
        // The back-stack entry is named by tittle, while the fragment's tag is its class name.
        fragmentTransaction?.addToBackStack(tittle)
        fragmentTransaction?.commit()
    }


    private fun removeFragmentIfAlreadyPresentInBackStack(
        fragment: Fragment, activity: FragmentActivity?, tag: String?
    ) {
        val fm = activity?.supportFragmentManager
        val f = fm?.findFragmentByTag(fragment.javaClass.canonicalName)
        if (f != null) {
            fm?.beginTransaction()?.remove(f)?.commit()
        }
    }


    /**
     * No back-stack entry is added, so Back will not return to the fragment that was replaced.
     */
    fun replaceFragment(fragment: Fragment, activity: FragmentActivity?, tittle: String?) {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.flFragment, fragment)
        fragmentTransaction?.commit()
    }


    fun fragmentLoad(fragment: Fragment, activity: FragmentActivity?, tittle: String?) {

        val fragmentManager = activity?.supportFragmentManager
        // The pop is queued and runs before the replace below, so the top entry is swapped out
        // instead of having another stacked on it.
        fragmentManager?.popBackStack()
        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.flFragment, fragment)?.addToBackStack(tittle)
        // commitAllowingStateLoss lets this commit even after the activity's state has been saved.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    fun isLastFragment(activity: FragmentActivity?): Boolean {
        // If activity is null, the left side is null, which is not equal to 0, so the result is
        // false.
        return activity?.supportFragmentManager?.backStackEntryCount == 0
    }

    fun removeAllFragments(activity: FragmentActivity?) {
        val fragmentManager = activity?.supportFragmentManager
        var count = fragmentManager?.backStackEntryCount
        // The non-null assertion requires a non-null activity, and one pop is queued for each
        // current entry.
        for (i in 0 until fragmentManager?.backStackEntryCount!!) {
            fragmentManager.popBackStack()
        }
    }


    fun showFragment(
        dialogFragment: DialogFragment,
        tagFragment: String?,
        addToBackStack: Boolean,
        activity: AppCompatActivity
    ) {
        val fm: FragmentManager = activity.supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // When this is set, Back pops the dialog's transaction, which is recorded under
        // tagFragment.
        if (addToBackStack)
            ft.addToBackStack(tagFragment)

        dialogFragment.show(ft, tagFragment)
    }



}
