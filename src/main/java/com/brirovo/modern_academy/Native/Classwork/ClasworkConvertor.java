/*
 * Room type converter that stores a list of CommentModel as one JSON string column and reads it
 * back with Gson, using a TypeToken so the element type survives erasure. A null list and a null
 * string each map to null in the other direction.
 */
package com.brirovo.modern_academy.Native.Classwork;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ClasworkConvertor {

    @TypeConverter
    public String fromCommentModelList(List<CommentModel> commentModelList) {
        if (commentModelList == null) {
            return (null);
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        return gson.toJson(commentModelList, type);
    }

    @TypeConverter
    public List<CommentModel> toCommentModelList(String commentModelListJson) {
        if (commentModelListJson == null) {
            return (null);
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        return gson.fromJson(commentModelListJson, type);
    }

}
