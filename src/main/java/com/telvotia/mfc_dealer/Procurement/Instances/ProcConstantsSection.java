/*
 * Builds date-range strings for lead filters and turns month numbers into English month names.
 * Each range method reads the current time twice through Calendar in the device's default time
 * zone, shifts each copy by a fixed number of days, and joins the two as "yyyy-MM-dd@yyyy-MM-dd".
 * The string constants are short filter codes kept next to those methods. MethodofMonth writes its
 * answer into the instance field regisMonth before returning it, so a later call with an
 * unrecognised month gives back the previous answer.
 */
package com.telvotia.mfc_dealer.Procurement.Instances;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProcConstantsSection {
    //Leads today nd yesterday filtering
    public static final String LEAD_POST_TODAY="PTODAY";
    public static final String LEAD_POST_YESTER="PYESTDAY";
    public static final String LEAD_POST_7DAYS="P7DAY";
    public static final String LEAD_POST_15DAYS="P15DAY";
    public static final String LEAD_POST_CUSTDATE="PCUSDATE";
      //followup
    public static final String LEAD_FOLUP_TODAY="FTODAY";
    public static final String LEAD_FOLUP_YESTER="FYESTDAY";
    public static final String LEAD_FOLUP_TMRW="FTMRW";
    public static final String LEAD_FOLUP_7DAYS="F7DAY";
    public static final String LEAD_FOLUP_CUSTDATE="FCUSDATE";

    public static final String LEAD_SAVE_DATE="SPFDATE";
    public static final String LEAD_SAVE_STATUS="SSTATUS";
    public static final String LEAD_STATUS_INFO="STATUSINFO";

    /**
     * Holds the last name MethodofMonth found; it starts as an empty string, which is what an
     * unmatched first call returns.
     */
    private String regisMonth="";
    public ProcConstantsSection() {

    }
    /**
     * Returns today@tomorrow: with today as day D the first part is D and the second D+1, one day
     * past the day the name covers. The add of 0 days leaves the first calendar at the current
     * instant.
     */
    public String getTodayDate(){
        //Date Current
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        Calendar calendarnextday = Calendar.getInstance();
        calendarnextday.add(Calendar.DATE, 1);
        Date endDate=new Date(calendarnextday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Gives D-1@D, yesterday first and today second, keeping the same one-day-past second part as
     * getTodayDate.
     */
    public String getYesterdayDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Calendar calendartoday = Calendar.getInstance();
        calendartoday.add(Calendar.DATE,0);
        Date endDate=new Date(calendartoday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Starts seven days back and ends tomorrow: for day D the string is D-7@D+1, which spans eight
     * calendar days up to and including today.
     */
    public String get7days(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        Calendar calendarnextday = Calendar.getInstance();
        calendarnextday.add(Calendar.DATE, 1);
        Date endDate=new Date(calendarnextday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Same shape with a 15-day offset: D-15@D+1, sixteen calendar days up to and including today.
     */
    public String get15days(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -15);
        Calendar calendarnextday = Calendar.getInstance();
        calendarnextday.add(Calendar.DATE, 1);
        Date endDate=new Date(calendarnextday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }


    //FOLLOWUP DATE FORMAT *****************************************
    public String getFollowTomorrowDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Calendar calendartod = Calendar.getInstance();
        calendartod.add(Calendar.DATE, 0);
        Date endDate=new Date(calendartod.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Returns the same D@D+1 pair as getTodayDate.
     */
    public String getFollowtodayDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        Calendar calendartomorrowsday = Calendar.getInstance();
        calendartomorrowsday.add(Calendar.DATE, 1);
        Date endDate=new Date(calendartomorrowsday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Returns the same D-7@D+1 pair as get7days.
     */
    public String getFollowlast7Date(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        Calendar calendartomorrowsday = Calendar.getInstance();
        calendartomorrowsday.add(Calendar.DATE, 1);
        Date endDate=new Date(calendartomorrowsday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Returns the same D-1@D pair as getYesterdayDate.
     */
    public String getFollowyesterDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Calendar calendarnextday = Calendar.getInstance();
        calendarnextday.add(Calendar.DATE, 0);
        Date endDate=new Date(calendarnextday.getTimeInMillis());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfs.format(new Date(calendar.getTimeInMillis()))+"@"+sdfs.format(endDate);
    }
    /**
     * Accepts "1" to "12", with a leading zero allowed only for 1 to 9. Every test runs in turn,
     * but at most one can match. Example: "3" and "03" both give "March", while "003" or "13"
     * match nothing and return whatever regisMonth already held. A null month throws
     * NullPointerException at the first equals call.
     */
    public String MethodofMonth( String month){
        if(month.equals("01")||month.equals("1")){
            regisMonth="January";
        }
        if(month.equals("02")||month.equals("2")){
            regisMonth="February";
        }
        if(month.equals("03")||month.equals("3")) {
            regisMonth = "March";
        }
        if(month.equals("04")||month.equals("4")) {
            regisMonth = "April";
        }
        if(month.equals("05")||month.equals("5")) {
            regisMonth = "May";
        }
        if(month.equals("06")||month.equals("6")) {
            regisMonth = "June";
        }
        if(month.equals("07")||month.equals("7")) {
            regisMonth = "July";
        }
        if(month.equals("08")||month.equals("8")) {
            regisMonth = "August";
        }
        if(month.equals("09")||month.equals("9")) {
            regisMonth = "September";
        }
        if(month.equals("10")) {
            regisMonth = "October";
        }
        if(month.equals("11")) {
            regisMonth = "November";
        }
        if(month.equals("12")) {
            regisMonth = "December";
        }
        return regisMonth;
    }
}
