/*
 * Plain stand-in for the tips bubble library's bubble (com.c.a.a.b_2), not the real library: the
 * text of a tip and how it looks. Shown by com.c.a.a.c.
 */
package com.c.a.a;

import android.graphics.Color;
import android.graphics.Typeface;

public class b_2 {
    final CharSequence text;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;
    final float textSize;
    final Typeface typeface;
    final int color;

    b_2(a_2 builder) {
        text = builder.text;
        paddingLeft = builder.paddingLeft;
        paddingTop = builder.paddingTop;
        paddingRight = builder.paddingRight;
        paddingBottom = builder.paddingBottom;
        textSize = builder.textSize;
        typeface = builder.typeface;
        color = builder.color;
    }

    /** Builds a bubble. */
    public static class a_2 {
        private CharSequence text = "";
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        private float textSize;
        private Typeface typeface;
        private int color = Color.BLACK;

        /** The text. */
        public a_2 a(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The padding around the text, in pixels. */
        public a_2 a(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        /** The text size, in pixels. */
        public a_2 a(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /** The typeface. */
        public a_2 a(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** The colour of the text and the outline. */
        public a_2 a(int color) {
            this.color = color;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
