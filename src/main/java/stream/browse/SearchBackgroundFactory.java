/*
 * A GradientDrawable whose configure method sets the corner radius, stroke and fill color on
 * itself and then returns itself. Each call therefore overwrites the previous settings of the same
 * instance.
 */
package stream.browse;

import android.graphics.drawable.GradientDrawable;

class SearchBackgroundFactory extends GradientDrawable {
	final ExplreFragmentActivity activity;

	SearchBackgroundFactory(ExplreFragmentActivity activity) {
		this.activity = activity;
	}

	public GradientDrawable configure(int radius, int strokeWidth, int strokeColor, int fillColor) {
		setCornerRadius((float) radius);
		setStroke(strokeWidth, strokeColor);
		setColor(fillColor);
		return this;
	}
}
