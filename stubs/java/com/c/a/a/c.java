/*
 * Plain stand-in for the tips bubble library's tooltip (com.c.a.a.c), not the real library: a
 * PopupWindow with a TextView that shows a bubble (com.c.a.a.b_2) above or below its anchor view.
 * A tap on it, outside it, or Back closes it.
 */
package com.c.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class c {
    private final View anchor;
    private final int gravity;
    private final PopupWindow popup;

    c(Context context, View anchor, b_2 bubble, int gravity) {
        this.anchor = anchor;
        this.gravity = gravity;
        TextView text = new TextView(context);
        text.setText(bubble.text);
        text.setPadding(bubble.paddingLeft, bubble.paddingTop, bubble.paddingRight, bubble.paddingBottom);
        if (bubble.textSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubble.textSize);
        }
        if (bubble.typeface != null) {
            text.setTypeface(bubble.typeface);
        }
        text.setTextColor(bubble.color);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(Math.max(1, Math.round(density)), bubble.color);
        background.setCornerRadius(4 * density);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /** Shows the bubble centred on the anchor: above it for Gravity.TOP, else below it. */
    public void a() {
        View content = popup.getContentView();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? -(anchor.getHeight() + content.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y);
    }

    /** Builds a tooltip. */
    public static class a_2 {
        private final Context context;
        private View anchor;
        private b_2 bubble;
        private int gravity = Gravity.TOP;

        public a_2(Context context) {
            this.context = context;
        }

        /** The view the bubble points at. */
        public a_2 a(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** The bubble to show. */
        public a_2 a(b_2 bubble) {
            this.bubble = bubble;
            return this;
        }

        /** Where the bubble goes, a Gravity value: TOP above the anchor, otherwise below. */
        public a_2 a(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public c a() {
            return new c(context, anchor, bubble, gravity);
        }
    }
}
