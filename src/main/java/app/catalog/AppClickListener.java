/*
 * Click handler for one catalog tile. It passes its AppInfo to the navigateListener of the adapter
 * that owns the holder, and reads that listener on each click instead of storing it.
 */
package app.catalog;

import android.view.View;

import com.ixritro.podupukathalu.MainActivity;

public final class AppClickListener implements View.OnClickListener {
    public final AppsAdapter.AppViewHolder holder;
    public final AppInfo model;

    @Override
    public final void onClick(View v) {
        AppsAdapter adapter = holder.adapter;
        MainActivity.AppClickListener listener = adapter.navigateListener;
        listener.onAppClick(model);
    }

    public AppClickListener(AppsAdapter.AppViewHolder holder, AppInfo model) {
        this.holder = holder;
        this.model = model;
    }
}
