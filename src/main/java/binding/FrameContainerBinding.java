package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import ui.binding.TabPagerBinding2;

/**
 * View binding for R.layout.frame_container_search. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabPagerBinding2 layTabViewPager;

  private FrameContainerBinding(@NonNull RelativeLayout rootView, @NonNull TabPagerBinding2 layTabViewPager) {
    this.rootView = rootView;
    this.layTabViewPager = layTabViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_container_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layTabViewPager;
      View layTabViewPagerView = ViewBindings.findChildViewById(rootView, id);
      if (layTabViewPagerView == null) {
        break missingId;
      }
      TabPagerBinding2 layTabViewPager = TabPagerBinding2.bind(layTabViewPagerView);

      return new FrameContainerBinding((RelativeLayout) rootView, layTabViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
