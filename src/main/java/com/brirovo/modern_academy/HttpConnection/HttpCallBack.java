package com.brirovo.modern_academy.HttpConnection;

/**
 * postExecute gets null when the URL is malformed or the request or the read fails.
 */
public interface HttpCallBack {
    //called before starting the asynctask
    public  void preExecute();
    //called after the execution of asynctask
    public  void postExecute(String response);
}
