/*
 * Prepares app data on a background task started from a splash activity. onPreExecute stores the
 * activity's private preferences in AppState. doInBackground then installs the bundled pk database
 * if it is absent, fills AppState.apps from the server's XML catalog, and posts a view report.
 * This order matters: sendViewReport and ErrorReporter read AppState.getPrefs, which throws until
 * onPreExecute has run. Each step catches its own exceptions and reports them through
 * ErrorReporter, so a failure in one step does not stop the next.
 */
package app.catalog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.ixritro.podupukathalu.R;
import com.ixritro.podupukathalu.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppDataLoader extends AsyncTask<String, Void, Boolean> {

    public final SplashActivity activity;

    /**
     * Entry being filled between an app start tag and its end tag; parseAppsXml replaces it on
     * each new app element.
     */
    public AppInfo app = null;

    /**
     * Walks the pull events once. Example: an apps element holding one app with appname A, appurl
     * u and iconurl i gives a new list with one AppInfo named A, with url u and iconUrl i.
     * nextText leaves the parser on the child's end tag and next() then steps past it, so the
     * END_TAG case only sees the app and apps end tags.
     */
    public void parseAppsXml(String url) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");

        InputStreamReader input = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(factory, "XmlPullParserFactory.newInstance()");
            factory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = factory.newPullParser();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(xmlPullParser, "factory.newPullParser()");
            URLConnection urlc = new URL(url).openConnection();
            input = new InputStreamReader(urlc.getInputStream());
            xmlPullParser.setInput(input);
            String tag = "";
            int event = xmlPullParser.getEventType();
            boolean done_apps = false;
            while (event != XmlPullParser.END_DOCUMENT && !done_apps) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        tag = xmlPullParser.getName();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");

                        // A second apps element replaces the list. If there is no apps element,
                        // entries are appended to whatever list AppState.apps already holds.
                        if (tag.equals("apps")) {
                            AppState.apps = new ArrayList<AppInfo>();
                        } else if (tag.equals("app")) {
                            app = new AppInfo();
                        } else if (tag.equals("appname")) {
                            app.name = xmlPullParser.nextText();
                        } else if (tag.equals("appurl")) {
                            app.url = xmlPullParser.nextText();
                        } else if (tag.equals("iconurl")) {
                            app.iconUrl = xmlPullParser.nextText();
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        // A null name keeps the previous tag value.
                        if (xmlPullParser.getName() != null) {
                            tag = xmlPullParser.getName();
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "xmlPullParser.name");
                        }

                        if (tag.equals("apps")) {
                            // Stops at the first closing apps tag, so nothing after it is read.
                            done_apps = true;
                        } else if (tag.equals("app")) {
                            // Adds the current object on each closing app tag; the next app
                            // element creates a fresh one, so entries are not shared.
                            AppState.apps.add(app);
                        }
                        break;
                    }
                }
                event = xmlPullParser.next();
            }
        } catch (Exception ex) {
            // Entries added before the failure stay in AppState.apps.
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("AppsXmlDataParser - parseXmlDataApps", ex.getLocalizedMessage());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Uses the preferences file named after the package, in private mode. It is stored in
        // AppState so both reports can read appname, version and package from it.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(prefs, "activity.getSharedPrefer\u2026ame,Context.MODE_PRIVATE)");
        AppState.setPrefs(prefs);
    }

    @Override
    public Boolean doInBackground(String... params) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(params, "params");

        try {
            // Copies the bundled database only when no file exists at that path, so later launches
            // keep the existing file.
            File database = activity.getDatabasePath("pk");
            if (!database.exists()) {
                copyDatabase();
            }
            parseAppsXml(AppState.serverUrl + "/api/teluguapps.php");
            sendViewReport();

        } catch (Exception ex) {
            // Each helper catches its own exceptions, so false comes only from a throw outside
            // them, such as in getDatabasePath.
            return false;
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {

        super.onPostExecute(result);
    }

    public AppDataLoader(SplashActivity activity) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");

        this.activity = activity;
        app = new AppInfo();
    }

    /**
     * Copies the raw resource in 512-byte chunks. For example, a 1300-byte file is written as 512,
     * 512 and 276 bytes; read then returns -1, and both streams are flushed and closed.
     */
    public void copyDatabase() {
        try {
            InputStream myInput = activity.getResources().openRawResource(R.raw.pk);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(myInput, "activity.resources.openRawResource(R.raw.pk)");
            FileOutputStream myOutput = new FileOutputStream(activity.getDatabasePath("pk"));
            byte[] buffer = new byte[512];
            while (true) {
                int length = myInput.read(buffer);
                if (length > 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                    return;
                }
            }
        } catch (Exception error) {
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("AppsXmlDataParser-copyDataBase", error.getLocalizedMessage());
        }
    }

    /**
     * Posts a form-encoded body with appname, packagename, brand and model. Example: appname Quiz
     * and version 2 give "Quiz (2)", which encodes as Quiz+%282%29. Missing keys read as empty
     * strings, which gives +%28%29.
     */
    public void sendViewReport() {
        try {
            String data = URLEncoder.encode("appname", "UTF-8");
            data += "=" + URLEncoder.encode((AppState.getPrefs().getString("appname", "") + " (" + AppState.getPrefs().getString("version", "") + ")"), "UTF-8");
            data += "&" + URLEncoder.encode("packagename", "UTF-8");
            data += "=" + URLEncoder.encode(AppState.getPrefs().getString("package", ""), "UTF-8");
            data += "&" + URLEncoder.encode("brand", "UTF-8");
            data += "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data += "&" + URLEncoder.encode("model", "UTF-8");
            data += "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            URL url = new URL(AppState.serverUrl + "/api/view.php");
            URLConnection conn = url.openConnection();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(conn, "conn");
            // For an HTTP URL, enabling output makes the request a POST that carries the body
            // written below.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Asking for the input stream completes the HTTP exchange. The response body is not
            // read, and closing the reader releases the connection.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            reader.close();
        } catch (Exception ex) {
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("AppsXmlDataParser - SendView", ex.getLocalizedMessage());
        }
    }
}
