/*
 * Holds a TextView title and two LinearLayouts from the share options panel layout. inflate
 * attaches the layout's views to the caller's parent and binds against that parent, so getRoot
 * returns the parent. bind finds tvTitle, layPrimary and laySecondary in that order and throws on
 * the first one it cannot find, naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.share_options_panel. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ShareOptionsPanelBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind. The three fields are views found
   * below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layPrimary;

  @NonNull
  public final LinearLayout laySecondary;

  private ShareOptionsPanelBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layPrimary, @NonNull LinearLayout laySecondary) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layPrimary = layPrimary;
    this.laySecondary = laySecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message "parent", before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the return value is not kept and parent is what
    // bind searches.
    inflater.inflate(R.layout.share_options_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static ShareOptionsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tvTitle and layPrimary are found and laySecondary is absent, id is
    // R.id.laySecondary at the break and the message names it.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layPrimary;
      LinearLayout layPrimary = ViewBindings.findChildViewById(rootView, id);
      if (layPrimary == null) {
        break missingId;
      }

      id = R.id.laySecondary;
      LinearLayout laySecondary = ViewBindings.findChildViewById(rootView, id);
      if (laySecondary == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so no field is ever null.
      return new ShareOptionsPanelBinding(rootView, tvTitle, layPrimary, laySecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
