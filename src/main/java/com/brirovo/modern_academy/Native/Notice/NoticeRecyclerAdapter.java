/*
 * Shows notices in notice_layout rows and filters them by search text. Two lists are kept: the one
 * passed in, which the adapter displays and the filter refills, and a private copy taken in the
 * constructor that every search runs against. Because of that copy, narrowing the query and then
 * widening it brings back notices an earlier search removed. A tap on a row's card reports its
 * position to the click interface.
 */
package com.brirovo.modern_academy.Native.Notice;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.MyViewHolder> implements Filterable {

    List<NoticeEntity> noticeEntityList;
    /**
     * Snapshot of the full list at construction; later changes to the shown list do not reach it.
     */
    List<NoticeEntity> filterNoticeEntityList;

    RecyclerViewClickInterface recyclerViewClickInterface;

    public NoticeRecyclerAdapter(List<NoticeEntity> noticeEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.noticeEntityList = noticeEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // A copy, not an alias: publishResults clears noticeEntityList, and without this copy the
        // source for the next search would be emptied too.
        filterNoticeEntityList = new ArrayList<>(noticeEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NoticeEntity noticeEntity = noticeEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(noticeEntity.getTitle()));
        holder.someBody.setText(String.valueOf(Html.fromHtml(noticeEntity.getBody())));
        // Needs a non-empty title, since charAt(0) throws on an empty one.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(noticeEntity.getTitle().charAt(0))));
        holder.date.setText(noticeEntity.getPostedOn());
        holder.attachmentImage.setVisibility(noticeEntity.getAttachment().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);

        //recyclerview click interface
        holder.cardView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
    }

    @Override
    public int getItemCount() {
        return noticeEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, someBody;
        TextView titleFirstLetter;
        ImageView attachmentImage;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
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
            List<NoticeEntity> filterList = new ArrayList<>();
            // Matching is a case-insensitive substring search, and an empty query matches every
            // notice, which restores the full list. For example, "EXAM" becomes "exam" and keeps a
            // notice titled "Mid-term Exam".
            String query = constraint.toString().toLowerCase();
            for (NoticeEntity noticeEntity : filterNoticeEntityList) {
                // A notice is kept if the query occurs in its title, its body as stored (tags
                // included) or its posted_on date.
                if (noticeEntity.getTitle().toLowerCase().contains(query) || noticeEntity.getBody().toLowerCase().contains(query)
                        || noticeEntity.getPostedOn().toLowerCase().contains(query)) {
                    filterList.add(noticeEntity);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //the activity's list is refilled in place, so a row's position still indexes it
            noticeEntityList.clear();
            // The unchecked cast holds because performFiltering always stores a List<NoticeEntity>
            // in values.
            noticeEntityList.addAll((List<NoticeEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the unfiltered snapshot, not the list on screen.
     */
    public List<NoticeEntity> getAllSearchList() {
        return filterNoticeEntityList;
    }
}
