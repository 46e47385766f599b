/*
 * GradientDrawable with a fluent helper that sets the corner radius in pixels and a solid fill
 * color in one call. It returns itself, so it can be passed straight to a view's background
 * setter.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class DetailsRoundedDrawable extends GradientDrawable {
    final DetailsActivity activity;
    
    DetailsRoundedDrawable(DetailsActivity activity) {
        this.activity = activity;
    }
    
    public GradientDrawable setCornerAndColor(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
