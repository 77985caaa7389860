/*
 * Performs blocking HTTP calls outside Retrofit and returns response bodies as strings, through
 * one lazily created shared instance. doPostRequest, Multipart and doGet each build a fresh
 * OkHttpClient and throw IOException on network failure. doGetPost uses HttpURLConnection and
 * reports any failure as null. The OkHttp methods return the body whatever the status code,
 * whereas doGetPost returns null for status 400 and above because getInputStream throws there.
 */
package com.brariren.Utility;

import android.app.ProgressDialog;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebInterface {

    private static WebInterface instance = null;

    public ProgressDialog progressDialog;
    private WebInterface() {

    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public static WebInterface getInstance() {
        if (instance == null)
            instance = new WebInterface();

        return instance;
    }

    public String doPostRequest(String url, String json) throws IOException {
        Log.d("mytag", "Url :" + url);
        Log.d("mytag", "Json  :" + json);
        // execute() blocks the calling thread until the reply arrives, so callers must stay off
        // the main thread, whose default StrictMode policy rejects network access.
        OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        // string() reads the whole body into memory and closes the response.
        return response.body().string();
    }

    public String Multipart(String url, File imgFile) throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The single form part is named uploadedfile with an empty filename and is always labelled
        // image/png, whatever the file holds.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadedfile", "",
                        RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    public String doGet(String url) throws IOException {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    public String doGetPost(String url, String reqMethod, String postData) {
        HttpURLConnection connection = null;
        try {
            // Relaxing the thread policy lets this method do network I/O even on the main thread,
            // and the relaxed policy stays in force for the calling thread after return.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            connection = (HttpURLConnection) (new URL(url)).openConnection();

            connection.setRequestMethod(reqMethod);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(false);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");

            if (postData != null) {
                // Content-Length counts UTF-8 bytes, not chars: "é" is one char but two bytes.
                connection.setRequestProperty("Content-Length", "" + Integer.toString(postData.getBytes(StandardCharsets.UTF_8).length));
                connection.setRequestProperty("Content-Language", "en-US");
            }

            connection.setUseCaches(false);
            connection.setDoInput(true);

            // Output is enabled only when there is data to send, so a null postData sends just the
            // headers.
            if (postData != null) {
                connection.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(postData.getBytes(StandardCharsets.UTF_8));
                wr.flush();
                wr.close();
            }

            // getInputStream throws for status 400 and above, which lands in the catch and returns
            // null.
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String inputLine = "";
            StringBuffer response = new StringBuffer();
            while ((inputLine = rd.readLine()) != null) {
                response.append(inputLine);
                // Each line break in the body becomes a carriage return, so a body of a\nb comes
                // back as a\rb\r.
                response.append('\r');
            }
            rd.close();

            return response.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            // Disconnecting in finally releases the connection on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
