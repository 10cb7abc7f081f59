/*
 * Binds one row per notice attachment, using two parallel lists of raw strings from the activity:
 * the attachment paths and their types. Each row strips the JSON array punctuation, picks the
 * image or PDF icon from the type, shows the decoded file name, and hides itself when the type is
 * "null". Taps on the download icon or its container call the activity back with the row position.
 */
package com.brirovo.modern_academy.Native.Notice;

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

public class NoticeViewRecyclerAdapter extends RecyclerView.Adapter<NoticeViewRecyclerAdapter.MyViewHolder> {
   List<String> attachmentTypeList;
   List<String> attachmentList;
    RecyclerViewClickInterface recyclerViewClickInterface;
   Context context;

    /**
     * The lists are kept by reference, not copied, so later changes by the caller show up after a
     * notify call.
     */
    public NoticeViewRecyclerAdapter(List<String> attachmentTypeList, List<String> attachmentList, RecyclerViewClickInterface recyclerViewClickInterface, Context context) {
        this.attachmentTypeList = attachmentTypeList;
        this.attachmentList = attachmentList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_view_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String attachment = attachmentList.get(position);

        // Strip JSON/path characters left over from the server's list format
        String attachmentType = attachmentTypeList.get(position).replaceAll("[;\\/:*?\"<>|&']", "").replace("[", "").replace("]","");
        String myAttachment = attachment.replace("\"", "").replace("[", "").replace("]", "");
        Log.d("MYATTACHMENTIMAGE", "Image = " + myAttachment);

        // The row is hidden for a "null" type, and shown again when a recycled holder gets another.
        if (attachmentType.equalsIgnoreCase("null")) {
            holder.myViewLayout.setVisibility(View.GONE);
        } else {
            holder.myViewLayout.setVisibility(View.VISIBLE);
        }

        // Any type other than "image", whether a PDF or something else, shows the PDF icon.
        // INVISIBLE keeps the hidden icon's space in the layout.
        if (attachmentType.equalsIgnoreCase("image")){
            holder.image.setVisibility(View.VISIBLE);
            holder.pdf.setVisibility(View.INVISIBLE);
        } else {
            holder.pdf.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.INVISIBLE);
        }

        if (!myAttachment.equals("") && !myAttachment.equalsIgnoreCase("null")) {
            // The same slash/dot cut as the activity's click handler; a name without a dot has no
            // extension.
            int dot = myAttachment.lastIndexOf(".") > myAttachment.lastIndexOf("/") ? myAttachment.lastIndexOf(".") : myAttachment.length();
            String name = myAttachment.substring(myAttachment.lastIndexOf("/") + 1, dot);
            String ext = myAttachment.substring(dot);

            if (!myAttachment.equals("")) {
                try {
                    // Only the base name is decoded, so "My%20File.pdf" shows as "My File.pdf"
                    // before capitalizeWords runs.
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.itemNameTv.setText(GetSentenceCase.capitalizeWords(name+ext));
            }

        } else {
            // A recycled holder could still show an earlier name, so it is cleared here.
            holder.itemNameTv.setText("");
        }


        Log.d("Attachmentssss", "attachment = " + myAttachment);

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value at bind time, and the activity uses it to index its own
                // attachmentList. The flag is always 0.
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });

        holder.downloadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A row needs both its attachment and its type.
        return Math.min(attachmentTypeList.size(), attachmentList.size());
    }


    /**
     * Holds the row views found once at creation, so rebinding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView pdf;
        ImageView thumbImage;
        TextView itemNameTv;
        ImageView download;
        CardView myViewLayout;
        RelativeLayout downloadRl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pdf = itemView.findViewById(R.id.pdf);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            download = itemView.findViewById(R.id.download);
            myViewLayout = itemView.findViewById(R.id.my_view_layout);
            downloadRl = itemView.findViewById(R.id.download_rl);
        }
    }


}
