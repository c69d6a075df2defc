/*
 * Walks the view tree depth-first from the given view and gives every view that is not an EditText
 * a touch listener that hides the soft keyboard. Only views present at call time are reached, so
 * call it after the layout is set.
 */
package com.midavex.mcsidekicksdk.utilities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Hides the soft keyboard when the user touches anything but a text field. */
public class KeyboardUtils {
    public static void setupUI(View view, final Activity activity) {
        if (view == null) return;
        if (!(view instanceof EditText)) {
            // A view holds one touch listener, so this replaces any touch listener set on the view
            // earlier.
            view.setOnTouchListener((v, event) -> {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so clicks, scrolling and the view's
                // own handling still run after the keyboard is hidden.
                return false;
            });
        }
        // Containers are walked even when they got a listener themselves, so nested fields keep
        // their keyboard and their siblings hide it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
