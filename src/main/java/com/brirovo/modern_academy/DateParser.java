/*
 * Converts between Date objects and text written as a two-digit day, an English three-letter month
 * and a four-digit year. Both methods share the single formatter held by each instance.
 */
package com.brirovo.modern_academy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//the portal's dates, such as "05 Mar 2026"
public class DateParser {

    /**
     * Locale.ENGLISH keeps month names such as "Mar" the same on every device, whatever the device
     * language, so text written by one device parses on any other.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    /**
     * Formats the date with the pattern above, so 5 March 2026 becomes "05 Mar 2026".
     */
    public String changeDateToString(Date date) {
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null when the text does not match the pattern, for example "2026-03-05", so callers
     * must check for null. SimpleDateFormat.parse reads from the start of the text and can stop
     * before its end.
     */
    public Date changeStringToDate(String date) {
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
