/*
 * Shows a scrolling list of web leads, one row per lead, and from each row opens the dialer, SMS,
 * WhatsApp or the lead detail screen. Each bind fills a row from a WebLeadsDatum through helpers
 * that count the days since the lead date, format the follow-up date, fill the name, mobile and
 * car fields, and pick a status badge. The adapter displays the caller's list directly and keeps a
 * second list, seeded in the constructor and grown by added, from which filter rebuilds the
 * displayed one. The hosting activity must implement LazyloaderWebLeads: onCreateViewHolder casts
 * it, and the adapter then asks it to load more rows and reports the filtered count to it.
 */
package com.telvotia.mfc_dealer.Adapter.LeadSection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Interface.LeadSection.LazyloaderWebLeads;
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.MonthUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalLeadsAdapterSection extends RecyclerView.Adapter<NormalLeadsAdapterSection.ViewHolder> {
    /**
     * The rows currently shown; it is the caller's own list object, so filter and the caller both
     * change the same list.
     */
    private List<WebLeadsDatum> list;
    /**
     * The full set of rows that filter searches. It is copied from list in the constructor and
     * extended only through added.
     */
    private List<WebLeadsDatum> itemListSearch;
    /**
     * Used to start the call and SMS intents and to show the WhatsApp error toast.
     */
    Context context;
    /**
     * Used to read stored preferences, to launch WhatsApp and to start the detail screen for a
     * result.
     */
    private Activity activity;
    /**
     * Holds the hosting activity cast to the callback interface; it stays null until the first
     * onCreateViewHolder.
     */
    private LazyloaderWebLeads lazyloaderWebLeads;


    public NormalLeadsAdapterSection(Context context, List<WebLeadsDatum> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        this.context = context;
        // A separate list, so clearing list in filter does not lose the rows that can still be
        // searched.
        this.itemListSearch = new ArrayList<WebLeadsDatum>();
        this.itemListSearch.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //Inflate the layout, initialize the View Holder

        lazyloaderWebLeads = (LazyloaderWebLeads) activity;

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_normal_leads_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Asks for the next page when the last row is bound, or on any bind while three or fewer
        // rows exist, passing the current count as the offset. For example, binding position 19 of
        // 20 rows calls loadmore(20). Rebinding those positions calls it again.
        if ((position >= getItemCount() - 1 && getItemCount() > 0) || list.size() <= 3)
            lazyloaderWebLeads.loadmore(getItemCount());

        // The row's datum is captured as final so each click listener below uses the lead it was
        // bound with.
        final WebLeadsDatum mWebLeadsDatum = list.get(position);
        //show how many days ago the lead was posted
        validateDays(mWebLeadsDatum, holder);
        //show the follow-up date
        validatefollowupDate(mWebLeadsDatum, holder);
        //update lead details ( Name, Mobile, Make, Model, Variant)
        updateLeadDetails(mWebLeadsDatum, holder);
        //update lead status
        updateLeadStatus(mWebLeadsDatum, holder);
        // Calls and messages use the trimmed mobile number; the buttons are hidden for non-dealer
        // users by the ViewHolder constructor.
        holder.leads_Call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Web Leads Call - Android", "Android");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                intent.setData(Uri.parse("tel:" + mWebLeadsDatum.getMobile().trim()));
                context.startActivity(intent);
            }
        });
        holder.leads_Messege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Web Leads Message - Android", "Android");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:" + mWebLeadsDatum.getMobile().trim()));
                // An empty body opens the messaging app with no prefilled text.
                intent.putExtra("sms_body", "");
                context.startActivity(intent);
            }
        });

        holder.leads_Whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Application.getInstance().trackEvent(CommonMethods.getstringvaluefromkey(activity, "dealer_code"), "Web Leads WhatsApp - Android", "Android");
                openWhatsApp(mWebLeadsDatum.getMobile().trim());
            }
        });
        // Only users whose type is not AM, SM or ZM get a row click that opens the details. For
        // the other types the row is not given a listener here.
        String usertype = CommonMethods.getstringvaluefromkey(activity, "user_type");
        if (!usertype.equalsIgnoreCase("AM") && !usertype.equalsIgnoreCase("SM") && !usertype.equalsIgnoreCase("ZM")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethods.setvalueAgainstKey(activity, "WLEADS", "WebLeads");
                    // The position is read at click time, so it reflects the row's place after any
                    // filtering or inserts since the bind.
                    int mPosition = holder.getAdapterPosition();
                    Intent intent = new Intent(context, LeadDetailsActivity.class);
                    Bundle bundle = new Bundle();

                    //put all data in bundle which you want to pass.
                    if (mWebLeadsDatum.getName().trim().equalsIgnoreCase("NA") || mWebLeadsDatum.getName().trim().equalsIgnoreCase("") || mWebLeadsDatum.getName().trim().equalsIgnoreCase("null")) {
                        bundle.putString("NM", "UnKnown");
                    } else {
                        bundle.putString("NM", mWebLeadsDatum.getName().trim());

                    }
                    bundle.putString("MN", mWebLeadsDatum.getMobile().trim());
                    bundle.putString("EM", mWebLeadsDatum.getEmail().trim());
                    bundle.putString("LS", mWebLeadsDatum.getStatus().trim());
                    bundle.putString("PD", mWebLeadsDatum.getPostedDate().trim());
                    bundle.putString("MK", mWebLeadsDatum.getPrimaryMake().trim());
                    bundle.putString("MD", mWebLeadsDatum.getPrimaryModel().trim());
                    bundle.putString("MV", mWebLeadsDatum.getPrimaryVariant().trim());
                    bundle.putString("PR", mWebLeadsDatum.getPrice().trim());
                    bundle.putString("RN", mWebLeadsDatum.getRegno().trim());
                    // The follow-up date is wrapped so that any exception while reading or
                    // trimming it sends an empty "NFD" instead of failing the click.
                    try {
                        if (!mWebLeadsDatum.getFollowUpDate().trim().equalsIgnoreCase("") || mWebLeadsDatum.getFollowUpDate().trim() != null) {
                            bundle.putString("NFD", mWebLeadsDatum.getFollowUpDate().trim());
                        } else {
                            bundle.putString("NFD", "");
                        }
                    } catch (Exception e) {
                        bundle.putString("NFD", "");
                    }
                    // If reading the executive name throws, "ENM" falls back to "NA", the same
                    // value used for an empty name.
                    try {
                        if (mWebLeadsDatum.getExecutiveName().equalsIgnoreCase("")) {
                            bundle.putString("ENM", "NA");
                        } else {
                            bundle.putString("ENM", mWebLeadsDatum.getExecutiveName().toString().trim());
                        }

                    } catch (Exception e) {
                        bundle.putString("ENM", "NA");
                    }

                    bundle.putString("RGC", mWebLeadsDatum.getRegisterCity().trim());
                    // Numeric fields are turned into strings by concatenation, so every bundle
                    // value is read back as a String.
                    bundle.putString("OWN", mWebLeadsDatum.getOwners() + "");
                    bundle.putString("MYR", mWebLeadsDatum.getRegyear().trim());
                    bundle.putString("CLR", mWebLeadsDatum.getColor().trim());
                    bundle.putString("KMS", mWebLeadsDatum.getKms() + "");
                    bundle.putString("DID", mWebLeadsDatum.getDispatchid() + "");
                    bundle.putString("RMK", mWebLeadsDatum.getRemark().trim());
                    bundle.putString("LD", holder.leads_days.getText().toString().trim());
                    bundle.putString("MFY", mWebLeadsDatum.getRegyear().trim());
                    bundle.putString("IDL", mWebLeadsDatum.getId() + "");
                    bundle.putString("position", mPosition + "");
                    bundle.putString("lead_type", mWebLeadsDatum.getLeadType());
                    //put bundle in intent
                    intent.putExtras(bundle);
                    // The result comes back to the activity under this request code, together with
                    // the "position" extra set above.
                    activity.startActivityForResult(intent, 10001);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void updateLeadStatus(WebLeadsDatum mWebLeadsDatum, ViewHolder holder) {
        // The badge is always made visible. The first try sets the text and the second picks the
        // background, which may also rewrite the text.
        holder.leads_followup_history_warmorcold.setVisibility(View.VISIBLE);
        try {
            // Title-cases the status and turns dashes into spaces; for example "no-response"
            // becomes "No-Response" and then "No Response".
            String lead_status = capitalize(mWebLeadsDatum.getStatus().trim());
            if (lead_status.contains("-")) {
                lead_status = lead_status.replace("-", " ");
            }
            holder.leads_followup_history_warmorcold.setText(lead_status);
        } catch (Exception e) {
            holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
            holder.leads_followup_history_warmorcold.setText(capitalize("Open"));
        }
        try {
            // Matching ignores case and runs on the untrimmed status. Only Open, Outstation, Warm
            // and blank values rewrite the text, with leading spaces; the other branches keep the
            // text set above and only change the background.
            if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Open")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
                holder.leads_followup_history_warmorcold.setText("  " + capitalize(mWebLeadsDatum.getStatus().trim()));
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("") || mWebLeadsDatum.getStatus().equalsIgnoreCase("null")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.open_28);
                holder.leads_followup_history_warmorcold.setText(" Open");
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Outstation")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_outstation);
                holder.leads_followup_history_warmorcold.setText("  " + capitalize(mWebLeadsDatum.getStatus().trim()));
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Hot")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.hot_28);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Warm")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.warm_28);
                holder.leads_followup_history_warmorcold.setText("  " + capitalize(mWebLeadsDatum.getStatus().trim()));
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Cold")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.cold_28);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Lost")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.lost_28);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Sold")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.sold_28);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Visiting")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_visiting);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Search")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_search_lead);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Not-Interested") || mWebLeadsDatum.getStatus().equalsIgnoreCase("Not Interested")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_not_intrested);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("No-Response") || mWebLeadsDatum.getStatus().equalsIgnoreCase("No Response")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_no_responce);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("Finalised")) {
                holder.leads_followup_history_warmorcold.setBackgroundResource(R.drawable.ic_finalized);
            } else if (mWebLeadsDatum.getStatus().equalsIgnoreCase("null")) {
                holder.leads_followup_history_warmorcold.setText("Open");
            }
        } catch (Exception e) {
        }
    }

    private void validatefollowupDate(WebLeadsDatum mWebleadsDatum, ViewHolder holder) {
        try {
            // Expects "yyyy-MM-dd ..."; splitting on the space and then on dashes gives [year,
            // month, day], shown as day, MonthUtility.Month[month], year. The month is used as a
            // number, so "03" reads index 3.
            String datetimesplit[] = mWebleadsDatum.getFollowUpDate().split(" ", 10);
            String splitDate[] = datetimesplit[0].split("-", 10);
            holder.leads_date.setText(splitDate[2] + " " + MonthUtility.Month[Integer.parseInt(splitDate[1])] + " " + splitDate[0]);
        } catch (Exception e) {
            String sDate = "NA";
            if (mWebleadsDatum.getFollowUpDate() != null && !mWebleadsDatum.getFollowUpDate().trim().equalsIgnoreCase("NA") && !mWebleadsDatum.getFollowUpDate().trim().equalsIgnoreCase("")) {
                sDate = mWebleadsDatum.getFollowUpDate().trim();
            }
            holder.leads_date.setText(sDate);
        }
    }

    private void validateDays(WebLeadsDatum mWebleadsDatum, ViewHolder holder) {
        String PreviousDate = "", CurrentDate = "";
        // The lead date must have at least three dash-separated parts before the first space;
        // otherwise the array access throws out of this method, since only the parsing below is
        // caught.
        String datetimesplit[] = mWebleadsDatum.getLeadDate().split(" ", 10);
        String splitDate[] = datetimesplit[0].split("-", 10);
        // Reorders the parts to day/month/year so that both dates share the pattern used by the
        // parsers below.
        PreviousDate = splitDate[2] + "/" + splitDate[1] + "/" + splitDate[0];

        SimpleDateFormat sdfo = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
        Calendar cal = Calendar.getInstance();
        // Today is formatted with the same pattern and its time is then replaced with midnight, so
        // both values compare whole calendar days.
        CurrentDate = sdf.format(cal.getTime());
        Date date = null, date1 = null;
        String[] splitcurrentDateTime = CurrentDate.split(" ", 10);
        PreviousDate = PreviousDate + " 00:00:00";
        splitcurrentDateTime[0] = splitcurrentDateTime[0] + " 00:00:00";

        try {
            date = sdfo.parse(PreviousDate);
            date1 = sdfo.parse(splitcurrentDateTime[0]);

            // The day count is recomputed for each comparison. 0 shows "Today", 1 shows
            // "Yesterday", 2 to 364 show "N D ago", and 365 or more show whole years, so 400 days
            // gives "1 Y ago". A lead date after today gives a negative count and falls to the "D
            // ago" branch.
            if (printDifference(date, date1) == 0L) {
                holder.leads_days.setText("Today");
            } else if (printDifference(date, date1) == 1l) {
                holder.leads_days.setText("Yesterday");
            } else {
                if (printDifference(date, date1) > 364) {
                    long days = printDifference(date, date1) / 365;
                    holder.leads_days.setText(days + " Y ago");
                } else {
                    holder.leads_days.setText(printDifference(date, date1) + " D ago");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ParseException ", "Normal " + e.toString());
        }
    }

    private void updateLeadDetails(WebLeadsDatum leadsDetails, ViewHolder holder) {
        // Each field falls back to a placeholder when it is blank or "NA": "Unknown" for the name
        // and mobile, "NA" for the make and model.
        String lead_name = "Unknown";
        if (leadsDetails.getName().trim() != null && !leadsDetails.getName().trim().equalsIgnoreCase("NA") && !leadsDetails.getName().trim().equalsIgnoreCase("")) {
            lead_name = leadsDetails.getName().trim();
        }
        // The name is title-cased; the mobile number is shown as it is.
        holder.leads_name.setText(capitalize(lead_name));
        String lead_num = "Unknown";
        if (leadsDetails.getMobile().trim() != null && !leadsDetails.getMobile().trim().equalsIgnoreCase("NA") && !leadsDetails.getMobile().trim().equalsIgnoreCase("")) {
            lead_num = leadsDetails.getMobile().trim();
        }

        holder.leads_num.setText(lead_num);
        String comp_name = "NA";
        if (leadsDetails.getPrimaryMake().trim() != null && !leadsDetails.getPrimaryMake().trim().equalsIgnoreCase("NA") && !leadsDetails.getPrimaryMake().trim().equalsIgnoreCase("")) {
            comp_name = leadsDetails.getPrimaryMake().trim();
        }
        holder.leads_comp_name.setText(comp_name);
        String comp_mpdel = "NA";
        // The model line is shown only when the model and the variant are both usable and is then
        // "model variant"; if either is missing the whole line is "NA".
        if (leadsDetails.getPrimaryModel().trim() != null && !leadsDetails.getPrimaryModel().trim().equalsIgnoreCase("NA") && !leadsDetails.getPrimaryModel().trim().equalsIgnoreCase("")
                && leadsDetails.getPrimaryVariant().trim() != null && !leadsDetails.getPrimaryVariant().trim().equalsIgnoreCase("NA") && !leadsDetails.getPrimaryVariant().trim().equalsIgnoreCase("")) {
            comp_mpdel = leadsDetails.getPrimaryModel().trim() + " " + leadsDetails.getPrimaryVariant().trim();
        }
        holder.leads_car_model.setText(comp_mpdel);
    }

    /**
     * Looks up the row widgets once per inflated view so that binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView leads_name, leads_num, leads_comp_name, leads_car_model, leads_date, leads_days, leads_followup_history_warmorcold;
        private ImageView leads_Call, leads_Messege, leads_Whatsapp;

        public ViewHolder(final View itemView) {
            super(itemView);
            //init the widgets
            leads_name = itemView.findViewById(R.id.leads_name);
            leads_num = itemView.findViewById(R.id.leads_num);
            leads_comp_name = itemView.findViewById(R.id.leads_comp_name);

            leads_car_model = itemView.findViewById(R.id.leads_car_model);
            leads_date = itemView.findViewById(R.id.leads_date);
            leads_days = itemView.findViewById(R.id.leads_days);

            leads_followup_history_warmorcold = itemView.findViewById(R.id.leads_followup_history_warmorcold);
            leads_Call = itemView.findViewById(R.id.leads_Call);
            leads_Messege = itemView.findViewById(R.id.leads_Messege);
            leads_Whatsapp = itemView.findViewById(R.id.leads_Whatsapp);
            // The user type is read when each holder is created, so the button visibility set here
            // stays for the holder's whole life.
            String user_role = CommonMethods.getstringvaluefromkey(activity, "user_type");

            // Any user type other than "dealer" loses the call, SMS and WhatsApp buttons.
            // INVISIBLE keeps their space in the layout, so the row looks the same for every user
            // type.
            if (!user_role.equalsIgnoreCase("dealer")) {
                leads_Call.setVisibility(View.INVISIBLE);
                leads_Messege.setVisibility(View.INVISIBLE);
                leads_Whatsapp.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Title-cases each run of letters and keeps everything else. For example "hELLO wORLD" becomes
     * "Hello World", "no-response" becomes "No-Response", and "ab1cd" becomes "Ab1Cd", because the
     * digit ends a run. Only ASCII letters match the pattern.
     */
    private String capitalize(final String line) {
        StringBuffer ret = new StringBuffer();
        Pattern ps = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher ms = ps.matcher(line);
        while (ms.find()) {
            ms.appendReplacement(ret, ms.group(1).toUpperCase() + ms.group(2).toLowerCase());
        }
        return ms.appendTail(ret).toString();
    }


    /**
     * Returns the whole number of days from startDate to endDate, rounding toward zero. For
     * example, 90,000,000 ms divided by 86,400,000 gives 1. The result is negative when startDate
     * is later.
     */
    private long printDifference(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        return elapsedDays;

    }

    private void openWhatsApp(String from_num) {
        // The number is prefixed with "91" before being placed in the WhatsApp link; the message
        // text is left empty.
        String f_num = "91" + from_num;

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + f_num + "&text="));
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(context, "Error\n" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /** Rows appended by the next page also take part in the search. */
    public void added(List<WebLeadsDatum> rows) {
        itemListSearch.addAll(rows);
    }

    /**
     * Rebuilds list from itemListSearch, the copy taken in the constructor with the pages added
     * since. The adapter holds the caller's own list, so clearing it also empties the caller's
     * list.
     */
    public void filter(String charText) {
        // Lower-cases the query with the default locale, the same one used for the fields below,
        // so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        // An empty query restores every row, including pages added since construction.
        if (charText.length() == 0) {
            list.addAll(itemListSearch);
        } else {
            for (WebLeadsDatum mD : itemListSearch) {
                // A row matches when the query is a substring of its make, model, variant, name or
                // mobile. A null in any of these fields throws and stops the filter.
                if ((mD.getPrimaryMake().toLowerCase(Locale.getDefault()).contains(charText)) || (mD.getPrimaryModel().toLowerCase(Locale.getDefault()).contains(charText)) || (mD.getPrimaryVariant().toLowerCase(Locale.getDefault()).contains(charText)) || (mD.getName().toLowerCase(Locale.getDefault()).contains(charText)) || (mD.getMobile().toLowerCase(Locale.getDefault()).contains(charText))) {
                    list.add(mD);
                }
            }
        }
        // The count report is wrapped because the callback field is still null until the first
        // onCreateViewHolder. Failures here are ignored so that the list still refreshes.
        try {
            lazyloaderWebLeads.updatecountweb(list.size());
        } catch (Exception e) {
        }

        // A full refresh is used because the filter can add and remove rows anywhere in the list.
        notifyDataSetChanged();
    }
}
