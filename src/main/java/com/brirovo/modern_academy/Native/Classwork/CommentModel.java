/*
 * Holds one comment: who posted it, its text and the cw_nid of the classwork it belongs to, which
 * ClassworkViewActivity compares to filter comments. It travels between screens as a Parcelable
 * and is stored as JSON through ClasworkConvertor.
 */
package com.brirovo.modern_academy.Native.Classwork;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CommentModel implements Parcelable {
    String postedByNid,commentValue,cw_nid;

    public CommentModel(String postedByNid, String commentValue,String cw_nid) {
        this.postedByNid = postedByNid;
        this.commentValue = commentValue;
        this.cw_nid=cw_nid;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    protected CommentModel(Parcel parcel) {
        postedByNid = parcel.readString();
        commentValue = parcel.readString();
        cw_nid=parcel.readString();
    }

    /**
     * No-argument constructor that Gson uses when present while rebuilding comments from JSON.
     */
    public CommentModel() {
    }

    /**
     * Parcel uses CREATOR to rebuild instances, for example when getParcelableArrayListExtra reads
     * the comment list.
     */
    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    public String getPostedByNid() {
        return postedByNid;
    }

    public void setPostedByNid(String postedByNid) {
        this.postedByNid = postedByNid;
    }

    public String getCommentValue() {
        return commentValue;
    }

    public void setCommentValue(String commentValue) {
        this.commentValue = commentValue;
    }

    public String getCw_nid() {
        return cw_nid;
    }

    public void setCw_nid(String cw_nid) {
        this.cw_nid = cw_nid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(postedByNid);
        dest.writeString(commentValue);
        dest.writeString(cw_nid);
    }
}
