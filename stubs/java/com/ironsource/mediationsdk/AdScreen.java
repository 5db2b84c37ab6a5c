// Stand-in for the ironSource ad SDK (an ad service, not rebuilt here): the screen of a shown ad, also AdMob's.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen dialog: its text (android.R.id.message) is the ad, a click on it runs onClick;
 * android.R.id.button1 "Watch to the end" (when onWatched is given) runs onWatched and closes it;
 * android.R.id.closeButton "Close" closes it. Closing runs onClose.
 */
public final class AdScreen {

    public static void show(Activity activity, String text, final Runnable onClick, Runnable onWatched, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setId(android.R.id.message);
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF6A1B9A);
        ad.setOnClickListener(v -> onClick.run());
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (onWatched != null) {
            addButton(dialog, layout, android.R.id.button1, "Watch to the end", onWatched, onClose);
        }
        addButton(dialog, layout, android.R.id.closeButton, "Close", null, onClose);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    private static void addButton(final Dialog dialog, LinearLayout layout, int id, String text,
                                  final Runnable before, final Runnable onClose) {
        Button button = new Button(layout.getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (before != null) {
                before.run();
            }
            dialog.dismiss();
            onClose.run();
        });
        layout.addView(button);
    }
}
