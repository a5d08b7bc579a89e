package jp.co.velsavex.Advertising;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad networks' SDKs are not bundled. Where one would deliver an ad, one of these placeholders
 * shows instead: a solid colour with white text naming the network and the kind of ad.
 */
public class AdPlaceholder {

    public static TextView createView(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * A row of icon placeholders, each iconSize dp square, with the network's name and number as a
     * title under it when titleVisible. orientation is LinearLayout's HORIZONTAL or VERTICAL.
     */
    public static LinearLayout createIconRow(Context context, String network, int color, int icons, int iconSize, boolean titleVisible, int titleColor, int orientation) {
        int size = dpToPx(context, iconSize);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(orientation);
        for (int i = 1; i <= icons; i++) {
            LinearLayout icon = new LinearLayout(context);
            icon.setOrientation(LinearLayout.VERTICAL);
            icon.addView(createView(context, network, color), new LinearLayout.LayoutParams(size, size));
            if (titleVisible) {
                TextView title = new TextView(context);
                title.setText(network + " " + i);
                title.setTextColor(titleColor);
                icon.addView(title);
            }
            row.addView(icon);
        }
        return row;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
