/*
 * Lists comment texts in rows of comment_new_layout, with the date and download parts of each row
 * hidden once when the holder is built. A comment whose text is the string "null" hides its own
 * row and also hides the static commentTv of AssignmentViewActivity, so binding touches that
 * activity's state whichever screen uses this adapter.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.modern_academy.R;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.MyViewHolder> {
    List<CommentModel> commentModelList;

    int id;
    public CommentRecyclerViewAdapter(List<CommentModel> commentModelList,int id)
    {
        this.commentModelList=commentModelList;
        this.id=id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_new_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are never recycled, so a row hidden for a "null" comment cannot carry its GONE
        // state to another comment.
        holder.setIsRecyclable(false);
        CommentModel commentModel=commentModelList.get(position);
        // The check ignores case, so a comment reading NULL is hidden too.
        if (!commentModel.getCommentValue().equalsIgnoreCase("null"))
        {
            holder.comment_tv.setText(commentModel.getCommentValue());

        }
        else
        {
            AssignmentViewActivity.commentTv.setVisibility(View.GONE);
            holder.allRelative.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView firstLetter,comment_tv,commentPostedDate;
        RelativeLayout allRelative,downloadRelative;
        TextView commentTv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            firstLetter=itemView.findViewById(R.id.first_letter);
            comment_tv=itemView.findViewById(R.id.comment_tv);
            commentPostedDate=itemView.findViewById(R.id.comment_posted_date);
            allRelative=itemView.findViewById(R.id.all_relative);
            downloadRelative=itemView.findViewById(R.id.download_relative);
            downloadRelative.setVisibility(View.GONE);
            commentPostedDate.setVisibility(View.GONE);
        }
    }
}
