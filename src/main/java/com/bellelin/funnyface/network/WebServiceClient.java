/*
 * Fetches the body of an HTTP GET as one string. fetchText uses the Apache HttpClient with a URL
 * string, and fetchUrl uses HttpURLConnection with a URL. Both read through readStream and return
 * an empty string on any exception, logging only its message, so a failed request looks the same
 * as an empty body. serverUrl swaps a URL's scheme and host for another base when a system
 * property is set.
 */
package com.bellelin.funnyface.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebServiceClient {

    private static String TAG = WebServiceClient.class.getSimpleName();

    /**
     * The server part of one of the code's URLs, replaced by the system property
     * "funnyface.server" (a base such as http://127.0.0.1:8080) where it is set; on a device it is
     * not, so the URL stays as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("funnyface.server");
        // The pattern covers the scheme and the host, port included, up to the first slash. For
        // example, a URL whose host is followed by /api/list becomes the property value followed
        // by /api/list.
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    private static String readStream(InputStream is) throws IOException {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String response = "";
        String line;
        while ((line = rd.readLine()) != null) {
            // Line breaks are dropped, so a body of "a", a newline and "b" comes back as "ab".
            response += line;
        }
        is.close();
        return response;
    }

    public static String fetchText(String paramUrl) {
        String data = "";
        try {
            // The request uses the encoded form, so a space in the URL is sent as %20.
            URI u = new URI(paramUrl.replace(" ", "%20"));

            Log.e("my webservice", "Login : " + u);
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(u);

            HttpResponse response = httpClient.execute(httpGet);

            InputStream inputStream = response.getEntity().getContent();
            // A null content stream yields the marker text below rather than an empty string.
            if (inputStream != null)
                data = readStream(inputStream);
            else
                data = "Did not work!";
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        return data;
    }

    public static String fetchUrl(URL location) {
        String result = "";
        HttpURLConnection urlConnection = null;
        try {
            Log.e("my webservice", location + "");
            urlConnection = (HttpURLConnection) location.openConnection();
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            try {
                // For a status of 400 or above getInputStream throws, so an error response returns
                // an empty string rather than its body.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                result = readStream(in);
            } finally {
                // Disconnecting in finally releases the connection whether or not reading
                // succeeded.
                urlConnection.disconnect();
                Log.e("disconnect", "disconnect");
            }
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        return result;
    }
}
