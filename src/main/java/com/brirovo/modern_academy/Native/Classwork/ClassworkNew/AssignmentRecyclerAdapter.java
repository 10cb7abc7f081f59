/*
 * Binds each assignment ClassworkEntity to a notice_layout row, showing its title and first
 * letter, subject, status, due date and an attachment icon. The adapter shows the static
 * onlyClassworkEntityList and keeps a private full copy. Filtering searches the copy through
 * ClassworkRecyclerAdapter.filterByTitleBodyOrDate, then refills the shown list in place. Row taps
 * report the position and 1 to the click interface.
 */
package com.brirovo.modern_academy.Native.Classwork.ClassworkNew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.Classwork.ClassworkEntity;
import com.brirovo.modern_academy.Native.Classwork.ClassworkRecyclerAdapter;
import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

/**
 * The assignment rows, each with its subject, due date and whether it was submitted;
 * onlyClassworkEntityList is the shown (filtered) list that a tapped row's position indexes.
 */
public class AssignmentRecyclerAdapter extends RecyclerView.Adapter<AssignmentRecyclerAdapter.MyViewHolder> implements Filterable {

    /**
     * The constructor stores the caller's list object itself, so filtering clears and refills the
     * caller's list as well. Being static, it is shared by all instances, and the last one built
     * wins.
     */
    public static List<ClassworkEntity> onlyClassworkEntityList;
    List<ClassworkEntity> allAssignmentList;
    RecyclerViewClickInterface recyclerViewClickInterface;

    public AssignmentRecyclerAdapter(List<ClassworkEntity> classworkEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        onlyClassworkEntityList = classworkEntityList;
        // A separate copy, so clearing the shown list during a search never loses items and an
        // empty query can restore all of them.
        allAssignmentList = new ArrayList<>(classworkEntityList);
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClassworkEntity classworkEntity = onlyClassworkEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(classworkEntity.getTitle()));
        // Takes the title's first character, so every title must be non-empty or charAt(0) throws.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(classworkEntity.getTitle().charAt(0))));
        // For example "Math · Submitted" when submitStatus is "1", and "Math · Not submitted" for
        // any other value.
        holder.someBody.setText(classworkEntity.getSubject() + " · " + ("1".equals(classworkEntity.getSubmitStatus()) ? "Submitted" : "Not submitted"));
        holder.date.setText("Due " + classworkEntity.getSubmission());
        // The icon is hidden only when attachment is the text "null" in any case; a Java null
        // attachment throws here.
        holder.attachmentImage.setVisibility(classworkEntity.getAttachment().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
        // The bind-time position indexes the filtered list, so the listener must look the item up
        // there, not in the full list.
        holder.itemView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 1));
    }

    @Override
    public int getItemCount() {
        return onlyClassworkEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, titleFirstLetter, someBody, date;
        ImageView attachmentImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            someBody = itemView.findViewById(R.id.some_body);
            date = itemView.findViewById(R.id.date);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * performFiltering runs on a background thread and publishResults on the main thread, so the
     * shown list changes only on the main thread, where RecyclerView reads it.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Always searches the full copy, so widening a query after narrowing it finds items
            // again.
            filterResults.values = ClassworkRecyclerAdapter.filterByTitleBodyOrDate(allAssignmentList, constraint.toString());
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the same list object instead of assigning a new one, so the static field and
            // the caller's reference stay valid.
            onlyClassworkEntityList.clear();
            onlyClassworkEntityList.addAll((List<ClassworkEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the live full list, not a copy; changing it changes what later searches find.
     */
    public List<ClassworkEntity> getAllAssignmentSearchList() {
        return allAssignmentList;
    }
}
