/*
 * Shows one stock from the extras of the intent that opened it: a details list built from the
 * extras that hold a value, the cover photo, and actions that pass the same extras on unchanged to
 * booking, editing and the photos screen. The featured star and the park-and-sell delete send
 * requests through WebServicesCall, and the static Parse methods handle the replies. Those
 * handlers reach the star, the featured flag and the featured-cars dialog through static fields,
 * so they act on whichever details screen ran onCreate last. Once changed is true, the next
 * onResume closes the screen.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.telvotia.mfc_dealer.Adapter.StockFeatureMarkAdapter;
import com.telvotia.mfc_dealer.Model.StockModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * One stock, as the row of StockStoreAdapter hands it on in its extras: its photo and details, a
 * star to feature it on the dealer's listings or take it off, Book (BookNowActivity), Edit
 * (EditStockActivity), Delete for a park-and-sell stock and Post on (share); its photos and video
 * (Photos), and the photos full screen from the cover.
 */
public class StockStoreInfoActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView leftNav;
    LinearLayout bookstockbtn_lin, editstockbtn_lin;
    TextView editstockbtn;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * These are static so the static reply handlers can reach them without an instance. Each
     * onCreate overwrites star and featured, so a second details screen takes them over from the
     * first.
     */
    static ImageView star;
    static boolean featured;
    static Dialog featuredDialog;
    /** Set once the stock is booked or edited: these details are then out of date. */
    static boolean changed;
    /**
     * The intent's extras, read by every action here and passed on as they are to BookNowActivity,
     * EditStockActivity and ImageUploadActivity1.
     */
    Bundle stock;

    /** Every value of the stock, as the extras of StockStoreAdapter name them, with its label. */
    static final String[][] DETAILS = {{"sellingPrice", "Selling price"}, {"dealer_price", "Dealer price"},
            {"registraionNo", "Registration no."}, {"registraionCity", "Registration city"}, {"yearMonth", "Registered on"},
            {"manufacture_year", "Manufacturing year"}, {"kms", "Kms"}, {"owner", "Owners"}, {"colour", "Colour"},
            {"fuel_type", "Fuel"}, {"insurance", "Insurance"}, {"insuranceExp_date", "Insurance expiry"},
            {"chassis_number", "Chassis no."}, {"engine_number", "Engine no."}, {"CertifiedText", "Certification"},
            {"procurement_executive_name", "Procured by"}, {"sales_executive_name", "Booked by"},
            {"actual_selling_price", "Booked at"}, {"posted_date", "Posted on"}, {"comments", "Comments"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_store_info);
        ButterKnife.bind(this);
        // The intent must carry extras: getExtras gives null when it has none, and every read
        // below uses this bundle.
        stock = getIntent().getExtras();
        // opened afresh: a change made while no details screen was open does not close this one
        changed = false;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        String name = stock.getString("make") + " " + stock.getString("model") + " " + stock.getString("variant");
        collapsingToolbarLayout.setTitle(name);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setTitle(name);
        ((TextView) findViewById(R.id.stock_info_name)).setText(name);
        LinearLayout details = findViewById(R.id.stock_info_details);
        // Rows follow the order of DETAILS. An extra that is missing, empty or the text "null"
        // adds no row, so a stock with no chassis number simply has no "Chassis no." line.
        for (String[] detail : DETAILS) {
            String value = stock.getString(detail[0], "");
            if (value.isEmpty() || value.equals("null")) continue;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.stock_info_row, details, false);
            row.setText(detail[1] + ": " + value);
            details.addView(row);
        }
        ImageView cover = findViewById(R.id.stock_info_image);
        // Without a cover URL the bundled car image is shown and Picasso is not called. Otherwise
        // the loading image shows until the download arrives.
        if (stock.getString("coverimage", "").isEmpty()) {
            cover.setImageResource(R.drawable.no_car_small);
        } else {
            Picasso.get().load(stock.getString("coverimage")).placeholder(R.drawable.small_loading).into(cover);
        }
        cover.setOnClickListener(v -> gallery());
        // is_booked and is_featured_car arrive as strings. Only the exact text "true" counts, so a
        // missing or differently cased value reads as false.
        boolean booked = "true".equals(stock.getString("is_booked"));
        bookstockbtn_lin.setVisibility(booked ? View.GONE : View.VISIBLE);
        // Only a park-and-sell stock, which the dealer lists for its owner, can be deleted.
        findViewById(R.id.lldeletebtn).setVisibility("p&s".equals(stock.getString("source")) ? View.VISIBLE : View.GONE);
        star = findViewById(R.id.stock_feature_star);
        featured = "true".equals(stock.getString("is_featured_car"));
        star.setImageResource(featured ? R.drawable.star_yellow : R.drawable.star_white);
        // Sends the whole stock with is_featured_car already flipped, and the current flag picks
        // the endpoint: a featured stock goes to deleteFeatureCar, any other to FeatureCar. The
        // flag and the star icon are not changed here; only a reply handler or white_star changes
        // them.
        star.setOnClickListener(v -> {
            StockFeatureMarkAdapter.deleteBtn = false;
            JSONObject jObj = jsonMakeStock(stock);
            put(jObj, "is_featured_car", String.valueOf(!featured));
            WebServicesCall.webCall(this, this, jObj, featured ? "deleteFeatureCar" : "FeatureCar", 2);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        // Uses the shared menu resource, turning on its add_image item and titling it Photos.
        menu.findItem(R.id.add_image).setVisible(true).setTitle("Photos");
        return true;
    }

    /** The stock's photos and video (ImageUploadActivity1). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as the home button, falls through to the default handling.
        if (item.getItemId() != R.id.add_image) return super.onOptionsItemSelected(item);
        startActivity(new Intent(this, ImageUploadActivity1.class).putExtras(stock));
        return true;
    }

    /** The stock's photos full screen (GalleryActivity), as the stock list gave them. */
    void gallery() {
        List<String> photos = new ArrayList<>();
        // A missing imageurl array is treated as empty. Only entries starting with "http" are
        // kept, so with no such URL a tap on the cover does nothing.
        for (String url : stock.getStringArray("imageurl") == null ? new String[0] : stock.getStringArray("imageurl")) {
            if (url.startsWith("http")) photos.add(url);
        }
        if (photos.isEmpty()) return;
        // GalleryActivity reads its list from this static field, so the field must be set before
        // the activity starts.
        GalleryActivity.mListImages = photos;
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from booking or editing closes the screen, because the details shown are out
        // of date. The flag is cleared first so the close happens only once.
        if (changed) {
            changed = false;
            finish();
        }
    }

    /**
     * Booking gets the stock's extras as they are. The button's row is already hidden for a booked
     * stock.
     */
    public void bookstockbtn_lin(View view) {
        startActivity(new Intent(this, BookNowActivity.class).putExtras(stock));
    }

    public void editstockbtn_lin(View view) {
        startActivity(new Intent(this, EditStockActivity.class).putExtras(stock));
    }

    /**
     * Asks for confirmation first. Only Delete sends the request, which carries just the stock id.
     */
    public void deleteStock() {
        new AlertDialog.Builder(this).setMessage("Delete this park and sell stock?")
                .setPositiveButton("Delete", (dialog, which) -> {
                    JSONObject jObj = new JSONObject();
                    put(jObj, "stock_id", stock.getString("stock_id"));
                    WebServicesCall.webCall(this, this, jObj, "ParkAndSellDelete", 3);
                })
                .setNegativeButton("Cancel", null).show();
    }

    /** Shares the stock's name, price and registration through the apps that post text. */
    public void postOn() {
        // With make A, model B, variant C, year 2015, 40000 kms and selling price 350000, the text
        // reads "A B C, 2015, 40000 Kms, Rs. 350000".
        String text = stock.getString("make") + " " + stock.getString("model") + " " + stock.getString("variant") + ", "
                + stock.getString("manufacture_year") + ", " + stock.getString("kms") + " Kms, Rs. " + stock.getString("sellingPrice");
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Post on"));
    }

    /** The star of the stock on screen shows it is not featured. */
    public static void white_star() {
        // Clearing the flag makes the next tap on the star send FeatureCar. The null check covers
        // a call made before any details screen has run onCreate.
        featured = false;
        if (star != null) star.setImageResource(R.drawable.star_white);
    }

    /** The reply of "FeatureCar". A refusal (the dealer's featured cars are full) lists them to take one off. */
    public static void ParseFeatureCar(JSONObject jObj, Activity activity) {
        // Only the exact status "SUCCESS" counts as marked. On success the stockcreated preference
        // is set to "true".
        if ("SUCCESS".equals(jObj.optString("status"))) {
            featured = true;
            star.setImageResource(R.drawable.star_yellow);
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "true");
            Toast.makeText(activity, "Successfully marked", Toast.LENGTH_SHORT).show();
        } else {
            // Any other reply shows its Message, then asks for the dealer's featured cars: page 1
            // of 50, newest posted first. ParseFeaturedCarlist shows that reply as a list.
            Toast.makeText(activity, jObj.optString("Message"), Toast.LENGTH_LONG).show();
            JSONObject request = new JSONObject();
            JSONArray where = new JSONArray();
            try {
                where.put(new JSONObject().put("column", "dealer_code").put("operator", "=").put("value", CommonMethods.getstringvaluefromkey(activity, "dealer_code")));
                where.put(new JSONObject().put("column", "is_featured_car").put("operator", "=").put("value", "true"));
                request.put("Page", "1").put("PageItems", "50").put("OrderBy", "posted_date").put("OrderByReverse", "true").put("where", where);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebServicesCall.webCall(activity, activity, request, "FeaturedCarlist", 1);
        }
    }

    /** The reply of "FeaturedCarlist": the featured cars, each with the delete that takes it off. */
    public static void ParseFeaturedCarlist(JSONObject jObj, Activity activity) {
        List<StockModel> cars = new ArrayList<>();
        JSONArray data = jObj.optJSONArray("data");
        // A reply without a data array gives an empty list, and the dialog still opens.
        for (int i = 0; data != null && i < data.length(); i++) cars.add(new StockModel(data.optJSONObject(i)));
        // Each reply builds a new dialog. The static field holds the latest one, which its close
        // button dismisses.
        featuredDialog = new Dialog(activity);
        featuredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        featuredDialog.setContentView(R.layout.featured_cars_dialog);
        RecyclerView list = featuredDialog.findViewById(R.id.featured_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new StockFeatureMarkAdapter(cars, activity));
        featuredDialog.findViewById(R.id.featured_close).setOnClickListener(v -> featuredDialog.dismiss());
        featuredDialog.show();
    }

    /** The reply of "ParkAndSellDelete". */
    public static void ParseParkAndSellDelete(JSONObject jObj, Activity activity) {
        Toast.makeText(activity, jObj.optString("message"), Toast.LENGTH_SHORT).show();
        // The status is compared ignoring case here, unlike FeatureCar's. On success the
        // stockcreated preference is set and the screen closes, since the stock is gone.
        if ("success".equalsIgnoreCase(jObj.optString("status"))) {
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "true");
            activity.finish();
        }
    }

    /**
     * The whole stock as "dealer/stocks/update" takes it, from the extras StockStoreAdapter gives
     * the details (edit, booking and the featured star change some of them).
     */
    public static JSONObject jsonMakeStock(Bundle stock) {
        // Each pair maps a request key to the extra that fills it. A missing extra becomes an
        // empty string, so every key is always sent. The two month extras go through
        // StockFeatureMarkAdapter.MethodofMonth_Num, and is_display and updated_by_device are the
        // same on every call.
        JSONObject jObj = new JSONObject();
        String[][] keys = {{"stock_id", "stock_id"}, {"stock_source", "source"}, {"posted_date", "posted_date"},
                {"vehicle_make", "make"}, {"vehicle_model", "model"}, {"vehicle_variant", "variant"}, {"reg_year", "Regyear"},
                {"registraion_city", "registraionCity"}, {"registration_number", "registraionNo"}, {"colour", "colour"},
                {"kilometer", "kms"}, {"owner", "owner"}, {"insurance", "insurance"}, {"insurance_exp_date", "insuranceExp_date"},
                {"selling_price", "selling_price"}, {"bought_price", "bought"}, {"refurbishment_cost", "refurbishment_cost"},
                {"procurement_executive_id", "ProcurementExecId"}, {"cng_kit", "cng_kit"}, {"private_vehicle", "private_vehicle"},
                {"comments", "comments"}, {"is_offload", "is_offload"}, {"manufacture_year", "manufacture_year"},
                {"is_featured_car", "is_featured_car"}, {"is_booked", "is_booked"}, {"actual_selling_price", "actual_selling_price"},
                {"sales_executive_id", "sales_executive_id"}, {"finance_required", "finance_required"},
                {"chassis_number", "chassis_number"}, {"engine_number", "engine_number"}, {"dealer_price", "dealer_price"},
                {"dealer_code", "dealer_code"}};
        for (String[] key : keys) put(jObj, key[0], stock.getString(key[1], ""));
        put(jObj, "reg_month", StockFeatureMarkAdapter.MethodofMonth_Num(stock.getString("reg_month", "")));
        put(jObj, "manufacture_month", StockFeatureMarkAdapter.MethodofMonth_Num(stock.getString("manufacture_month", "")));
        put(jObj, "is_display", "true");
        put(jObj, "updated_by_device", "MOBILE");
        return jObj;
    }

    /**
     * Catches JSONObject.put's checked exception. A rejected key or value is only logged and left
     * out of the object.
     */
    static void put(JSONObject jObj, String key, Object value) {
        try {
            jObj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
