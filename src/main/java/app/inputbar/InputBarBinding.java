/*
 * Gives typed access to the views of the layout_input layout: bind looks up each required child by
 * id under a root view and stores it in a public final field, and inflate first adds the layout's
 * views to a parent and then binds that parent. bind fails with a NullPointerException naming the
 * first id it cannot find, so a binding only exists when every view is present.
 */
package app.inputbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltatix.jike.component.input.R;
import com.weltatix.jike.component.input.highlight.HighlightEditText;
import com.weltatix.jike.library.widget.view.MaxHeightScrollView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputBarBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate it is the parent the layout was added to, not a
   * view created by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field below is non-null, because bind constructs the binding only after all
   * fourteen lookups have succeeded.
   */
  @NonNull
  public final HighlightEditText etInput;

  @NonNull
  public final View inputShadow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageButton ivSendPic;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final MaxHeightScrollView layEditScroll;

  @NonNull
  public final LinearLayout layInputContent;

  @NonNull
  public final FrameLayout layOption;

  @NonNull
  public final RelativeLayout layOptionContainer;

  @NonNull
  public final FrameLayout layPic;

  @NonNull
  public final FrameLayout laySend;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvRemainCount;

  /**
   * Private so that bind, which checks each view first, is the only way to get an instance.
   */
  private InputBarBinding(@NonNull View rootView, @NonNull HighlightEditText etInput,
      @NonNull View inputShadow, @NonNull ImageView ivClose, @NonNull ImageView ivPic,
      @NonNull ImageButton ivSendPic, @NonNull LinearLayout layContent,
      @NonNull MaxHeightScrollView layEditScroll, @NonNull LinearLayout layInputContent,
      @NonNull FrameLayout layOption, @NonNull RelativeLayout layOptionContainer,
      @NonNull FrameLayout layPic, @NonNull FrameLayout laySend, @NonNull TextView tvInputTip,
      @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputShadow = inputShadow;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.ivSendPic = ivSendPic;
    this.layContent = layContent;
    this.layEditScroll = layEditScroll;
    this.layInputContent = layInputContent;
    this.layOption = layOption;
    this.layOptionContainer = layOptionContainer;
    this.layPic = layPic;
    this.laySend = laySend;
    this.tvInputTip = tvInputTip;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout's views are attached straight into it and it
    // then becomes the binding root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // bind can then find them as children of parent.
    inflater.inflate(R.layout.layout_input, parent);
    return bind(parent);
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a failed lookup it names the missing view
    // for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the single error path
    // below, in the fixed order etInput through tvRemainCount.
    missingId: {
      id = R.id.etInput;
      // A view found with this id but of a different class fails the cast with a
      // ClassCastException rather than the missing-view error.
      HighlightEditText etInput = (HighlightEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.inputShadow;
      View inputShadow = ViewBindings.findChildViewById(rootView, id);
      if (inputShadow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSendPic;
      ImageButton ivSendPic = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivSendPic == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layEditScroll;
      MaxHeightScrollView layEditScroll = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layEditScroll == null) {
        break missingId;
      }

      id = R.id.layInputContent;
      LinearLayout layInputContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layInputContent == null) {
        break missingId;
      }

      id = R.id.layOption;
      FrameLayout layOption = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layOption == null) {
        break missingId;
      }

      id = R.id.layOptionContainer;
      RelativeLayout layOptionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layOptionContainer == null) {
        break missingId;
      }

      id = R.id.layPic;
      FrameLayout layPic = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layPic == null) {
        break missingId;
      }

      id = R.id.laySend;
      FrameLayout laySend = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (laySend == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView tvRemainCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out of the block.
      return new InputBarBinding(rootView, etInput, inputShadow, ivClose, ivPic, ivSendPic,
          layContent, layEditScroll, layInputContent, layOption, layOptionContainer, layPic, laySend,
          tvInputTip, tvRemainCount);
    }
    // Turns the last attempted id into its resource name so the exception message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
