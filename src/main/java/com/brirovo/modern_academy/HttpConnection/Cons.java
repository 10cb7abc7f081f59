/*
 * Holds the server endpoints the app calls. The calendar screen builds its requests by appending a
 * path and a query to COMMUNITY_URL.
 */
package com.brirovo.modern_academy.HttpConnection;

public class Cons {

    public static String POST_ATOM_DATA = "https://app.school-portal.example/mobileapp/save_payment_gateway/";
    public static String POST_DIARY_ATTACHMENT = "http://app.school-portal.example/mobileapp/post_diary/";
    public static String POST_DIARY_COMMENT = "https://app.school-portal.example/mobileapp//postcomment/";
    public static String COMMUNITY_URL="https://app.school-portal.example/mobileapp/";
}
