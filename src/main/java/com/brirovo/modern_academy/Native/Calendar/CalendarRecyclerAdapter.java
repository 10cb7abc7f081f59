/*
 * Shows a list of calendar events, one row per CalendarEntity in the calendar_layout view. Each
 * row has the event title in sentence case, a single date or a start–end range, and a tint from
 * the event's colour code. A tap reports the row's position to the supplied click interface. The
 * adapter shows the list object it was given, so later changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.brirovo.modern_academy.Native.Calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.Date;
import java.util.List;

/**
 * Calendar events, each with its title, its dates and its colour; selectedDate is the tapped day,
 * or "null" when the list is not a day's.
 */
public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MyViewHolder> {

    List<CalendarEntity> calendarEntityList;
    Context context;
    RecyclerViewClickInterface recyclerViewClickInterface;
    String selectedDate;
    List<Date> dateList;

    public CalendarRecyclerAdapter(List<CalendarEntity> calendarEntityList, Context context, RecyclerViewClickInterface recyclerViewClickInterface, String selectedDate, List<Date> dateList) {
        this.calendarEntityList = calendarEntityList;
        this.context = context;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.selectedDate = selectedDate;
        this.dateList = dateList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CalendarEntity calendarEntity = calendarEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(calendarEntity.getTitle()));
        // A one-day event shows one date, for example "05 Mar 2026". A longer one shows "05 Mar
        // 2026 - 07 Mar 2026". startDate must be non-null, because equals is called on it.
        holder.dates.setText(calendarEntity.getStartDate().equals(calendarEntity.getEndDate()) ? calendarEntity.getStartDate()
                : calendarEntity.getStartDate() + " - " + calendarEntity.getEndDate());
        // Color.parseColor accepts forms such as "#FF5722" and throws IllegalArgumentException on
        // any text it cannot read, so colorCode must be a valid colour string.
        holder.colour.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(calendarEntity.getColorCode())));
        // Passes the position the row had when bound, with 0 as the second argument.
        holder.itemView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
    }

    @Override
    public int getItemCount() {
        return calendarEntityList.size();
    }

    /**
     * Holds the row's title, date and colour-marker views, so each bind avoids another
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, dates;
        View colour;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.event_title);
            dates = itemView.findViewById(R.id.event_dates);
            colour = itemView.findViewById(R.id.event_colour);
        }
    }
}
