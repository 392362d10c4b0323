/*
 * Builds and shows an alert at once, with a title, a message and one positive button whose clicks
 * go to the given listener.
 */
package com.client.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameClientUtil {
    public static void ShowAlertDialog(Activity activity, String title, String message, String button,
                                       DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }
}
