/*
 * Shows diary entries as rows of notice_layout and offers text search through an Android Filter.
 * The adapter keeps two lists: the caller's list, which it displays and rewrites in place, and a
 * copy taken at construction, which every search reads from. A search runs performFiltering on a
 * worker thread. publishResults then swaps the displayed contents and refreshes all rows.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DiaryRecyclerAdapter extends RecyclerView.Adapter<DiaryRecyclerAdapter.MyViewHolder> {

    Context context;
    private String queryText = "";
    /**
     * Copy made once in the constructor. Searches draw only from it, so they can return only
     * entries present at construction.
     */
    List<DiaryEntity> filterDiaryEntityList;
    /**
     * Displayed list, shared with the caller; publishResults clears and refills it, so the
     * caller's list changes too.
     */
    List<DiaryEntity> diaryEntityList;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    public DiaryRecyclerAdapter(Context context, List<DiaryEntity> diaryEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.context = context;
        this.diaryEntityList = diaryEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.filterDiaryEntityList = new ArrayList<>(diaryEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are never recycled, so the one-way changes below, hiding the body and showing the
        // attachment icon, cannot carry over into another entry's row.
        holder.setIsRecyclable(false);

        DiaryEntity diaryEntity = diaryEntityList.get(position);
        holder.title.setText(diaryEntity.getDiaryTitle());
        // A body of "null" in any letter case, or an empty body, hides the body view. Otherwise
        // the HTML is rendered, and String.valueOf keeps only its text.
        if (!diaryEntity.getDiaryBody().equalsIgnoreCase("null") && !diaryEntity.getDiaryBody().equalsIgnoreCase("")) {
            holder.some_body.setText(String.valueOf(HtmlCompat.fromHtml(diaryEntity.getDiaryBody(), HtmlCompat.FROM_HTML_MODE_LEGACY)));
        } else {
            holder.some_body.setVisibility(View.GONE);
        }
        // The icon is only ever made visible here; an attachment type of "null" leaves it as
        // inflated.
        if (!diaryEntity.getAttachmentType().equalsIgnoreCase("null"))
            holder.attachmentImage.setVisibility(View.VISIBLE);
        // Only the first character of the title is passed to capitalizeWords; for the title
        // "maths" that is "m".
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(diaryEntity.getDiaryTitle().charAt(0))));
        holder.date.setText(diaryEntity.getPostedOn());
        // The position indexes the displayed list, which after a search holds only the matches, so
        // receivers must index that list rather than the copy.
        holder.diaryRelativeLayout.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));

    }

    @Override
    public int getItemCount() {
        return diaryEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, some_body, titleFirstLetter, date;
        CardView cardView;
        RelativeLayout diaryRelativeLayout;
        ImageView attachmentImage;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            some_body = itemView.findViewById(R.id.some_body);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            diaryRelativeLayout = itemView.findViewById(R.id.myRelative);
        }
    }

    /**
     * Case-insensitive substring match on title, body as shown or posted date. For example, "mat"
     * matches the title "Maths Homework".
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<DiaryEntity> filteredList = new ArrayList<>();
            queryText = constraint.toString();
            // An empty query restores every entry from the copy.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(filterDiaryEntityList);
            } else {
                for (DiaryEntity diaryEntity : filterDiaryEntityList) {
                    if (diaryEntity.getDiaryTitle().toLowerCase().contains(constraint.toString().toLowerCase())
                            || String.valueOf(HtmlCompat.fromHtml(diaryEntity.getDiaryBody(), HtmlCompat.FROM_HTML_MODE_LEGACY)).toLowerCase().contains(constraint.toString().toLowerCase())
                            || diaryEntity.getPostedOn().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(diaryEntity);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Clearing the displayed list does not affect later searches, because performFiltering
            // reads only the copy.
            diaryEntityList.clear();
            diaryEntityList.addAll((Collection<? extends DiaryEntity>) results.values);
            // Every row is rebound, since the contents may have changed completely.
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the same Filter instance on every call.
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * Returns the construction-time copy, not the list currently on screen.
     */
    public List<DiaryEntity> getAllSearchList() {
        return filterDiaryEntityList;
    }
}
