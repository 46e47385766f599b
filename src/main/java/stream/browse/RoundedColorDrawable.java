/*
 * GradientDrawable whose setCornerAndColor sets the corner radius in pixels and a solid fill
 * color. It returns itself, so it can be used directly as a view background.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class RoundedColorDrawable extends GradientDrawable {
    final DetailsActivity activity;
    
    RoundedColorDrawable(DetailsActivity activity) {
        this.activity = activity;
    }
    
    public GradientDrawable setCornerAndColor(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
