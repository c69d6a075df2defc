/*
 * Shows WebLeadsFragment inside the layout's rdm_fragment_container when created, with no other
 * behaviour.
 */
package solrarex.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.R
import solrarex.rdrform.ui.WebLeadsFragment

class RDMMainActivity : AppCompatActivity() {

    var TAG = javaClass.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_rdm_main_actvity)

        Log.i(TAG, "onCreate: ")

        loadFragment(WebLeadsFragment())

    }

      /**
       * The replace adds no back-stack entry, and it runs on every onCreate, so a recreated
       * activity gets a new fragment instead of keeping the restored one.
       */
      private fun loadFragment(fragment: Fragment) {
          supportFragmentManager.beginTransaction().replace(R.id.rdm_fragment_container, fragment)
              .commit()
      }
  }
