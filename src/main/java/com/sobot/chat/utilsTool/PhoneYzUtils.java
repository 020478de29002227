package com.sobot.chat.utilsTool;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks for the form fields: mobile numbers, resident ID numbers, and price texts.
 */
public class PhoneYzUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_NO = Pattern.compile("^[1-9]\\d{16}[0-9X]$");
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for a mainland mobile number: exactly 11 digits, the first one 1. Null is false.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * True for an 18-character resident ID number: 17 digits (not starting with 0) whose digits
     * 7-14 form a real birth date not in the future, then the check character, which must match
     * the ISO 7064 MOD 11-2 checksum. The check character X must be upper case. Null is false.
     */
    public static boolean isIdNO(String idNo) {
        if (idNo == null || !ID_NO.matcher(idNo).matches()) {
            return false;
        }
        if (!isBirthDate(idNo.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES[sum % 11] == idNo.charAt(17);
    }

    /**
     * True when the text contains a Chinese character, e.g. a price such as "待定" rather than a
     * number; callers then show it without the currency labels. Null is false.
     */
    public static boolean checkcountname(String countname) {
        return countname != null && CHINESE.matcher(countname).find();
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1800 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        return !date.after(Calendar.getInstance());
    }
}
