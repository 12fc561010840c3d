/*
 * Performs a blocking HTTP GET and returns the whole body as one string. The callers in this code
 * run it inside AsyncTask.doInBackground, since Android rejects network calls on the main thread.
 */
package in.dravebex.webservices;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetClientGet {

    private Context mContext;

    public NetClientGet(Context context) {
        mContext = context;
    }

    /**
     * GETs the url and returns the body, or null when the request fails.
     */
    public String getDataClientData(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            // getInputStream throws an IOException for error statuses such as 404, which becomes a
            // null result.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder responce = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which is harmless for JSON.
                responce.append(line);
            }
            reader.close();
            return responce.toString();
        } catch (IOException e) {
            Log.e("NetClientGet", "Request failed", e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
