/*
 * Binds classwork entries to list rows and filters them by a search text. The constructor keeps
 * the caller's list as the shown list and a copy of it as the full set. Each filter pass matches
 * against the copy and then replaces the contents of the shown list, so the caller's list object
 * changes too. A tapped row reports its position in the shown list through the click interface
 * with flag 0.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

/**
 * The classwork rows; onlyClassworkEntityList is the shown (filtered) list that a tapped row's
 * position indexes.
 */
public class ClassworkRecyclerAdapter extends RecyclerView.Adapter<ClassworkRecyclerAdapter.MyViewHolder> implements Filterable {

    /**
     * Static, so the most recently constructed adapter sets it, and other code can read the shown
     * entries at the positions a tap reports. It is the same list object the caller passed in.
     */
    public static List<ClassworkEntity> onlyClassworkEntityList;
    List<ClassworkEntity> allClassworkList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    List<CommentModel> commentModelList;

    public ClassworkRecyclerAdapter(List<ClassworkEntity> classworkEntityList, RecyclerViewClickInterface recyclerViewClickInterface, List<CommentModel> commentModelList) {
        onlyClassworkEntityList = classworkEntityList;
        // A copy, so clearing the shown list in publishResults never loses entries that a later,
        // wider search must find again.
        allClassworkList = new ArrayList<>(classworkEntityList);
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.commentModelList = commentModelList;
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
        // The row badge is the title's first character passed through capitalizeWords, so
        // "history" shows "H".
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(classworkEntity.getTitle().charAt(0))));
        // The body is HTML; fromHtml strips the markup so the row shows plain text after the
        // subject, for example "Maths · Read chapter 3".
        holder.someBody.setText(classworkEntity.getSubject() + " · " + Html.fromHtml(classworkEntity.getBody()).toString().trim());
        holder.date.setText(classworkEntity.getPosted_on());
        // The attachment icon is hidden when the attachment field holds the text "null".
        holder.attachmentImage.setVisibility(classworkEntity.getAttachment().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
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

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterByTitleBodyOrDate(allClassworkList, constraint.toString());
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled in place rather than given a new reference, so the
            // static field and the caller still point at the same list.
            onlyClassworkEntityList.clear();
            onlyClassworkEntityList.addAll((List<ClassworkEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    //case-insensitive match on title, body or posted date
    public static List<ClassworkEntity> filterByTitleBodyOrDate(List<ClassworkEntity> entities, String query) {
        List<ClassworkEntity> filterList = new ArrayList<>();
        // An empty query matches every entry, because every string contains "". Example: "gram"
        // matches the title "Grammar Test".
        String lowerQuery = query.toLowerCase();
        for (ClassworkEntity classworkEntity : entities) {
            if (classworkEntity.getTitle().toLowerCase().contains(lowerQuery) || classworkEntity.getBody().toLowerCase().contains(lowerQuery)
                    || classworkEntity.getPosted_on().toLowerCase().contains(lowerQuery)) {
                filterList.add(classworkEntity);
            }
        }
        return filterList;
    }

    /**
     * Returns the unfiltered copy, not the list currently shown.
     */
    public List<ClassworkEntity> getAllClassworkSearchList() {
        return allClassworkList;
    }
}
