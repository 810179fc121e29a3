package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalSectionLayout;

/**
 * Binding for R.layout.personal_page, rooted at a NestedScrollView. include is a nested binding
 * for the included card header, not a plain view.
 */
public final class PersonalPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CardHeaderBinding include;

  @NonNull
  public final PersonalSectionLayout sectionA;

  @NonNull
  public final PersonalSectionLayout sectionB;

  @NonNull
  public final PersonalSectionLayout sectionC;

  @NonNull
  public final PersonalSectionLayout sectionD;

  @NonNull
  public final PersonalSectionLayout sectionE;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  private final NestedScrollView rootScroll;

  private PersonalPageBinding(@NonNull NestedScrollView rootScroll,
      @NonNull PersonalSectionLayout sectionA, @NonNull PersonalSectionLayout sectionB,
      @NonNull LinearLayout layout, @NonNull PersonalSectionLayout sectionC,
      @NonNull PersonalSectionLayout sectionD, @NonNull CardHeaderBinding include,
      @NonNull PersonalSectionLayout sectionE, @NonNull TextView textA, @NonNull TextView textB,
      @NonNull TextView textC) {
    this.rootScroll = rootScroll;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.layout = layout;
    this.sectionC = sectionC;
    this.sectionD = sectionD;
    this.include = include;
    this.sectionE = sectionE;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @NonNull
  public static PersonalPageBinding bind(@NonNull View view) {
    // Holds the id being looked up so the exception names the first missing child in lookup order.
    int id;
    missingId: {
      id = R.id.sectionA;
      PersonalSectionLayout sectionA = ViewBindings.findChildViewById(view, R.id.sectionA);
      if (sectionA == null) {
        break missingId;
      }

      id = R.id.sectionB;
      PersonalSectionLayout sectionB = ViewBindings.findChildViewById(view, R.id.sectionB);
      if (sectionB == null) {
        break missingId;
      }

      // The field named layout is found under R.id.sectionLayout, and errors report
      // "sectionLayout".
      id = R.id.sectionLayout;
      LinearLayout layout = ViewBindings.findChildViewById(view, R.id.sectionLayout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sectionC;
      PersonalSectionLayout sectionC = ViewBindings.findChildViewById(view, R.id.sectionC);
      if (sectionC == null) {
        break missingId;
      }

      id = R.id.sectionD;
      PersonalSectionLayout sectionD = ViewBindings.findChildViewById(view, R.id.sectionD);
      if (sectionD == null) {
        break missingId;
      }

      // An include tag with an id gives that id to the included layout's root, and that root is
      // what this lookup finds.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(view, R.id.include);
      if (include == null) {
        break missingId;
      }
      // Runs only after the header root was found. Any exception from CardHeaderBinding.bind
      // propagates out of this method before sectionE and later views are checked.
      CardHeaderBinding binding_include = CardHeaderBinding.bind(include);

      id = R.id.sectionE;
      PersonalSectionLayout sectionE = ViewBindings.findChildViewById(view, R.id.sectionE);
      if (sectionE == null) {
        break missingId;
      }

      id = R.id.textA;
      TextView textA = ViewBindings.findChildViewById(view, R.id.textA);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB;
      TextView textB = ViewBindings.findChildViewById(view, R.id.textB);
      if (textB == null) {
        break missingId;
      }

      id = R.id.textC;
      TextView textC = ViewBindings.findChildViewById(view, R.id.textC);
      if (textC == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other type throws ClassCastException.
      return new PersonalPageBinding((NestedScrollView) view, sectionA, sectionB, layout, sectionC,
          sectionD, binding_include, sectionE, textA, textB, textC);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static PersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the inflated root and parent only lends LayoutParams. parent must
    // be non-null if attachToParent is true.
    View view = inflater.inflate(R.layout.personal_page, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
