/*
 * Static helpers for parsing and formatting numbers, testing character classes, masking text and
 * drawing random integers, with no state kept between calls. The parsers fall back to zero or a
 * caller default on empty or unparsable input and print the stack trace instead of throwing. The
 * character checks share isCjkChar, which filterLettersAndCjk and isAllCjk call for each char.
 * randomDistinctList and randomDistinctExcluding both draw through randomInRange and retry until
 * they have enough distinct values.
 */
package com.midero.goodtv.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class NumberUtil {
    /**
     * Any text Integer.parseInt accepts counts, including a leading sign such as "-12". Null,
     * blanks, decimals and values past the int range such as "2147483648" return false after
     * printing the stack trace.
     */
    public static boolean isInteger(String str) {
        try{
            Integer.parseInt(str);
            return true;
        }catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checksum test over ten characters. The first letter is found in the sorted alpha table by
     * binary search, and the entry at that index in code seeds the sum. Characters 1 to 8 are
     * weighted 8 down to 1, and character 9 must equal the complement of the sum's last digit. For
     * a sum of 123 the expected check digit is (10 - 3) % 10 = 7, and a sum ending in 0 expects 0.
     */
    public static boolean isValidNationalId(String id) {

        char[] alpha = {
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
        };
        int[] code = {};
        // Upper-casing first lets a lower-case leading letter be found in alpha.
        String input = id.toUpperCase(Locale.getDefault());
        char[] idChar = input.toCharArray();

        if (input.matches("")){
            int sum = code[Arrays.binarySearch(alpha, idChar[0])];
            // j walks positions 1 to 8 while i walks the weights 8 down to 1, so position 1 is
            // weighted 8 and position 8 is weighted 1.
            for (int i = 8, j = 1; j < 9; i--, j++){
                sum += Character.digit(idChar[j], 10) * i;
            }
            return (10 - sum % 10) % 10 == Character.digit(idChar[9], 10);
        }else {
            return false;
        }
    }

    /**
     * String.valueOf gives the plain decimal digits, so -42 becomes "-42".
     */
    public static String longToString(long num) {
        String str = "";
        try{
            str = String.valueOf(num);
        }catch(Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Picks name masking or phone masking by a content test on the input. A null input throws.
     */
    public static String maskText(String maskStr) {
        String ret = maskStr;
        if (maskStr.contains("")) {
            ret = maskNameParts(maskStr);
        } else {
            ret = maskPhoneNumber(maskStr);
        }
        return ret;
    }

    /**
     * Only input that splits into exactly two tokens is masked, and anything else comes back
     * unchanged. When the first token is longer than two characters, every position except the
     * last two is replaced, so a four-character token keeps only positions 2 and 3. Shorter tokens
     * are kept whole, and the second token is appended after a separator.
     */
    public static String maskNameParts(String maskStr) {
        StringTokenizer st = new StringTokenizer(maskStr, "");
        if (st.countTokens() != 2) return maskStr;
        String surName = st.nextToken();
        String name = st.nextToken();

        StringBuilder sb = new StringBuilder();
        if (surName.length() > 2) {
            for (int i = 0; i < surName.length(); i++) {
                if (i < surName.length()-2) {
                    sb.append("");
                } else {
                    sb.append(surName.charAt(i));
                }
            }
        } else {
            sb.append(surName);
        }

        return sb.append("").append(name).toString();
    }

    /**
     * Only ten-character input is masked, and other lengths come back unchanged. Positions 0 to 3
     * and 8 to 9 are kept and positions 4 to 7 are replaced, so the first four and the last two
     * characters survive.
     */
    public static String maskPhoneNumber(String maskStr) {
        String ret = maskStr;
        int len = maskStr.length();
        if (len != 10) return ret;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i < 4 || i > 7) {
                sb.append(maskStr.charAt(i));
            } else {
                sb.append("");
            }
        }
        ret = sb.toString();
        return ret;
    }

    /**
     * Null or empty input is returned as is, and input without the marker comes back unchanged.
     * When the marker is found, everything up to four characters past its start is dropped. The
     * remainder gets a prefix unless the target already begins with the marker.
     */
    public static String removeLeadingSegment(String target){
        if(TextUtils.isEmpty(target)){
            return target;
        }

        String result = target;

        int index = target.indexOf("");
        if(index>=0){
            String remainder = target.substring(index+4);
            if(!target.startsWith("")){
                result = "" + remainder;
            }else{
                result = remainder;
            }
        }

        return result;
    }

    /**
     * 四捨五入
     */
    public static int roundToInt(double value) {
        // new BigDecimal(double) takes the exact binary value, and HALF_UP rounds ties away from
        // zero, so 2.5 gives 3 and -2.5 gives -3. intValue keeps only the low 32 bits, so results
        // beyond the int range wrap instead of saturating.
        return new BigDecimal(value)
                .setScale(0, RoundingMode.HALF_UP)
                .intValue();
    }

    /**
     * RoundingMode.UP rounds away from zero rather than toward positive infinity: 2.1 gives 3,
     * -2.1 gives -3, and whole numbers stay unchanged.
     */
    public static int ceilToInt(double value) {
        return new BigDecimal(value)
                .setScale(0, RoundingMode.UP)
                .intValue();
    }

    /**
     * Null or empty input gives 0 without parsing. Double.parseDouble trims surrounding
     * whitespace, so " 1.5 " parses, while text such as "abc" logs and yields 0.
     */
    public static double parseDoubleOrZero(String str){
        if(TextUtils.isEmpty(str)){
            return 0;
        }

        double value = 0;
        try{
            value = Double.parseDouble(str);
        }catch(Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Delegates with 0 as the fallback, so "0" and an unparsable string both give 0.
     */
    public static int parseIntOrZero(String str){
        return parseIntOrDefault(str, 0);
    }

    /**
     * The default comes back for null, empty, non-numeric or out-of-range text. Integer.parseInt
     * does not trim whitespace the way the double parser does, so " 7" also falls back to the
     * default.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        int result = defaultValue;
        if(TextUtils.isEmpty(str)){
            return result;
        }

        try{
            result = Integer.parseInt(str);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same fallback rules as parseIntOrZero but over the long range, so "3000000000"
     * parses here where the int version returns 0.
     */
    public static long parseLongOrZero(String str){
        if(TextUtils.isEmpty(str)){
            return 0;
        }

        long value = 0;
        try{
            value = Long.parseLong(str);
        }catch(Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Linear scan that returns at the first match. A null str throws.
     */
    public static boolean containsChar(String str, char sub){

        for(int i=0;i<str.length();i++){
            if(str.charAt(i)==sub){
                return true;
            }
        }
        return false;
    }

    /**
     * Checks each character of str against every entry of subs, so the cost grows with the product
     * of their lengths. An empty subs or an empty str gives false.
     */
    public static boolean containsAnyChar(String str, char[] subs){

        for(int i=0;i<str.length();i++){
            char currentChar = str.charAt(i);

            for(int k=0;k<subs.length;k++){
                if(subs[k]==currentChar){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Both flags must be set somewhere in the string, in any order: "a1" and "1a" give true, while
     * "abc" and an empty string give false. Character.isLetter and isDigit also accept non-Latin
     * letters and non-ASCII digits.
     */
    public static boolean containsLetterAndDigit(String str){
        boolean hasLetter = false;
        boolean hasDigit = false;
        for(int i=0;i<str.length();i++){
            char currentChar = str.charAt(i);

            if(Character.isLetter(currentChar)){
                hasLetter = true;
            }

            if(Character.isDigit(currentChar)){
                hasDigit = true;
            }
        }

        return hasLetter && hasDigit;
    }

    /**
     * String.valueOf keeps a trailing ".0" for whole values and switches to exponent form for
     * large or small magnitudes, for example 1.0E7.
     */
    public static String doubleToString(double num) {
        String str = "";
        try{
            str = String.valueOf(num);
        }catch(Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Keeps characters that are letters or fall in the CJK blocks tested by isCjkChar, and drops
     * digits, spaces and punctuation, so "ab 12 c" becomes "abc".
     */
    public static String filterLettersAndCjk(String target){
        StringBuffer strBuffer=new StringBuffer();
        for (int i = 0; i < target.length(); i++) {
            char element = target.charAt(i);
            if(Character.isLetter(element) || isCjkChar(element)){
                strBuffer.append(element);
            }
        }

        return strBuffer + "";
    }

    /**
     * Setting the minimum and maximum fraction digits to 0 rounds away any decimals. Grouping
     * follows the default locale, so 1234567 becomes "1,234,567" under a locale that groups with
     * commas.
     */
    public static String formatTwdCurrency(int i){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Currency tw = Currency.getInstance(Locale.TAIWAN);
        nf.setCurrency(tw);

        return "" + nf.format(i);
    }

    /**
     * The text is cleaned and then parsed with parseIntOrZero, so anything unparsable formats as
     * "0". A null str throws on replace.
     */
    public static String formatTwdCurrencyFromString(String str){
        str = str.replace("","");
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Currency tw = Currency.getInstance(Locale.TAIWAN);
        nf.setCurrency(tw);

        return nf.format(parseIntOrZero(str));
    }

    /**
     * Uses the same formatter settings as formatTwdCurrency but returns the formatted number with
     * no prefix.
     */
    public static String formatCurrency(int i){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        Currency tw = Currency.getInstance(Locale.TAIWAN);
        nf.setCurrency(tw);

        return nf.format(i);
    }

    public static String formatDecimal(double i) {
        DecimalFormat df = new DecimalFormat("");
        return df.format(i);
    }

    public static String formatDecimalLegacy(double i) {
        DecimalFormat df = new DecimalFormat("");
        return df.format(i);
    }

    public static String formatDecimalRaw(double i) {
        DecimalFormat df = new DecimalFormat("");
        return df.format(i);
    }

    /**
     * Only ten-character input is reformatted, starting from its second character. Any other
     * length is returned unchanged.
     */
    public static String formatWithoutFirstChar(String number) {
        if(number.length() != 10) return number;
        return String.format(Locale.getDefault(), "", number.substring(1));
    }

    /**
     * Zero or negative totals show as zero minutes and zero seconds. For 125, minute is 2 and
     * second is 5, and each value under 10 gets a prefix before both are formatted. Minutes are
     * not wrapped into hours, so 3600 gives 60 minutes.
     */
    public static String formatMinutesSeconds(long totalSeconds) {
        long minute = 0;
        long second = 0;
        if (totalSeconds > 0) {
            minute = totalSeconds / 60;
            second = totalSeconds % 60;
        }
        String mText = "", sText = "";
        mText += minute;
        sText += second;
        if (minute < 10) mText = "" + mText;

        if (second < 10) sText = "" + sText;
        return String.format(Locale.getDefault(), "", mText, sText);
    }
    /**
     * Both ends are inclusive, so (3, 5) gives [3, 4, 5]. A start greater than end gives an empty
     * list.
     */
    public static ArrayList<Integer> rangeToList(int start, int end) {
        ArrayList<Integer> numberList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            numberList.add(i);
        }
        return numberList;
    }

    /**
     * Returns null when the range is inverted or holds fewer values than requested, because the
     * draw loop could never finish then. An amount of 0 gives an empty list. Values come out in
     * draw order, unsorted.
     */
    public static ArrayList<Integer> randomDistinctList(int min, int max, int amount) {
        if(amount > max - min + 1 || max < min) {
            return null;
        }

        ArrayList<Integer> numberList = new ArrayList<>();

        // A duplicate jumps back to the outer loop through this label and draws again, so each
        // kept value is new. When amount is close to the range size, the last draws may take many
        // retries.
        R:
        while(numberList.size() < amount) {
            int num = randomInRange(min, max);

            for(int i=0; i<numberList.size(); i++) {

                if(num == numberList.get(i)) {
                    continue R;
                }
            }

            numberList.add(num);
        }

        return numberList;
    }
    /**
     * NumberUtil.randomDistinctList with option to exclude numbers
     */
    public static ArrayList<Integer> randomDistinctExcluding(int min, int max, int amount, ArrayList<Integer> skipNumList) {
        // Skipped numbers inside the range can't be drawn, so they don't count as available.
        int skipped = 0;
        // The HashSet drops repeats, so the list [3, 3, 12] over the range 1 to 10 counts one
        // skipped value and leaves 9 drawable.
        if(skipNumList != null) {
            for(int n : new java.util.HashSet<>(skipNumList)) {
                if(n >= min && n <= max) {
                    skipped++;
                }
            }
        }
        // Returns null when fewer values are drawable than amount, which keeps the loop below from
        // spinning forever.
        if(amount > max - min + 1 - skipped || max < min) {
            return null;
        }

        ArrayList<Integer> numberList = new ArrayList<>();

        boolean exists = false;
        while(numberList.size() < amount) {
            exists = false;
            int num = randomInRange(min, max);
            for(int i=0; i<numberList.size(); i++) {
                if(num == numberList.get(i)) {
                    exists = true;
                    break;
                }
            }

            if(skipNumList!=null) {
                // A drawn value that is in the skip list is rejected like a duplicate and drawn
                // again.
                if(skipNumList.contains(num)) {
                    exists = true;
                }
            }

            if(!exists) {
                numberList.add(num);
            }
        }

        // The result is sorted ascending, unlike the one from randomDistinctList.
        Collections.sort(numberList);
        return numberList;
    }

    /**
     * The bound is exclusive, giving 0 to max - 1. Random.nextInt throws for a max of zero or
     * less.
     */
    public static int randomInt(int max) {
        Random rnd = new Random();
        return rnd.nextInt(max);
    }

    /**
     * Math.random lies in [0, 1), so scaling by the count of values and truncating gives an offset
     * from 0 to max - min. For min 3 and max 5 the offset is 0, 1 or 2, so results run from 3 to 5
     * inclusive.
     */
    public static int randomInRange(int min, int max) {
        return (int) (Math.random() * (max - min + 1)) + min;
    }


    /**
     * Linear interpolation of y at x between (x0, y0) and (x1, y1), truncated toward zero and then
     * widened to float. A zero-width span returns 0. For y from 0 to 100 over x from 0 to 10, x =
     * 3 gives 30, and an x outside the span extrapolates.
     */
    public static float interpolateFloat(int y0, int y1, int x0, int x1, int x) {
        if (x1 == x0) return 0;
        return (int) (y0 + (x - x0) * ((double)(y1 - y0) / (x1 - x0)));
    }

    /**
     * Same interpolation with double coordinates. y1 - y0 is computed in int, but dividing it by
     * the double span keeps the slope fractional, and the result is truncated toward zero.
     */
    public static int interpolateInt(int y0, int y1, double x0, double x1, double x) {
        if (x1 == x0) return 0;
        return (int) (y0 + (x - x0) * ((y1 - y0) / (x1 - x0)));
    }

    public static boolean matchesEmptyPattern(String target){
        return target.matches("");
    }

    /**
     * An empty string gives true because the loop never runs. The first non-CJK character ends the
     * scan.
     */
    public static boolean isAllCjk(String str){
        boolean isAllCjk = true;

        for(int i=0;i<str.length();i++){
            Character targetChar = str.charAt(i);
            if(!isCjkChar(targetChar)){
                isAllCjk = false;
                break;
            }
        }

        return isAllCjk;
    }

    /**
     * Accepts only the three listed ideograph blocks. A character above U+FFFF arrives as two
     * surrogate chars, which fall in none of these blocks, so it counts as non-CJK. A null
     * argument throws on charValue.
     */
    public static boolean isCjkChar(Character targetChar){
        boolean isCjk = false;
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(targetChar.charValue());

        if(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(ub) ||
                Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(ub) ||
                Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(ub)){
            isCjk = true;
        }

        return isCjk;
    }

    /**
     * Empty input counts as all digits. Character.isDigit also accepts non-ASCII digits such as
     * full-width ones, so this test is broader than an ASCII check.
     */
    public static boolean isAllDigits(String target){
        boolean isAllDigits = true;

        for(int i=0;i<target.length();i++){
            Character targetChar = target.charAt(i);
            if(!Character.isDigit(targetChar)){
                isAllDigits = false;
                break;
            }
        }

        return isAllDigits;
    }

    /**
     * Empty input gives true. Letters here include CJK ideographs and other scripts, not just A to
     * Z.
     */
    public static boolean isAllLetters(String target){
        boolean isAllLetters = true;

        for(int i=0;i<target.length();i++){
            Character targetChar = target.charAt(i);
            if(!Character.isLetter(targetChar)){
                isAllLetters = false;
                break;
            }
        }

        return isAllLetters;
    }

    /**
     * Empty input gives true. Any space, sign or punctuation character gives false.
     */
    public static boolean isAllLetterOrDigit(String target){
        boolean isAllLetterOrDigit = true;

        for(int i=0;i<target.length();i++){
            Character targetChar = target.charAt(i);
            if(!Character.isLetterOrDigit(targetChar)){
                isAllLetterOrDigit = false;
                break;
            }
        }

        return isAllLetterOrDigit;
    }
}
