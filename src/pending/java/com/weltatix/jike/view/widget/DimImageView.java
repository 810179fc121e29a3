/*
 * An ImageView that tints its image with a color filter. Each constructor reads the color at index
 * 0 of the DimImageView styleable, using R.color.image_color_filter_02 when there are no
 * attributes or that one is unset, and recycles the array before it applies the filter.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.Styleable;

public class DimImageView extends ImageView {

	public DimImageView(Context context) {
		super(context);
		applyAttributes(null);
	}

	public DimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public DimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.DimImageView);
		int imageColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.image_color_filter_02));
		a.recycle();
		setColorFilter(imageColor);
	}
}
