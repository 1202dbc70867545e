/*
 * Converts between Calendar, Date, epoch milliseconds and text through a fixed set of integer
 * format codes. getFormatter maps each code to a new SimpleDateFormat in the default locale.
 * format2, formatTimestamp, formatMillis, parseCalendar, convertDateFormat and getCurrentCalendar
 * all go through it, so a code it does not map leaves them with a null formatter. formatDuration
 * splits an elapsed millisecond count into hours, minutes and seconds on its own. The remaining
 * helpers convert units, count months, look up weekday names in a string array resource and build
 * the three-entry sort option lists.
 */
package com.midero.goodtv.util;

import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil
{
    /**
     * Format codes for getFormatter; each has a pattern there except FORMAT_CHINESE_HOUR_MINUTE,
     * which only formatDuration handles, while FORMAT_TIME_SECONDS and FORMAT_MINUTES_SECONDS work
     * in both.
     */
    public static final int FORMAT_YEAR = 0;
    public static final int FORMAT_MONTH = 1;
    public static final int FORMAT_DAY = 2;
    public static final int FORMAT_YEAR_MONTH = 3;
    public static final int FORMAT_MONTH_DAY = 4;
    public static final int FORMAT_TIME_HOUR_MINUTE = 5;
    public static final int FORMAT_HOUR_ZERO_MINUTES = 6;
    public static final int FORMAT_DATE_SLASH = 7;
    public static final int FORMAT_DATE_DASH = 8;
    public static final int FORMAT_DATE_TIME_DASH = 9;
    public static final int FORMAT_DATE_TIME_SLASH = 10;
    public static final int FORMAT_US_DATE_TIME_SECONDS = 11;
    public static final int FORMAT_US_DATE_HOUR_ZERO = 12;
    public static final int FORMAT_ISO_DATE_TIME = 13;
    public static final int FORMAT_COMPACT_DATE = 14;
    public static final int FORMAT_COMPACT_YEAR_MONTH = 15;
    public static final int FORMAT_COMPACT_TIME = 16;
    public static final int FORMAT_COMPACT_DATE_TIME = 17;
    public static final int FORMAT_TIME_SECONDS = 18;
    public static final int FORMAT_MINUTES_SECONDS = 19;
    public static final int FORMAT_CHINESE_HOUR_MINUTE = 20;

    /**
     * Builds a new SimpleDateFormat on every call, in the default locale and time zone, so no
     * instance is shared between callers; any code without a branch here, including negative or
     * out-of-range values, returns null.
     */
    public static SimpleDateFormat getFormatter(int format) {
        SimpleDateFormat formatter = null;

        if (format == FORMAT_DATE_SLASH) {
            formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        } else if (format == FORMAT_DATE_DASH) {
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else if (format == FORMAT_DATE_TIME_DASH) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        } else if (format == FORMAT_YEAR_MONTH) {
            formatter = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        } else if (format == FORMAT_YEAR) {
            formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        } else if (format == FORMAT_MONTH_DAY) {
            formatter = new SimpleDateFormat("MM/dd", Locale.getDefault());
        } else if (format == FORMAT_MONTH) {
            formatter = new SimpleDateFormat("MM", Locale.getDefault());
        } else if (format == FORMAT_DAY) {
            formatter = new SimpleDateFormat("dd", Locale.getDefault());
        } else if (format == FORMAT_TIME_HOUR_MINUTE) {
            formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else if (format == FORMAT_HOUR_ZERO_MINUTES) {
            // Digits are not pattern letters, so the 00 is copied literally: 14:37 formats as
            // 1400, the start of its hour.
            formatter = new SimpleDateFormat("HH00", Locale.getDefault());
        } else if (format == FORMAT_DATE_TIME_SLASH) {
            formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        } else if (format == FORMAT_US_DATE_TIME_SECONDS) {
            formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
        } else if (format == FORMAT_US_DATE_HOUR_ZERO) {
            // Minutes and seconds are literal zeros, so the output always shows the top of the
            // hour.
            formatter = new SimpleDateFormat("MM/dd/yyyy HH:00:00", Locale.getDefault());
        } else if (format == FORMAT_ISO_DATE_TIME) {
            // The quoted T is literal text; no zone offset is written or read.
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        } else if (format == FORMAT_COMPACT_DATE) {
            formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        } else if (format == FORMAT_COMPACT_YEAR_MONTH) {
            formatter = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        } else if (format == FORMAT_COMPACT_TIME) {
            formatter = new SimpleDateFormat("HHmm", Locale.getDefault());
        } else if (format == FORMAT_COMPACT_DATE_TIME) {
            formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        } else if (format == FORMAT_TIME_SECONDS) {
            formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        } else if (format == FORMAT_MINUTES_SECONDS) {
            formatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        return formatter;
    }

    /**
     * Returns null for a null calendar; the code must be one getFormatter maps, because the
     * formatter is used without a null check.
     */
    public static String format2(Calendar cal, int format) {
        if (cal == null) {
            return null;
        }
        SimpleDateFormat formatter = getFormatter(format);
        return formatter.format(cal.getTime());
    }

    public static long currentTimeMillis() {
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    /**
     * Returns an empty string when context is null; the calendar itself must be non-null.
     */
    public static String getWeekdayName(Context context, Calendar c) {
        if (context == null) {
            return "";
        }
        String[] weekdayList = context.getResources().getStringArray(R.array.week_day_names);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives array index
        // 0 to 6; Tuesday (3) reads index 2.
        int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0) {
            weekday = 0;
        }
        String weekdayName = weekdayList[weekday];
        return weekdayName;
    }

    /**
     * An unmapped format code yields an empty string rather than null.
     */
    public static String formatTimestamp(long timestampInMillis, int format) {
        DateFormat df = getFormatter(format);
        if (df != null) {
            return df.format(new Date(timestampInMillis));
        }
        else {
            return "";
        }
    }

    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 s and -1999 ms gives -1 s.
     */
    public static long millisToSeconds(long timestampInMillis) {
        return (long) (timestampInMillis / 1000);
    }

    /**
     * Splits elapsed milliseconds, not a wall-clock time, into whole units, and hours are not
     * wrapped at 24. For 3,725,000 ms: 3725 s, restSecond 5, totalMinute 62, restMinute 2,
     * totalHour 1, giving 01:02:05.
     */
    public static String formatDuration(long timestampInMillis, int format) {
        long seconds = millisToSeconds(timestampInMillis);
        long restSecond = seconds % 60;
        long totalMinute = seconds / 60;
        long restMinute = totalMinute % 60;
        long totalHour = totalMinute / 60;

        String text = "";
        switch (format) {
            case CalendarUtil.FORMAT_TIME_SECONDS:
                text = String.format("%02d:%02d:%02d", totalHour, restMinute, restSecond);
                break;
            case CalendarUtil.FORMAT_MINUTES_SECONDS:
                // Hours are dropped, so the same 3,725,000 ms shows 02:05.
                text = String.format("%02d:%02d", restMinute, restSecond);
                break;
            case CalendarUtil.FORMAT_CHINESE_HOUR_MINUTE:
                // With 3,725,000 ms this gives 01時02分; seconds are dropped.
                text = String.format("%02d時%02d分", totalHour, restMinute);
                break;
            // Any other code, including the date patterns, returns an empty string.
            default:
                break;
        }

        return text;
    }

    public static long minutesToMillis(int minutes) {
        // The 60L literal makes the product long before multiplying, so large minute counts do not
        // wrap in int arithmetic; 90 gives 5,400,000.
        return minutes * 60L * 1000;
    }

    /**
     * Formats the current time with the pattern and parses it back, which resets every field the
     * pattern lacks: FORMAT_DATE_DASH gives today at midnight, FORMAT_YEAR_MONTH gives the first
     * day of this month, and a time-only pattern lands on the epoch date in the default zone.
     */
    public static Calendar getCurrentCalendar(int format) {
        DateFormat sdf = getFormatter(format);
        Calendar cal = Calendar.getInstance();
        Calendar dateobj = null;
        try {
            dateobj = parseCalendar(sdf.format(cal.getTime()), format);
        } catch (Exception e) {
            e.printStackTrace();
            dateobj = null;
        }
        return dateobj;
    }

    /**
     * Counts the month boundaries crossed and ignores the day: from December of one year to
     * January of the next gives 12 × 1 + (0 − 11) = 1. The result is negative when to comes before
     * from.
     */
    public static int monthsBetween(Calendar from, Calendar to) {
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + (to.get(Calendar.MONTH) - from.get(Calendar.MONTH));
        return months;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    /**
     * Returns null for empty or null text and for text the pattern cannot parse. The parse is
     * lenient by default, so an out-of-range field such as month 13 rolls into the next year
     * instead of failing; fields absent from the pattern take their epoch defaults.
     */
    public static Calendar parseCalendar(String str, int format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        DateFormat formatter = getFormatter(format);

        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Parses text with one pattern and formats the result with another, e.g. a FORMAT_COMPACT_DATE
     * string becomes the same day as yyyy-MM-dd; parts missing from fromFormat come out as epoch
     * defaults. Returns null for empty or unparsable input.
     */
    public static String convertDateFormat(String str, int fromFormat, int toFormat) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        DateFormat formatter = getFormatter(fromFormat);

        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        formatter = getFormatter(toFormat);
        return formatter.format(date);
    }

    public static Calendar millisToCalendar(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        return cal;
    }

    /**
     * Equivalent to format2(millisToCalendar(timeInMillis), format).
     */
    public static String formatMillis(long timeInMillis, int format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        return format2(cal, format);
    }
    /**
     * Sort choices of a custom playlist: 1 original order, 2 newest first, 3 oldest first (both by
     * the entry's "from" date); the one equal to sortType is marked selected.
     */
    public static java.util.ArrayList<app.api.SelectableOption> buildSortOptions(Context context, int sortType) {
        java.util.ArrayList<app.api.SelectableOption> options = new java.util.ArrayList<>();
        // Option ids are the strings "1" to "3"; a sortType outside that range leaves no option
        // selected.
        options.add(new app.api.SelectableOption("1", context.getString(R.string.my_playlist_content_sort_option1), sortType == 1));
        options.add(new app.api.SelectableOption("2", context.getString(R.string.my_playlist_content_sort_option2), sortType == 2));
        options.add(new app.api.SelectableOption("3", context.getString(R.string.my_playlist_content_sort_option3), sortType == 3));
        return options;
    }

    /**
     * Sort choices of the search result lists: 1 most viewed, 2 newest first, 3 oldest first; the
     * one equal to sortType is marked selected.
     */
    public static java.util.ArrayList<app.api.SelectableOption> getSortOptions(Context context, int sortType) {
        java.util.ArrayList<app.api.SelectableOption> options = new java.util.ArrayList<>();
        // Uses the same ids and selection rule as buildSortOptions, with view-count ordering in
        // place of the original order.
        options.add(new app.api.SelectableOption("1", context.getString(R.string.search_advanced_filter_sort_episode_view), sortType == 1));
        options.add(new app.api.SelectableOption("2", context.getString(R.string.search_advanced_filter_sort_newest_on_top), sortType == 2));
        options.add(new app.api.SelectableOption("3", context.getString(R.string.search_advanced_filter_sort_oldest_on_top), sortType == 3));
        return options;
    }
}
