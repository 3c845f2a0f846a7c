/*
 * Two static network helpers. One reports whether the device has a connected active network. The
 * other fetches a URL's body as text and turns any I/O failure into a null result.
 */
package star.foodhindirecipes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which gives false here rather
        // than throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** An HTTP GET of url; returns the body, or null when the request fails. */
    public static String getJSONString(String url) {
        try {
            // A malformed URL throws MalformedURLException, an IOException, so it also yields
            // null.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes getInputStream throw an IOException, so callers get null
            // rather than the error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
