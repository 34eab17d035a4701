/*
 * Handles taps on the share icons of SecondActivity by sending the current question as plain text.
 * The type given to the constructor picks the branch. Types 0 to 2 first check that a fixed
 * package is installed and address the SEND intent to it, or show a toast if it is missing. Type 3
 * sets no package and goes through the system chooser. Every branch builds the same message from
 * the pager's current item, a string resource and a store address. Failures while sending are
 * reported to ErrorReporter, not thrown.
 */
package com.ixritro.podupukathalu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.catalog.AppState;
import app.catalog.ErrorReporter;
import app.catalog.Ids;

public final class ShareClickListener implements View.OnClickListener{

    /**
     * Selects the share branch, and only the values 0 to 3 are handled.
     */
    public final int type;
    /**
     * Held as Object but cast to SecondActivity in every branch, so it must be one.
     */
    public final Object activity;

    // 0: WhatsApp, 1: Facebook, 2: Instagram, 3: system share chooser
    @Override
    public final void onClick(View view) {
        // Any type outside 0 to 3 reaches default, which throws a NullPointerException.
        switch (type) {
            case 0:
                if (SecondActivity.isPackageInstalled((SecondActivity) activity, "com.whatsapp")) {

                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // Setting the package limits the intent to that one app, so no chooser
                        // appears, and the install check above turns a missing app into a toast.
                        intent.setPackage("com.whatsapp");

                        StringBuilder sb = new StringBuilder();
                        // The text is the question at the pager's current index, so the message
                        // matches the page on screen; on the third page, getCurrentItem() is 2 and
                        // questions.get(2).text is used.
                        sb.append(AppState.questions.get(
                                ((ViewPager)((SecondActivity)activity).findCachedView(Ids.view_pager)).
                                        getCurrentItem()).text)
                                .append(" \n");

                        // Appends the info2 string and then a store address ending in this app's
                        // package name, giving "question \ninfo2 address+package".
                        sb.append(((SecondActivity)activity).getResources().getString(R.string.info2))
                                .append(" https://play.google.com/store/apps/details?id=")
                                .append(((SecondActivity) activity).getPackageName());

                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                        intent.setType("text/plain");
                        ((SecondActivity) activity).startActivity(intent);

                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // String.valueOf turns a null message into the text "null", so the report
                        // array always holds a string.
                        new ErrorReporter().execute(new String[]{"SecondActivity - Whatsappshare", String.valueOf(e2.getMessage())});
                    }
                } else {
                    // When the package is missing, no intent is sent and only this short toast
                    // appears.
                    Toast.makeText(((SecondActivity) activity), "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }

                break;

            case 1:
                if (SecondActivity.isPackageInstalled(((SecondActivity) activity), "com.facebook.katana")) {

                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // Same flow as type 0, addressed to a different package and reported under
                        // its own tag.
                        intent.setPackage("com.facebook.katana");

                        StringBuilder sb = new StringBuilder();

                        sb.append(AppState.questions.get(
                                ((ViewPager)((SecondActivity)activity).findCachedView(Ids.view_pager)).
                                        getCurrentItem()).text)
                                .append(" \n");

                        sb.append(((SecondActivity)activity).getResources().getString(R.string.info2))
                                .append(" https://play.google.com/store/apps/details?id=")
                                .append(((SecondActivity) activity).getPackageName());

                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                        intent.setType("text/plain");
                        ((SecondActivity) activity).startActivity(intent);

                    } catch (Exception e2) {
                        e2.printStackTrace();
                        new ErrorReporter().execute(new String[]{"SecondActivity - FBShare", String.valueOf(e2.getMessage())});

                    }
                } else {
                    Toast.makeText(((SecondActivity) activity), "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }

                break;

            case 2:
                if (SecondActivity.isPackageInstalled(((SecondActivity) activity), "com.instagram.android")) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // Same flow again for the third package, with its own toast text and
                        // report tag.
                        intent.setPackage("com.instagram.android");

                        StringBuilder sb = new StringBuilder();

                        sb.append(AppState.questions.get(
                                ((ViewPager)((SecondActivity)activity).findCachedView(Ids.view_pager)).
                                        getCurrentItem()).text)
                                .append(" \n");

                        sb.append(((SecondActivity)activity).getResources().getString(R.string.info2))
                                .append(" https://play.google.com/store/apps/details?id=")
                                .append(((SecondActivity) activity).getPackageName());

                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                        intent.setType("text/plain");
                        ( (SecondActivity) activity).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ErrorReporter().execute(new String[]{"SecondActivity - Instashare", String.valueOf(e.getMessage())});
                    }
                } else {
                    Toast.makeText(((SecondActivity) activity), "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                }

                break;
            case 3:
                try {
                    // No package is set, so any app that accepts a text/plain SEND can be picked
                    // from the chooser, and no install check is needed.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");

                    StringBuilder sb = new StringBuilder();
                    sb.append(AppState.questions.get(
                            ((ViewPager)((SecondActivity)activity).findCachedView(Ids.view_pager)).
                                    getCurrentItem()).text)
                            .append(" \n");

                    sb.append(((SecondActivity)activity).getResources().getString(R.string.info2))
                            .append(" https://play.google.com/store/apps/details?id=")
                            .append(((SecondActivity) activity).getPackageName());


                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    intent.setType("text/plain");
                    ((SecondActivity) activity).startActivity(Intent.createChooser(intent, "Send to..."));
                } catch (Exception e2) {
                    // This branch reports getLocalizedMessage directly and prints no stack trace.
                    new ErrorReporter().execute(new String[]{"SecondActivity-shareitBtnClick", e2.getLocalizedMessage()});
                }

                break;
            default:
                throw null;
        }

    }

    /**
     * Stores the share type, plus the activity used for resources, view lookups and starting
     * intents.
     */
    public ShareClickListener(int id, Object activity){
        super();
        type = id;
        this.activity=activity;
    }
}
