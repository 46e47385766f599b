/*
 * GradientDrawable for MainActivity whose applyStyle sets rounded corners, a border of the given
 * width and color, and a fill color in one call. It returns itself, so it can be assigned inline
 * as a background.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class StrokedRoundedDrawable extends GradientDrawable {
    final MainActivity activity;
    
    StrokedRoundedDrawable(MainActivity activity) {
        this.activity = activity;
    }
    
    public GradientDrawable applyStyle(int radius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
