/*
 * Binds the media_post_2 layout, a LinearLayout holding a SingleMultiMediaLayout and a caption
 * text view. bind casts the root first, then resolves the two children by id and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout and
 * call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public final class MediaPostBinding implements androidx.viewbinding.ViewBinding {

	public final SingleMultiMediaLayout mediaLayout;

	public final TextView captionText;
	private final LinearLayout root;

	/**
	 * The same object as root; bind passes rootView for both.
	 */
	public final LinearLayout contentLayout;

	private MediaPostBinding(LinearLayout rootView, LinearLayout contentLayout, SingleMultiMediaLayout mediaLayout, TextView captionText) {
		this.root = rootView;
		this.contentLayout = contentLayout;
		this.mediaLayout = mediaLayout;
		this.captionText = captionText;
	}

	/**
	 * Looks up layMedia, then tvTitle. If layMedia is found and tvTitle is not, id holds tvTitle
	 * for the message.
	 */
	public static MediaPostBinding bind(View header) {
		// This cast runs before any lookup, so a non-LinearLayout view fails with
		// ClassCastException even when both children exist.
		LinearLayout rootView = (LinearLayout) header;
		int id = R.id.layMedia;
		SingleMultiMediaLayout mediaLayout = (SingleMultiMediaLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (mediaLayout != null) {
			id = R.id.tvTitle;
			TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (captionText != null) {
				return new MediaPostBinding(rootView, rootView, mediaLayout, captionText);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static MediaPostBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public LinearLayout getRoot() {
		return this.root;
	}

	/**
	 * parent may be null only if attachToParent is false.
	 */
	public static MediaPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.media_post_2, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
