/*
 * Binds a list of CommentEntity items to rows of comment_new_layout, one row per item in list
 * order. Each row shows the comment text, with an author prefix when one is present, and the
 * posted date. When the item carries a file, the row also shows a download area whose taps go to
 * the RecyclerViewClickInterface given at construction.
 */
package com.brirovo.modern_academy.Native.Diary;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.util.List;

public class DiaryCommentRecyclerAdapter extends RecyclerView.Adapter<DiaryCommentRecyclerAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up once the
     * adapter is notified.
     */
    List<CommentEntity> commentEntityList;
    RecyclerViewClickInterface clickInterface;
    public DiaryCommentRecyclerAdapter(List<CommentEntity> commentEntityList, RecyclerViewClickInterface clickInterface) {
        this.commentEntityList = commentEntityList;
        this.clickInterface = clickInterface;

    }

    @NonNull
    @Override
    public DiaryCommentRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.comment_new_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryCommentRecyclerAdapter.MyViewHolder holder, int position) {
        // Each holder stays bound to its own row instead of being reused for another position.
        holder.setIsRecyclable(false);
        CommentEntity commentEntity=commentEntityList.get(position);
        // Author text of the literal "null" or the empty string counts as absent; then the body
        // shows alone. Only the author's name is capitalised, the body shows as written.
        if(commentEntity.getAuthor()!=null&&!commentEntity.getAuthor().equalsIgnoreCase("null")&&!commentEntity.getAuthor().equalsIgnoreCase("")){
            // The + join calls toString on the parsed HTML body, so only its text shows here; the
            // else branch passes the styled result to setText unchanged.
            holder.comment_tv.setText(GetSentenceCase.capitalizeWords(commentEntity.getAuthor()) +": "+Html.fromHtml(commentEntity.getBody()));

            Log.d("COMMENTs","nid = "+commentEntity.getDiaryCid());
        }else{
            holder.comment_tv.setText(Html.fromHtml(commentEntity.getBody()));
        }
        holder.commentPostedDate.setText(commentEntity.getPostedOn());

        // A file value of "null" in any letter case means no attachment; any other value, even an
        // empty one, shows the download area.
        if(commentEntity.getFile().equalsIgnoreCase("null")){
            holder.downloadRelative.setVisibility(View.GONE);
        }else{
            holder.downloadRelative.setVisibility(View.VISIBLE);
            holder.downloadRelative.setOnClickListener(v->{
                // Reports the position captured at bind time, with a fixed second argument of 0.
                clickInterface.clickInterface(position,0);
            });
        }
    }

    @Override
    public int getItemCount() {
        return commentEntityList.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView firstLetter, comment_tv, commentPostedDate;
        RelativeLayout allRelative,downloadRelative;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            firstLetter=itemView.findViewById(R.id.first_letter);
            comment_tv=itemView.findViewById(R.id.comment_tv);
            commentPostedDate=itemView.findViewById(R.id.comment_posted_date);
            allRelative=itemView.findViewById(R.id.all_relative);
            downloadRelative=itemView.findViewById(R.id.download_relative);
        }
    }
}
