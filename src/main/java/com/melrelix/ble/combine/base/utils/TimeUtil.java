/*
 * Converts between epoch milliseconds and formatted strings, and shifts a clock time between the
 * device's default zone and UTC. A shift prefixes today's date, parses the text in the source
 * zone, and reformats the same instant in the target zone, so it uses the offset in effect today.
 * The int[] helpers take seconds since midnight or an HH:mm:ss string, convert it, and split the
 * result into hour, minute and second.
 */
package com.melrelix.ble.combine.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {


    /**
     * @param timestamp 时间戳，单位毫秒
     * @param pattern   时间格式
     * @return 格式化的时间
     */
    public static String formatTime(long timestamp, String pattern) {
        // Each call builds a new SimpleDateFormat, so calls share no formatter state; the device's
        // default zone applies.
        SimpleDateFormat sdk = new SimpleDateFormat(pattern);
        return sdk.format(new Date(timestamp));
    }

    /**
     * @param time    时间字符串
     * @param pattern 时间格式
     * @return 时间戳
     */
    public static long parseTime(String time, String pattern) {
        SimpleDateFormat sdk = new SimpleDateFormat(pattern);
        try {
            return sdk.parse(time).getTime();
        } catch (ParseException e) {
            // Unparseable input comes out as an unchecked RuntimeException that wraps the
            // ParseException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Timezone time to UTC HH:mm:ss
     * @param pattern HH:mm:ss
     */
    public static String timeZoneToUtc(String time, String pattern){
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd " + pattern);
        TimeZone sourceZone = TimeZone.getDefault();
        sourceFormat.setTimeZone(sourceZone);

        try {
            // currentDay ends with a space, so the joined text fits the "yyyy-MM-dd " + pattern
            // format. In a UTC+8 zone, "08:30:00" becomes "00:30:00", and "05:00:00" becomes
            // "21:00:00" of the previous day; only the time is returned.
            Date date = sourceFormat.parse(currentDay(sourceZone) + time);
            TimeZone targetZone = TimeZone.getTimeZone("UTC");

            SimpleDateFormat targetFormat = new SimpleDateFormat(pattern);
            targetFormat.setTimeZone(targetZone);

            String utcTime = targetFormat.format(date);
            System.out.println("Local Time: " + time);
            System.out.println("UTC Time: " + utcTime);

            return utcTime;
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers that split this empty result get one empty element, and Integer.parseInt
            // then throws NumberFormatException.
            return "";
        }
    }

    /**
     * UTC time to target TimeZone
     * @param pattern HH:mm:ss
     */
    public static String utcToTimeZone(String utc, String pattern, String targetTimeZoneId) {
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd " + pattern);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = utcFormat.parse(currentDay(TimeZone.getTimeZone("UTC")) + utc);
            // TimeZone.getTimeZone returns GMT for an unknown ID instead of failing.
            TimeZone targetZone = TimeZone.getTimeZone(targetTimeZoneId);

            SimpleDateFormat targetFormat = new SimpleDateFormat(pattern);
            targetFormat.setTimeZone(targetZone);
            String targetTime = targetFormat.format(date);
            System.out.println("UTC Time: " + utc);
            System.out.println("Target Time : " + targetTime);
            return targetTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDefaultTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getID();
    }

    private static String currentDay(TimeZone zone) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd ");
        dayFormat.setTimeZone(zone);
        return dayFormat.format(new Date());
    }

    //hh:mm:ss in timezone to utc time
    public static int[] timeZoneHHMMSSToUtcHHMMSS(int hhmmss){
        // Seconds since midnight become fields without padding: 3725 gives "1:2:5", which HH:mm:ss
        // still parses as 01:02:05, and a UTC+8 zone gives [17, 2, 5]. Inputs of 86400 or more
        // produce an hour of 24 or above, which the lenient parser rolls into the next day.
        String time =hhmmss/3600 +":"+ (hhmmss%3600/60) +":"+  (hhmmss%60);
        String[] utc = timeZoneToUtc(time,"HH:mm:ss").split(":");

        int[] result = new int[utc.length];
        for(int i=0; i<utc.length; i++){
            result[i] = Integer.parseInt(utc[i]);
        }
        return result;
    }

    /**
     * Takes the clock time as an HH:mm:ss string instead of seconds; the rest of the conversion is
     * the same as the int overload.
     */
    public static int[] timeZoneHHMMSSToUtcHHMMSS(String hhmmss){
        String utcTime = timeZoneToUtc(hhmmss, "HH:mm:ss");
        String[] utcStrings = utcTime.split(":");

        int [] utcInts = new int[utcStrings.length];
        for(int i=0; i<utcStrings.length; i++){
            utcInts[i] = Integer.parseInt(utcStrings[i]);
        }

        return utcInts;
    }

    //hh:mm:ss in utc to timezone time
    public static int[] utcHHMMSSToTimeZoneHHMMSS(String utc) {
        // Converts from UTC into the device's default zone, the reverse of
        // timeZoneHHMMSSToUtcHHMMSS.
        String time = utcToTimeZone(utc, "HH:mm:ss", getDefaultTimeZone());
        String[] timeStrings = time.split(":");

        int[] timeInts = new int[timeStrings.length];
        for (int i = 0; i < timeStrings.length; i++) {
            timeInts[i] = Integer.parseInt(timeStrings[i]);
        }

        return timeInts;
    }

    public static int[] utcHHMMSSToTimeZoneHHMMSS(int hhmmss){
        String time =hhmmss/3600 +":"+ (hhmmss%3600/60) +":"+  (hhmmss%60);
        String[] localTime = utcToTimeZone(time,"HH:mm:ss", getDefaultTimeZone()).split(":");

        int[] result = new int[localTime.length];
        for(int i=0; i<localTime.length; i++){
            result[i] = Integer.parseInt(localTime[i]);
        }
        return result;
    }

}
