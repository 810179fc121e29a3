/*
 * Binds the item_summary layout, a ConstraintLayout that nests two sub-layouts plus a spacer and
 * two text views. bind finds each nested container by id and wraps it in its own binding through
 * ColorPickerBinding.bind and EditTextBinding.bind. It then finds the remaining views, so one
 * ItemSummaryBinding gives access to the whole tree. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class ItemSummaryBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Binding built over the child found under layTextEditArea, not the raw view.
	 */
	public final EditTextBinding footerSection;
	public final Space spacer;
	public final TextView primaryText;
	public final TextView secondaryText;
	private final ConstraintLayout root;
	/**
	 * Binding built over the child found under layColorPicker.
	 */
	public final ColorPickerBinding headerSection;

	private ItemSummaryBinding(ConstraintLayout rootView, ColorPickerBinding headerSection, EditTextBinding footerSection, Space spacer, TextView primaryText, TextView secondaryText) {
		this.root = rootView;
		this.headerSection = headerSection;
		this.footerSection = footerSection;
		this.spacer = spacer;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	/**
	 * Order matters: layColorPicker, layTextEditArea, previewSpace, tvTagEditCancel,
	 * tvTagEditFinish. The nested bindings are constructed as soon as their container is found.
	 * Because of that, an exception thrown by a nested bind propagates before the later ids are
	 * looked up. If previewSpace is missing, both nested bindings have already been built and the
	 * message names previewSpace.
	 */
	public static ItemSummaryBinding bind(View header) {
		int id = R.id.layColorPicker;
		View header2 = androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (header2 != null) {
			ColorPickerBinding headerBinding = ColorPickerBinding.bind(header2);
			id = R.id.layTextEditArea;
			View view2 = androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (view2 != null) {
				EditTextBinding footerBinding = EditTextBinding.bind(view2);
				id = R.id.previewSpace;
				Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (space != null) {
					id = R.id.tvTagEditCancel;
					TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
					if (textView != null) {
						id = R.id.tvTagEditFinish;
						// textView2 is tvTagEditFinish and becomes secondaryText; textView, from
						// tvTagEditCancel, becomes primaryText.
						TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
						if (textView2 != null) {
							return new ItemSummaryBinding((ConstraintLayout) header, headerBinding, footerBinding, space, textView, textView2);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static ItemSummaryBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * attachToParent true requires a non-null parent, since the view is added with parent.addView.
	 */
	public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.item_summary, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
