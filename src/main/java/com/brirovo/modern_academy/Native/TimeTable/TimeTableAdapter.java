/*
 * Binds time table entries to notice cards and filters them by text. It keeps two lists: the shown
 * list, which is the very list object the caller passed in, and a copy taken at construction that
 * every filter pass reads. A pass keeps entries whose title, body or posted date contains the
 * query, ignoring case, and publishResults rewrites the shown list in place before redrawing. Taps
 * report the bound position through the click interface.
 */
package com.brirovo.modern_academy.Native.TimeTable;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.MyViewHolder> implements Filterable {

    /**
     * Shown rows; since it is the caller's list, filtering changes that list too.
     */
    List<TimeTableEntity> timeTableEntityList;
    /**
     * Snapshot made in the constructor; later changes to the caller's list never reach it, so
     * clearing the query restores every original row.
     */
    List<TimeTableEntity> filterTimeTableEntityList;

    RecyclerViewClickInterface recyclerViewClickInterface;


    String queryText = "";

    public TimeTableAdapter(List<TimeTableEntity> timeTableEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.timeTableEntityList = timeTableEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        filterTimeTableEntityList = new ArrayList<>(timeTableEntityList);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.notice_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        TimeTableEntity timeTableEntity = timeTableEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(timeTableEntity.getTt_title()));
        // The body is stored as HTML; Html.fromHtml turns it into styled text, and String.valueOf
        // keeps only its plain characters.
        holder.someBody.setText(GetSentenceCase.capitalizeWords(String.valueOf(Html.fromHtml(timeTableEntity.getTt_body()))));
        // charAt(0) needs a non-empty title; an empty one throws here.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(timeTableEntity.getTt_title().charAt(0))));

        holder.date.setText(timeTableEntity.getPosted_on());

        //recyclerview click interface
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; status is always 0.
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });


    }

    @Override
    public int getItemCount() {
        return timeTableEntityList.size();
    }




    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date;
        TextView titleFirstLetter;
        ImageView attachmentImage;
        CardView cardView;
        RelativeLayout nlRelativeLayout;
        TextView someBody;

        TextView month, year;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            nlRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody = itemView.findViewById(R.id.some_body);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<TimeTableEntity> filterList = new ArrayList<>();
            // performFiltering runs off the UI thread and reads only the snapshot, never the shown
            // list.
            queryText = constraint.toString();
            // An empty query keeps every entry.
            if (constraint.toString().isEmpty()) {
                filterList.addAll(filterTimeTableEntityList);

            } else {
                for (TimeTableEntity timeTableEntity : filterTimeTableEntityList) {
                    // Example: query MON matches a title of Monday plan, since both sides are
                    // lowercased first.
                    if (timeTableEntity.getTt_title().toLowerCase()
                            .contains(constraint.toString().toLowerCase()) || timeTableEntity.getTt_body().toLowerCase()
                            .contains(constraint.toString().toLowerCase()) || timeTableEntity.getPosted_on().toLowerCase()
                            .contains(constraint.toString().toLowerCase())) {

                        filterList.add(timeTableEntity);
                    }
                }
            }


            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;


            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread; the list is cleared and refilled in place rather than
            // replaced, which keeps the caller's reference showing the filtered rows.
            timeTableEntityList.clear();

            timeTableEntityList.addAll((List<TimeTableEntity>) results.values);
            notifyDataSetChanged();
        }
    };


    /**
     * Returns the full snapshot, not the current filter result.
     */
    public List<TimeTableEntity> getAllSearchList() {
        return filterTimeTableEntityList;
    }



}
