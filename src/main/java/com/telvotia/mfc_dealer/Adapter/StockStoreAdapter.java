/*
 * Shows a list of stock cars in a RecyclerView and opens a detail screen for the tapped car. Each
 * row is filled from the StockModel at its position: an age label from the posted date, price,
 * registration, year, kilometres, owner count, certification badge and a Picasso-loaded cover
 * image. Binding the last row asks the stock or booked-stock fragment to load more rows; which one
 * depends on the stored "status" key. The adapter edits the caller's list in place, and keeps a
 * snapshot of it in itemListSearch so filter can narrow rows by text and later restore them.
 * notifyDataChanged refreshes that snapshot after the list has grown.
 */
package com.telvotia.mfc_dealer.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.StockStoreInfoActivity;
import com.telvotia.mfc_dealer.Fragment.BookedStockFrag;
import com.telvotia.mfc_dealer.Fragment.StockStoreFrag;
import com.telvotia.mfc_dealer.InstanceCreate.Stocklisting;
import com.telvotia.mfc_dealer.LazyLoader.ImageLoader;
import com.telvotia.mfc_dealer.Model.StockModel;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockStoreAdapter extends RecyclerView.Adapter<StockStoreAdapter.ViewHolder> {
    /**
     * Holds -1 here and is not read anywhere in this adapter.
     */
    int lastItemPosition = -1;
    Activity activity;
    Picasso.Builder builder;
    /**
     * Set to true when a load-more request is sent from onBindViewHolder. Set back to false in
     * notifyDataChanged once the new rows are in.
     */
    boolean isLoading = false;
    /**
     * Static, and reassigned from every inflated row, so it always refers to the progress view of
     * the row inflated most recently.
     */
    public static LinearLayout progress;
    /**
     * Filled by the click handler just before it is sent as the "coverimage" extra. It is empty
     * when the model has no cover URL.
     */
    public String coverimage="";
    public boolean Flag1=false;
    public boolean Flag2=false;

/**
 * Shared by all rows. Each bind overwrites it with that row's day difference, and the same bind
 * then uses it for the one-year check.
 */
public int myNum =0;
    /**
     * stockModel is the live list behind the rows. itemListSearch is the full set that filter
     * searches and restores from.
     */
    private List<StockModel> stockModel, itemListSearch;
    /**
     * Caches the row's views so binding does no repeated lookups. It also applies the semibold
     * font to the make and variant text once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  stockCarName, stockVariant, sellingPrice, stockRegistration,stockYear,imageCount, stockkms, stockOwner, stockCertified, day_text,space;
        public CircleImageView car_image;
        public RelativeLayout recycleview;

        public ViewHolder(View view) {
            super(view);
            space = view.findViewById(R.id.space);
            stockCarName = view.findViewById(R.id.asm_message);
            day_text = view.findViewById(R.id.day_text);
            stockVariant = view.findViewById(R.id.stock_variant);
            sellingPrice = view.findViewById(R.id.textView2);
            stockRegistration = view.findViewById(R.id.sales_registration);
            imageCount = view.findViewById(R.id.image_number);
            stockYear = view.findViewById(R.id.stock_year);
            stockkms = view.findViewById(R.id.stock_kms);
            stockOwner = view.findViewById(R.id.stock_owner);
            stockCertified = view.findViewById(R.id.stock_certified);
             car_image = view.findViewById(R.id.car_image);
            // Needs the outer adapter's activity for asset access, so a holder can only be created
            // after the constructor has set it.
            updateFontUI(activity, view);
        }
    }

    public StockStoreAdapter(Activity activity, List<StockModel> stockStoreRowPojo) {
        this.activity = activity;
        // The caller's list object is kept, not copied. filter's clear and re-add therefore change
        // the caller's list too.
        this.stockModel = stockStoreRowPojo;
        builder = new Picasso.Builder(activity);
        itemListSearch = new ArrayList<>();
        // Takes the first snapshot for filtering. An empty query in filter restores exactly these
        // rows until notifyDataChanged refreshes it.
        itemListSearch.addAll(stockModel);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the row layout from xml when needed
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_store_row, parent, false);
        // Overwrites the static progress reference on every inflation, so only the newest row's
        // progress view can be reached through it.
        progress = itemView.findViewById(R.id.progress);

        CommonMethods.MemoryClears();

        // Return a new holder instance
        return new ViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Read before the load-more check. An out-of-range position therefore fails here before
        // any paging call is made.
        final StockModel stockRowPojo = stockModel.get(position);

        try {
            // True only while binding the last position. With ten rows, binding position 9
            // requests more, using 10 as the offset passed to loadmore.
            if (position >= getItemCount() - 1 && getItemCount() > 0) {
                // While a search is active the list shows filtered rows, so no paging request is
                // made.
                if (!MainActivity.searchFlag) {
                    isLoading = true;
                // The stored status chooses the fragment that pages. "StockStore" goes to
                // StockStoreFrag, and any other value goes to BookedStockFrag.
                if(CommonMethods.getstringvaluefromkey(activity, "status").equalsIgnoreCase("StockStore"))
                   StockStoreFrag.loadmore(getItemCount());
                else
                    BookedStockFrag.loadmore(getItemCount());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The spacer shows only when the list holds exactly three rows. Otherwise it is hidden
            // again, because a recycled holder may still have it visible from an earlier bind.
            if(getItemCount()==3){
                holder.space.setVisibility(View.VISIBLE);
            }
            else if(holder.space.getVisibility()==View.VISIBLE){
                holder.space.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        String dateBefore = stockModel.get(position).getPostedDate().toString();

        // Without a posted date the fallback text still splits into three dash-separated parts, so
        // the index lookups below do not throw.
        if (dateBefore.equalsIgnoreCase("")) {
            dateBefore = "2017-00-00 00:00:00";
        }
        try {

            String Posted_Date = dateBefore.split(" ", 10)[0];
            String[] arrPosted_Date = Posted_Date.split("-", 10);
            // Turns the leading yyyy-mm-dd part into dd/mm/yyyy so it matches the day/month/year
            // order of format.
            Posted_Date = arrPosted_Date[2] + "/" + arrPosted_Date[1] + "/" + arrPosted_Date[0];

            SimpleDateFormat format = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
            Calendar cal = Calendar.getInstance();

            // Today's date is formatted in the default zone, and only its date part is kept. The
            // time is replaced with midnight below.
            String today = format.format(cal.getTime());
            String[] arrToday = today.split(" ", 10);
            today = arrToday[0];
            // The zone is switched only after today has been formatted. Both midnight strings are
            // then parsed in the same zone, so their difference is a whole number of days.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date ReceivedDate = format.parse(Posted_Date + " 00:00:00");
            Date CurrentDate = format.parse(today + " 00:00:00");
            // printDifference returns a long, so this string is always numeric. The parse below
            // therefore succeeds and myNum is updated on every bind that reaches here.
            String daysDifference = "" + printDifference(ReceivedDate, CurrentDate);
            if(!daysDifference.equalsIgnoreCase("")) {
                try {
                     myNum = Integer.parseInt(daysDifference);
                } catch (NumberFormatException nfe) {
                }
            }

            // Picks the label from the day count: 0 gives "Today", 1 gives "Yesterday", and 365 or
            // more gives "1 Y ago" (800 gives it too). Any other count shows as days, so 40 gives
            // "40 D ago".
            if(daysDifference.equalsIgnoreCase("0"))
                holder.day_text.setText("Today");
            else if(daysDifference.equalsIgnoreCase("1"))
                holder.day_text.setText("Yesterday");
            else if(myNum>=365)
                holder.day_text.setText("1 Y ago");
            else
                holder.day_text.setText(printDifference(ReceivedDate, CurrentDate) + " D ago");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.stockCarName.setText(stockRowPojo.getMake().toString());
        holder.stockVariant.setText(stockModel.get(position).getModel().toString() + " " + stockModel.get(position).getVariant().toString());
        holder.sellingPrice.setText(stockModel.get(position).getSellingPrice().toString());
        holder.stockRegistration.setText(stockModel.get(position).getRegistrationNumber().toString());

        // A photo count of "-1" is shown as zero images. Any other value is shown as given.
        if (stockModel.get(position).getPhotoCount().toString().equals("-1")) {
            holder.imageCount.setText("0");

        } else {
            holder.imageCount.setText(stockModel.get(position).getPhotoCount().toString());

        }

        holder.stockYear.setText(stockModel.get(position).getManufacture_year().toString());
        holder.stockkms.setText(stockModel.get(position).getKilometer().toString() + " Kms");

        // "1" or an empty owner gives the singular label, for example "1 Owner". Any other value
        // gives the plural, for example "2 Owners".
        if (stockModel.get(position).getOwner().toString().equalsIgnoreCase("1") || stockModel.get(position).getOwner().toString().equalsIgnoreCase("")) {
            holder.stockOwner.setText(stockModel.get(position).getOwner().toString() + " Owner");
        } else {
            holder.stockOwner.setText(stockModel.get(position).getOwner().toString() + " Owners");
        }


        // Each branch that shows the placeholder first cancels any Picasso request still pending
        // on this recycled ImageView. Without that, a late download for an earlier row could
        // replace the placeholder.
        if(stockModel.get(position).getCoverimage()==null){
            Picasso.get().cancelRequest(holder.car_image);
            holder.car_image.setImageResource(R.drawable.no_car_small);
        }
        else if (!stockModel.get(position).getCoverimage().equalsIgnoreCase("")) {
            // A cover URL is loaded only when the photo count is neither "-1" nor "0". Otherwise
            // the placeholder is shown even though a URL exists.
            if (stockModel.get(position).getPhotoCount().toString().equals("-1")|| stockModel.get(position).getPhotoCount().toString().equals("0")) {
                Picasso.get().cancelRequest(holder.car_image);
                holder.car_image.setImageResource(R.drawable.no_car_small);
            } else {

                // Loads the cover image into a 200x200 target with a loading placeholder and no
                // fade-in. Picasso cancels whatever request was earlier bound to the same view.
                Picasso.get()
                        .load(Uri.parse(stockModel.get(position).getCoverimage()))
                        .placeholder(R.drawable.small_loading)
                        .resize(200,200)
                        .noFade()
                        .into(holder.car_image);

            }
        } else {
            Picasso.get().cancelRequest(holder.car_image);
                holder.car_image.setImageResource(R.drawable.no_car_small);
        }



            // Empty certified text always hides the badge. When there is text, the badge shows
            // only if is_certified reads exactly "true".
            if("".equals(stockModel.get(position).getCertifiedText()))
            {
                holder.stockCertified.setVisibility(View.INVISIBLE);
            }
            else{
                if (stockModel.get(position).getIs_certified().toString().equals("true")) {
                    holder.stockCertified.setText(stockModel.get(position).getCertifiedText().toString());
                    holder.stockCertified.setVisibility(View.VISIBLE);
                }
                else holder.stockCertified.setVisibility(View.INVISIBLE);
            }


        // The listener captures this bind's position and reads stockModel again at tap time. If
        // the list has been filtered or changed since the bind, the tap reads whatever row now
        // sits at that position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.searchVal = "";

                String make = stockModel.get(position).getMake().toString();
                String model = stockModel.get(position).model.toString();
                String variant = stockModel.get(position).getVariant().toString();
                String registrationCity = stockModel.get(position).getRegistraionCity();
                String registrationNo = stockModel.get(position).getRegistrationNumber();
                String color = stockModel.get(position).getColour().toString();
                String certified = stockModel.get(position).getCertifiedText();
                String owner = stockModel.get(position).getOwner().toString();
                String kms = stockModel.get(position).getKilometer().toString();
                String certifiedNo = stockModel.get(position).getCertificationNumber().toString();
                String sellingPrice = stockModel.get(position).getSellingPrice().toString();

                String yearMonth = stockModel.get(position).getRegMonth().toString() + " " + stockModel.get(position).getRegYear().toString();
                String insurance = stockModel.get(position).getInsurance().toString();
                String insuranceExp_date = stockModel.get(position).getInsuranceExpDate().toString();
                String selling_price = stockModel.get(position).getSellingPrice().toString();
                String regYear = stockModel.get(position).getRegYear().toString();
                String source = stockModel.get(position).getSource().toString();
                String warranty = stockModel.get(position).getWarranty().toString();
                String surveyor_remark = stockModel.get(position).getSurveyorRemark().toString();
                String photo_count = stockModel.get(position).getPhotoCount().toString();
                String reg_month = stockModel.get(position).getRegMonth().toString();
                String fuel_type = stockModel.get(position).getFuel_type().toString();
                String bought = stockModel.get(position).getBought().toString();
                String refurbishment_cost = stockModel.get(position).getRefurbishment_cost().toString();
                String dealer_price = stockModel.get(position).getDealer_price().toString();
                String ProcurementExecId = stockModel.get(position).getProcurementExecId().toString();
                String cng_kit = stockModel.get(position).getCng_kit().toString();
                String chassis_number = stockModel.get(position).getChassis_number().toString();
                String engine_number = stockModel.get(position).getEngine_number().toString();
                String is_certified = stockModel.get(position).getIs_certified().toString();


                // is_featured_car and comments are each read inside their own try. If either
                // getter fails, the value stays "" and the tap still opens the detail screen.
                String is_featured_car = "";
                try {
                    is_featured_car = stockModel.get(position).getIs_featured_car().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String procurement_executive_name = stockModel.get(position).getProcurement_executive_name().toString();
                String private_vehicle = stockModel.get(position).getPrivate_vehicle().toString();
                String comments = "";
                try {
                    comments = stockModel.get(position).getComments().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String finance_required = stockModel.get(position).getFinance_required().toString();
                String manufacture_month = stockModel.get(position).getManufacture_month().toString();
                String sales_executive_id = stockModel.get(position).getSales_executive_id().toString();
                String sales_executive_name = stockModel.get(position).getSales_executive_name().toString();
                String manufacture_year = stockModel.get(position).getManufacture_year().toString();
                String actual_selling_price = stockModel.get(position).getActual_selling_price().toString();
                String CertifiedText = stockModel.get(position).getCertifiedText().toString();
                String colour = stockModel.get(position).getColour().toString();
                String dealer_code = stockModel.get(position).getDealerCode().toString();
                String is_offload = stockModel.get(position).getIsOffload().toString();
                String posted_date = stockModel.get(position).getPostedDate().toString();
                String stock_id = stockModel.get(position).getId().toString();

                String is_booked = stockModel.get(position).getIsbooked().toString();
                String is_sold = stockModel.get(position).getIssold();


                // A null or empty cover URL becomes "", so the detail screen always receives a
                // non-null coverimage extra.
                if (stockModel.get(position).getCoverimage() == null || stockModel.get(position).getCoverimage().equalsIgnoreCase("")) {
                    coverimage = "";
                } else {
                    coverimage = stockModel.get(position).getCoverimage().toString();
                }

                JSONArray JSONArray_myimg = stockModel.get(position).getImageUrl();

                CommonMethods.MemoryClears();

                ArrayList<String> arrimgurl = new ArrayList<String>();
                ArrayList<String> arrimgname = new ArrayList<String>();
                // Builds matching URL and category lists from the JSON image array. An entry
                // without "url" or "category_identifier" throws JSONException and is skipped, so
                // index i in both arrays still refers to the same image.
                if (JSONArray_myimg != null && JSONArray_myimg.length() > 0) {

                    for (int j = 0; j < JSONArray_myimg.length(); j++) {
                        JSONObject object;
                        try {
                            object = JSONArray_myimg.getJSONObject(j);
                            arrimgurl.add(object.getString("url"));
                            arrimgname.add(object.getString("category_identifier"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no image array, each list gets one placeholder entry. The receiving
                    // screen therefore always gets arrays of length at least one.
                    arrimgurl.add("url");
                    arrimgname.add("category_identifier");
                }

                Object[] obj = arrimgurl.toArray();
                // Arrays.copyOf with String[].class turns the Object[] from toArray into a
                // String[], the type that putExtra stores as a string array.
                String[] imageurl = Arrays.copyOf(obj, obj.length, String[].class);

                Object[] obj1 = arrimgname.toArray();
                String[] imagename = Arrays.copyOf(obj1, obj1.length, String[].class);


                Intent intent = new Intent(activity.getBaseContext(), StockStoreInfoActivity.class);

                intent.putExtra("make", make);
                intent.putExtra("model", model);
                // Resets the stored "booknowbtn" flag to "false" every time a stock row opens the
                // detail screen.
                CommonMethods.setvalueAgainstKey(activity, "booknowbtn", "false");
                intent.putExtra("variant", variant);
                intent.putExtra("registraionCity", registrationCity);
                intent.putExtra("registraionNo", registrationNo);
                intent.putExtra("color", color);
                intent.putExtra("certified", certified);
                intent.putExtra("owner", owner);
                intent.putExtra("kms", kms);
                intent.putExtra("Regyear", regYear);
                intent.putExtra("certifiedNo", certifiedNo);
                intent.putExtra("sellingPrice", sellingPrice);
                intent.putExtra("yearMonth", yearMonth);
                intent.putExtra("insurance", insurance);
                intent.putExtra("insuranceExp_date", insuranceExp_date);
                intent.putExtra("selling_price", selling_price);
                intent.putExtra("source", source);
                intent.putExtra("warranty", warranty);
                intent.putExtra("surveyor_remark", surveyor_remark);
                intent.putExtra("photo_count", photo_count);
                intent.putExtra("reg_month", reg_month);
                intent.putExtra("fuel_type", fuel_type);
                intent.putExtra("bought", bought);
                intent.putExtra("refurbishment_cost", refurbishment_cost);
                intent.putExtra("dealer_price", dealer_price);
                intent.putExtra("ProcurementExecId", ProcurementExecId);
                intent.putExtra("cng_kit", cng_kit);
                intent.putExtra("chassis_number", chassis_number);
                intent.putExtra("engine_number", engine_number);
                intent.putExtra("is_certified", is_certified);
                intent.putExtra("is_featured_car", is_featured_car);
                intent.putExtra("procurement_executive_name", procurement_executive_name);
                intent.putExtra("private_vehicle", private_vehicle);
                intent.putExtra("comments", comments);
                intent.putExtra("finance_required", finance_required);
                intent.putExtra("manufacture_month", manufacture_month);
                intent.putExtra("sales_executive_id", sales_executive_id);
                intent.putExtra("sales_executive_name", sales_executive_name);
                intent.putExtra("manufacture_year", manufacture_year);
                intent.putExtra("actual_selling_price", actual_selling_price);
                intent.putExtra("CertifiedText", CertifiedText);
                intent.putExtra("colour", colour);
                intent.putExtra("dealer_code", dealer_code);
                intent.putExtra("is_offload", is_offload);
                intent.putExtra("posted_date", posted_date);
                intent.putExtra("stock_id", stock_id);
                intent.putExtra("is_sold", is_sold);
                intent.putExtra("is_booked", is_booked);
                intent.putExtra("imageurl", imageurl);
                intent.putExtra("imagename", imagename);
                intent.putExtra("coverimage", coverimage);

                // Stores the tapped stock id under "stock_id", so code outside this intent can
                // read it back.
                CommonMethods.setvalueAgainstKey(activity,"stock_id",stock_id);

                // Records which list the screen came from: "StockStore" maps to "StockStoreFrag"
                // and "BookedStock" to "BookedStockFrag". Any other status leaves the value
                // unchanged.
                if(CommonMethods.getstringvaluefromkey(activity, "status").equalsIgnoreCase("StockStore"))
                    Stocklisting.getInstance().setStockstatus("StockStoreFrag");
                else if(CommonMethods.getstringvaluefromkey(activity, "status").equalsIgnoreCase("BookedStock"))
                    Stocklisting.getInstance().setStockstatus("BookedStockFrag");

                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing StockStoreInfoActivity in the task,
                // closing the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        // Counts the current list, which can be the filtered subset after filter has run.
        return stockModel.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Gives the make and variant views a semibold font. The list of ids can be extended to style
     * more TextViews in a row.
     */
    public void updateFontUI(Activity activity, View view) {
        ArrayList<Integer> editable_ids = new ArrayList<Integer>();
        editable_ids.add(R.id.asm_message);
        editable_ids.add(R.id.stock_variant);

        setFontStyle(editable_ids, activity, view);
    }

    /**
     * Loads the "lato_semibold.ttf" asset and applies it to every view id in ids. An id not found
     * in vl gives null and throws on setTypeface.
     */
    private void setFontStyle(ArrayList<Integer> ids, Activity mContext, View vl) {
        for (int i = 0; i < ids.size(); i++) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "lato_semibold.ttf");
            TextView TV = vl.findViewById(ids.get(i));
            TV.setTypeface(font);
        }
    }

    /**
     * The data argument is appended to itemListSearch only until the clear below. The snapshot
     * then ends up equal to stockModel's current contents, so rows added to the shared list become
     * searchable. It also clears isLoading, which onBindViewHolder set.
     */
    public void notifyDataChanged(List<StockModel> data) {

            itemListSearch.addAll(data);
            notifyDataSetChanged();
            itemListSearch.clear();
            itemListSearch.addAll(stockModel);
            isLoading = false;

    }



    public void filter(String charText) {
        // Lowercases the query with the default locale, the same way each field is lowercased
        // below, so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());

        // Clears the shared list, which empties the caller's list as well. Rows come back only
        // from the itemListSearch snapshot.
        stockModel.clear();

        // An empty query restores every snapshot row in its original order.
        if (charText.length() == 0) {
            stockModel.addAll(itemListSearch);

        } else {
            for (StockModel dp : itemListSearch) {
                // A row matches if the query appears anywhere in its make, model, variant,
                // registration number or manufacture year. For example, "swi" matches a make or
                // model containing "Swift". Each matching row is added once.
                if (dp.getMake().toLowerCase(Locale.getDefault()).contains(charText) ||
                        dp.getModel().toLowerCase(Locale.getDefault()).contains(charText) ||
                        dp.getVariant().toLowerCase(Locale.getDefault()).contains(charText) ||
                        dp.getRegistrationNumber().toLowerCase(Locale.getDefault()).contains(charText) ||
                        dp.getManufacture_year().toLowerCase(Locale.getDefault()).contains(charText)
                        ) {
                    stockModel.add(dp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns whole days from startDate to endDate by dividing the millisecond gap by 86,400,000.
     * Division truncates toward zero, and an endDate earlier than startDate gives a negative
     * count.
     */
    public long printDifference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // With a gap of 259,200,000 ms, three full days, this gives 3. A gap of 86,399,999 ms
        // gives 0.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays;
    }
    /**
     * Class to download image from URL
     * */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        /**
         * Keeps the target view so onPostExecute can set the result on the main thread.
         */
        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Opens the first URL and decodes it off the main thread. Any error, such as a bad URL, a
         * network failure or undecodable data, is logged and leaves the bitmap null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;

            try {
                InputStream in = new URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {

            // A null result from doInBackground shows the no-car placeholder instead of leaving
            // the view unchanged.
            if(result != null) {
                bmImage.setImageBitmap(result);

            }
            else{
                bmImage.setImageResource(R.drawable.no_car_small) ;
            }
        }
    }

    /**
     * Passes imgUrl through CommonMethods.replaceStringURL and hands the result to a new
     * ImageLoader, which displays it in imgHolder.
     */
    private void updateListImage(Context context, String imgUrl, ImageView imgHolder) {
        ImageLoader imageLoader = new ImageLoader(context);
        String imageUrl = CommonMethods.replaceStringURL(imgUrl);
        imageLoader.DisplayImage(imageUrl, imgHolder);
    }
}
