/*
 * Holds typed references to the image and text children of the avatar_title layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate the layout and pass the new view to bind.
 * bind finds each required child by id and either builds the binding or throws. bind can also be
 * called on a view that was inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class AvatarTitleBinding implements androidx.viewbinding.ViewBinding {
	private final ConstraintLayout root;

	public final ImageView imageView;

	public final TextView textView;

	private AvatarTitleBinding(ConstraintLayout rootView, ImageView imageView, TextView textView) {
		this.root = rootView;
		this.imageView = imageView;
		this.textView = textView;
	}

	/**
	 * Looks up ivAction, then tvKeyword. id is reassigned before each lookup, so the thrown
	 * message names the first id that is missing: if the image is found but the text is not, id
	 * still holds tvKeyword when the throw runs. If the view is not a ConstraintLayout, the cast
	 * fails with ClassCastException, but only after both children are found.
	 */
	public static AvatarTitleBinding bind(View header) {
		int id = R.id.ivAction;
		ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (imageView != null) {
			id = R.id.tvKeyword;
			TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (textView != null) {
				return new AvatarTitleBinding((ConstraintLayout) header, imageView, textView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static AvatarTitleBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
	 * by hand when asked. parent must be non-null whenever attachToParent is true.
	 */
	public static AvatarTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.avatar_title, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
