package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import v2.model.dto.AddLeadRequest;
import v2.model.enum_class.ScreenTypeEnum;
import v2.view.AddOrUpdateVehicleDetailsMakeFragArgs;
import v2.view.ApplicationListFragmentArgs;

/**
 * The app's shell: toolbar with header title and search bar, drawer, bottom navigation and the
 * fragment area fillLayout. Its statics are shared with the fragments it hosts.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static Activity activity;
    public static Toolbar toolbar;
    public static TextView tv_header_title;
    public static View searchicon, linearLayoutVisible, layout_back_btn, iv_toggle_back_btn;
    public static ImageView searchImage;
    public static EditText searchEdit;
    public static ActionBarDrawerToggle toggle;
    public static BottomNavigationView navigation;
    public static String searchVal = "";
    public static boolean searchFlag = false, postdatelessthirty = false, isLPRstartedfromMenu = false;
    public static List<String> statusList = new ArrayList<>(), privateLeadStatusList = new ArrayList<>(), warrantyStatus = new ArrayList<>();

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_header_title = findViewById(R.id.tv_header_title);
        searchicon = findViewById(R.id.searchicon);
        searchImage = findViewById(R.id.searchImage);
        linearLayoutVisible = findViewById(R.id.linearLayoutVisible);
        searchEdit = findViewById(R.id.searchEdit);
        layout_back_btn = findViewById(R.id.layout_back_btn);
        iv_toggle_back_btn = findViewById(R.id.iv_toggle_back_btn);
        navigation = findViewById(R.id.navigation);
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.nav_user_name)).setText(CommonMethods.getstringvaluefromkey(this, "user_name"));
        ((TextView) header.findViewById(R.id.nav_dealer_name)).setText(CommonMethods.getstringvaluefromkey(this, "dealer_display_name"));

        searchicon.setOnClickListener(v -> {
            linearLayoutVisible.setVisibility(View.VISIBLE);
            searchicon.setVisibility(View.GONE);
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchVal = s.toString();
            }
        });
        navigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(item));
        loadHome();
    }

    /** Opens the home of the signed-in user's role. */
    private void loadHome() {
        tv_header_title.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_home:
                loadHome();
                break;
            case R.id.nav_vehicle_loan:
                openAutofin(R.id.addOrUpdateVehicleDetailsMakeFrag, new AddOrUpdateVehicleDetailsMakeFragArgs(new AddLeadRequest()).toBundle());
                break;
            case R.id.nav_loan_applications:
                openAutofin(R.id.applicationListFragment, new ApplicationListFragmentArgs(ScreenTypeEnum.Search.getValue(), null).toBundle());
                break;
            case R.id.nav_reset_password:
                startActivity(new Intent(this, ResetPasswordActivity.class)
                        .putExtra("uname", CommonMethods.getstringvaluefromkey(this, "user_id")));
                break;
            case R.id.nav_logout:
                logOut();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /** Replaces the fragment shown in the given container. */
    public void switchContent(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * Shows the vehicle-loan module (its navigation graph) at one of its screens; the drawer stands
     * in for the module's own dashboard.
     */
    private void openAutofin(int screen, Bundle args) {
        NavHostFragment host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fillLayout, host).setPrimaryNavigationFragment(host).commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.autofin_nav_graph);
        graph.setStartDestination(screen);
        navController.setGraph(graph, args);
    }

    public static void setMainHeading(String heading) {
        tv_header_title.setVisibility(View.VISIBLE);
        tv_header_title.setText(heading);
    }

    /** Sets the hint of the search bar. */
    public static void test(String hint) {
        searchEdit.setHint(hint);
    }

    /** The search icon shows everywhere but on the dashboards. */
    public static void searchVisble(String page) {
        searchicon.setVisibility(page.equalsIgnoreCase("Dashboard") ? View.GONE : View.VISIBLE);
    }

    /** Closes the search bar and forgets the text typed in it. */
    public static void searchClose() {
        searchVal = "";
        searchFlag = false;
        if (searchEdit != null) {
            searchEdit.setText("");
            linearLayoutVisible.setVisibility(View.GONE);
            searchicon.setVisibility(View.VISIBLE);
        }
    }

    public static void leadsreset(String heading) {
        searchClose();
        setMainHeading(heading);
    }

    public static void stockreset() {
        searchClose();
        postdatelessthirty = false;
    }

    public static void resetMethodForLeads() {
        searchClose();
    }

    public static void top_bottomAnimation() {
        navigation.animate().translationY(navigation.getHeight());
    }

    public static void bottom_topAnimation() {
        navigation.animate().translationY(0);
    }

    /**
     * Tells the server the session ends, clears the stored session and returns to the splash
     * screen, which then opens the login.
     */
    public static void logOut() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("user_id", CommonMethods.getstringvaluefromkey(activity, "user_id"));
            jObj.put("token", CommonMethods.getstringvaluefromkey(activity, "token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebServicesCall.webCall(activity, activity, jObj, "Logout", 1);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        CommonMethods.deleteCache(activity);
        CommonMethods.setvalueAgainstKey(activity, "appstatus", "0");
        activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
