// Stand-in for BackgroundLibrary's DrawableCreator (com.github.JavaNoober.BackgroundLibrary, not served
// here): builds a rectangle GradientDrawable with solid colour, stroke and corner radii.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    private DrawableCreator() {
    }

    public static class Builder {
        private Integer solidColor;
        private float strokeWidth = -1f;
        private int strokeColor;
        private float[] radii;
        private float cornersRadius = -1f;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setCornersRadius(float cornersBottomLeftRadius, float cornersBottomRightRadius,
                                        float cornersTopLeftRadius, float cornersTopRightRadius) {
            radii = new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius,
                    cornersTopRightRadius, cornersBottomRightRadius, cornersBottomRightRadius,
                    cornersBottomLeftRadius, cornersBottomLeftRadius};
            return this;
        }

        /**
         * This stub's Builder only draws a solid, stroked, rounded rectangle. The library's
         * Builder also offers other shapes through setShape, along with gradients and pressed or
         * checked state drawables, none of which exist here.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) drawable.setColor(solidColor);
            if (strokeWidth >= 0) drawable.setStroke((int) strokeWidth, strokeColor);
            if (radii != null) drawable.setCornerRadii(radii);
            else if (cornersRadius >= 0) drawable.setCornerRadius(cornersRadius);
            return drawable;
        }
    }
}
