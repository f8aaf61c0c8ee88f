// Replacement of the maker's library com.garrino.utils (StringUtil): working replacement written from its callers.
package com.garrino.utils;

import android.widget.TextView;

import java.math.BigDecimal;

public class StringUtil {

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the view's text is blank (EditText or TextView). */
    public static boolean isBlankEdit(TextView view) {
        return view == null || isBlank(view.getText().toString());
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** 13812341234 -> 138****1234. */
    public static String changeMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** True when the server version is newer than the current one (dot-separated numbers). */
    public static boolean compareAppVersion(String current, String server) {
        if (isBlank(server)) {
            return false;
        }
        String[] a = isBlank(current) ? new String[0] : current.trim().split("\\.");
        String[] b = server.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return y > x;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Formats a number with exactly two decimals ("1999" -> "1999.00"); other text is returned as is. */
    public static String savaPointTwo(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }
}
