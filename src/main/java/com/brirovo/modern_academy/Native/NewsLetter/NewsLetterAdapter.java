/*
 * Shows a list of NewsLetterEntity items in RecyclerView rows inflated from notice_layout. The
 * adapter reads the list it was given by reference, so whoever changes that list must notify the
 * adapter. Each bind fills the title, body, date and an initial letter from one entity, and sets a
 * click listener that passes the row's position to the shared click interface.
 */
package com.brirovo.modern_academy.Native.NewsLetter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.List;

public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.MyViewHolder> {

    List<NewsLetterEntity> newsLetterEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;

    public NewsLetterAdapter(List<NewsLetterEntity> newsLetterEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.newsLetterEntityList = newsLetterEntityList;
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
        NewsLetterEntity newsLetterEntity = newsLetterEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(newsLetterEntity.getNl_title()));
        // String.valueOf turns the Spanned from Html.fromHtml into plain text, so the tags are
        // removed and their styling is dropped; for example "<b>Fees</b> due" shows as "Fees due".
        holder.someBody.setText(String.valueOf(Html.fromHtml(newsLetterEntity.getNl_body())));
        // Uses the title's first character alone, so this line needs a non-empty title; charAt(0)
        // throws on an empty one.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(newsLetterEntity.getNl_title().charAt(0))));
        holder.date.setText(newsLetterEntity.getPosted_on());
        // Only the text "null", in any letter case, hides the attachment icon; any other string,
        // including an empty one, shows it.
        holder.attachmentImage.setVisibility(newsLetterEntity.getAttachment().equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
        // Passes the bound position and a fixed 0 to the click interface.
        holder.itemView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
    }

    @Override
    public int getItemCount() {
        return newsLetterEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, someBody, titleFirstLetter;
        ImageView attachmentImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            someBody = itemView.findViewById(R.id.some_body);
        }
    }
}
