package com.brirovo.modern_academy.Native.Classwork.Retrofit;

/**
 * The portal's answer to an upload, read by Retrofit's Gson converter.
 */
public class ResponseStatus {
    /**
     * Gson fills these by field name; a field missing from the answer stays null.
     */
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
