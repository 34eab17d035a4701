/*
 * Binds AppState.apps to catalog tiles in a RecyclerView. Each bind sizes the tile from
 * AppState.screenWidth, starts a random pulse on the icon, loads the icon with Glide and sets the
 * name. It then attaches an AppClickListener, which reaches navigateListener through the holder's
 * adapter. The count is read from the shared list on each call, so a replaced list shows once the
 * view is notified of the change.
 */
package app.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.podupukathalu.MainActivity;
import com.ixritro.podupukathalu.R;

public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Callback that receives each tapped AppInfo; the constructor rejects null.
     */
    public final MainActivity.AppClickListener navigateListener;

    public AppsAdapter(Context ctx, MainActivity.AppClickListener navigateToNextScreen) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(navigateToNextScreen, "navigateToNextScreen");
        context = ctx;
        this.navigateListener = navigateToNextScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new AppViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return AppState.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, so the cast to AppViewHolder holds.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        AppInfo app = (AppInfo) AppState.apps.get(position);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(app, "app");

        try {
            // Example: a width of 480 gives 480 / 3.45 = 139.13, truncated to 139. The tile
            // becomes 139 by 208 (139 × 3 / 2 = 208.5, truncated), and the icon 139 by 139.
            double w = ((double) AppState.screenWidth) / ((double) 3.45);
            int wid = (int) w;
            RelativeLayout appitem = (RelativeLayout) viewHolder.itemView.findViewById(ViewIds.appitem);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appitem, "itemView.appitem");
            ((ViewGroup.LayoutParams) appitem.getLayoutParams()).width = wid;
            RelativeLayout appitem1 = (RelativeLayout) viewHolder.itemView.findViewById(ViewIds.appitem);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appitem1, "itemView.appitem");
            ((ViewGroup.LayoutParams) appitem1.getLayoutParams()).height = (int) (((double) wid) * (double)
                    3 / 2);
            ImageView appicon = (ImageView) viewHolder.itemView.findViewById(ViewIds.appicon);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appicon, "itemView.appicon");
            ((ViewGroup.LayoutParams) appicon.getLayoutParams()).width = wid;
            ImageView appicon1 = (ImageView) viewHolder.itemView.findViewById(ViewIds.appicon);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appicon1, "itemView.appicon");
            ((ViewGroup.LayoutParams) appicon1.getLayoutParams()).height = wid;
            ImageView appicon2 = (ImageView) viewHolder.itemView.findViewById(ViewIds.appicon);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appicon2, "itemView.appicon");
            AppState instance = new AppState();
            // Creates a fresh animation on each bind, so icons pulse independently with either
            // pattern.
            appicon2.setAnimation(instance.createAnimation());
            Context adapterContext = viewHolder.adapter.context;
            // The constructor does not check context. A null here throws inside the try and is
            // reported, leaving the icon and name unbound.
            kotlin.jvm.internal.Intrinsics.checkNotNull(adapterContext);
            // The application context ties the image request to the app rather than to an
            // activity's lifecycle.
            com.bumptech.glide.RequestManager with = com.bumptech.glide.Glide.with(adapterContext.getApplicationContext());
            String iconUrl = app.iconUrl;
            if (with == null) {
                throw null;
            }
            // Builds an image request for the icon URL
            com.bumptech.glide.RequestBuilder<Drawable> request = with.load(iconUrl);
            ImageView appicon3 = (ImageView) viewHolder.itemView.findViewById(ViewIds.appicon);
            request.into(appicon3);
            TextView appname = (TextView) viewHolder.itemView.findViewById(ViewIds.appname);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(appname, "itemView.appname");
            appname.setText(app.name);
            // Creates a new listener on each bind, so a recycled holder passes on the app now at
            // its position.
            viewHolder.itemView.setOnClickListener(new AppClickListener(viewHolder, app));
        } catch (Exception ex) {
            // Any failure stops the bind where it happened and is reported; the holder keeps
            // whatever was set before that point.
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("Apps1Adapter - MyViewHolder", ex.getLocalizedMessage());
        }
    }

    /**
     * Inner class, so each holder can reach its adapter's context and navigateListener.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder
        public final AppsAdapter adapter = AppsAdapter.this;

        public AppViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
