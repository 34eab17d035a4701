/*
 * Mirrors the main screen's R.id values under app.catalog, alongside Ids, which repeats adView.
 * The tests use these fields to find the main and exit panels, the yes and no buttons, the four
 * menu buttons, and the apps grid with each tile's name and icon.
 */
package app.catalog;

import com.ixritro.podupukathalu.R;

/**
 * View ids of the main screen and its app tiles.
 */
public final class ViewIds {
    public static final int adView = R.id.adView;
    public static final int mainlayout = R.id.mainlayout;
    public static final int exitlayout = R.id.exitlayout;
    public static final int yes = R.id.yes;
    public static final int no = R.id.no;
    public static final int podupukathaluBtn = R.id.podupukathaluBtn;
    public static final int shareitBtn = R.id.shareitBtn;
    public static final int rateitBtn = R.id.rateitBtn;
    public static final int moreappsBtn = R.id.moreappsBtn;
    public static final int appsRecyclerView = R.id.appsRecyclerView;
    public static final int appitem = R.id.appitem;
    public static final int appicon = R.id.appicon;
    public static final int appname = R.id.appname;
}
