/*
 * Decides whether the current local time has reached a threshold built from year, zero-based
 * month, day and hour. The threshold lives in public static fields, so any caller can move it
 * before calling isChangeId, which reads the device clock on every call.
 */
package com.dorridex.utils;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Mutable and shared by the whole process; setMonth follows Calendar.MONTH numbering, where
     * January is 0.
     */
    public static int setYear=2018;
    public static int setMonth = 2;//zero-based month
    public static int setDay=16;
    public static int setHour=0;
    public static boolean isTogotofilepath=false;

    /**
     * Returns true once the current time is at or after the threshold; if reading the calendar
     * throws, result keeps its initial value of true.
     */
    public static boolean isChangeId(){
        boolean result=true;
        int year=0, month=0, day=0,hour=0;
        boolean exception=false;
        try {
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);//Get year
            month = cal.get(Calendar.MONTH);//Get month
            day=cal.get(Calendar.DATE);//Get date
            hour = cal.get(Calendar.HOUR_OF_DAY);//Get hour (24-hour clock)
        }catch (Exception e){
            exception =true;
        }

        if(!exception){

                if(year>=setYear){
                    if(year>setYear||(year==setYear&&month>setMonth)){

                        result=true;

                    }else if(month==setMonth&&day>=setDay){
                        // On the threshold day the hour decides: with setHour at 8, 07:59 gives
                        // false and 08:00 gives true, and minutes are never checked.
                        if(day!=setDay||hour>=setHour){
                            result=true;
                        }else {
                            result=false;

                        }
                    }else {
                        result=false;

                    }
                }else {
                    result=false;
                }
        }
        return result;
    }

}
