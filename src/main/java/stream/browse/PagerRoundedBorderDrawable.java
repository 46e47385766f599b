/*
 * A rounded GradientDrawable whose configure sets the corner radius, the stroke width and color,
 * and the fill in one call. configure returns the same instance, so it can go straight into
 * setBackground.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class PagerRoundedBorderDrawable extends GradientDrawable {
    final BannerPagerAdapter pager;

    PagerRoundedBorderDrawable(final BannerPagerAdapter pager) {
        this.pager = pager;
    }

    public GradientDrawable configure(final int radius, final int lineWidth, final int color, final int fillColor) {
        setCornerRadius((float) radius);
        setStroke(lineWidth, color);
        setColor(fillColor);
        return this;
    }
}
