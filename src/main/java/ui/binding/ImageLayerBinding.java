/*
 * Binds the image_layer layout, a ConstraintLayout holding an image, a Layer helper and a text
 * view. The inflate overloads inflate the layout and pass the view to bind, which resolves the
 * three children by id or throws. getRoot returns the ConstraintLayout captured in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class ImageLayerBinding implements androidx.viewbinding.ViewBinding {
	public final ImageView imageView;

	/**
	 * Layer is a ConstraintLayout helper view, so it is found by id like any other child.
	 */
	public final Layer layer;

	public final TextView labelText;
	private final ConstraintLayout root;

	private ImageLayerBinding(ConstraintLayout rootView, ImageView imageView, Layer layer, TextView labelText) {
		this.root = rootView;
		this.imageView = imageView;
		this.layer = layer;
		this.labelText = labelText;
	}

	/**
	 * Lookups run ivClose, layerClose, tvContent. The local textView becomes labelText. id tracks
	 * the current lookup, so a missing layerClose yields a message naming layerClose, not ivClose.
	 * The ConstraintLayout cast on the root is reached only after all three children are found.
	 */
	public static ImageLayerBinding bind(View header) {
		int id = R.id.ivClose;
		ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (imageView != null) {
			id = R.id.layerClose;
			Layer layer = (Layer) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (layer != null) {
				id = R.id.tvContent;
				TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (textView != null) {
					return new ImageLayerBinding((ConstraintLayout) header, imageView, layer, textView);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static ImageLayerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * Inflates unattached, then attaches only if attachToParent is set. parent may be null only
	 * when attachToParent is false.
	 */
	public static ImageLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.image_layer, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
