/*
 * Runs one HTTP GET on an AsyncTask and hands the result to an HttpCallBack. preExecute is called
 * on the main thread before the request, and doInBackground fetches only the first URL passed to
 * execute. postExecute then receives the body text, or null on any failure.
 */
package com.brirovo.modern_academy.HttpConnection;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetRequestService extends AsyncTask<String,Void,String> {
    private HttpCallBack httpCallBack;
    private String requestType;

    public HttpGetRequestService(String requestType,HttpCallBack httpCallBack){
        this.httpCallBack=httpCallBack;
        this.requestType=requestType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        httpCallBack.preExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        httpCallBack.postExecute(s);
    }

    @Override
    protected String doInBackground(String... getUrl) {
        return makeServiceCall(getUrl[0]);
    }

    /**
     * Any exception is printed and leaves the result null. That includes a malformed URL, a failed
     * connection, or an HTTP error status that makes getInputStream throw.
     */
    public  String makeServiceCall(String Url) {
        String response = null;
        try {

            URL url = new URL(Url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            // read the response
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;

    }

    private  String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so "a\r\nb" comes back as "a\nb\n". The
                // stream is closed in finally whether or not reading succeeds.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            //a body cut off part way is no answer
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
