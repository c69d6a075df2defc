/*
 * Builds an event-scheduling screen for one dealer that collects event type, title, location, a
 * date range, start and end times and participant emails, and then creates the event. On create it
 * starts a silent MSAL sign-in, reads the dealer and meeting type from the intent, fetches the
 * dealer's saved participants over Retrofit and fills default times. On submit, validate or
 * quickAddValidate copies the form into the str* fields that the request builders read, so
 * validation must run before any request is built. For online event types it first posts an online
 * meeting with the stored "mteamstoken" and then sends the backend "creates" call with the
 * returned meeting id and join URL. Other types go straight to "creates" as offline meetings, and
 * onResponse tells the two Retrofit calls apart by URL.
 */
package mteams;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.CustomFonts;
import com.telvotia.mfc_dealer.Utility.EventDialog;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import imageeditor.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rdm.model.CreateEventResponse;
import rdm.model.DealerParticipantData;
import rdm.model.DealerParticipantsRequest;
import rdm.model.Participant;
import rdm.model.RDMCreateEventRequest;
import rdm.retrofit_services.RetroBaseService;

import solrarex.adapter.ParticipantAdapter;
import solrarex.rdrform.ui.EventListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import albevan.PreferenceManager;

/**
 * Serves as the Retrofit callback for both backend calls, "fetchparticipants" and "creates", and
 * as the adapter callback that reports participant removals.
 */
public class MTeamsLogin extends BaseActivity implements Callback<Object>, ParticipantAdapter.ParticipantCallBack {


    /**
     * These fields show the start and end times as "HH:mm", and both validators append ":00" to
     * them to build the server timestamps.
     */
    TextView tvStartTimeVal, tvToTimeVal;
    /**
     * getCreateEventRequest turns this into the string "true" or "false" for the all-day flag.
     */
    private boolean isAllDayYes = false;
    ImageView iv_asm_close;
    /**
     * strStartDate and strEndDateText hold the chosen yyyy-MM-dd dates, strStartsText and
     * strEndsText the default HH:mm times, strStartsData and strEndsData the "yyyy-MM-dd HH:mm:ss"
     * values sent out, and strParticipants the emails joined with "|".
     */
    String strTitle = "", strDescription = "", strLocation = "", strEventType = "", strParticipants = "", strStartDate = "", strEndDateText = "", strStartsText = "", strEndsText = "", strStartsData = "", strEndsData = "";
    private Button btnQuickAdd;
    private static final String TAG = "MTeamsLogin";
    private LinearLayout llEventDurationTime;
    private RecyclerView rvParticipants;
    private Button btnAddLead;
    /**
     * Nothing here adds to this list; onResponse only logs its size.
     */
    private ArrayList<Participant> participantArrayList = new ArrayList<>();
    private EditText etParticipants;
    LinearLayout llStartTime, llEndTime;
    /**
     * Holds the participant emails shown in the list and sent with the event, and
     * updateStrParticipants keeps strParticipants in step with it.
     */
    private ArrayList<String> selectedParticipantList = new ArrayList<>();
    private ImageView iv_addParticipants;
    private TextView tvEventType;
    EditText etTitle, etLocation;
    /**
     * These are the hour and minute the time picker opens at, and as int fields they start at 0.
     */
    int selectedHour, selectedMinutes;
    String dealerCode = "";
    String dealerName = "";
    String meetingtype = "";
    private TextView tvEventDuration;
    /**
     * Filled from the online meeting response, and sent as the meeting id only when strDescription
     * is "Created with MTeams".
     */
    String mTeamMeetingID = "";
    /**
     * This calendar is shared: setDefaultTime moves it 70 minutes ahead, and initViews later
     * formats its date into the RDR title.
     */
    final Calendar cal = Calendar.getInstance();
    private String formater = "yyyy-MM-dd";
    private String serverDateFromat = "yyyy-MM-dd HH:mm:ss";
    /**
     * sdf gives date-only text for titles, and serverFormater gives the full timestamp format the
     * backend expects.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(formater);
    private SimpleDateFormat serverFormater = new SimpleDateFormat(serverDateFromat);
    public static PreferenceManager preferenceManager;
    /**
     * Set in initMteams before any sign-in call, and every token request goes through it.
     */
    private AuthenticationHelper mAuthHelper = null;

    /**
     * Filled once by addEventTypes and shown as the choices in openEventTypeDialog.
     */
    private ArrayList<String> eventTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMteams runs first so the silent sign-in starts early, and getIntentValues must run
        // before initViews because initViews branches on meetingtype.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        Log.i(TAG, "onCreate: ");
        initMteams();
        Log.i(TAG, "onCreate: Dealer Code from Intent" + (getIntent().getExtras() != null ? getIntent().getExtras().getString(AppConstants.DEALER_CODE) : ""));
        getIntentValues();
        initViews();


    }

    /**
     * Copies the dealer code, dealer name and meeting type from the intent extras, and uses empty
     * strings when there are no extras at all.
     */
    private void getIntentValues() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                dealerCode = getIntent().getExtras().getString(AppConstants.DEALER_CODE);
                Log.i(TAG, "onCreate: dealerCode" + dealerCode);
                dealerName = getIntent().getExtras().getString(AppConstants.DEALER_NAME);
                meetingtype = getIntent().getExtras().getString(AppConstants.MEETING_TYPE);
            } else {
                dealerCode = "";
                dealerName = "";
                meetingtype = "";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * These labels are matched by text elsewhere: the first and third need an online meeting on
     * the add button, while "Dealer Visit", "Training" and "Others" need a location in validate.
     */
    private void addEventTypes() {
        eventTypeList.add("Remote Dealer Report");
        eventTypeList.add("Dealer Visit");
        eventTypeList.add("Virtual Meeting");
        eventTypeList.add("Training");
        eventTypeList.add("Others");
    }

    /**
     * The chosen label is written into tvEventType, and validate later reads it back, treating the
     * placeholder "Event Type" as unset.
     */
    private void openEventTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Event Type");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, eventTypeList);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvEventType.setText(arrayAdapter.getItem(which));
            }
        });
        builder.show();
    }

    /**
     * Shows the spinner and queues the request without waiting, and either onResponse or onFailure
     * hides the spinner again.
     */
    private void getParticipantFromServer() {
        SpinnerManager.showSpinner(this);
        RetroBaseService.retrofitInterface.getFromWeb(getDealerParticipantsRequest(), "fetchparticipants").enqueue(this);
    }

    private DealerParticipantsRequest getDealerParticipantsRequest() {
        DealerParticipantsRequest dealerParticipantsRequest = new DealerParticipantsRequest();
        dealerParticipantsRequest.setDealerCode(dealerCode);
        Log.i(TAG, "getDealerCode: " + dealerParticipantsRequest.getDealerCode());
        return dealerParticipantsRequest;
    }

    private void setDefaultTime() {
        // The first addition sets the default start to now plus 10 minutes, and the second pushes
        // the shared cal on to now plus 70 minutes for the end.
        cal.add(Calendar.MINUTE, 10);
        strStartsData = serverFormater.format(cal.getTime());
        Log.i(TAG, "setDefaultTime: 1 : " + strStartsData);
        cal.add(Calendar.MINUTE, 60);
        strEndsData = serverFormater.format(cal.getTime());
        Log.i(TAG, "setDefaultTime: 2 : " + strEndsData);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        //Adding +2 hours in End Time
        Calendar calEnd = Calendar.getInstance();
        // calEnd starts from a new calendar, so the end field shows now plus 10 minutes plus 2
        // hours.
        calEnd.add(Calendar.MINUTE, 10);
        calEnd.add(Calendar.HOUR, 2);

        // Both dates are set to today even when the added minutes cross midnight.
        String current = CommonMethods.getTodayDate(this);


        //setting for d and m
        strStartDate = current;
        strEndDateText = current;
        tvEventDuration.setText(current);
        //setting for start and end time
        strStartsText = timeFormat.format(cal.getTime());
        strEndsText = timeFormat.format(calEnd.getTime());
        tvStartTimeVal.setText(strStartsText);
        tvToTimeVal.setText(strEndsText);
    }

    private void initViews() {
        tvEventType = findViewById(R.id.tvEventType);
        iv_asm_close = findViewById(R.id.iv_asm_close);
        etParticipants = findViewById(R.id.etParticipants);
        etTitle = findViewById(R.id.etTitle);
        tvStartTimeVal = findViewById(R.id.tvStartTimeVal);
        tvToTimeVal = findViewById(R.id.tvToTimeVal);
        llEventDurationTime = findViewById(R.id.llEventDurationTime);
        llStartTime = findViewById(R.id.llStartTime);
        llEndTime = findViewById(R.id.llEndTime);
        etLocation = findViewById(R.id.etLocation);
        rvParticipants = findViewById(R.id.rvParticipants);
        tvEventDuration = findViewById(R.id.tvEventDuration);
        btnQuickAdd = findViewById(R.id.btnQuickAdd);
        btnAddLead = findViewById(R.id.btnAddLead);
        iv_addParticipants = findViewById(R.id.iv_addParticipants);



        etTitle.setTypeface(CustomFonts.getRobotoRegularTF(this));
        etLocation.setTypeface(CustomFonts.getRobotoRegularTF(this));


        // The participant fetch runs in the background, so its reply can arrive after
        // setDefaultTime and after the RDR fields below are set.
        addEventTypes();
        getParticipantFromServer();
        setDefaultTime();

        // For the three RDR meeting types the event type is fixed, the title becomes dealer name,
        // "RDR" and cal's date, and title and location can't be edited.
        if (meetingtype.equalsIgnoreCase("setRDR") || meetingtype.equalsIgnoreCase("startRDR")
                || meetingtype.equalsIgnoreCase("ScheduleAnotherRDR")) {
            tvEventType.setText("Remote Dealer Report");
            etTitle.setText(dealerName + " |  RDR  | " + sdf.format(cal.getTime()));

            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etLocation.setFocusableInTouchMode(false);
            etLocation.setFocusable(false);
        }




        tvEventType.setOnClickListener(this);
        iv_addParticipants.setOnClickListener(this);

        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        iv_asm_close.setOnClickListener(this);

        btnQuickAdd.setOnClickListener(this);
        btnAddLead.setOnClickListener(this);


        // Only "startRDR" also locks the date and time pickers, and in that branch tvEventDuration
        // gets no click listener.
        if (meetingtype.equalsIgnoreCase("startRDR")) {
            tvEventDuration.setClickable(false);
            tvEventDuration.setFocusable(false);
            llStartTime.setClickable(false);
            llEndTime.setClickable(false);
            llEventDurationTime.setFocusable(false);
        } else {
            tvEventDuration.setOnClickListener(this);
            llStartTime.setOnClickListener(this);
            llEndTime.setOnClickListener(this);
            llEventDurationTime.setFocusable(true);
        }
    }


    /**
     * Sends each click to its handler by view id, and ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvEventType) {
            openEventTypeDialog();
        } else if (v.getId() == R.id.iv_asm_close) {
            finish();
        } else if (v.getId() == R.id.btnAddLead) {
            try {
                if (validate()) {
                    Log.i(TAG, "onClick: validate TRUE");
                    // After validate passes, the list is non-empty; if strParticipants is still
                    // empty the tap does nothing.
                    if (!strParticipants.isEmpty()) {
                        String mteamTokenValue = CommonMethods.getstringvaluefromkey(MTeamsLogin.this, "mteamstoken");

                        // These two types need an online meeting, and the only check is that a
                        // stored token exists; its age is not checked.
                        if (strEventType.equalsIgnoreCase("Remote Dealer Report") || strEventType.equalsIgnoreCase("Virtual Meeting")) {
                            if (mteamTokenValue != null && !mteamTokenValue.equalsIgnoreCase("")) {
                                createMteamsEvent(strTitle, strParticipants);
                            } else {
                                Toast.makeText(this, "Please login with MTeams", Toast.LENGTH_LONG).show();
                                // The sign-in stores a token later, in the callback, so this tap
                                // creates nothing and the user must press again.
                                doSilentSignIn();
                            }
                        } else {
                            // This keeps "Created with MTeams" only when a meeting was already
                            // created, so getCreateEventRequest sends "Offline Meeting" as the
                            // meeting id in every other case.
                            if (strDescription.isEmpty() || !strDescription.equalsIgnoreCase("Created with MTeams")) {
                                strDescription = "Offline Meeting";
                            }
                            SpinnerManager.showSpinner(this);
                            callRetroService();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_addParticipants) {
            // The email is checked by isValidEmail, then added to the list, the adapter and the
            // pipe string, and the input box is cleared.
            if (!etParticipants.getText().toString().isEmpty()) {
                String email = etParticipants.getText().toString();
                if (isValidEmail(email)) {
                    selectedParticipantList.add(email);
                    attachToAdapter();
                    updateStrParticipants();
                    etParticipants.setText("");
                } else {
                    Toast.makeText(this, "Please enter valid EmailId", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Please enter EmailId", Toast.LENGTH_LONG).show();
            }


        } else if (v.getId() == R.id.tvEventDuration) {
            try {

                // If the chosen dates differ the label shows "start To end"; if they are the same,
                // one date is shown and used as both start and end.
                EventDialog eventDialog = new EventDialog(this, this, "",
                        (startDate, endDate, dateType) -> {
                            if (!startDate.equals(endDate)) {
                                tvEventDuration.setText(startDate + " To " + endDate);
                                strStartDate = startDate;
                                Log.i("StartDate", "onClick: " + strStartDate);
                                strEndDateText = endDate;
                            } else {
                                tvEventDuration.setText(startDate);
                                strStartDate = startDate;
                                strEndDateText = startDate;
                                Log.i("StartDate", "onClick: " + strEndDateText);
                            }
                        });
                eventDialog.setCancelable(false);
                eventDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btnQuickAdd) {
            // Quick add creates an online meeting only for "Dealer Visit", "Training" and
            // "Others"; for any other type the tap does nothing after validation.
            if (quickAddValidate()) {
                if (strEventType.equalsIgnoreCase("Dealer Visit")
                        || strEventType.equalsIgnoreCase("Training")
                        || tvEventType.getText().toString().equalsIgnoreCase("Others")) {
                    String mteamTokenValue = CommonMethods.getstringvaluefromkey(MTeamsLogin.this, "mteamstoken");
                    if (mteamTokenValue != null && !mteamTokenValue.equalsIgnoreCase("")) {
                        createMteamsEvent(strTitle, strParticipants);
                    } else {
                        Toast.makeText(this, "Please login with MTeams", Toast.LENGTH_LONG).show();
                        doSilentSignIn();
                    }
                }


            }
        } else if (v.getId() == R.id.llStartTime) {
            // The time pickers need a date first, and the end picker also needs a start time,
            // because setTimeValue compares against both.
            if (!tvEventDuration.getText().toString().isEmpty()) {
                setTimeValue(tvStartTimeVal);
            } else {
                Toast.makeText(this, "Please Event Date", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.llEndTime) {
            if (!tvEventDuration.getText().toString().isEmpty()) {
                if (!tvStartTimeVal.getText().toString().isEmpty()) {
                    setTimeValue(tvToTimeVal);
                } else {
                    Toast.makeText(this, "Please Event Start Time", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please Event Date", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Copies the type, title and start and end timestamps into the fields, checks them, and shows
     * a toast and returns false when something is missing; unlike validate, it does not read or
     * require a location.
     */
    private boolean quickAddValidate() {
        strEventType = tvEventType.getText().toString();
        strTitle = etTitle.getText().toString();
        // Joining with " " and ":00" always gives a non-empty string, for example "<date>
        // 10:10:00", so empty time fields are caught by the text-view checks and not by the
        // strStartsData check.
        strStartsData = strStartDate + " " + tvStartTimeVal.getText().toString() + ":00";
        strEndsData = strEndDateText + " " + tvToTimeVal.getText().toString() + ":00";
        if (strEventType.equals("Event Type")
                || strTitle.equals("") || selectedParticipantList.isEmpty()
                ||tvEventDuration.getText().toString().equals("") || strStartsText.equals("")
                || tvStartTimeVal.getText().toString().equals("")
                || strEndsText.equals("") || tvToTimeVal.getText().toString().equals("")
                || strStartsData.equals("")
                || strEndsData.equals("")) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_LONG).show();
            return false;

        } else if (!strEventType.equals("Event Type")
                && (strEventType.equals("") || strTitle.equals("")
                || selectedParticipantList.isEmpty() ||  tvEventDuration.getText().toString().equals("")
                || strStartsText.equals("") || strEndsText.equals("")
                || tvStartTimeVal.getText().toString().equals("")
                || tvToTimeVal.getText().toString().equals("")
                || strStartsData.equals("")
                || strEndsData.equals(""))) {
            // This is reached only when the event type text is empty, since the first branch
            // already covers every other condition here.
            Toast.makeText(this, "Please select Participants", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private boolean isValidEmail(String email) {
        String regex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
        return email.matches(regex);
    }

    /**
     * The URL path "creates" is what onResponse checks for to tell this reply apart from the
     * participant fetch.
     */
    private void callRetroService() {
        RetroBaseService.retrofitInterface.getFromWeb(getCreateEventRequest(), "creates").enqueue(this);
    }

    /**
     * Builds the backend request from the fields the validators and the meeting reply filled in,
     * so it must run after them.
     */
    private RDMCreateEventRequest getCreateEventRequest() {
        RDMCreateEventRequest createEventRequest = new RDMCreateEventRequest();
        createEventRequest.setEventTitle(strTitle);
        createEventRequest.setEventDescription(strDescription);
        createEventRequest.setEventLocation(strLocation);
        // The meeting id is sent only after sendEventRequest has set this description; otherwise
        // the literal "Offline Meeting" takes its place.
        if (strDescription.equalsIgnoreCase("Created with MTeams")) {
            createEventRequest.setMteamsEventId(mTeamMeetingID);
        } else {
            createEventRequest.setMteamsEventId("Offline Meeting");
        }
        if (isAllDayYes) {
            createEventRequest.setIsAllDayEvent("true");
        } else {
            createEventRequest.setIsAllDayEvent("false");
        }
        Log.i(TAG, "getCreateEventRequest: AllDay" + createEventRequest.getIsAllDayEvent());


        createEventRequest.setEventStartDateTime(strStartsData);
        createEventRequest.setEventEndDateTime(strEndsData);
        createEventRequest.setEventType(strEventType);
        createEventRequest.setDealerCode(dealerCode);
        createEventRequest.setParticipants(getParticipants());
        return createEventRequest;
    }

    private List<Participant> getParticipants() {
        Log.i(TAG, "getParticipants: " + strParticipants);
        Log.i(TAG, "getParticipants: " + strParticipants.split("\\|").length);

        ArrayList<Participant> participants = new ArrayList<>();
        for (int i = 0; i < selectedParticipantList.size(); i++) {
            try {
                Participant participant = new Participant();
                participant.setEmail(selectedParticipantList.get(i));
                Log.i(TAG, "getParticipants: " + selectedParticipantList.get(i));
                participants.add(participant);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return participants;
    }

    /**
     * Does the same checks as quickAddValidate, but also reads the location and requires it for
     * the three offline types.
     */
    private boolean validate() {
        strEventType = tvEventType.getText().toString();
        strTitle = etTitle.getText().toString();
        strLocation = etLocation.getText().toString();

        // As in quickAddValidate, each timestamp is date + " " + HH:mm + ":00", for example
        // "<date> 09:10:00".
        strStartsData = strStartDate + " " + tvStartTimeVal.getText().toString() + ":00";
        strEndsData = strEndDateText + " " + tvToTimeVal.getText().toString() + ":00";

        if (strEventType.equals("Event Type")
                || strTitle.equals("") || selectedParticipantList.isEmpty()
                ||  tvEventDuration.getText().toString().equals("") || strStartsText.equals("")
                || tvStartTimeVal.getText().toString().equals("")
                || strEndsText.equals("") || tvToTimeVal.getText().toString().equals("")
                || strStartsData.equals("")
                || strEndsData.equals("")) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_LONG).show();
            return false;

        } else if (!strEventType.equals("Event Type") &&
                (strEventType.equals("") || strTitle.equals("")
                        || selectedParticipantList.isEmpty() ||  tvEventDuration.getText().toString().equals("")
                        || strStartsText.equals("") || strEndsText.equals("")
                        || tvStartTimeVal.getText().toString().equals("")
                        || tvToTimeVal.getText().toString().equals("")
                        || strStartsData.equals("")
                        || strEndsData.equals(""))) {
            Toast.makeText(this, "Please select Participants", Toast.LENGTH_LONG).show();
            return false;
        }
        // "Others" is matched against the label text; after the copy above that is the same value
        // as strEventType.
        if ((strEventType.equalsIgnoreCase("Dealer Visit") || strEventType.equalsIgnoreCase("Training")
                || tvEventType.getText().toString().equalsIgnoreCase("Others"))
                && strLocation.equals("")) {
            Toast.makeText(this, "Please provide Location, For Non MTeams events Location is mandatory", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Used for the server's participant list: blank or null emails are dropped from the given
     * list, and the rest are added to the selected list and the pipe string.
     */
    private void addParticipantsToString(List<Participant> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getEmail() != null && !list.get(i).getEmail().isEmpty()) {
                selectedParticipantList.add(list.get(i).getEmail());
                strParticipants += (strParticipants.isEmpty() ? "" : "|") + list.get(i).getEmail();

            } else {
                list.remove(i);
                // stay on this index, the next entry has moved into it
                i--;
            }
        }
        attachToAdapter();

    }

    /**
     * Shows the items as a list and writes the tapped one into tv; the array parameter shadows the
     * strEventType field, so the field does not change.
     */
    private void setAlertDialog(String title, String[] strEventType, TextView tv) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(MTeamsLogin.this);
        builder1.setTitle(title);
        builder1.setItems(strEventType, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(strEventType[which]);

            }
        });
        builder1.create();
        builder1.show();
    }

    /**
     * Opens a time picker and writes the chosen "HH:mm" into the start or end field only if it
     * passes that field's checks; current is the time now, used to reject past times today.
     */
    private void setTimeValue(final TextView time) {


        Calendar mcurrentTime = Calendar.getInstance();
        String current = new SimpleDateFormat("HH:mm").format(mcurrentTime.getTime());
        TimePickerDialog mTimePicker = new TimePickerDialog(MTeamsLogin.this, R.style.EventDatePicker, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // This local calendar hides the shared cal field, which the picker leaves
                // unchanged.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                cal.set(Calendar.MINUTE, selectedMinute);
                String selectedHourStr = String.valueOf(selectedHour);
                String selectedMinuteStr = String.valueOf(selectedMinute);
                // This text is not zero-padded (09:05 gives "9:5") and feeds only the same-day
                // check below, while the padded form is used after that.
                String selectedTime = selectedHourStr + ":" + selectedMinuteStr;

                if (selectedHourStr.length() == 1) {
                    selectedHourStr = "0" + selectedHourStr;
                }
                if (selectedMinuteStr.length() == 1) {
                    selectedMinuteStr = "0" + selectedMinuteStr;
                }

                // Both the start and end dates must be today for the first past-time check to
                // apply.
                boolean isSameDate = false;
                if (isTodayDate(strStartDate) && isTodayDate(strEndDateText)) {
                    isSameDate = true;
                }
                // A time rejected here clears the field, so the end picker then refuses to open
                // until a new start time is set.
                if (isSameDate && !CommonMethods.selectedTimeIsValid(current, selectedTime)) {
                    {
                        Toast.makeText(MTeamsLogin.this, "Please select valid time", Toast.LENGTH_LONG).show();
                        time.setText("");
                    }
                } else {
                    // For the start time, a date other than today accepts any time, and today it
                    // must pass CommonMethods.selectedTimeIsValid against the time now.
                    if (time.getId() == R.id.tvStartTimeVal) {
                        Log.i("StartDate", "onClick: " + strEndsText);
                        if (!selectedHourStr.equals("")) {
                            String selectedTimevalue = selectedHourStr + ":" + selectedMinuteStr;
                            if (!isTodayDate(strStartDate) || CommonMethods.selectedTimeIsValid(current, selectedTimevalue)) {
                                time.setText(selectedHourStr + ":" + selectedMinuteStr);
                            } else {
                                Toast.makeText(MTeamsLogin.this, "Please select valid time", Toast.LENGTH_LONG).show();
                                time.setText("");
                            }

                        } else {
                            time.setText("");
                        }
                    } else if (time.getId() == R.id.tvToTimeVal) {
                        // An end time that fails keeps the old value and only shows a toast; this
                        // differs from the start branch, which clears its field.
                        if (isValidEndTime(selectedHourStr + ":" + selectedMinuteStr)) {
                            Log.i(TAG, "onTimeSet: " + isValidEndTime(selectedHourStr + ":" + selectedMinuteStr));
                            if (!selectedHourStr.equals("")) {
                                time.setText(selectedHourStr + ":" + selectedMinuteStr);
                            } else {
                                time.setText("");
                            }

                        } else {
                            Toast.makeText(MTeamsLogin.this, "Please select valid time", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }, selectedHour, selectedMinutes, false);
        mTimePicker.show();


    }


    /**
     * Parses the start field and the given time as HH:mm on the same day and returns false only
     * when the end is strictly earlier; for start "10:30", "10:15" gives false and "10:30" gives
     * true, and dates are not compared.
     */
    private boolean isValidEndTime(String strTime) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // These defaults are two instants of "now" taken one after the other, so if parsing fails
        // the end is not before the start and the method returns true.
        Date startDate = Calendar.getInstance().getTime();
        Date endDate = Calendar.getInstance().getTime();
        try {
            startDate = format.parse(tvStartTimeVal.getText().toString());
            endDate = format.parse(strTime);
            Log.i(TAG, "isValidEndTime: " + startDate + "----->" + endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (endDate.before(startDate)) {
            Log.i(TAG, "isValidEndTime: " + (endDate.before(startDate)));
            return false;
        } else {
            Log.i(TAG, "isValidEndTime: " + (endDate.before(startDate)));
            return true;
        }


    }


    /**
     * Returns true only when the given yyyy-MM-dd text parses to the same day as
     * CommonMethods.getTodayDate, and any parse error returns false.
     */
    private boolean isTodayDate(String strStartDate) {

        Log.i("StartDate", "onClick: " + strStartDate);
        // This local formatter hides the sdf field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isSameDay = false;

        try {
            Date date1, date2;
            date1 = sdf.parse(strStartDate);
            date2 = sdf.parse(CommonMethods.getTodayDate(this));
            isSameDay = date1.equals(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSameDay;
    }

    /**
     * Builds one choice per entry, leaving a slot null when its email is blank, and only logs the
     * array length; no dialog is shown.
     */
    private void generateParticipantDialog(List<Participant> list) {
        Log.i(TAG, "generateParticipantDialog: list Size " + list.size());
        int number = list.size();
        String[] choices = new String[number];

        for (int i = 0; i < number; i++) {
            try {
                if (list.get(i).getEmail() != null && !list.get(i).getEmail().isEmpty()) {
                    choices[i] = list.get(i).getEmail();
                    Log.i(TAG, "generateParticipantDialog: " + choices[i]);
                } else {
                    Log.i(TAG, "data null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Log.i(TAG, "generateParticipantDialog: Array length --> " + choices.length);
    }


    private void initMteams() {
        // The helper comes from the application context, so it does not keep a reference to this
        // activity.
        mAuthHelper = AuthenticationHelper.getInstance(getApplicationContext());

        // Attempt silent sign in first if already signed in
        doSilentSignIn();
    }

    /**
     * Needs the activity because interactive sign-in shows UI, and the result comes back through
     * the same callback as silent sign-in.
     */
    private void doInteractiveSignIn() {
        mAuthHelper.acquireTokenInteractively(MTeamsLogin.this, getAuthCallback());
    }

    private void doSilentSignIn() {
        mAuthHelper.acquireTokenSilently(getAuthCallback());
    }

    /**
     * Builds a new callback for each call, and it alone stores the token that the button handlers
     * check for.
     */
    public AuthenticationCallback getAuthCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {

                String accessToken = authenticationResult.getAccessToken();
                Log.d("AUTH", "Access token acquired");
                // opened from the dealer report, before any meetings list made the store
                if (EventListFragment.preferenceEManager == null) EventListFragment.preferenceEManager = new PreferenceManager(MTeamsLogin.this);
                // The token is saved in two places: the shared preference manager and
                // CommonMethods' key store, and the buttons read the second.
                EventListFragment.preferenceEManager.writeString("mteamstoken", accessToken);
                CommonMethods.setvalueAgainstKey(MTeamsLogin.this, "mteamstoken", accessToken);
            }

            @Override
            public void onError(MsalException exception) {
                // Only these two cases, UI required or no current account, fall back to
                // interactive sign-in; all other errors are just logged and leave no token stored.
                if (exception instanceof MsalUiRequiredException) {
                    Log.d("AUTH", "Interactive login required");
                    doInteractiveSignIn();
                } else if (exception instanceof MsalClientException) {
                    if ("no_current_account".equals(exception.getErrorCode())) {
                        Log.d("AUTH", "No current account, interactive login required");
                        doInteractiveSignIn();
                    } else {
                        Log.e("AUTH", "Client error authenticating", exception);
                    }
                } else if (exception instanceof MsalServiceException) {
                    Log.e("AUTH", "Service error authenticating", exception);
                }
            }

            // When the user cancels, nothing is stored, so the next button tap tries sign-in
            // again.
            @Override
            public void onCancel() {
                Log.d("AUTH", "Authentication canceled");
            }
        };
    }

    /**
     * Builds the online meeting request, with body text equal to the title, start and end taken
     * from strStartsData and strEndsData in AppConstants.TIME_ZONE, and a fixed display location.
     */
    private void createMteamsEvent(String strTitle, String strParticipants) {
        CreateEventRequest createEventRequest = new CreateEventRequest();
        createEventRequest.setSubject(strTitle);
        createEventRequest.setIsOnlineMeeting(true);
        createEventRequest.setOnlineMeetingProvider("teamsForBusiness");
        Body body = new Body();
        body.setContent(strTitle);
        body.setContentType("HTML");
        createEventRequest.setBody(body);
        Start start = new Start();
        start.setDateTime(strStartsData);
        start.setTimeZone(AppConstants.TIME_ZONE);
        createEventRequest.setStart(start);

        End end = new End();
        end.setDateTime(strEndsData);
        end.setTimeZone(AppConstants.TIME_ZONE);
        createEventRequest.setEnd(end);

        Location location = new Location();
        location.setDisplayName("Virtual location ");

        createEventRequest.setLocation(location);
        List<Attendee> attendees = new ArrayList<>();
        if (strParticipants.trim().contains("|")) {
            String[] array = strParticipants.trim().split("\\|");
            for (int i = 0; i < array.length; i++) {
                Attendee attendee = new Attendee();
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(array[i]);
                attendee.setEmailAddress(emailAddress);
                attendee.setType("required");
                attendees.add(attendee);
            }
        } else {
            Attendee attendee = new Attendee();
            EmailAddress emailAddress = new EmailAddress();
            emailAddress.setAddress(strParticipants);
            attendee.setEmailAddress(emailAddress);
            attendee.setType("required");
            attendees.add(attendee);
        }

        Log.i(TAG, "createMteamsEvent: " + attendees.size());
        for (int i = 0; i < attendees.size(); i++) {
            Log.i(TAG, "createMteamsEvent: " + attendees.get(i).toString());
        }
        // The request goes out only after the attendees are attached.
        createEventRequest.setAttendees(attendees);
        sendEventRequest(createEventRequest);

    }

    /**
     * Posts the meeting; on success it copies the meeting id and join URL into the fields and then
     * makes the backend "creates" call.
     */
    private void sendEventRequest(CreateEventRequest createEventRequest) {
        SpinnerManager.showSpinner(this);
        CreateEventService.postEvent(createEventRequest, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                SpinnerManager.hideSpinner(MTeamsLogin.this);
                try {
                    // The reply is cast to a typed response; any exception here, including a
                    // missing online meeting object, is caught after the spinner is hidden, so no
                    // backend call follows.
                    Response<MTeamsResponse> responseObject = (Response<MTeamsResponse>) object;
                    MTeamsResponse response = responseObject.body();
                    // A null body starts interactive sign-in and sends nothing to the backend.
                    if (response != null) {
                        OnlineMeeting onlineMeeting = response.getOnlineMeeting();
                        mTeamMeetingID = response.getId();
                        Log.i(TAG, "OnSuccess: " + mTeamMeetingID);
                        strLocation = onlineMeeting.getJoinUrl();
                        etLocation.setText(strLocation);
                        // The description must be set before callRetroService, because
                        // getCreateEventRequest reads it to decide whether to send mTeamMeetingID.
                        strDescription = "Created with MTeams";
                        callRetroService();
                    } else {
                        doInteractiveSignIn();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Throwable throwable) {
                SpinnerManager.hideSpinner(MTeamsLogin.this);
                Toast.makeText(MTeamsLogin.this, "Please try again", Toast.LENGTH_LONG).show();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Both backend calls land here; the URL path says which one it is, and each body is turned
     * back into JSON with Gson and then parsed into its own type.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SpinnerManager.hideSpinner(this);
        try {
            String url = call.request().url().toString();
            if (url.contains("fetchparticipants")) {
                // The body type is Object, so turning it into JSON and back is how it is mapped
                // onto DealerParticipantData.
                String resultString = new Gson().toJson(response.body());
                Log.i(TAG, "onResponse: " + "Participants  " + resultString);
                DealerParticipantData result = new Gson().fromJson(resultString, DealerParticipantData.class);
                if (result.getParticipants() != null) {
                    addParticipantsToString(result.getParticipants());

                }
                Log.i(TAG, "participantArrayList------> " + participantArrayList.size());
            } else if (url.contains("creates")) {
                String resultString = new Gson().toJson(response.body());
                Log.i(TAG, "onResponse: " + resultString);

                CreateEventResponse result = new Gson().fromJson(resultString, CreateEventResponse.class);
                try {

                    // Only a successful result shows the server message and closes the screen, and
                    // both meeting-type branches do the same thing; a failed result shows nothing.
                    if (result.getIsSuccess()) {
                        Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        if (meetingtype.equals("startRDR") || meetingtype.equals("ScheduleAnotherRDR")) {
                            finish();

                            getFragmentManager().findFragmentById(R.id.eventListFragment);
                        } else {
                            finish();

                            getFragmentManager().findFragmentById(R.id.eventListFragment);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Covers both backend calls: it only hides the spinner and logs, and the user is not told.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        SpinnerManager.hideSpinner(this);
        t.printStackTrace();
    }

    /**
     * A new adapter is built over the current selectedParticipantList each time, with this
     * activity as the callback that reports removals.
     */
    private void attachToAdapter() {
        ParticipantAdapter participantAdapter = new ParticipantAdapter(selectedParticipantList, this, this);
        rvParticipants.setLayoutManager(new LinearLayoutManager(this));
        rvParticipants.setAdapter(participantAdapter);
    }

    /**
     * The field is pointed at the list the adapter passes, and then the view and the pipe string
     * are rebuilt from it.
     */
    @Override
    public void updateParticipantList(ArrayList<String> selectedParticipant) {
        selectedParticipantList.clear();
        selectedParticipantList = selectedParticipant;
        attachToAdapter();
        updateStrParticipants();
    }

    private void updateStrParticipants() {
        strParticipants = "";
        for (int i = 0; i < selectedParticipantList.size(); i++) {
            if (i == 0) {
                strParticipants = selectedParticipantList.get(i);
            } else {
                strParticipants += "|" + selectedParticipantList.get(i);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Any spinner still showing when the activity comes back to the foreground is dismissed
        // here.
        SpinnerManager.hideSpinner(this);
    }
}
