/*
 * Handles taps on the main screen's buttons. One class serves six buttons, choosing what to do by
 * the integer action passed at construction. MainActivity creates one instance per button and
 * passes itself as target. Each case casts target back to MainActivity to finish it, swap the main
 * and exit layouts, open SecondActivity, share a store link, or open a store page. The two
 * store-page cases first ask the store app by package and fall back to a generic view intent when
 * no activity matches. Other failures go to ErrorReporter with a tag naming the button.
 */
package com.ixritro.podupukathalu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import app.catalog.ErrorReporter;
import app.catalog.ViewIds;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 finishes, 1 leaves the exit prompt, 2 opens SecondActivity, 3
     * shares, 4 opens this app's listing, 5 opens the developer page.
     */
    public final int action;

    /**
     * Held as Object, but every case casts it to MainActivity, so any other type fails with
     * ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((MainActivity) target).finish();
                return;
            case 1:
                // Same swap as MainActivity.onBackPressed when the exit layout is showing: main
                // becomes visible and exit gone, so this answer returns to the main screen.
                RelativeLayout mainLayout =
                        (RelativeLayout) ((MainActivity) target).findCachedView(ViewIds.mainlayout);
                mainLayout.setVisibility(View.VISIBLE);
                RelativeLayout exitLayout =
                        (RelativeLayout) ((MainActivity) target).findCachedView(ViewIds.exitlayout);
                exitLayout.setVisibility(View.GONE);
                return;
            case 2:
                ((MainActivity) target).startActivity(
                        new Intent((MainActivity) target, SecondActivity.class));
                return;
            case 3:
                try {
                    // The shared text is info1, a space, then the store listing URL for this
                    // package, e.g. "…details?id=com.ixritro.podupukathalu". The chooser shows a
                    // picker on every share.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    StringBuilder sb = new StringBuilder();
                    String string = ((MainActivity) target).getResources()
                            .getString(R.string.info1);
                    sb.append(string);
                    sb.append(" https://play.google.com/store/apps/details?id=");
                    sb.append(((MainActivity) target).getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    intent.setType("text/plain");
                    ((MainActivity) target)
                            .startActivity(Intent.createChooser(intent, "Send to..."));
                    return;
                } catch (Exception ex) {
                    // A failure while building or starting the share, including a missing
                    // activity, is reported instead of thrown, so the tap has no visible effect.
                    new ErrorReporter().execute("MainActivity-shareitBtnClick",
                            ex.getLocalizedMessage());
                    return;
                }
            case 4:
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    MainActivity mainActivity =
                            (MainActivity) target;
                    StringBuilder sb2 = new StringBuilder();
                    // For this package the URL becomes ".../details?id=com.ixritro.podupukathalu".
                    sb2.append("https://play.google.com/store/apps/details?id=");
                    sb2.append(((MainActivity) target).getPackageName());
                    intent2.setData(Uri.parse(sb2.toString()));
                    // Restricting the intent to the store app makes startActivity throw
                    // ActivityNotFoundException when that app is absent; the catch below then
                    // views the same URL without a package, so any handler may open it.
                    intent2.setPackage("com.android.vending");
                    mainActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((MainActivity) target).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) target).getPackageName())));
                    return;
                } catch (Exception ex2) {
                    new ErrorReporter().execute("MainActivity-rateitBtnClick",
                            ex2.getLocalizedMessage());
                    return;
                }
            case 5:
                try {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    // Same two-step approach as case 4, but with a fixed developer-page URL
                    // instead of one built from the package name.
                    intent3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    intent3.setPackage("com.android.vending");
                    ((MainActivity) target).startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e2) {
                    ((MainActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    return;
                } catch (Exception ex3) {
                    new ErrorReporter().execute("MainActivity-moreappsBtnClick",
                            ex3.getLocalizedMessage());
                    return;
                }
            default:
                // Any action outside 0 to 5 throws NullPointerException, because throwing null
                // does so.
                throw null;
        }
    }

    /**
     * Stores both values unchanged with no range check, so a bad action only fails when clicked.
     */
    public ButtonClickListener(int i, Object obj) {
        action = i;
        target = obj;
    }
}
