/*
 * Binds the story_guide layout, a FrameLayout whose single required child is a
 * StoryOperateGuideLayout. bind casts the root, finds the child by id and throws if it is missing.
 * The inflate overloads inflate the layout and call bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.widget.StoryOperateGuideLayout;

public final class StoryGuideBinding implements androidx.viewbinding.ViewBinding {
	private final FrameLayout root;

	/**
	 * The same object as root; bind passes overlayLayout for both.
	 */
	public final FrameLayout overlayLayout;

	public final StoryOperateGuideLayout guideLayout;

	private StoryGuideBinding(FrameLayout rootView, FrameLayout overlayLayout, StoryOperateGuideLayout guideLayout) {
		this.root = rootView;
		this.overlayLayout = overlayLayout;
		this.guideLayout = guideLayout;
	}

	/**
	 * With one lookup, the message can only name layStoryGuide.
	 */
	public static StoryGuideBinding bind(View header) {
		// The root is cast before the lookup, so a non-FrameLayout view throws ClassCastException
		// regardless of its children.
		FrameLayout overlayLayout = (FrameLayout) header;
		int id = R.id.layStoryGuide;
		StoryOperateGuideLayout guideLayout = (StoryOperateGuideLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (guideLayout != null) {
			return new StoryGuideBinding(overlayLayout, overlayLayout, guideLayout);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static StoryGuideBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public FrameLayout getRoot() {
		return this.root;
	}

	/**
	 * When attachToParent is true, parent must be non-null because the view is attached with
	 * addView.
	 */
	public static StoryGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.story_guide, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}
}
