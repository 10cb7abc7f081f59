/*
 * Binds daily reports to card rows and filters them by a case-insensitive substring of title, body
 * or posting date. The list it shows is the caller's own list object, which publishResults empties
 * and refills, while a copy taken in the constructor keeps the full set that every search runs
 * against and that getAllSearchList returns. A tap reports the row's bound position to the click
 * interface.
 */
package com.brirovo.modern_academy.Native.DailyReport;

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
import java.util.Collection;
import java.util.List;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows on screen; the same list object the caller passed in, so filtering changes it for the
     * caller too.
     */
    List<DailyReportEntity> dailyReportEntityList;
    /**
     * Copy made at construction; every filter starts from it, so clearing a search brings back
     * every row.
     */
    List<DailyReportEntity> filterEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    String query = "";

    public DailyReportAdapter(List<DailyReportEntity> dailyReportEntityList,
                              RecyclerViewClickInterface recyclerViewClickInterface) {
        this.dailyReportEntityList = dailyReportEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        filterEntityList = new ArrayList<>(dailyReportEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout,
                parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DailyReportEntity entity = dailyReportEntityList.get(position);
        holder.title.setText(entity.getDrs_title());
        // The body is stored as HTML and rendered to plain text before it is capitalized.
        holder.someBody.setText(GetSentenceCase.capitalizeWords(String.valueOf(Html.fromHtml(entity.getDrs_body()))));
        // Needs a non-empty title, since its first character becomes the badge letter.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(entity.getDrs_title().charAt(0))));
        holder.date.setText(entity.getPosted_on());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the second argument is always
                // 0.
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dailyReportEntityList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<DailyReportEntity> filterList = new ArrayList<>();
            query = constraint.toString();
            if (constraint.toString().isEmpty()) {
                filterList.addAll(filterEntityList);
            } else {
                for (DailyReportEntity list : filterEntityList) {
                    String title = list.getDrs_title().toLowerCase();
                    String body = list.getDrs_body().toLowerCase();
                    String date = list.getPosted_on().toLowerCase();

                    if (title.contains(constraint.toString().toLowerCase())
                            || body.contains(constraint.toString().toLowerCase())
                            || date.contains(constraint.toString().toLowerCase())) {
                        filterList.add(list);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, rewrites the shared list in place, then redraws every row.
            dailyReportEntityList.clear();
            dailyReportEntityList.addAll((Collection<? extends DailyReportEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the full copy, not the filtered rows.
     */
    public List<DailyReportEntity> getAllSearchList() {
        return filterEntityList;
    }


    /**
     * Looks up the row's views in notice_layout once for each holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout nlRelativeLayout;
        ImageView attachmentImage;
        TextView title, date, month, year,titleFirstLetter,someBody;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter=itemView.findViewById(R.id.title_first_letter);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            nlRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody=itemView.findViewById(R.id.some_body);
         }
    }

}
