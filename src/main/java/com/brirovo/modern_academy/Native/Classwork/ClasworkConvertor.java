package com.brirovo.modern_academy.Native.Classwork;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room converter that stores a comment list as one JSON column. A null list maps to a null column
 * and a null column maps back to a null list.
 */
public class ClasworkConvertor {

    @TypeConverter
    public String formFeeCardComponentList(List<CommentModel> cardComponents) {
        if (cardComponents == null) {
            return (null);
        }

        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson rebuilds CommentModel objects and
        // not untyped maps.
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        String json = gson.toJson(cardComponents, type);

        return json;
    }

    @TypeConverter
    public List<CommentModel> toFeeCardComponentList(String starredJsonString) {
        if (starredJsonString == null) {
            return (null);
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<CommentModel>>() {
        }.getType();
        return gson.fromJson(starredJsonString, type);
    }

}
