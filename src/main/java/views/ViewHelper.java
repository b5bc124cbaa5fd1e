/*
 * Prepares a view by turning off automatic handwriting input on it.
 */
package views;

import android.view.View;

public class ViewHelper {
    public static void prepare(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
