// Replacement for Applandeo's Material-Calendar-View (not served by any registry reachable here),
// with only what the app calls: a month grid built in code, with buttons to page to the previous
// and next month, tappable days, and days marked by the events given to it.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    private final Calendar currentPage = Calendar.getInstance();
    private final TextView monthTitle;
    private final LinearLayout grid;
    private List<EventDay> events = new ArrayList<>();
    private OnCalendarPageChangeListener previousListener, forwardListener;
    private OnDayClickListener dayClickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        currentPage.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setContentDescription("Previous month");
        previous.setOnClickListener(v -> page(-1, previousListener));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(18);
        Button next = new Button(context);
        next.setText(">");
        next.setContentDescription("Next month");
        next.setOnClickListener(v -> page(1, forwardListener));
        header.addView(previous);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public Calendar getCurrentPageDate() {
        return (Calendar) currentPage.clone();
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        previousListener = listener;
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        forwardListener = listener;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    public void setEvents(List<EventDay> events) {
        this.events = new ArrayList<>(events);
        render();
    }

    private void page(int months, OnCalendarPageChangeListener listener) {
        currentPage.add(Calendar.MONTH, months);
        render();
        if (listener != null) {
            listener.onChange();
        }
    }

    /** Six weeks of seven days from the week that holds the 1st; only this month's days have numbers. */
    private void render() {
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(currentPage.getTime()));
        grid.removeAllViews();
        Calendar day = getCurrentPageDate();
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int weekday = 0; weekday < 7; weekday++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                // Days of the neighbouring months stay blank and cannot be tapped in this stub,
                // unlike Applandeo, which shows their numbers.
                if (day.get(Calendar.MONTH) == currentPage.get(Calendar.MONTH)) {
                    Calendar thisDay = (Calendar) day.clone();
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    cell.setOnClickListener(v -> {
                        if (dayClickListener != null) {
                            // A tap always passes a fresh EventDay in this stub, even on a marked
                            // day. Applandeo passes that day's own EventDay.
                            dayClickListener.onDayClick(new EventDay(thisDay, 0, Color.TRANSPARENT));
                        }
                    });
                    mark(cell, thisDay);
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
    }

    //the first event given for a day marks it, in that event's colour
    private void mark(TextView cell, Calendar day) {
        for (EventDay event : events) {
            Calendar eventDay = event.getCalendar();
            if (eventDay.get(Calendar.YEAR) == day.get(Calendar.YEAR) && eventDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                cell.setBackgroundResource(event.drawableRes);
                cell.setBackgroundTintList(ColorStateList.valueOf(event.color));
                cell.setTextColor(Color.WHITE);
                return;
            }
        }
    }
}
