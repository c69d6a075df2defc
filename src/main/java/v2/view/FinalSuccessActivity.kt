/*
 * Shows the final success screen by inflating activity_final_success on creation, with no further
 * logic or state handling.
 */
package v2.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talmeria.autofin.framework.R

class FinalSuccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_final_success)
    }
}
