/*
 * Stateless helpers that convert phone numbers between the 10-digit local form and the +886 form,
 * parse integers with a fallback, draw distinct random indices, and format seconds and decimals
 * for display.
 */
package app.common;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class FormatUtils {

    /**
     * Only a 10-character input changes: its first character is dropped and +886 put in front, so
     * 0912345678 becomes +886912345678. Other lengths come back as given, and null throws.
     */
    public static String toTaiwanPhone(String phone) {
        String value = phone;
        if (value.length() == 10) {
            value = String.format(Locale.getDefault(), "+886%s", value.substring(1));
        }
        return value;
    }

    /**
     * Everything up to and including the first +886 is dropped and a leading 0 is restored if
     * missing: +886912345678 gives 0912345678. A string without +886 is returned unchanged.
     */
    public static String normalizeTaiwanPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }

        String value = phone;
        int cc = phone.indexOf("+886");
        if (cc >= 0) {
            String part = phone.substring(cc + 4);
            if (!part.startsWith("0")) {
                part = "0" + part;
            }

            value = part;
        }

        return value;
    }

    /**
     * Non-numeric or out-of-range text such as 12a or 3000000000 prints the stack trace and
     * returns def.
     */
    public static int parseIntOrDefault(String v, int def) {
        if (TextUtils.isEmpty(v)) {
            return def;
        }
        int result = def;
        try {
            result = Integer.parseInt(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns count distinct values from 0 to max. It returns null if count is larger than max+1
     * (a count of 0 with max -1 gives an empty list). Rejection sampling slows down as count
     * nears max+1.
     */
    public static ArrayList<Integer> pickRandomIndices(int max, int count) {
        ArrayList<Integer> indices = null;
        int min = 0;
        int range = (max - min + 1);
        if (count <= range) {
            indices = new ArrayList<>();
            while (indices.size() < count) {
                // Math.random is below 1, so with max 4 the range is 5 and rand lies in 0..4.
                int rand = (int) (Math.random() * range) + min;
                boolean hasValue = false;
                for (int i = 0; i < indices.size(); i++) {
                    if (rand == indices.get(i)) {
                        hasValue = true;
                        break;
                    }
                }
                if (!hasValue) {
                    indices.add(rand);  // 將不重複的亂數存入集合
                }
            }
        }

        return indices;
    }

    /**
     * Zero or negative seconds give 00:00; minutes are not wrapped into hours, so 3725 gives
     * 62:05.
     */
    public static String formatDuration(long s) {
        long minute = 0;
        long second = 0;

        if (s > 0) {
            minute = s / 60;
            second = s % 60;
        }

        String minuteStr = "" + minute;
        String secondStr = "" + second;

        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }

        if (second < 10) {
            secondStr = "0" + secondStr;
        }

        return String.format(Locale.getDefault(), "%s:%s", minuteStr, secondStr);
    }

    public static String formatDecimal(double value) {
        DecimalFormat df = new DecimalFormat("#.###");
        return df.format(value);
    }
}
