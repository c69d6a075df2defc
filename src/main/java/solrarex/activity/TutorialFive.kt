/*
 * The final tutorial page. Next stores "isTutorialSaw" as "True" and opens RDMLandingPage, and
 * back reopens TutorialFour. Each move finishes this screen, and the empty onBackPressed ignores
 * the system Back key, so the two buttons are the only way out.
 */
package solrarex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods

class TutorialFive : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_five)
        findViewById<Button>(R.id.tutonext).setOnClickListener {
            // The flag is written before the landing page starts, so it is saved even though this
            // screen finishes right after.
            CommonMethods.setvalueAgainstKey(this@TutorialFive, "isTutorialSaw", "True")
            val intent = Intent(this@TutorialFive, RDMLandingPage::class.java)
            startActivity(intent)
            finish()
        }
        findViewById<Button>(R.id.tutoback).setOnClickListener {
            val intent = Intent(this@TutorialFive, TutorialFour::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onBackPressed() {}
}
