/*
 * The third tutorial page: next opens TutorialFour and back reopens TutorialTwo. Each move
 * finishes this screen, so only one tutorial page stays on the stack.
 */
package solrarex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.telvotia.mfc_dealer.R

class TutorialThree : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_three)
        findViewById<Button>(R.id.tutonext).setOnClickListener {
            val intent = Intent(this@TutorialThree, TutorialFour::class.java)
            startActivity(intent)
            finish()
        }
        findViewById<Button>(R.id.tutoback).setOnClickListener {
            val intent = Intent(this@TutorialThree, TutorialTwo::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The empty override ignores the system Back key, so the user can leave only through the
     * buttons.
     */
    override fun onBackPressed() {}
}
