// Replacement for Applandeo's Material-Calendar-View (not served by any registry reachable here):
// a day of the month calendar, with the drawable and colour that mark it.
package com.applandeo.materialcalendarview;

import java.util.Calendar;

public class EventDay {
    private final Calendar day;
    final int drawableRes;
    final int color;

    public EventDay(Calendar day, int drawableRes, int color) {
        this.day = day;
        this.drawableRes = drawableRes;
        this.color = color;
    }

    public Calendar getCalendar() {
        return day;
    }
}
