/*
 * Runs the drawer-based landing screen. onCreate styles the status bar, wires the toolbar to the
 * drawer, and shows ASMDashboardFragment in content_frame. It also puts the stored user name on
 * the drawer's profile item, fills the footer header, and may show RDRWarningDialog. Tapping the
 * logout drawer item opens logoutDialog, and its confirm button calls logOut, which wipes stored
 * preferences and cache, deletes the Firebase instance ID and restarts at SplashActivity. The back
 * key closes an open drawer before it reaches the default handling.
 */
package solrarex.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.preference.PreferenceManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.telvotia.mfc_dealer.Activity.RDR.RDRWarningDialog
import com.telvotia.mfc_dealer.Activity.SplashActivity
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.MonthUtility
import java.io.IOException
import rdm.NotificationActivity
import solrarex.ui.ASMDashboardFragment

class RDMLandingPage : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdm_landingpage)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; it turns the status bar icons
        // dark so they stay visible on the white bar set next. Assigning systemUiVisibility
        // replaces any flags set earlier rather than adding to them.
        if (Build.VERSION.SDK_INT >= 23) {

            val window = this.window
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
        Log.i(RDMLandingPage::class.java.simpleName, "onCreate: ")
        setSupportActionBar(findViewById<Toolbar>(R.id.asmtoolbar))
        // The toggle links drawerLayout to the toolbar's navigation button so that tapping it
        // opens and closes the drawer. The two strings describe the open and closed states for
        // accessibility.
        val toggle = ActionBarDrawerToggle(
                this, findViewById<DrawerLayout>(R.id.drawerLayout), findViewById<Toolbar>(R.id.asmtoolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        // syncState makes the toggle's indicator match whether the drawer is currently open or
        // closed.
        toggle.syncState()
        // This replaces the toggle's default indicator with the burger drawable.
        findViewById<Toolbar>(R.id.asmtoolbar).setNavigationIcon(R.drawable.ic_rdm_burger)
        // Taps on drawer items are routed to onNavigationItemSelected in this class.
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)
        // loadFragment does a replace, so every run of onCreate, including after recreation, puts
        // a fresh dashboard in content_frame.
        loadFragment(ASMDashboardFragment())
        val dealername: String
        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        val menu = navigationView.menu
        val dealerName = menu.findItem(R.id.asm_profile)
        // If the lookup returns null, the concatenation with "" yields the text "null", and that
        // text becomes the item title.
        dealername = "" + CommonMethods.getstringvaluefromkey(this@RDMLandingPage, "user_name")
        dealerName.title = dealername
        // The footer is a separate NavigationView, and its first header view holds the version
        // label.
        val headerView = findViewById<NavigationView>(R.id.nav_view_footer).getHeaderView(0)
        val appversion = headerView.findViewById<TextView>(R.id.appversiontxt)
        appversion.text = "App version : 7.0.5"
        findViewById<NavigationView>(R.id.nav_view_footer).isVerticalScrollBarEnabled = false
        // Once a day the pending action items are recalled; the dialog stores the day it was shown.
        if (albevan.PreferenceManager(this).readString(AppConstants.DATE_KEY, "") != MonthUtility.getCurrentDate()) {
            RDRWarningDialog(this).show()
        }
    }

    /**
     * This adds the asm_notification items to the toolbar, and returning the superclass result
     * keeps the default menu behaviour.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.asm_notification, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does it reach the
     * default handling.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else
            super.onBackPressed()

    }

    /**
     * Only notificationicon does anything, opening NotificationActivity. Returning true for every
     * item means no selection is passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.notificationicon -> {
                val i = Intent(this@RDMLandingPage, NotificationActivity::class.java)
                startActivity(i)

            }
        }
        return true
    }

    /**
     * Only the logout item has an action; every tapped item is made non-checkable, so it is not
     * shown as selected, and then the drawer closes.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rdr_menu_logout -> logoutDialog()

        }
        item.isCheckable = false
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        return true
    }

     /**
      * replace removes whatever fragment is in content_frame. No back-stack entry is added, so
      * Back does not restore the previous fragment. commit applies the change asynchronously.
      */
     fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content_frame, fragment)
        transaction.commit()
    }

     /**
      * The dialog is non-cancelable, so only its two buttons close it. The yes button runs logOut
      * before dismissing the dialog.
      */
     fun logoutDialog() {
        val dialog: Dialog
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.asm_logout)
        val message = dialog.findViewById<TextView>(R.id.Message)
        val yes = dialog.findViewById<Button>(R.id.yes)
        val cancel = dialog.findViewById<Button>(R.id.cancel)
        dialog.setCancelable(false)
        yes.setOnClickListener {
            logOut()
            dialog.dismiss()
        }

        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

     /**
      * Clearing storage and deleting the Firebase ID sit in separate try blocks, so a failure in
      * one is only printed and the other still runs. The steps after both try blocks, the
      * appstatus write and the move to SplashActivity, run in every case.
      */
     fun logOut() {
        try {
            val pref = PreferenceManager.getDefaultSharedPreferences(this)
            val pref1 = getSharedPreferences("MFC", MODE_PRIVATE)
            val edit = pref.edit()
            val edit1 = pref1.edit()
            edit1.clear()
            edit1.commit()
            // commit writes synchronously, so both preference stores are empty before the
            // following calls run.
            edit.clear().commit()
            CommonMethods.deleteCache(this@RDMLandingPage)
            CommonMethods.setvalueAgainstKey(this@RDMLandingPage, "token", "")
            CommonMethods.MemoryClears()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // This sits outside both try blocks, so appstatus is set to "0" even if clearing storage
        // threw.
        CommonMethods.setvalueAgainstKey(this@RDMLandingPage, "appstatus", "0")
        val intent = Intent(this@RDMLandingPage, SplashActivity::class.java)
        startActivity(intent)
        // finish removes this screen, so Back from SplashActivity cannot return to the logged-out
        // landing page.
        finish()
    }

}
