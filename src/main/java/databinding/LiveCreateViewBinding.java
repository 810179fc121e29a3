/*
 * Gives typed access to twelve views of the live creation layout: two ImageViews, an EditText, a
 * CheckBox, a FrameLayout, a LinearLayout, a SliceTextView and five TextViews. inflate puts the
 * layout's views straight into the caller's parent and binds against that parent, so the binding's
 * root is the parent itself. bind walks the twelve ids in a fixed order and throws on the first
 * one it cannot find below the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * View binding for R.layout.live_create_view. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveCreateViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever ViewGroup the caller passed to inflate, or any view
   * given to bind; no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final FrameLayout layTitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final CheckBox cbSync;

  @NonNull
  public final TextView tvSyncHint;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView tvLiveNotice;

  @NonNull
  public final SliceTextView tvAgreement;

  private LiveCreateViewBinding(@NonNull View rootView, @NonNull ImageView ivCover, @NonNull TextView tvChangeCover, @NonNull FrameLayout layTitle, @NonNull EditText etTitle, @NonNull TextView tvTopic, @NonNull ImageView ivTopic, @NonNull CheckBox cbSync, @NonNull TextView tvSyncHint, @NonNull LinearLayout layBottom, @NonNull TextView btnStart, @NonNull TextView tvLiveNotice, @NonNull SliceTextView tvAgreement) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvChangeCover = tvChangeCover;
    this.layTitle = layTitle;
    this.etTitle = etTitle;
    this.tvTopic = tvTopic;
    this.ivTopic = ivTopic;
    this.cbSync = cbSync;
    this.tvSyncHint = tvSyncHint;
    this.layBottom = layBottom;
    this.btnStart = btnStart;
    this.tvLiveNotice = tvLiveNotice;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCreateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this check still makes a null parent fail at once
    // with a NullPointerException whose message is "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.live_create_view, parent);
    // Because parent becomes the root, the lookups in bind search all of parent's descendants, not
    // only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static LiveCreateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks here to the throw with id holding that
    // view's id. For example, if the first seven are found and tvSyncHint is missing, id is
    // R.id.tvSyncHint and no binding is created.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvChangeCover;
      TextView tvChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.layTitle;
      FrameLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.cbSync;
      CheckBox cbSync = ViewBindings.findChildViewById(rootView, id);
      if (cbSync == null) {
        break missingId;
      }

      id = R.id.tvSyncHint;
      TextView tvSyncHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncHint == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tvLiveNotice;
      TextView tvLiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNotice == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      // findChildViewById is generic, so the type comes from this variable. A view of another
      // class under this id would fail with ClassCastException at this assignment.
      SliceTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, which matches the @NonNull
      // fields. The root is passed through uncast.
      return new LiveCreateViewBinding(rootView, ivCover, tvChangeCover, layTitle, etTitle, tvTopic, ivTopic, cbSync, tvSyncHint, layBottom, btnStart, tvLiveNotice, tvAgreement);
    }
    // Builds the message from the name of the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
