/*
 * One catalog entry filled from XML; every field starts empty.
 */
package app.catalog;

public final class AppInfo {
    public String name = "";
    public String url = "";
    public String iconUrl = "";
}
