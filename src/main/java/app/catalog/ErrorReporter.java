/*
 * Sends an error report to the server's error endpoint on a background task. Callers pass a
 * location label and a message. The body adds the app name with version, the brand and the model,
 * form-encoded in the same way as the view report. The result is true only when the request is
 * written and its response stream opened.
 */
package app.catalog;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ErrorReporter extends AsyncTask<String, Void, Boolean> {
    @Override
    public Boolean doInBackground(String[] strings) {
        // Fewer than two strings, a null message or unset preferences throw inside the try. In
        // each case false is returned before any connection is opened, so nothing is sent.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(strings, "strings");

        try {
            String data = URLEncoder.encode("appname", "UTF-8");
            data += "=" + URLEncoder.encode(AppState.getPrefs().getString("appname", "") + " (" + AppState.getPrefs().getString("version", "") + ")", "UTF-8");
            data += "&" + URLEncoder.encode("classname", "UTF-8");
            data += "=" + URLEncoder.encode(strings[0], "UTF-8");
            data += "&" + URLEncoder.encode("error", "UTF-8");
            data += "=" + URLEncoder.encode(strings[1], "UTF-8");
            data += "&" + URLEncoder.encode("brand", "UTF-8");
            data += "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data += "&" + URLEncoder.encode("model", "UTF-8");
            data += "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            URL url = new URL(AppState.serverUrl + "/api/error.php");
            URLConnection conn = url.openConnection();
            // The 25-second limit covers only connecting; no read timeout is set here.
            conn.setConnectTimeout(25000);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(conn, "conn");
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            reader.close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
