/*
 * Lists featured stock vehicles in a RecyclerView and lets the dealer unmark one through a yes/no
 * dialog. Tapping a row's delete icon opens CustomDialogClass, and its yes button calls
 * deleteFeatureditem. That method copies the row's StockModel into static fields, sends a PUT
 * under the command "deleteFeatureCar" whose body deleteFeaturedMakeBookNow builds from those
 * fields, and drops the row from the list. ParseDeleteFeatureCar handles a JSON reply: on success
 * it refreshes the star in StockStoreInfoActivity and shows a toast, otherwise it shows the
 * server's message. Because the fields, pos and deleteBtn are static, they are shared by every
 * instance, and they must be filled before the request body is built.
 */
package com.telvotia.mfc_dealer.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.telvotia.mfc_dealer.Activity.StockStoreInfoActivity;
import com.telvotia.mfc_dealer.Model.StockModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows featured stock rows, each with a delete icon that opens a confirmation dialog. The values
 * for the unmark request live in static fields, because the static deleteFeaturedMakeBookNow and
 * ParseDeleteFeatureCar read them with no adapter instance.
 */
public class StockFeatureMarkAdapter extends RecyclerView.Adapter<StockFeatureMarkAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list reference, so addItem and
     * the removal after a delete change the caller's list too.
     */
    List<StockModel> addList = new ArrayList<>();
    /**
     * Reassigned in onCreateViewHolder, so it points at the marklist view of whichever row was
     * inflated last.
     */
    public static RelativeLayout marklist;
    /**
     * These static values are written by deleteFeatureditem and read by deleteFeaturedMakeBookNow.
     * They are shared across instances, so a request body always reflects the most recent delete.
     */
    public static String make;
    public static String model;
    public static String variant;
    public static String chassis_number;
    public static String engine_number;
    public static String certified;
    public static String certifiedNo;
    public static String kms;
    public static String comments;
    public static String color;
    public static String owner;
    public static String insurance;
    public static String insuranceExp_date;
    public static String selling_price;
    public static String bought;
    public static String refurbishment_cost;
    public static String ProcurementExecId;
    public static String cng_kit;
    public static String is_certified;
    public static String is_featured_car;
    public static String is_featured_car_admin;
    public static String procurement_executive_name;
    public static String private_vehicle;
    public static String finance_required;
    public static String manufacture_month;
    public static String manufacture_year ;
    public static String sales_executive_id ;
    public static String sales_executive_name ;
    public static String CertifiedText ;
    public static String IsDisplay ;
    public static String TransmissionType ;
    public static String dealer_code ;
    public static String dealer_price ;
    public static String is_offload ;
    public static String posted_date ;
    public static String stock_id ;
    public static String is_booked ;
    /**
     * Row index set by the CustomDialogClass constructor and handed to deleteFeatureditem when yes
     * is pressed.
     */
    public static int pos;
    public static String is_display;
    ViewHolder holder;
    public static String registraionCity;
    public static String registraionNo;
    public static String reg_month;
    public static String sellingPrice;
    public static String warranty;
    public static String source;
    public static String yearMonth ;
    public static String Regyear;
    public static String actual_selling_price;
    public static String colour;
    public static String fuel_type;
    public static JSONArray images;
    public static String surveyor_remark;
    public static String photo_count;
    StockModel stockModel;
    Activity context;
    /**
     * Stays false until a delete icon in this adapter is tapped. ParseDeleteFeatureCar finishes
     * the activity only while it is false.
     */
    public static boolean deleteBtn=false;
    public StockFeatureMarkAdapter(List<StockModel> addList, Activity context) {
        this.addList = addList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView stockFeaRmake;
        TextView stockFeaRmode;
        TextView stockFeaRreg;
        ImageView stock_fea_delete;

        public ViewHolder(View v) {
            super(v);
            stockFeaRmake = v.findViewById(R.id.stock_fea_r_make);
            stockFeaRmode = v.findViewById(R.id.stock_fea_r_model_var);
            stockFeaRreg = v.findViewById(R.id.stock_fea_r_reg);
            stock_fea_delete = v.findViewById(R.id.stock_fea_delete);
            ArrayList<Integer> textviewSemi = new ArrayList<>();
            textviewSemi.add(R.id.stock_fea_make);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_fea_mark_row, parent, false);
        marklist=view.findViewById(R.id.marklist);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps only the holder bound most recently; each bind overwrites it.
        this.holder = holder;
        // Declared final so the click listeners below can capture this row's model and position.
        final  StockModel stockModel = addList.get(position);
        holder.stockFeaRmake.setText(stockModel.getMake());
        // Model and variant share one line, joined by a single space.
        holder.stockFeaRmode.setText(stockModel.getModel() + " " + stockModel.getVariant());
        holder.stockFeaRreg.setText(stockModel.getRegistrationNumber());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.stock_fea_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so that ParseDeleteFeatureCar keeps the activity open after
                // this delete succeeds.
                deleteBtn=true;
                // The position captured at bind time goes into the dialog, whose constructor
                // stores it in the static pos.
                CustomDialogClass cdd = new CustomDialogClass(context,position,stockModel);
                cdd.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addList.size();
    }

    /**
     * Appends at the end and redraws every row rather than notifying a single insertion.
     */
    public void addItem(StockModel temp) {
        addList.add(temp);
        notifyDataSetChanged();
    }

    /**
     * Looks up each id in folderView and applies arialbi.ttf from the assets. The typeface is
     * created again for every id in the list.
     */
    private void setFontStyle(ArrayList<Integer> textviewList, Context context, ViewHolder view, View folderView) {
        for (int itemText = 0; itemText < textviewList.size(); itemText++) {

            // Typeface.createFromAsset throws if the font file is missing from the app's assets.
            Typeface normalfont = Typeface.createFromAsset(context.getAssets(), "arialbi.ttf");
            TextView textView;
            textView = folderView.findViewById(textviewList.get(itemText));
            textView.setTypeface(normalfont);
        }
    }
    /**
     * Yes/no confirmation shown over the activity. It holds the row's StockModel so the yes button
     * can delete that exact vehicle.
     */
    public class CustomDialogClass extends Dialog implements
            android.view.View.OnClickListener {

        public Activity activity;
        public Dialog d;
        public Button yes, no;
        StockModel stockModel;
        public CustomDialogClass(Activity activity,int pos,StockModel stockModel) {
            super(activity);
            this.activity = activity;
            StockFeatureMarkAdapter.pos=pos;
            this.stockModel=stockModel;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires requestWindowFeature before setContentView, so this order cannot be
            // swapped.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.stock_featured_delete_dialog);
            // btn_yes and btn_no must exist in stock_featured_delete_dialog, or the
            // setOnClickListener calls below fail on null.
            yes = findViewById(R.id.btn_yes);
            no = findViewById(R.id.btn_no);
            yes.setOnClickListener(this);
            no.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    // Only btn_yes runs the delete. Every click reaches the dismiss below.
                    deleteFeatureditem(pos,stockModel);
                    Log.i("ree","xccxdsdfsfdfds");
                    break;
                case R.id.btn_no:
                    dismiss();
                    break;
                default:
                    break;
            }
            dismiss();
        }
        /**
         * Reads the model stored by the constructor. Each getter followed by toString must return
         * non-null, or the copy stops with a NullPointerException before any request is sent.
         */
        public void deleteFeatureditem(int position,StockModel stockModel1) {
            make=stockModel.getMake().toString();
            model=stockModel.model.toString();
            variant=stockModel.getVariant().toString();
            // Copied without toString, so a null city or number passes through to the request.
            registraionCity=stockModel.getRegistraionCity();
            registraionNo=stockModel.getRegistrationNumber();
            color=stockModel.getColour().toString();
            certified=stockModel.getCertifiedText();
            owner=stockModel.getOwner().toString();
            kms=stockModel.getKilometer().toString();
            certifiedNo=stockModel.getCertificationNumber().toString();
            sellingPrice=stockModel.getSellingPrice().toString();
            // Month and year joined by a space; for example "Mar" and "2018" give "Mar 2018".
            yearMonth=stockModel.getRegMonth().toString()+" "+stockModel.getRegYear().toString();
            insurance=stockModel.getInsurance().toString();
            insuranceExp_date=stockModel.getInsuranceExpDate().toString();
            selling_price=stockModel.getSellingPrice().toString();
            Regyear=stockModel.getRegYear().toString();
            source=stockModel.getSource().toString();
            warranty=stockModel.getWarranty().toString();
            surveyor_remark=stockModel.getSurveyorRemark().toString();
            photo_count=stockModel.getPhotoCount().toString();
            reg_month=stockModel.getRegMonth().toString();
            fuel_type=stockModel.getFuel_type().toString();
            bought=stockModel.getBought().toString();
            refurbishment_cost=stockModel.getRefurbishment_cost().toString();
            dealer_price=stockModel.getDealer_price().toString();
            ProcurementExecId=stockModel.getProcurementExecId().toString();
            cng_kit=stockModel.getCng_kit().toString();
            chassis_number=stockModel.getChassis_number().toString();
            engine_number=stockModel.getEngine_number().toString();
            is_certified=stockModel.getIs_certified().toString();
            is_featured_car=stockModel.getIs_featured_car().toString();
            is_featured_car_admin=stockModel.getIs_featured_car_admin().toString();
            procurement_executive_name=stockModel.getProcurement_executive_name().toString();
            private_vehicle=stockModel.getPrivate_vehicle().toString();
            comments=stockModel.getComments().toString();
            finance_required=stockModel.getFinance_required().toString();
            manufacture_month=stockModel.getManufacture_month().toString();
            sales_executive_id=stockModel.getSales_executive_id().toString();

            sales_executive_name=stockModel.getSales_executive_name().toString();
            manufacture_year=stockModel.getManufacture_year().toString();
            actual_selling_price=stockModel.getActual_selling_price().toString();
            CertifiedText=stockModel.getCertifiedText().toString();
            IsDisplay=stockModel.getIsDisplay().toString();
            TransmissionType=stockModel.getTransmissionType().toString();
            colour=stockModel.getColour().toString();
            dealer_code=stockModel.getDealerCode().toString();
            is_offload=stockModel.getIsOffload().toString();
            posted_date=stockModel.getPostedDate().toString();
            stock_id=stockModel.getId().toString();
            is_booked=stockModel.getIsbooked().toString();
            // Always sent as "true", whatever the model's own display flag holds.
            is_display="true";


            // deleteFeaturedMakeBookNow is evaluated here, so every static field above must
            // already be set. The activity serves as both context arguments.
            WebServicesCall.webCall(context, context, deleteFeaturedMakeBookNow(), "deleteFeatureCar", Request.Method.PUT);
        Log.e("getPosition","getPosition="+position);
        // The row is removed as soon as webCall returns, without waiting for the reply.
        // notifyDataSetChanged rebinds the remaining rows, so their listeners capture their new
        // indexes.
        addList.remove(position);
        notifyDataSetChanged();
    }
}
    /**
     * Static so it can run without an adapter instance. It relies only on the shared deleteBtn
     * flag and the activity passed in.
     */
    public static void ParseDeleteFeatureCar(JSONObject jsonObject,String cmd,Activity context){

        Log.e("CreatedStock ","Parseaddregularstock "+jsonObject.toString());
        try {
            Log.e("fearted data res", jsonObject.toString());
            // Matching is case-sensitive, so only exactly "SUCCESS" counts. A missing "status" key
            // makes getString throw, and the catch below logs it without any toast.
            if (jsonObject.getString("status").equals("SUCCESS")) {

                // Refreshes the featured star on the store info screen, since the car is no longer
                // featured.
                StockStoreInfoActivity.white_star();

                // A delete started from this adapter set deleteBtn to true, so the activity stays
                // open. When the flag is still false, the activity is closed after a successful
                // unmark.
                if (!deleteBtn){ context.finish();}
        Toast.makeText(context, "Successfully unmarked", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("SUCCESS -->> ","SUCCESS-2");
                // A failure reply must carry "Message"; without it getString throws and the catch
                // only logs.
                Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                CommonMethods.getstringvaluefromkey(context,jsonObject.getString("Message"));

            }
        } catch (Exception ex) {
            Log.e("Parsestockstore-Ex",ex.toString());
        }
    }
    /**
     * Builds the PUT body from the static fields, so deleteFeatureditem must fill them first. With
     * org.json, putting a null value removes that key instead of writing null.
     */
    public static JSONObject deleteFeaturedMakeBookNow()  {
        JSONObject obj = new JSONObject();
        try {
            obj.put("stock_id",stock_id);
            obj.put("stock_source",source);
            obj.put("posted_date",posted_date);
            obj.put("vehicle_make",make);
            obj.put("vehicle_model",model);
            obj.put("vehicle_variant",variant);
            // Sends the month as a number; for example "Mar" becomes "3", while "03" passes
            // through unchanged.
            obj.put("reg_month",MethodofMonth_Num(reg_month));
            obj.put("reg_year",Regyear);
            obj.put("registraion_city",registraionCity);
            obj.put("registration_number",registraionNo);
            obj.put("colour",colour);
            obj.put("kilometer",kms);
            obj.put("owner",owner);
            // insurance must be non-null here, which holds when deleteFeatureditem filled it via
            // toString. An empty value is sent as "NA".
            if (insurance.equalsIgnoreCase("")){insurance="NA";}
            obj.put("insurance",insurance);
            // The check ignores case, so "NA" or "na" sends an empty expiry date. For example, ""
            // becomes "NA" above and then sends "insurance_exp_date" as "".
            if (insurance.equalsIgnoreCase("NA")){obj.put("insurance_exp_date","");}else {obj.put("insurance_exp_date",insuranceExp_date);}
            obj.put("selling_price",selling_price);
            obj.put("is_display",is_display);
            obj.put("bought_price",bought);
            obj.put("refurbishment_cost",refurbishment_cost);
            obj.put("procurement_executive_id",ProcurementExecId);
            obj.put("cng_kit",cng_kit);
            obj.put("private_vehicle",private_vehicle);
            obj.put("comments",comments);
            obj.put("manufacture_month",MethodofMonth_Num(manufacture_month));
            obj.put("is_offload",is_offload);
            obj.put("manufacture_year",manufacture_year);
            // Marks the update as coming from the mobile app.
            obj.put("updated_by_device","MOBILE");
            // Hard-coded false: this body is the unmark itself, whatever the model's featured flag
            // says.
            obj.put("is_featured_car","false");
            obj.put("is_booked",is_booked);
            obj.put("actual_selling_price",actual_selling_price);
            obj.put("sales_executive_id",sales_executive_id);
            obj.put("finance_required",finance_required);
            obj.put("chassis_number",chassis_number);
            obj.put("engine_number",engine_number);
            obj.put("dealer_price",dealer_price);
            obj.put("dealer_code",dealer_code);
        } catch (JSONException e){
            e.printStackTrace();
            Log.e("respose fe",e.getMessage());
        }
        return obj;
    }
    // Maps a month name or abbreviation to its number; any other input is returned unchanged.
    public static String MethodofMonth_Num(String month) {
        {
            // Only exact names or three-letter forms match, ignoring case, so "MARCH" gives "3"
            // but "Sept" comes back unchanged. A null month throws a NullPointerException.
            if(month.equalsIgnoreCase("January") || month.equalsIgnoreCase("Jan")  )
                return "1";
            else if(month.equalsIgnoreCase("February") || month.equalsIgnoreCase("Feb")  )
                return "2";
            else if(month.equalsIgnoreCase("March") || month.equalsIgnoreCase("Mar") )
                return "3";
            else if(month.equalsIgnoreCase("April") || month.equalsIgnoreCase("Apr")  )
                return "4";
            else if(month.equalsIgnoreCase("May") || month.equalsIgnoreCase("May")  )
                return "5";
            else if(month.equalsIgnoreCase("June") || month.equalsIgnoreCase("Jun") )
                return "6";
            else if(month.equalsIgnoreCase("July") || month.equalsIgnoreCase("Jul")  )
                return "7";
            else if(month.equalsIgnoreCase("August") || month.equalsIgnoreCase("Aug")  )
                return "8";
            else if(month.equalsIgnoreCase("September") || month.equalsIgnoreCase("Sep")  )
                return "9";
            else if(month.equalsIgnoreCase("October") || month.equalsIgnoreCase("Oct")  )
                return "10";
            else if(month.equalsIgnoreCase("November") || month.equalsIgnoreCase("Nov")  )
                return "11";
            else if(month.equalsIgnoreCase("December") || month.equalsIgnoreCase("Dec")  )
                return "12";
            else
              return month;
        }
    }

}
