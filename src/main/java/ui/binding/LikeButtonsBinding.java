/*
 * Binds the like_buttons layout, a ConstraintLayout with three buttons and a LottieLikeView. bind
 * resolves the four children by id in sequence and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The inflate overloads
 * inflate the layout and pass the result to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;

public final class LikeButtonsBinding implements androidx.viewbinding.ViewBinding {

	public final Button firstButton;

	public final Button secondButton;

	public final Button thirdButton;

	/**
	 * Cast straight to LottieLikeView in bind, so the view under like must be of that class or the
	 * cast throws.
	 */
	public final LottieLikeView likeView;

	private final ConstraintLayout root;

	private LikeButtonsBinding(ConstraintLayout constraintLayout, Button firstButton, Button secondButton, Button thirdButton, LottieLikeView likeView) {
		this.root = constraintLayout;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.likeView = likeView;
	}

	/**
	 * Lookup order is btnBlue, btnGreen, btnReset, like, assigned to firstButton through likeView.
	 * For example, if btnReset is missing, the two earlier buttons are found, id holds btnReset
	 * and the message names it. Here the parameter is called root, but it is the inflated view,
	 * not the field.
	 */
	public static LikeButtonsBinding bind(View root) {
		int id = R.id.btnBlue;
		Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
		if (firstButton != null) {
			id = R.id.btnGreen;
			Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
			if (secondButton != null) {
				id = R.id.btnReset;
				Button thirdButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
				if (thirdButton != null) {
					id = R.id.like;
					LottieLikeView likeView = (LottieLikeView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
					if (likeView != null) {
						return new LikeButtonsBinding((ConstraintLayout) root, firstButton, secondButton, thirdButton, likeView);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	public static LikeButtonsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * The layout is inflated with attachToRoot false so the parent is used only for layout params.
	 * parent must be non-null when attachToParent is true.
	 */
	public static LikeButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.like_buttons, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
