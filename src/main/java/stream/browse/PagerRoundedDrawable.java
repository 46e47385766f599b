/*
 * Gives BannerPagerAdapter a rounded GradientDrawable. configure applies the radius, stroke and
 * fill, then returns the same instance.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class PagerRoundedDrawable extends GradientDrawable {
    final BannerPagerAdapter pager;

    PagerRoundedDrawable(final BannerPagerAdapter pager) {
        this.pager = pager;
    }

    public GradientDrawable configure(final int radius, final int lineWidth, final int color, final int fillColor) {
        setCornerRadius((float) radius);
        setStroke(lineWidth, color);
        setColor(fillColor);
        return this;
    }
}
