/*
 * Holds the message list state shared between the keyboard's listeners in static fields, and
 * starts activities from any context. categoryIds and categoryNames are parallel lists that
 * addMessageClickListener refills and wraps in a new categoryAdapter.
 */
package app.keyboard.theme.util;

import android.content.Context;
import android.content.Intent;

import app.keyboard.theme.adapter.CategoryAdapter;

import java.util.ArrayList;

public class Navigator {
    public static ArrayList<Integer> categoryIds = new ArrayList<>();
    public static ArrayList<String> categoryNames = new ArrayList<>();
    public static CategoryAdapter categoryAdapter;

    // New task, so it also works from the IME's application context.
    public static void launch(Context context, Class<?> screen) {
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
