/*
 * Binds the loading layout, a FrameLayout wrapping one BallPulseView. bind resolves that single
 * child by id and throws if it is absent. The inflate overloads create the view and call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.BallPulseView;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {

	public final BallPulseView loadingView;
	private final FrameLayout root;

	private LoadingBinding(FrameLayout rootView, BallPulseView loadingView) {
		this.root = rootView;
		this.loadingView = loadingView;
	}

	/**
	 * With one lookup, id never changes, so the message always names loadingView. The FrameLayout
	 * cast on the root runs only after the child is found.
	 */
	public static LoadingBinding bind(View header) {
		int id = R.id.loadingView;
		BallPulseView loadingView = (BallPulseView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (loadingView != null) {
			return new LoadingBinding((FrameLayout) header, loadingView);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static LoadingBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public FrameLayout getRoot() {
		return this.root;
	}

	/**
	 * parent must be non-null if attachToParent is true, since the view is attached with addView.
	 */
	public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.loading, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}
}
