/*
 * The first tutorial page, with only a next button that opens TutorialTwo. Finishing on leave
 * keeps one page on the stack, and the empty onBackPressed ignores the system Back key.
 */
package solrarex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.telvotia.mfc_dealer.R

class TutorialOne : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_one)
        findViewById<Button>(R.id.tutonext).setOnClickListener {
            val intent = Intent(this@TutorialOne, TutorialTwo::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onBackPressed() {}
}
