/*
 * Shows warranty stock rows in a RecyclerView using the shared row_sales_stock layout, and asks
 * the hosting activity, through SSLazyloaderWarranty, for more rows as the end of the list is
 * bound. The warranty list passed in is both what is shown and what filter clears and refills.
 * Refilling draws on a snapshot copied in the constructor and replaced by searchDataAdd. Each
 * bound row fills its holder's text fields, starts a Picasso load for the cover image, and opens
 * SalesDetailsActivity when tapped.
 */
package com.telvotia.mfc_dealer.SalesStocks.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SalesDetailsActivity;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SSLazyloaderWarranty;
import com.telvotia.mfc_dealer.SalesStocks.SalesModels.SalesStockResData;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WarrantyAdapter extends RecyclerView.Adapter<WarrantyAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * The caller's own list object: filter empties and refills it in place, so the caller sees the
     * same filtered rows.
     */
    private List<SalesStockResData> warrantyList;
    public Context mContext;
    LayoutInflater layoutInflater;
    /**
     * Assigned in onCreateViewHolder from the activity, so binding relies on a holder having been
     * created first and on the activity implementing SSLazyloaderWarranty.
     */
    private SSLazyloaderWarranty lazyloaderWarranty;
    /**
     * Source of rows for filter; only the constructor and searchDataAdd change it.
     */
    private List<SalesStockResData> itemListSearch;
    /**
     * Records the most recently bound position and is overwritten on each bind.
     */
    int position;
    Activity activity;

    public WarrantyAdapter(Activity activity, Context context, List<SalesStockResData> booking_list) {
        this.mContext = context;
        this.warrantyList = booking_list;
        layoutInflater = LayoutInflater.from(context);
        this.itemListSearch = new ArrayList<>();
        itemListSearch.addAll(booking_list);
        this.activity = activity;
    }

    @Override
    public WarrantyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast runs on every holder creation; an activity without SSLazyloaderWarranty throws
        // ClassCastException here.
        lazyloaderWarranty = (SSLazyloaderWarranty) activity;
        View vh = null;

        vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sales_stock, parent, false);
        return new WarrantyAdapter.MyViewHolder(vh);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onBindViewHolder(final WarrantyAdapter.MyViewHolder holder, int position1) {
        this.position = position1;
        // Request the next page when the last row is bound or the list is short, unless a search is active.
        try {
            // Because && is evaluated before ||, this fires when the last row is bound in a
            // non-empty list, or on any bind while the list holds 3 rows or fewer; e.g. with 8
            // rows, only position 7 qualifies.
            if (position1 >= getItemCount() - 1 && getItemCount() > 0 || warrantyList.size() <= 3) {
                // No page is requested while MainActivity.searchVal holds search text; an
                // exception here is only printed.
                if (MainActivity.searchVal.equalsIgnoreCase("")) {
                    // The current row count is passed so the activity can tell how many rows are
                    // already loaded.
                    lazyloaderWarranty.loadmoreWarranty(getItemCount());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SalesStockResData data = warrantyList.get(position1);

        // The choice between "NA" and a day count depends on the booking date, while the number
        // shown comes from the sold-days value.
        if ((data.getDateOfBooking() != null && !data.getDateOfBooking().equalsIgnoreCase(""))) {

            holder.day_text.setText(data.getSoldDays() + " D ago");
        } else {
            holder.day_text.setText("NA");
        }

        // Blank, null or any-case "NA" makes collapse to "NA"; other values are trimmed, e.g.
        // "Hyundai " shows "Hyundai".
        String make = (data.getMake() != null &&
                !data.getMake().trim().equalsIgnoreCase("NA")
                && !data.getMake().trim().equalsIgnoreCase("")) ?
                data.getMake().trim(): "NA";

        holder.make_tv.setText(make);

        // The registration follows the same rule as make: null, blank or "NA" shows "NA",
        // otherwise the trimmed value is shown.
        String batchNo = (data.getRegistrationNumber() != null &&
                !data.getRegistrationNumber().trim().equalsIgnoreCase("NA")
                && !data.getRegistrationNumber().trim().equalsIgnoreCase("")) ?
                data.getRegistrationNumber().trim(): "NA";

        holder.sales_registration.setText(batchNo);

        // Gives "model variant" from trimmed parts, e.g. "Swift" and "ZXi" give "Swift ZXi"; a
        // null model gives "NA" and a null variant leaves a trailing space.
        String model =
                (data.getModel() != null &&
                        !data.getModel().trim().equalsIgnoreCase("NA")
                        && !data.getModel().trim().equalsIgnoreCase("")
                        && data.getModel().trim() != null &&
                        !data.getModel().trim().equalsIgnoreCase("NA")
                        && !data.getModel().trim().equalsIgnoreCase("")) ?
                        data.getModel().trim()+" "+(data.getVariant() != null ? data.getVariant().trim() : "") : "NA";

        holder.sales_modelvariant_tv.setText(model);
        // A missing photo count is shown as "0".
        if (data.getPhotoCount() == null) {
            holder.image_number.setText("0");

        } else {
            holder.image_number.setText(String.valueOf(data.getPhotoCount()));

        }

        holder.sales_year.setText(String.valueOf(data.getModelYear()));
        holder.sales_kms.setText(data.getKilometer() + " Kms");
        holder.sales_owner.setText(data.getOwner() + " Owners");
        holder.price_tv.setText(String.valueOf(data.getSellingPrice()));
        // A missing certified value shows "  NA", "1" shows "Certified", and other values are
        // shown after two spaces; each branch sets the same background drawable.
        if (data.getCertified() == null) {
            holder.sales_certifieds.setBackgroundResource(R.drawable.warm_28);
            holder.sales_certifieds.setText("  NA");
        } else {
            try {
                if (data.getCertified().equals("1")) {
                    holder.sales_certifieds.setBackgroundResource(R.drawable.warm_28);
                    holder.sales_certifieds.setText("Certified");
                } else {
                    holder.sales_certifieds.setBackgroundResource(R.drawable.warm_28);
                    holder.sales_certifieds.setText("  " + data.getCertified());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The warranty text falls back to "NA" when it is null or empty.
        if ((data.getWarrantyType() == null || data.getWarrantyType().equalsIgnoreCase(""))) {
        holder.sales_warranty.setText("NA");
        }else {
            try {
                holder.sales_warranty.setText("  " + data.getWarrantyType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When a holder is reused, its old Target is cancelled before a new load starts, so a late
        // bitmap from the previous row is dropped.
        if (holder.car_image.getTag() instanceof Target) {
            Picasso.get().cancelRequest((Target) holder.car_image.getTag());
        }
        if (data.getCoverImage() != null && !data.getCoverImage().equals("")) {
            // Only onBitmapLoaded acts; a failed load or the placeholder callback leaves the view
            // as it is.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.car_image.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };


            // The view tag keeps a strong reference to the Target, which Picasso itself holds only
            // weakly, and lets the next bind find it to cancel.
            holder.car_image.setTag(target);
            // The cover image is decoded at 200 by 200 with no fade-in.
            Picasso.get().load((String) data.getCoverImage()).placeholder(R.drawable.small_loading).resize(200, 200).noFade().into(target);
        } else {
            // With no cover image, any load aimed at the view is cancelled and the no-car drawable
            // is set at once.
            Picasso.get().cancelRequest(holder.car_image);
            holder.car_image.setImageResource(R.drawable.no_car_small);
        }

        // The listener captures this bind's data and position1, so a tap opens details for the row
        // shown when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SalesDetailsActivity.class).putExtra("MK", data.getMake())
                        .putExtra("MD", data.getModel()).putExtra("MV", data.getVariant()).putExtra("position", String.valueOf(position1)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return warrantyList.size();
    }

    /**
     * Finds each child view once per holder so that rebinding skips findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView make_tv, sales_modelvariant_tv, sales_registration, day_text, sales_year,
                sales_kms, sales_owner, sales_warranty, image_number, price_tv, sales_certifieds;
        public CircleImageView car_image;

        public MyViewHolder(View view) {
            super(view);
            make_tv = view.findViewById(R.id.make_tv);
            sales_modelvariant_tv = view.findViewById(R.id.sales_modelvariant_tv);
            sales_registration = view.findViewById(R.id.sales_registration);
            day_text = view.findViewById(R.id.day_text);
            sales_year = view.findViewById(R.id.sales_year);
            sales_kms = view.findViewById(R.id.sales_kms);
            sales_owner = view.findViewById(R.id.sales_owner);
            sales_warranty = view.findViewById(R.id.sales_warranty);
            image_number = view.findViewById(R.id.image_number);
            price_tv = view.findViewById(R.id.price_tv);
            car_image = view.findViewById(R.id.car_image);
            sales_certifieds = view.findViewById(R.id.sales_certifieds);


        }
    }

    /**
     * Each run of ASCII letters becomes capitalised, e.g. "toyota INNOVA" gives "Toyota Innova";
     * digits, spaces and punctuation stay in place.
     */
    private String capitalize(final String line) {
        StringBuffer stringBuffer = new StringBuffer();
        Pattern phrase = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = phrase.matcher(line);
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(stringBuffer).toString();
    }


    /**
     * Divides the millisecond gap by 86,400,000 and truncates toward zero, so 47 hours gives 1 day
     * and a negative gap gives a negative count.
     */
    private long printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;

        return elapsedDays;


    }

    /**
     * Rebuilds the shown list from the snapshot, with the text lowercased in the default locale.
     * Empty text restores everything. Otherwise a row stays if make, model, variant, warranty type
     * or registration contains the text. A null field never matches.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // The list is cleared before rebuilding, so a null charText would already have failed
        // above and nothing is lost.
        warrantyList.clear();
        if (charText.length() == 0) {
            warrantyList.addAll(itemListSearch);
        } else {
            for (SalesStockResData wp : itemListSearch) {
                if ((wp.getMake() != null && wp.getMake().toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (wp.getModel() != null && wp.getModel().toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (wp.getVariant() != null && wp.getVariant().toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (wp.getWarrantyType() != null && wp.getWarrantyType().toLowerCase(Locale.getDefault()).contains(charText)) ||
                        (wp.getRegistrationNumber() != null && wp.getRegistrationNumber().toLowerCase(Locale.getDefault()).contains(charText))
                ) {
                    warrantyList.add(wp);

                }
            }
        }

        // Matches may come from anywhere in the snapshot, so the whole list is refreshed rather
        // than single items.
        notifyDataSetChanged();
    }

    /**
     * Replaces the snapshot with the rows currently shown, so it should be called after new pages
     * are added and before the next search.
     */
    public void searchDataAdd() {
        itemListSearch.clear();
        itemListSearch.addAll(warrantyList);
    }
}
