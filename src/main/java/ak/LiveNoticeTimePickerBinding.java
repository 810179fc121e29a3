/*
 * Binds R.layout.live_notice_time_picker, whose three RecyclerViews rvDate, rvHour and rvMinute
 * are placed directly into a caller's ViewGroup. There is no detached inflate: the only inflate
 * needs a parent, adds the layout's views to it, and binds with that parent as the root. bind
 * finds the three lists in order and throws naming the first one missing.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_notice_time_picker. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveNoticeTimePickerBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvHour;

  @NonNull
  public final RecyclerView rvMinute;

  /**
   * Private; only bind calls it, after all three lists were found.
   */
  private LiveNoticeTimePickerBinding(@NonNull View rootView, @NonNull RecyclerView rvDate, @NonNull RecyclerView rvHour, @NonNull RecyclerView rvMinute) {
    this.rootView = rootView;
    this.rvDate = rvDate;
    this.rvHour = rvHour;
    this.rvMinute = rvMinute;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeTimePickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, before
    // inflating, with a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // needed because parent becomes the root.
    inflater.inflate(R.layout.live_notice_time_picker, parent);
    // bind searches below parent, so the three ids must be among the views now under it.
    return bind(parent);
  }

  @NonNull
  public static LiveNoticeTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rvDate and rvHour are found but rvMinute is not, id ends as R.id.rvMinute, which the
      // message then names.
      id = R.id.rvDate;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rvHour;
      RecyclerView rvHour = ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rvMinute;
      RecyclerView rvMinute = ViewBindings.findChildViewById(rootView, id);
      if (rvMinute == null) {
        break missingId;
      }

      // No cast, so rootView may be any kind of View.
      return new LiveNoticeTimePickerBinding(rootView, rvDate, rvHour, rvMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
