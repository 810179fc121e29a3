/*
 * Binds the gradual_header layout, whose root is a GradualRelativeLayout, to a divider, an avatar
 * image and three text views. The inflate overloads create the view and delegate to bind. bind
 * checks five ids in a fixed order and throws a NullPointerException that names the first one
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

public final class GradualHeaderBinding implements androidx.viewbinding.ViewBinding {
	/**
	 * Typed as a plain View because bind does no cast on it, so any view type found under
	 * gradualMask is accepted here.
	 */
	public final View dividerView;

	public final ImageView imageView;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView timeText;
	private final GradualRelativeLayout root;

	private GradualHeaderBinding(GradualRelativeLayout rootView, View dividerView, ImageView imageView, TextView titleText, TextView subtitleText, TextView timeText) {
		this.root = rootView;
		this.dividerView = dividerView;
		this.imageView = imageView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
	}

	/**
	 * Each found child unlocks the next lookup: gradualMask, ivAvatar, tvDescription, tvStats,
	 * tvTitle. If only tvTitle is absent, the first four succeed, id is left at tvTitle and the
	 * message names it. The root cast runs last, so a wrong root type surfaces as
	 * ClassCastException only when every child exists.
	 */
	public static GradualHeaderBinding bind(View header) {
		int id = R.id.gradualMask;
		View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (dividerView != null) {
			id = R.id.ivAvatar;
			ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (imageView != null) {
				id = R.id.tvDescription;
				TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (titleText != null) {
					id = R.id.tvStats;
					TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
					if (subtitleText != null) {
						id = R.id.tvTitle;
						TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
						if (timeText != null) {
							return new GradualHeaderBinding((GradualRelativeLayout) header, dividerView, imageView, titleText, subtitleText, timeText);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	/**
	 * Passes a null parent, so the inflated root gets no layout params generated from a parent and
	 * is not attached.
	 */
	public static GradualHeaderBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public GradualRelativeLayout getRoot() {
		return this.root;
	}

	/**
	 * attachToRoot stays false during inflation so the later addView is the only attach. Calling
	 * with attachToParent true and a null parent fails at addView.
	 */
	public static GradualHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.gradual_header, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
