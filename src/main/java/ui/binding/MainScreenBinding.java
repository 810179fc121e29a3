/*
 * Binds the main_screen_2 layout, whose root is a RelativeLayout, to its app bar, content area,
 * input area, pull-to-refresh container, footer, toolbar and toolbar title. bind checks seven ids
 * one after another and either builds the binding or throws a NullPointerException naming the
 * first id not found. Both inflate overloads inflate the layout and hand it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Found under layAppBar.
	 */
	public final AppBarLayout appBar;

	public final RelativeLayout contentLayout;

	public final InputLayout inputLayout;

	/**
	 * Found under layRefresh; cast to PullRefreshLayout, so that id must hold that class in this
	 * layout.
	 */
	public final PullRefreshLayout refreshLayout;

	/**
	 * Found under lay_user_action.
	 */
	public final RelativeLayout footerLayout;

	public final Toolbar toolbar;

	/**
	 * Found under tv_toolbar_title, a descendant the search reaches because findChildViewById
	 * looks through the root's children recursively.
	 */
	public final TextView titleText;
	private final RelativeLayout root;

	private MainScreenBinding(RelativeLayout rootView, AppBarLayout appBarLayout, RelativeLayout contentLayout, InputLayout inputLayout, PullRefreshLayout refreshLayout, RelativeLayout footerLayout, Toolbar toolbar, TextView titleText) {
		this.root = rootView;
		this.appBar = appBarLayout;
		this.contentLayout = contentLayout;
		this.inputLayout = inputLayout;
		this.refreshLayout = refreshLayout;
		this.footerLayout = footerLayout;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}

	/**
	 * Lookup order: layAppBar, layContainer, layInput, layRefresh, lay_user_action, toolbar,
	 * tv_toolbar_title. For example, with the toolbar present but its title missing, id ends at
	 * tv_toolbar_title and the message names it.
	 */
	public static MainScreenBinding bind(View header) {
		int id = R.id.layAppBar;
		AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (appBar != null) {
			id = R.id.layContainer;
			// R.id.layContainer is cast to ConstraintLayout in TopicDetailBinding. Here this layout must
			// provide a RelativeLayout under that id.
			RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (contentLayout != null) {
				id = R.id.layInput;
				InputLayout inputLayout = (InputLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (inputLayout != null) {
					id = R.id.layRefresh;
					PullRefreshLayout refreshLayout = (PullRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
					if (refreshLayout != null) {
						id = R.id.lay_user_action;
						RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
						if (footerLayout != null) {
							id = R.id.toolbar;
							Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
							if (toolbar != null) {
								id = R.id.tv_toolbar_title;
								TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
								if (titleText != null) {
									// The root is cast to RelativeLayout only here, after every
									// child is found. A wrong root type therefore shows up as
									// ClassCastException, not the NullPointerException used for
									// missing children.
									return new MainScreenBinding((RelativeLayout) header, appBar, contentLayout, inputLayout, refreshLayout, footerLayout, toolbar, titleText);
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static MainScreenBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public RelativeLayout getRoot() {
		return this.root;
	}

	/**
	 * Inflates with attachToRoot false and attaches afterward on request. A null parent with
	 * attachToParent true fails at addView.
	 */
	public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.main_screen_2, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
