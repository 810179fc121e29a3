/*
 * Binds a layout with a ConstraintLayout root: a screen-name text, five labels, two inner linear
 * layouts, an image, a respect count area, a nested recent-visitor layout, an actions row with
 * follow, respect and mail buttons, and a count text. inflate inflates the layout and passes its
 * root to bind. bind looks up sixteen children one after another, stops at the first missing one
 * and throws with its resource name, and only when all are found calls the private constructor
 * with the cast root and every result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * View binding for R.layout.xmas_profile_view. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class XmasProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up first, so if it is missing no other view is checked.
   */
  @NonNull
  public final SliceTextView tvScreenName;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout layRespectCount;

  /**
   * Unlike the other fields this holds a nested binding, not a view: bind finds the included
   * layout's root by id and wraps it with LayoutRecentVisitorBinding.bind.
   */
  @NonNull
  public final LayoutRecentVisitorBinding layRecentVisitor;

  @NonNull
  public final LinearLayout layActions;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnRespect;

  @NonNull
  public final TextView btnMail;

  @NonNull
  public final TextView countText;

  /**
   * Arguments follow the lookup order in bind, not the order of the label names; labelTwo comes
   * after imageView, so both lists have to stay in step when a view is added.
   */
  private XmasProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull SliceTextView tvScreenName, @NonNull TextView labelOne, @NonNull LinearLayout middleLayout, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull LinearLayout rightLayout, @NonNull TextView labelFive, @NonNull ImageView imageView, @NonNull TextView labelTwo, @NonNull LinearLayout layRespectCount, @NonNull LayoutRecentVisitorBinding layRecentVisitor, @NonNull LinearLayout layActions, @NonNull TextView btnFollow, @NonNull TextView btnRespect, @NonNull TextView btnMail, @NonNull TextView countText) {
    this.rootView = rootView;
    this.tvScreenName = tvScreenName;
    this.labelOne = labelOne;
    this.middleLayout = middleLayout;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.rightLayout = rightLayout;
    this.labelFive = labelFive;
    this.imageView = imageView;
    this.labelTwo = labelTwo;
    this.layRespectCount = layRespectCount;
    this.layRecentVisitor = layRecentVisitor;
    this.layActions = layActions;
    this.btnFollow = btnFollow;
    this.btnRespect = btnRespect;
    this.btnMail = btnMail;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmasProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmasProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it;
    // inflation itself never attaches.
    View root = inflater.inflate(R.layout.xmas_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmasProfileViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup under way, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.tvScreenName;
      SliceTextView tvScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenName == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.layRespectCount;
      LinearLayout layRespectCount = ViewBindings.findChildViewById(rootView, id);
      if (layRespectCount == null) {
        break missingId;
      }

      id = R.id.layRecentVisitor;
      // Looked up as a plain View because only the included layout's id is needed here; it is
      // checked for null before being handed on.
      View layRecentVisitorView = ViewBindings.findChildViewById(rootView, id);
      if (layRecentVisitorView == null) {
        break missingId;
      }
      // No null check follows: the nested bind does its own lookups, and anything it throws passes
      // up through this call before the lookups for layActions onward run.
      LayoutRecentVisitorBinding layRecentVisitor = LayoutRecentVisitorBinding.bind(layRecentVisitorView);

      id = R.id.layActions;
      LinearLayout layActions = ViewBindings.findChildViewById(rootView, id);
      if (layActions == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnRespect;
      TextView btnRespect = ViewBindings.findChildViewById(rootView, id);
      if (btnRespect == null) {
        break missingId;
      }

      id = R.id.btnMail;
      TextView btnMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new XmasProfileViewBinding((ConstraintLayout) rootView, tvScreenName, labelOne, middleLayout, labelThree, labelFour, rightLayout, labelFive, imageView, labelTwo, layRespectCount, layRecentVisitor, layActions, btnFollow, btnRespect, btnMail, countText);
    }
    // Example: with btnRespect absent, the lookups for tvScreenName through btnFollow have passed,
    // id is R.id.btnRespect, and the message ends in ":id/btnRespect"; btnMail and countText are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
