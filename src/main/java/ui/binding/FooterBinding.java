/*
 * Binds the footer layout, which is inflated straight into a parent that the caller supplies
 * rather than under a root of its own. As a result, the binding's root is that parent. bind finds
 * the row, icon and description children in turn and throws with the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import java.util.Objects;

public final class FooterBinding implements androidx.viewbinding.ViewBinding {
	public final LinearLayout rowLayout;

	public final ImageView iconView;

	public final TextView labelText;
	private final View root;

	private FooterBinding(View rootView, LinearLayout rowLayout, ImageView iconView, TextView labelText) {
		this.root = rootView;
		this.rowLayout = rowLayout;
		this.iconView = iconView;
		this.labelText = labelText;
	}

	/**
	 * Looks up gradualMask, ivIcon and tvDesc in that order; a miss on the icon, for example,
	 * leaves id at ivIcon for the message. The root is stored as a plain View without a cast, so
	 * any view that holds these children is accepted.
	 */
	public static FooterBinding bind(View header) {
		int id = R.id.gradualMask;
		LinearLayout rowLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (rowLayout != null) {
			id = R.id.ivIcon;
			ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (iconView != null) {
				id = R.id.tvDesc;
				TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (labelText != null) {
					return new FooterBinding(header, rowLayout, iconView, labelText);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	/**
	 * With a non-null root, LayoutInflater.inflate(resource, root) adds the inflated content to
	 * parent and returns parent. bind therefore searches parent, and getRoot returns the caller's
	 * ViewGroup. parent is required because there is no standalone root to hand back.
	 */
	public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.footer, parent);
		return bind(parent);
	}

	@Override
	public View getRoot() {
		return this.root;
	}
}
