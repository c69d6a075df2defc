/*
 * Lets the user edit an existing calendar event for a dealer. The event fields arrive in the
 * "intent_data" bundle, are shown in the views, and are edited through time pickers, a date-range
 * dialog and a participant list. A save goes one of two ways. An offline Dealer Visit, Training or
 * Others event goes straight to the backend "edit" call. Any other event first updates the Teams
 * event through CreateEventService using a token from MSAL sign-in, then posts the backend edit.
 * One Retrofit Callback<Object> handles both the participant fetch and the edit, telling them
 * apart by URL. State is kept in shared string fields that validate() refreshes from the views
 * before each save.
 */
package rdm;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.Activity.RDR.DiscussionPoint1;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.CustomFonts;
import com.telvotia.mfc_dealer.Utility.EventDialog;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;
import com.telvotia.mfc_dealer.retrofitconfig.dealerreport.DealerReportRequest;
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

import mteams.Attendee;
import mteams.AuthenticationHelper;
import mteams.Body;
import mteams.CreateEventRequest;
import mteams.CreateEventService;
import mteams.EmailAddress;
import mteams.End;
import mteams.Location;
import mteams.MTeamsResponse;
import mteams.OnlineMeeting;
import mteams.Start;

import rdm.model.CreateEventResponse;
import rdm.model.DealerParticipantData;
import rdm.model.DealerParticipantsRequest;
import rdm.model.EventEditRequest;
import rdm.model.Participant;
import rdm.retrofit_services.RetroBaseService;

import solrarex.adapter.ParticipantAdapter;
import solrarex.rdrform.ui.EventListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the Retrofit callback for its own backend calls and as the adapter callback that reports
 * removed participants.
 */
public class EventEditActivity extends BaseActivity implements Callback<Object>, ParticipantAdapter.ParticipantCallBack {

    /**
     * The two time views hold "HH:mm" text, which validate() and isValidEndTime() read back as the
     * source of truth.
     */
    private TextView tvEventType, tvStartDate, tvEndsDate;
    LinearLayout layoutStarts, layoutEnds;

    EditText etTitle, etLocation;
    private EditText etEEParticipants, etEditEventDuration;
    ImageView iv_editEvent_back;
    private ImageButton ivEEParticipants;
    /**
     * Event fields copied from the launch bundle. strParticipants holds the joined participant
     * addresses, and only an empty strParticipants blocks saving.
     */
    String strTitle = "", strEDescription = "", strEventID = "", strLocation = "", strEventType = "", strParticipants = "", strAllDay = "",
            strStarts = "", strEnds = "";
    /**
     * Participants fetched from the server, offered as choices in the multi-select dialog; entries
     * with blank emails are removed while fetching.
     */
    private ArrayList<Participant> participantArrayList = new ArrayList<>();
    String dealerCode = "", dealerName = "", meetingType = "", mTeamsMeetingId = "";
    private Button btnEditEventQuickAdd, btnEditLead;
    RecyclerView rvEEParticipants;
    /**
     * Addresses shown in the RecyclerView and sent as the backend participant list;
     * strParticipants is kept as a joined copy of it.
     */
    private ArrayList<String> selectedParticipantList = new ArrayList<>();
    /**
     * startData and endData take the "yyyy-MM-dd'T'HH:mm:ss" form used by the Teams request;
     * startDate and endDate hold only the "yyyy-MM-dd" part.
     */
    String startData = "", endData = "", startDate = "", endDate = "", startTime = "", endTime = "";
    int selectedHour, selectedMinutes;
    final Calendar cal = Calendar.getInstance();
    private String format = "yyyy-MM-dd";
    /**
     * Used only by setDefaultDateTime; sdf uses the date-only format.
     */
    private String serverDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    private SimpleDateFormat sdf = new SimpleDateFormat(format);
    private SimpleDateFormat serverFormat = new SimpleDateFormat(serverDateFormat);
    private AuthenticationHelper mAuthHelper = null;
    /**
     * Written only by the date-range dialog; setTimeValue prefixes them onto strStarts and
     * strEnds.
     */
    private String strStartDate = "", strEndDate = "";

    /**
     * Starts silent sign-in before reading the bundle, so a token can be stored while the user
     * edits. Participant state is set up before initViews so the adapter and strParticipants
     * reflect the bundle list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_edit);
        Log.i(TAG, "onCreate: ");
        initMTeams();
        // The activity expects its launch intent to carry this bundle; every field below comes
        // from it.
        Bundle bundle = getIntent().getBundleExtra("intent_data");
        dealerCode = bundle.getString("dealer_code");
        dealerName = bundle.getString("dealer_name");
        strTitle = bundle.getString("event_title");
        strEDescription = bundle.getString("event_description");
        strLocation = bundle.getString("event_location");
        strEventType = bundle.getString("event_type");
        strEventID = bundle.getString("event_id");
        strAllDay = bundle.getString("is_all_day_event");
        strStarts = bundle.getString("event_start");
        Log.i(TAG, "onCreate: " + strStarts);
        strEnds = bundle.getString("event_end");
        Log.i(TAG, "onCreate: " + strEnds);
        meetingType = bundle.getString(AppConstants.MEETING_TYPE);
        mTeamsMeetingId = bundle.getString("meeting_id");
        Log.i(TAG, "onCreate: MeetingId" + mTeamsMeetingId);
        // Bundle participants are copied only when present and non-empty; otherwise the list stays
        // empty and a server fetch follows.
        try {
            if (bundle.getStringArrayList("event_participants") != null &&
                    !bundle.getStringArrayList("event_participants").isEmpty())
                selectedParticipantList.addAll(bundle.getStringArrayList("event_participants"));
        } catch (Exception e) {
            selectedParticipantList.addAll(new ArrayList<>());
            e.printStackTrace();
        }
        initViews();
        // RDR meetings keep their title and location fixed, so both fields are made non-editable.
        if (meetingType.equalsIgnoreCase("setRDR") || meetingType.equalsIgnoreCase("startRDR")) {
            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etLocation.setFocusableInTouchMode(false);
            etLocation.setFocusable(false);
        }
        if (strParticipants.isEmpty())
            getParticipantFromServer();
        else {
            strParticipants = strParticipants.substring(3);
            Log.i(TAG, "onCreate: " + strParticipants);
        }
    }

    /**
     * The spinner is hidden in onResponse or onFailure, which receive this call because the
     * activity is the callback.
     */
    private void getParticipantFromServer() {
        SpinnerManager.showSpinner(this);
        RetroBaseService.retrofitInterface.getFromWeb(getDealerParticipantsRequest(), "fetchparticipants"
        ).enqueue(this);
    }

    private DealerParticipantsRequest getDealerParticipantsRequest() {
        DealerParticipantsRequest dealerParticipantsRequest = new DealerParticipantsRequest();
        dealerParticipantsRequest.setDealerCode(dealerCode);
        Log.i(TAG, "getDealerCode: " + dealerParticipantsRequest.getDealerCode());
        return dealerParticipantsRequest;
    }

    /**
     * Moves the shared cal forward by 10 and then 60 more minutes; the formatted strings are not
     * kept.
     */
    private void setDefaultDateTime() {
        cal.add(Calendar.MINUTE, 10);
        serverFormat.format(cal.getTime());
        cal.add(Calendar.MINUTE, 60);
        serverFormat.format(cal.getTime());
    }

    /**
     * Binds views, fills them from the bundle strings and registers the activity as the click
     * listener for every tappable view.
     */
    private void initViews() {


        tvEventType = findViewById(R.id.tvEditEventType);
        iv_editEvent_back = findViewById(R.id.iv_edit_Event_back);
        tvStartDate = findViewById(R.id.tvEditEventStartTimeVal);
        tvEndsDate = findViewById(R.id.tvEditEventToTimeVal);
        etEEParticipants = findViewById(R.id.etEEParticipants);
        ivEEParticipants = findViewById(R.id.iv_addEEParticipants);
        etTitle = findViewById(R.id.etEditEventTitle);
        layoutStarts = findViewById(R.id.llEditEventStartTime);
        layoutEnds = findViewById(R.id.llEditEventEndTime);
        etLocation = findViewById(R.id.etEELocation);
        rvEEParticipants = findViewById(R.id.rvEEParticipants);
        etEditEventDuration = findViewById(R.id.etEditEventDuration);
        btnEditEventQuickAdd = findViewById(R.id.btnEditEventQuickAdd);
        btnEditLead = findViewById(R.id.btnEditLead);
        etTitle.setTypeface(CustomFonts.getRobotoRegularTF(this));
        etLocation.setTypeface(CustomFonts.getRobotoRegularTF(this));
        tvStartDate.setTypeface(CustomFonts.getRobotoMedium(this));
        tvEndsDate.setTypeface(CustomFonts.getRobotoMedium(this));
        etTitle.setText(strTitle);
        tvEventType.setText(strEventType);
        Log.i(TAG, "initViews: " + strStarts);
        // strStarts is expected as "yyyy-MM-dd HH:mm:ss". For example "<date> 14:30:00" splits
        // into startDate "<date>" and startTime "14:30:00", shows "14:30", and gives startData
        // "<date>T14:30:00".
        if (!strStarts.equals("") && strStarts != null) {
            String[] splitStart = strStarts.split(" ");
            tvStartDate.setText(splitStart[1].substring(0, 5));
            startDate = splitStart[0];
            startTime = splitStart[1];
            startData = startDate + "T" + startTime;
            Log.i(TAG, "initViews: " + startData);
            // With no end value, the end defaults to the start. The end view is left blank, so
            // validate() rejects a save until an end time is picked.
            if (strEnds.equals("")) {
                etEditEventDuration.setText(startDate);
                Log.i(TAG, "initViews: " + splitStart[1].substring(0, 5));
                strEnds = splitStart[1].substring(0, 5);
                endDate = startDate;
                endData = startData;
                Log.i(TAG, "initViews: " + endData);
            } else {
                // The end is split the same way. A same-day event shows one date in the duration
                // field, and a multi-day one shows "<start> To <end>".
                String[] splitEnd = strEnds.split(" ");
                endDate = splitEnd[0];
                endTime = splitEnd[1].substring(0, 5);
                if (startDate.equals(endDate)) {
                    etEditEventDuration.setText(startDate);
                    tvEndsDate.setText(endTime);
                    endData = endDate + "T" + splitEnd[1];
                    Log.i(TAG, "initViews: " + endData);
                } else {
                    etEditEventDuration.setText(startDate + " " + "To" + " " + endDate);
                    tvEndsDate.setText(endTime);
                    endData = endDate + "T" + splitEnd[1];
                    Log.i(TAG, "initViews: " + endData);
                }
            }
        }

        etLocation.setText(strLocation);
        // Builds strParticipants and attaches the adapter only when the bundle gave participants;
        // onCreate then relies on the resulting prefix.
        if (!selectedParticipantList.isEmpty())
            addParticipantsToString(selectedParticipantList);
        iv_editEvent_back.setOnClickListener(this);
        btnEditEventQuickAdd.setOnClickListener(this);
        btnEditLead.setOnClickListener(this);
        etEditEventDuration.setOnClickListener(this);
        ivEEParticipants.setOnClickListener(this);
        etEEParticipants.setOnClickListener(this);
        layoutStarts.setOnClickListener(this);
        layoutEnds.setOnClickListener(this);
    }

    /**
     * Appends " | address" for each non-blank entry. Starting from "" this gives " | a | b", whose
     * leading separator onCreate strips.
     */
    private void addParticipantsToString(ArrayList<String> participants) {
        for (int j = 0; j < participants.size(); j++) {
            if (participants.get(j) != null && !participants.get(j).isEmpty()) {
                strParticipants += " | " + participants.get(j);
            }
        }
        attachToAdapter();
    }

    /**
     * Dispatches every registered view; both save buttons validate first and then pick the
     * backend-only or Teams path.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_edit_Event_back:
                finish();
                break;
            // A typed address is added only if it matches isValidEmail. The adapter and
            // strParticipants are rebuilt, so the joined form becomes "a|b" without spaces.
            case R.id.iv_addEEParticipants:
                if (!(etEEParticipants.getText().toString().isEmpty())) {
                    String email = etEEParticipants.getText().toString();
                    if (isValidEmail(email)) {
                        selectedParticipantList.add(email);
                        attachToAdapter();
                        updateStrParticipants();
                        etEEParticipants.setText("");
                    } else
                        Toast.makeText(this, "Please enter valid EmailId", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(this, "Please enter EmailId", Toast.LENGTH_LONG).show();
                break;
            // Tapping the participant field opens a multi-select of the fetched participants;
            // nothing opens if none were fetched.
            case R.id.etEEParticipants:
                generateParticipantDialog(participantArrayList);
                break;
            case R.id.etEditEventDuration:
                try {
                    // The lambda parameters shadow the startDate and endDate fields, so the fields
                    // are written through EventEditActivity.this. Inside a lambda, this.endDate is
                    // the same activity field. The dateType argument is not used.
                    EventDialog dialog = new EventDialog(this, this, "", (startDate, endDate, dateType) -> {
                        if (!startDate.equals(endDate)) {
                            etEditEventDuration.setText(startDate + " To " + endDate);
                            strStartDate = startDate;
                            EventEditActivity.this.startDate = startDate;
                            this.endDate = endDate;
                            strEndDate = endDate;
                        } else {
                            etEditEventDuration.setText(startDate);
                            strStartDate = startDate;
                            EventEditActivity.this.startDate = startDate;
                            this.endDate = endDate;
                            strEndDate = endDate;
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Offline events of these types skip Teams. Otherwise the token is read from the
            // CommonMethods key store, and a missing token prompts a silent sign-in instead of
            // saving.
            case R.id.btnEditEventQuickAdd:
                if (!strParticipants.isEmpty()) {
                    if (validate()) {
                        // After validate(), strEventType equals the type view's text, so checking
                        // the view for "Others" matches checking strEventType.
                        if ((strEventType.equalsIgnoreCase("Dealer Visit") ||
                                strEventType.equalsIgnoreCase("Training") ||
                                tvEventType.getText().toString().equalsIgnoreCase("Others"))
                                && strEDescription.equalsIgnoreCase("Offline Meeting")
                        ) {
                            callRetroService();
                        } else {
                            String mToken = CommonMethods.getstringvaluefromkey(this, "mteamstoken");
                            if (mToken != null && !mToken.equalsIgnoreCase("")) {
                                editMTeamsEvent(strTitle, strParticipants);
                            } else {
                                Toast.makeText(this, "Please login with MTeams", Toast.LENGTH_LONG).show();
                                doSilentSignIn();
                            }
                        }
                    }
                } else
                    Toast.makeText(this, "Please add participants", Toast.LENGTH_LONG).show();
                break;
            // Same routing as quick add, but a Teams save reads its token through
            // invokeMTeamsEvent from EventListFragment's preference manager.
            case R.id.btnEditLead:
                if (!strParticipants.isEmpty()) {
                    if (validate()) {
                        if (strEventType.equalsIgnoreCase("Dealer Visit") ||
                                strEventType.equalsIgnoreCase("Training") ||
                                strEventType.equalsIgnoreCase("Others")) {
                            if (strEDescription.equalsIgnoreCase("Offline Meeting")) {
                                callRetroService();
                            } else
                                invokeMTeamsEvent();
                        } else {
                            invokeMTeamsEvent();
                        }
                    }
                } else
                    Toast.makeText(this, "Please add participants", Toast.LENGTH_LONG).show();
                break;
            // Both time rows share one picker routine; the view passed in decides whether the
            // start or end fields are updated.
            case R.id.llEditEventStartTime:
                setTimeValue(tvStartDate);
                break;
            case R.id.llEditEventEndTime:
                setTimeValue(tvEndsDate);
                break;
        }
    }

    /**
     * Reads the token from EventListFragment.preferenceEManager. A missing manager or an empty
     * token shows a login toast and retries silent sign-in rather than saving.
     */
    private void invokeMTeamsEvent() {
        if (EventListFragment.preferenceEManager != null && EventListFragment.preferenceEManager.readString("mteamstoken", "") != null) {
            String mToken = EventListFragment.preferenceEManager.readString("mteamstoken", "");
            if (mToken != null && !mToken.equalsIgnoreCase("")) {
                editMTeamsEvent(strTitle, strParticipants);
            } else {
                Toast.makeText(this, "Please login with MTeams", Toast.LENGTH_LONG).show();
                doSilentSignIn();
            }
        } else {
            Toast.makeText(this, "Please login with MTeams", Toast.LENGTH_LONG).show();
            doSilentSignIn();
        }
    }

    /**
     * The result comes back through onResponse, which recognises it by "edit" in the URL.
     */
    private void callRetroService() {
        RetroBaseService.retrofitInterface.getEventFromWeb(
                getEditEventRequest(), "edit"
        ).enqueue(this);
    }

    /**
     * Builds a dealer report request; an empty DiscussionPoint1.meetinglink gives an empty
     * videoUrl, otherwise the link is copied.
     */
    private DealerReportRequest getRequest() {
        DealerReportRequest request = new DealerReportRequest();
        request.dealerCode = dealerCode;
        request.followUpDate = getTimeMMddyyy();
        if (DiscussionPoint1.meetinglink.isEmpty())
            request.videoUrl = "";
        else
            request.videoUrl = DiscussionPoint1.meetinglink;
        request.points = discussionPoints;
        request.isOperational = "Yes";
        return request;
    }

    /**
     * Maps the current fields onto the backend edit request; both the backend event id and the
     * Teams meeting id are sent.
     */
    private EventEditRequest getEditEventRequest() {
        EventEditRequest request = new EventEditRequest();
        request.setDealerCode(dealerCode);

        request.setEventTitle(strTitle);
        request.setEventDescription(strEDescription);
        request.setEventLocation(strLocation);
        request.setIsAllDayEvent(strAllDay);
        Log.i(TAG, "getCreateEventRequest: AllDay" + strAllDay);
        // The backend takes a space instead of the "T": "<date>T14:30:00" becomes "<date>
        // 14:30:00".
        request.setEventStartDateTime(startData.replace("T", " "));
        request.setEventEndDateTime(endData.replace("T", " "));
        request.setEventType(strEventType);
        request.setEventId(strEventID);
        request.setMteamsEventId(mTeamsMeetingId);
        // Participants come from selectedParticipantList, not from strParticipants.
        request.setParticipants(getParticipants());
        return request;
    }

    /**
     * Wraps each selected address in a Participant with only its email set.
     */
    private List<Participant> getParticipants() {
        List<Participant> participants = new ArrayList<>();
        for (int i = 0; i < selectedParticipantList.size(); i++) {
            Participant participant = new Participant();
            participant.setEmail(selectedParticipantList.get(i));
            participants.add(participant);
        }
        return participants;
    }

    /**
     * Besides checking, this refreshes strTitle, strEventType, strLocation, startData and endData from the
     * screen. The time views hold "HH:mm", so ":00" is appended: date + "T" + "14:30" + ":00"
     * gives a "yyyy-MM-dd'T'HH:mm:ss" value.
     */
    private boolean validate() {
        boolean flag = true;
        String duration = etEditEventDuration.getText().toString();
        strTitle = etTitle.getText().toString();
        strEventType = tvEventType.getText().toString();
        strLocation = etLocation.getText().toString();
        startData = startDate + "T" + tvStartDate.getText().toString() + ":00";
        endData = endDate + "T" + tvEndsDate.getText().toString() + ":00";

        // strParticipants, the duration text and both time views must be non-empty; one toast
        // covers any missing field.
        if (strParticipants.equals("") || duration.equals("") || startData.equals("") || endData.equals("") ||
                tvStartDate.getText().toString().equals("") || tvEndsDate.getText().toString().equals("")) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;
    }

    /**
     * Opens a time picker and writes the chosen time into textView and the matching start or end
     * fields. The current "HH:mm" is captured once before the picker opens. The picker starts at
     * selectedHour:selectedMinutes, which stay 0 here, so it opens at midnight in 12-hour mode.
     */
    private void setTimeValue(TextView textView) {
        Context context = this;

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String getCurrentTime = sdf.format(c.getTime());
        TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.EventDatePicker, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hour, int minute) {
                Calendar selected = Calendar.getInstance();
                selected.set(Calendar.HOUR_OF_DAY, hour);
                selected.set(Calendar.MINUTE, minute);

                // Hour and minute are zero-padded to two digits, so hour 9 and minute 5 give
                // "09:05", matching the "HH:mm" pattern used elsewhere.
                String hourVal = String.valueOf(hour);
                Log.i(TAG, "onTimeSet: minute" + minute);

                String minuteVal = String.valueOf(minute);
                Log.i(TAG, "onTimeSet: minuteValLen" + minuteVal);

                if (hourVal.length() == 1)
                    hourVal = "0" + hourVal;
                if (minuteVal.length() == 1) {
                    minuteVal = "0" + minuteVal;
                    Log.i(TAG, "onTimeSet: minuteValLen after adding 0" + minuteVal);
                }
                // When both dates are today, a time that CommonMethods.selectedTimeIsValid rejects
                // against the current time clears the view and is not saved.
                boolean today = false;
                if (isTodayDate(startDate) && isTodayDate(endDate))
                    today = true;

                if (today && !CommonMethods.selectedTimeIsValid(getCurrentTime, hourVal + ":" + minuteVal)) {
                    Toast.makeText(context, "Please select valid time", Toast.LENGTH_LONG).show();
                    textView.setText("");
                } else {
                    // The start time is also checked against now when only the start date is
                    // today. A valid start rebuilds startData, for example "<date>T09:05:00".
                    if (textView.getId() == R.id.tvEditEventStartTimeVal) {
                        if (hourVal.equals("")) {
                            textView.setText("");
                        } else if (isTodayDate(startDate) && !CommonMethods.selectedTimeIsValid(getCurrentTime, hourVal + ":" + minuteVal)) {
                            Toast.makeText(context, "Please select valid time", Toast.LENGTH_LONG).show();
                            textView.setText("");
                        } else {
                            strStarts = strStartDate + " " + hourVal + ":" + minuteVal + ":00";
                            startTime = hourVal + ":" + minuteVal + ":00";
                            startData = startDate + "T" + startTime;
                            textView.setText(hourVal + ":" + minuteVal);
                        }

                    } else if (textView.getId() == R.id.tvEditEventToTimeVal) {
                        // An end time is accepted only if it is not before the start view's time.
                        // The end view is left unchanged on rejection.
                        if (isValidEndTime(hourVal + ":" + minuteVal)) {
                            Log.i(TAG, "onTimeSet: " + isValidEndTime(hourVal + ":" + minuteVal));
                            if (hourVal.equals("")) {
                                textView.setText("");
                            } else {
                                // strEnds takes the date from strEndDate, which only the
                                // date-range dialog sets, while endData uses endDate from the
                                // bundle or the dialog.
                                strEnds = strEndDate + " " + hourVal + ":" + minuteVal + ":00";
                                endTime = hourVal + ":" + minuteVal + ":00";
                                endData = endDate + "T" + endTime;

                                textView.setText(hourVal + ":" + minuteVal);
                            }
                        } else {
                            Toast.makeText(context, "Please select valid time", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }, selectedHour, selectedMinutes, false);
        mTimePicker.show();
    }

    /**
     * Parses both the given date and CommonMethods.getTodayDate with "yyyy-MM-dd" and compares
     * them. Any parse failure, such as an empty date, counts as not today.
     */
    private boolean isTodayDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        boolean dateFlag = false;
        // Compare against today's date

        try {
            Date selectedDate = formatter.parse(date);
            Date current = formatter.parse(CommonMethods.getTodayDate(this));

            dateFlag = selectedDate.equals(current);

            return dateFlag;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Converts the fetched participants to an email array for BaseActivity's multi-select dialog
     * bound to the participant field. An empty list opens nothing.
     */
    private void generateParticipantDialog(List<Participant> participantArrayList) {
        Log.i(TAG, "generateParticipantDialog: list Size " + participantArrayList.size());
        if (participantArrayList.size() > 0) {
            String[] participants = new String[participantArrayList.size()];
            for (int i = 0; i < participants.length; i++) {
                participants[i] = participantArrayList.get(i).getEmail();
                Log.i(TAG, "generateParticipantDialog: " + participants[i]);
            }
            Log.i(TAG, "generateParticipantDialog: Array length --> " + participants.length);
            setDialogMultiSelectionCheck(etEEParticipants.getId(), "Participants", participants);
        }
    }

    /**
     * Gets the shared AuthenticationHelper and tries a silent token; the callback stores any token
     * it receives.
     */
    private void initMTeams() {
        mAuthHelper = AuthenticationHelper.getInstance(getApplicationContext());
        doSilentSignIn();
    }

    private void doInteractiveSignIn() {
        mAuthHelper.acquireTokenInteractively(this, getAuthCallback());
    }

    /**
     * Compares times of day only, both parsed as "HH:mm" on the same epoch day. Start "10:00" with
     * end "09:30" is rejected, and equal times pass because before() is false.
     */
    private boolean isValidEndTime(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Both defaults are the current instant. If the start view is empty, parsing stops at the
        // first call, neither date is replaced, and the end is accepted.
        Date startDate = Calendar.getInstance().getTime();
        Date endDate = Calendar.getInstance().getTime();
        try {
            startDate = sdf.parse(tvStartDate.getText().toString());
            endDate = sdf.parse(endTime);
            Log.i(TAG, "isValidEndTime: " + startDate + "----->" + endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (endDate.before(startDate)) {
            Log.i(TAG, "isValidEndTime: " + endDate.before(startDate));
            return false;
        }
        Log.i(TAG, "isValidEndTime: " + endDate.before(startDate));
        return true;
    }

    /**
     * Silent acquisition can fall back to interactive sign-in through the callback's onError.
     */
    private void doSilentSignIn() {
        mAuthHelper.acquireTokenSilently(getAuthCallback());
    }

    /**
     * Shared by silent and interactive sign-in.
     */
    public AuthenticationCallback getAuthCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                String accessToken = authenticationResult.getAccessToken();
                Log.d("AUTH", "Access token received");
                // The token is written to both stores because the two save buttons read it from
                // different places.
                EventListFragment.preferenceEManager.writeString("mteamstoken", accessToken);
                CommonMethods.setvalueAgainstKey(EventEditActivity.this, "mteamstoken", accessToken);
            }

            @Override
            public void onError(MsalException exception) {
                // A UI-required error, or a client error with code "no_current_account", starts
                // interactive sign-in. Other errors and cancels are only logged, so no token is
                // stored.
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

            @Override
            public void onCancel() {
                Log.d("AUTH", "Authentication canceled");
            }
        };
    }

    /**
     * Builds the Teams update request as an online meeting. The body content is the title, and
     * start and end use startData and endData in AppConstants.TIME_ZONE. The location is a
     * placeholder; sendEventRequest later overwrites strLocation with the join URL.
     */
    private void editMTeamsEvent(String eventTitle, String participantsList) {

        CreateEventRequest eventRequest = new CreateEventRequest();
        eventRequest.setSubject(eventTitle);
        eventRequest.setIsOnlineMeeting(true);
        eventRequest.setOnlineMeetingProvider("teamsForBusiness");

        Body body = new Body();
        body.setContent(eventTitle);
        body.setContentType("HTML");
        eventRequest.setBody(body);

        Start start = new Start();
        start.setDateTime(startData);
        start.setTimeZone(AppConstants.TIME_ZONE);
        eventRequest.setStart(start);
        End end = new End();
        end.setDateTime(endData);
        end.setTimeZone(AppConstants.TIME_ZONE);
        eventRequest.setEnd(end);

        Location location = new Location();
        location.setDisplayName("Virtual location ");
        eventRequest.setLocation(location);

        List<Attendee> attendees = new ArrayList<>();
        // strParticipants may hold either "a | b" (from the fetch) or "a|b" (from
        // updateStrParticipants). Each piece of the split is trimmed, and blank pieces are skipped. A
        // single address with no "|" becomes one attendee taken from participantsList.
        if (strParticipants.contains("|")) {
            String[] attendesArray = strParticipants.split("\\|");
            for (int i = 0; i < attendesArray.length; i++) {
                if (attendesArray[i].trim().isEmpty())
                    continue;
                Attendee attendee = new Attendee();
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(attendesArray[i].trim());
                attendee.setEmailAddress(emailAddress);
                attendee.setType("required");
                attendees.add(attendee);
            }
        } else {
            Attendee attendee = new Attendee();
            EmailAddress emailAddress = new EmailAddress();
            emailAddress.setAddress(participantsList);
            attendee.setEmailAddress(emailAddress);
            attendee.setType("required");
            attendees.add(attendee);
        }

        Log.i(TAG, "createMteamsEvent: " + attendees.size());
        for (int i = 0; i < attendees.size(); i++) {
            Log.i(TAG, "createMteamsEvent: " + attendees.get(i).toString());
        }

        eventRequest.setAttendees(attendees);
        // The update needs the Teams meeting id from the bundle. Without it, a toast is shown and
        // nothing is sent.
        if (mTeamsMeetingId != null && !mTeamsMeetingId.isEmpty())
            sendEventRequest(eventRequest);
        else {
            Toast.makeText(this, "Event Id not found. So you cannot edit this event!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the Teams join URL replaces the location, and the description and all-day flag
     * are overwritten before the backend edit, so the backend record follows the Teams event. A
     * response with no body or no online meeting triggers interactive sign-in. Any other exception
     * ends in the "past event" toast.
     */
    private void sendEventRequest(CreateEventRequest eventRequest) {
        SpinnerManager.showSpinner(this);
        CreateEventService.updateEvent(eventRequest, mTeamsMeetingId, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object data) {
                SpinnerManager.hideSpinner(EventEditActivity.this);
                try {
                    Response<MTeamsResponse> teamsResponse = (Response<MTeamsResponse>) data;

                    MTeamsResponse response = teamsResponse.body();
                    OnlineMeeting onlineMeeting = response != null ? response.getOnlineMeeting() : null;
                    if (response != null && onlineMeeting != null) {
                        strLocation = onlineMeeting.getJoinUrl();
                        etLocation.setText(strLocation);
                        strEDescription = "Created with MTeams";
                        strAllDay = "false";

                        callRetroService();

                    } else {
                        doInteractiveSignIn();
                    }
                } catch (Exception e) {
                    Toast.makeText(EventEditActivity.this, "You cannot edit past event!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Throwable error) {
                SpinnerManager.hideSpinner(EventEditActivity.this);
                Toast.makeText(EventEditActivity.this, "Unable to edit event. Please try again", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
    }

    /**
     * One callback serves both backend calls, so the request URL decides how the body is read. The
     * body is turned back into JSON and parsed with Gson into the matching model.
     */
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SpinnerManager.hideSpinner(this);
        try {
            String url = call.request().url().toString();
            if (url.contains("fetchparticipants")) {
                String json = new Gson().toJson(response.body());
                Log.i(TAG, "onResponse: " + json);
                try {
                    DealerParticipantData dealerParticipantData = new Gson().fromJson(json, DealerParticipantData.class);
                    // Fetched participants fill the selected list, strParticipants and the
                    // adapter. strParticipants keeps its leading " | " here, which
                    // editMTeamsEvent's split tolerates.
                    if (dealerParticipantData.getParticipants() != null
                            && dealerParticipantData.getParticipants().size() > 0) {
                        addParticipantsToString(dealerParticipantData.getParticipants());
                        participantArrayList.addAll(dealerParticipantData.getParticipants());
                    } else
                        etEEParticipants.setText("No Participants available");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains("edit")) {
                String json = new Gson().toJson(response.body());
                Log.i(TAG, "onResponse: " + json);
                CreateEventResponse createEventResponse = new Gson().fromJson(json, CreateEventResponse.class);
                try {
                    // On success the message is shown and the activity closes. A failed edit shows
                    // nothing and leaves the screen open.
                    if (createEventResponse.getIsSuccess()) {
                        Toast.makeText(this, createEventResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        getFragmentManager().findFragmentById(R.id.eventListFragment);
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
     * Covers network failures for both the participant fetch and the edit; the spinner is hidden
     * so the screen stays usable.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        SpinnerManager.hideSpinner(this);
        Toast.makeText(this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
        t.printStackTrace();
    }

    /**
     * Adds each participant with a non-blank email to the selected list and to strParticipants.
     * Blank ones are removed from the passed list, and j-- re-checks the entry that shifts into
     * the same index. With [a, "", b], "" is dropped and b is still visited.
     */
    private void addParticipantsToString(List<Participant> participants) {

        for (int j = 0; j < participants.size(); j++) {
            if (participants.get(j).getEmail() != null && !participants.get(j).getEmail().isEmpty()) {
                selectedParticipantList.add(participants.get(j).getEmail());
                strParticipants += " | " + participants.get(j).getEmail();
            } else {
                participants.remove(j);
                j--;
            }
        }
        attachToAdapter();
    }

    private boolean isValidEmail(String email) {
        String regex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        if (email.matches(regex))
            return true;
        else
            return false;
    }

    /**
     * Builds a new adapter over selectedParticipantList on each call instead of notifying an
     * existing one.
     */
    private void attachToAdapter() {
        ParticipantAdapter participantAdapter = new ParticipantAdapter(selectedParticipantList, this, this);
        rvEEParticipants.setLayoutManager(new LinearLayoutManager(this));
        rvEEParticipants.setAdapter(participantAdapter);
    }


    /**
     * Called by ParticipantAdapter with the remaining addresses. The field is replaced by that
     * list and strParticipants is rebuilt from it.
     */
    @Override
    public void updateParticipantList(ArrayList<String> participantList) {
        selectedParticipantList.clear();
        selectedParticipantList = participantList;
        attachToAdapter();
        updateStrParticipants();
    }

    /**
     * Joins addresses with a bare "|": ["a", "b"] gives "a|b". An empty list gives "", which
     * blocks both save buttons.
     */
    private void updateStrParticipants() {
        strParticipants = "";
        for (int i = 0; i < selectedParticipantList.size(); i++) {
            if (i == 0)
                strParticipants = selectedParticipantList.get(i);
            else
                strParticipants = strParticipants + "|" + selectedParticipantList.get(i);
        }
    }

    /**
     * Clears any spinner left showing when the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SpinnerManager.hideSpinner(this);
    }
}
