/*
 * Binds live_chat_input, whose root is itself an InputLayout and which exposes no child views by
 * id. bind therefore does no lookups and cannot fail on a missing view; it only casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;

/**
 * View binding for R.layout.live_chat_input. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveChatInputBinding implements ViewBinding {
  @NonNull
  private final InputLayout rootView;

  private LiveChatInputBinding(@NonNull InputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatInputBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not an InputLayout. Passing a container that
    // holds one fails the same way, because only the given view is cast.
    return new LiveChatInputBinding((InputLayout) rootView);
  }
}
