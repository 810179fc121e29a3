/*
 * Binds the fragment_personal_page_profile layout. It looks up five PersonalSectionLayout
 * children, a LinearLayout, three TextViews and the root of an included card header. bind resolves
 * ten ids in a fixed order and throws NullPointerException with the first missing id's resource
 * name. The included root is wrapped as soon as it is found, before the remaining lookups run. The
 * inflate overloads create the tree and delegate to bind.
 */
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
 * Binding for R.layout.fragment_personal_page_profile, rooted at a NestedScrollView. layMedalsContent is a nested binding
 * for the included card header, not a plain view.
 */
public final class PersonalPageBinding implements ViewBinding {
  /**
   * Found under the sectionLayout id, not under layout.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Holds a CardHeaderBinding made in bind from the view found under the layMedalsContent id. No
   * plain View field for that root is kept.
   */
  @NonNull
  public final CardHeaderBinding layMedalsContent;

  @NonNull
  public final PersonalSectionLayout sectionA;

  @NonNull
  public final PersonalSectionLayout layMedal;

  @NonNull
  public final PersonalSectionLayout layIndustry;

  @NonNull
  public final PersonalSectionLayout layBio;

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

  /**
   * Parameter order differs from field order, and bind must pass arguments in this order. The many
   * same-typed PersonalSectionLayout and TextView parameters would accept a swap silently.
   */
  private PersonalPageBinding(@NonNull NestedScrollView rootScroll,
      @NonNull PersonalSectionLayout sectionA, @NonNull PersonalSectionLayout layMedal,
      @NonNull LinearLayout layout, @NonNull PersonalSectionLayout layIndustry,
      @NonNull PersonalSectionLayout layBio, @NonNull CardHeaderBinding layMedalsContent,
      @NonNull PersonalSectionLayout sectionE, @NonNull TextView textA, @NonNull TextView textB,
      @NonNull TextView textC) {
    this.rootScroll = rootScroll;
    this.sectionA = sectionA;
    this.layMedal = layMedal;
    this.layout = layout;
    this.layIndustry = layIndustry;
    this.layBio = layBio;
    this.layMedalsContent = layMedalsContent;
    this.sectionE = sectionE;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @NonNull
  public static PersonalPageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.sectionA;
      PersonalSectionLayout sectionA = ViewBindings.findChildViewById(view, R.id.sectionA);
      if (sectionA == null) {
        break missingId;
      }

      // layMedal and the later layMedalsContent are distinct ids: one is a section, the other the
      // included layout's root.
      id = R.id.layMedal;
      PersonalSectionLayout layMedal = ViewBindings.findChildViewById(view, R.id.layMedal);
      if (layMedal == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayout layout = ViewBindings.findChildViewById(view, R.id.sectionLayout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layIndustry;
      PersonalSectionLayout layIndustry = ViewBindings.findChildViewById(view, R.id.layIndustry);
      if (layIndustry == null) {
        break missingId;
      }

      id = R.id.layBio;
      PersonalSectionLayout layBio = ViewBindings.findChildViewById(view, R.id.layBio);
      if (layBio == null) {
        break missingId;
      }

      // An layMedalsContent tag with an id gives that id to the included layout's root, and that root is
      // what this lookup finds.
      id = R.id.layMedalsContent;
      // Kept as a plain View, since it is only handed on to CardHeaderBinding.bind.
      View layMedalsContent = ViewBindings.findChildViewById(view, R.id.layMedalsContent);
      if (layMedalsContent == null) {
        break missingId;
      }
      // Runs before sectionE and the three TextViews are checked, so the nested binding is built
      // even when a later lookup then breaks out.
      CardHeaderBinding binding_include = CardHeaderBinding.bind(layMedalsContent);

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

      // The root is cast to NestedScrollView only after all ten children were found.
      return new PersonalPageBinding((NestedScrollView) view, sectionA, layMedal, layout, layIndustry,
          layBio, binding_include, sectionE, textA, textB, textC);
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
    // attachToParent true with a null parent throws at addView, after inflation but before bind.
    View view = inflater.inflate(R.layout.fragment_personal_page_profile, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
