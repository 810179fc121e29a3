/*
 * Binds the profile_card layout: a FrameLayout root around a ConstraintLayout card that holds
 * three text views. bind finds the card and then the texts by id in a fixed order. It throws a
 * NullPointerException naming the first id missing. The inflate overloads inflate the layout and
 * pass it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class ProfileCardBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Found under tvSponsor.
	 */
	public final TextView nameText;

	/**
	 * Found under tvSubtitle.
	 */
	public final TextView bioText;

	/**
	 * Found under tvTitle.
	 */
	public final TextView countText;
	private final FrameLayout root;

	public final ConstraintLayout cardLayout;

	private ProfileCardBinding(FrameLayout rootView, ConstraintLayout cardLayout, TextView nameText, TextView bioText, TextView countText) {
		this.root = rootView;
		this.cardLayout = cardLayout;
		this.nameText = nameText;
		this.bioText = bioText;
		this.countText = countText;
	}

	/**
	 * Order: laySponsor, tvSponsor, tvSubtitle, tvTitle. A missing tvSubtitle, for instance, stops
	 * the chain there with id naming tvSubtitle. The FrameLayout cast on the root is the last
	 * step, so it only fails once all four children exist.
	 */
	public static ProfileCardBinding bind(View header) {
		int id = R.id.laySponsor;
		ConstraintLayout cardLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (cardLayout != null) {
			id = R.id.tvSponsor;
			TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (nameText != null) {
				id = R.id.tvSubtitle;
				TextView bioText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (bioText != null) {
					id = R.id.tvTitle;
					TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
					if (countText != null) {
						return new ProfileCardBinding((FrameLayout) header, cardLayout, nameText, bioText, countText);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static ProfileCardBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public FrameLayout getRoot() {
		return this.root;
	}

	/**
	 * Inflated unattached so the parent only supplies layout params. attachToParent true with a
	 * null parent fails at addView.
	 */
	public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.profile_card, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
