package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

/**
 * View binding for R.layout.fragment_personal_page. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentPersonalPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRefreshLayout layNestedRefresh;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final FrameLayout laySnake;

  private FragmentPersonalPageBinding(@NonNull FrameLayout rootView, @NonNull NestedRefreshLayout layNestedRefresh, @NonNull FrameLayout layContent, @NonNull FrameLayout laySnake) {
    this.rootView = rootView;
    this.layNestedRefresh = layNestedRefresh;
    this.layContent = layContent;
    this.laySnake = laySnake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layNestedRefresh;
      NestedRefreshLayout layNestedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layNestedRefresh == null) {
        break missingId;
      }

      id = R.id.layContent;
      FrameLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.laySnake;
      FrameLayout laySnake = ViewBindings.findChildViewById(rootView, id);
      if (laySnake == null) {
        break missingId;
      }

      return new FragmentPersonalPageBinding((FrameLayout) rootView, layNestedRefresh, layContent, laySnake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
