package com.melrelix.ble.v3.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil
{

    /**
     * 时间格式化
     *
     * @param mill   时间
     * @param format "yyy-MM-dd HH:mm:ss"
     *
     * @return string类型时间
     */
    public static String formatTime (long mill, String format)
    {
        // A new SimpleDateFormat per call, because instances are not thread-safe. It uses the
        // default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat (format);
        return sdf.format (new Date (mill));
    }

    /**
     * 时间解析
     *
     * @param time   string 类型时间
     * @param format "yyy-MM-dd HH:mm:ss"
     */
    public static long parseTime (String time, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat (format);
        try
        {
            return sdf.parse (time).getTime ();
        } catch (ParseException e)
        {
            // Bad input comes out as an unchecked RuntimeException, not as a return value.
            throw new RuntimeException (e);
        }
    }

    /**
     * 本地时区转换为utc时区
     *
     * @param timeStr 本地时间字符串
     * @param format  "yyyy-MM-dd HH:mm:ss"
     */
    public static String timeZoneToUtc (String timeStr, String format)
    {
        SimpleDateFormat sdfInput = new SimpleDateFormat (format);
        TimeZone localTimeZone = TimeZone.getDefault ();

        try
        {
            // The input is read as local time in the default zone and then formatted in UTC. If
            // parsing fails, the method returns "".
            Date localTime = onToday (sdfInput.parse (timeStr), sdfInput);

            // 创建一个UTC时区的日期格式化器
            TimeZone utcTimeZone = TimeZone.getTimeZone ("UTC");
            // With a time-only format the date is taken as today, so the offset is the zone's
            // offset today. In UTC+8, "02:00:00" becomes "18:00:00", and the
            // day change is lost.
            SimpleDateFormat sdfUTC = new SimpleDateFormat (format);
            sdfUTC.setTimeZone (utcTimeZone);

            // 转换为UTC时间
            String utcTimeString = sdfUTC.format (localTime);

            System.out.println ("Local Time: " + timeStr);
            System.out.println ("UTC Time: " + utcTimeString);
            return utcTimeString;
        } catch (ParseException e)
        {
            e.printStackTrace ();
        }
        return "";
    }
    /**
     * A format without a date parses to 1970-01-01; such a time is moved to today in the format's
     * zone, so that today's offset applies. A time whose format holds a date is kept as it is.
     */
    private static Date onToday (Date time, SimpleDateFormat format)
    {
        Calendar today = Calendar.getInstance (format.getTimeZone ());
        Calendar cal = Calendar.getInstance (format.getTimeZone ());
        cal.setTime (time);
        cal.set (today.get (Calendar.YEAR), today.get (Calendar.MONTH), today.get (Calendar.DAY_OF_MONTH));
        return format.format (cal.getTime ()).equals (format.format (time)) ? cal.getTime () : time;
    }
    /**
     * utc时区转换为指时区
     *
     * @param utcTimeStr UTC时间字符串
     * @param format  "yyyy-MM-dd HH:mm:ss"
     *@param outTimeZone TimeZone.getDefault().getID()
     */
    public static String utcToTimeZone (String utcTimeStr, String format,String outTimeZone)
    {
        // The input is read as UTC. An unknown outTimeZone ID makes TimeZone.getTimeZone return
        // GMT.
        SimpleDateFormat sdfInput = new SimpleDateFormat (format);
        // 设置解析的时区为UTC
        sdfInput.setTimeZone (TimeZone.getTimeZone ("UTC"));

        try
        {
            // 将输入的UTC时间字符串解析为Date对象
            Date utcTime = onToday (sdfInput.parse (utcTimeStr), sdfInput);

            // 创建输出时区的日期格式化器
            TimeZone outputTimeZone = TimeZone.getTimeZone (outTimeZone);
            SimpleDateFormat sdfOutput = new SimpleDateFormat (format);
            sdfOutput.setTimeZone (outputTimeZone);

            // 转换为指定时区的时间
            String outputTimeString = sdfOutput.format (utcTime);

            System.out.println ("UTC Time: " + utcTimeStr);
            System.out.println ("Target Time : " + outputTimeString);
            return outputTimeString;
        } catch (ParseException e)
        {
            e.printStackTrace ();
        }
        return "";
    }
    /**
     * 获取系统上时区设置
     *
     * @return 时区ID
     */
    public static String getDefaultTimeZone ()
    {
        return TimeZone.getDefault ().getID ();
    }
    /**
     *  本地时间HH:mm:ss转UTC时间HH:mm:ss
     * @param second 一天中的秒数
     */
    public static int[] timeZoneHHMMSSToUtcHHMMSS(int second)
    {
        // Splits seconds of the day into fields. For example, 3725 gives 1:2:5, and the parser
        // accepts the unpadded digits. Values of 86400 or more give h of 24 or above, which
        // lenient parsing rolls into the next day before the conversion.
        int h = second / 3600;
        int m = second % 3600 /60;
        int s = second % 60;

        String localTimeStr = h + ":" + m + ":" + s;
        String res = timeZoneToUtc (localTimeStr, "HH:mm:ss");
        // When conversion fails, res is "", so split yields [""] and parseInt throws
        // NumberFormatException.
        String[] response = res.split(":");
        int[] hms = new int[response.length];
        for (int i = 0; i < response.length; i++) {
            hms[i] = Integer.parseInt(response[i]);
        }
        return hms;
    }
    /**
     *  本地时间HH:mm:ss转UTC时间HH:mm:ss
     * @param localTimeStr 本地时间HH:mm:ss
     */
    public static int[] timeZoneHHMMSSToUtcHHMMSS(String localTimeStr)
    {
        String res = timeZoneToUtc (localTimeStr, "HH:mm:ss");
        String[] response = res.split(":");
        int[] hms = new int[response.length];
        for (int i = 0; i < response.length; i++) {
            hms[i] = Integer.parseInt(response[i]);
        }
        return hms;
    }
    /**
     * The input must be UTC time in HH:mm:ss. The result is in the device's default zone.
     */
    public static int[] utcHHMMSSToTimeZoneHHMMSS(String localTimeStr)
    {
        String res = utcToTimeZone (localTimeStr, "HH:mm:ss",getDefaultTimeZone ());
        String[] response = res.split(":");
        int[] hms = new int[response.length];
        for (int i = 0; i < response.length; i++) {
            hms[i] = Integer.parseInt(response[i]);
        }
        return hms;
    }
    /**
     *  UTC时间HH:mm:ss转本地时区时间HH:mm:ss
     * @param second 一天中的秒数
     */
    public static int[] utcHHMMSSToTimeZoneHHMMSS(int second)
    {
        int h = second / 3600;
        int m = second % 3600 /60;
        int s = second % 60;

        String localTimeStr = h + ":" + m + ":" + s;
        String res = utcToTimeZone (localTimeStr, "HH:mm:ss",getDefaultTimeZone ());
        String[] response = res.split(":");
        int[] hms = new int[response.length];
        for (int i = 0; i < response.length; i++) {
            hms[i] = Integer.parseInt(response[i]);
        }
        return hms;
    }
}
