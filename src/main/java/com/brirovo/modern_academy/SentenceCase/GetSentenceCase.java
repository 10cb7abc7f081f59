package com.brirovo.modern_academy.SentenceCase;

public class GetSentenceCase {

    //upper-cases the first letter of every word: "maths homework" gives "Maths Homework"
    public static String capitalizeWords(String str) {
        StringBuilder builder = new StringBuilder(str.length());
        boolean wordStart = true;
        for (char c : str.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            // Any whitespace, tabs and newlines included, starts the next word; other letters keep
            // their case, so "iPAD" gives "IPAD".
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
