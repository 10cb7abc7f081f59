/*
 * Binds the parallel attachment and type lists into rows, one per index up to the shorter list,
 * each showing an image or document icon and a readable file name. Raw entries carry leftover JSON
 * quotes and brackets from the comma split, so each is cleaned before use. A tap on a row's
 * download area is passed back through RecyclerViewClickInterface with the row position, and the
 * receiving activity performs the download.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.modern_academy.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.modern_academy.R;
import com.brirovo.modern_academy.SentenceCase.GetSentenceCase;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ClassworkViewRecyclerAdapter extends RecyclerView.Adapter<ClassworkViewRecyclerAdapter.MyViewHolder> {
    List<String> attachmentTypeList,attachmentList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    Context context;

    /**
     * Types come first and attachments second, the reverse of how the activity names them, so
     * swapping arguments would mismatch icons and names.
     */
    public ClassworkViewRecyclerAdapter(List<String> attachmentTypeList,List<String> attachmentList,RecyclerViewClickInterface recyclerViewClickInterface,Context context)
    {
        this.attachmentTypeList=attachmentTypeList;
        this.attachmentList=attachmentList;
        this.recyclerViewClickInterface=recyclerViewClickInterface;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var view= LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_view_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        var attachment=attachmentList.get(position);
        // Removes ; / : * ? quote < > | & and apostrophe, then brackets, so an entry like ["image"
        // becomes image.
        var type=attachmentTypeList.get(position).replaceAll("[;\\/:*?\"<>|&']", "").replace("[","").replace("]","");
        var attach=attachment.replace("\"","").replace("[", "").replace("]", "");
        Log.d("MYATTACHMENTIMAGE","Image = "+attach);
        // A type of "null" hides the whole card, but the row still counts toward getItemCount.
        if (type.equalsIgnoreCase("null"))
        {
            holder.myViewLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.myViewLayout.setVisibility(View.VISIBLE);
        }



        // Only the "image" type shows the image icon; every other type, including unknown ones,
        // shows the document icon.
        if (type.equalsIgnoreCase("image")) {
            holder.image.setVisibility(View.VISIBLE);
            holder. pdf.setVisibility(View.INVISIBLE);

        } else {
            holder.pdf.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.INVISIBLE);
        }
        // Name text is set only for a non-empty, non-"null" entry; otherwise a reused holder keeps
        // the name it showed before.
        if (!attach.equals("") && !attach.equalsIgnoreCase("null")) {
            // This uses the same last-'/' and last-'.' split as the click handler; a name without
            // a '.' has no extension.
            var dot = attach.lastIndexOf('.') > attach.lastIndexOf('/') ? attach.lastIndexOf('.') : attach.length();
            var fileName = attach.substring(attach.lastIndexOf('/') + 1, dot);
            var ext = attach.substring(dot);
            if (!attach.equals("")) {
                try {
                    // Only the base name is decoded; for /files/my%20notes.pdf, my notes plus .pdf
                    // goes to GetSentenceCase.capitalizeWords.
                    fileName = URLDecoder.decode(fileName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.itemNameTv.setText(GetSentenceCase.capitalizeWords(fileName + ext));
            }
        }

        Log.d("Attachmentssss","attachment = "+attach);
        //For Download Layout
        holder.downloadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which indexes the same attachmentList
                // the activity reads.
                recyclerViewClickInterface.clickInterface(position,0);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A row needs both its attachment and its type.
        return Math.min(attachmentTypeList.size(),attachmentList.size());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pdf,image,download;
        TextView itemNameTv;
        CardView myViewLayout;
        RelativeLayout downloadRl;
        ImageView thumbImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            pdf=itemView.findViewById(R.id.pdf);
            itemNameTv=itemView.findViewById(R.id.item_name_tv);
            download=itemView.findViewById(R.id.download);
            myViewLayout=itemView.findViewById(R.id.my_view_layout);
            downloadRl=itemView.findViewById(R.id.download_rl);
        }
    }
}
