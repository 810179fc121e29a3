/*
 * Binds the personal_info layout, whose RelativeLayout root holds frames, layouts, three
 * PersonalInfoLayouts, two RadioButtons, a RadioGroup and an included header. inflate creates the
 * tree and hands it to bind, adding it to a parent first when attachToRoot is set. bind resolves
 * nine ids in a fixed order. For the header it finds the included view and passes it to
 * ToolbarBinding.bind, storing that nested binding instead of a plain view. Any missing child
 * makes bind throw with the resource name of the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import ui.binding.ToolbarBinding;

import com.weltatix.jike.bu.personal.widget.PersonalInfoLayout;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class PersonalInfoBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final FrameLayout frameLayout;

  /**
   * Nested binding built from the view with id layAppbarRightText, so the header's own views are
   * reached through this field rather than through fields on this class.
   */
  public final ToolbarBinding headerBinding;

  public final LinearLayout linearLayout;

  public final GradualLinearLayout gradualLayout;

  public final PersonalInfoLayout infoOne;

  public final PersonalInfoLayout infoTwo;

  public final PersonalInfoLayout infoThree;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioGroup radioGroup;

  private PersonalInfoBinding(RelativeLayout rootLayout,
      FrameLayout frameLayout, ToolbarBinding headerBinding,
      LinearLayout linearLayout, GradualLinearLayout gradualLayout,
      PersonalInfoLayout infoOne, PersonalInfoLayout infoTwo,
      PersonalInfoLayout infoThree, RadioButton radioOne,
      RadioButton radioTwo, RadioGroup radioGroup) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.headerBinding = headerBinding;
    this.linearLayout = linearLayout;
    this.gradualLayout = gradualLayout;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static PersonalInfoBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order. For example, if rbVisiblePublic is the only missing id, seven
    // lookups and the header bind succeed before the break, rgPrivacyType is not searched, and the
    // message names R.id.rbVisiblePublic.
    missingId: {
      id = R.id.flDelete;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layAppbarRightText;
      // Kept as a plain View because it is only passed on to ToolbarBinding.bind, not stored.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs only after the header view is confirmed non-null. Any exception thrown inside
      // ToolbarBinding.bind leaves this method directly, without reaching the missing-id message
      // below.
      ToolbarBinding headerBinding = ToolbarBinding.bind(headerView);

      id = R.id.layContainer;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.layDeleteSchool;
      GradualLinearLayout gradualLayout = (GradualLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.layMajor;
      PersonalInfoLayout infoOne = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = R.id.laySchool;
      PersonalInfoLayout infoTwo = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      id = R.id.layYear;
      PersonalInfoLayout infoThree = (PersonalInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoThree == null) {
        break missingId;
      }

      // The RadioButtons are looked up from the root like every other child, even if they sit
      // inside the RadioGroup, because findChildViewById searches whole subtrees.
      id = R.id.rbVisibleOnlyAlumni;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.rbVisiblePublic;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.rgPrivacyType;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Every reference, including the nested header binding, is non-null here. The root cast
      // throws ClassCastException for a root that is not a RelativeLayout.
      return new PersonalInfoBinding((RelativeLayout) rootView, frameLayout, headerBinding,
          linearLayout, gradualLayout, infoOne, infoTwo, infoThree, radioOne, radioTwo, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PersonalInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params only; addView below attaches, and a null root with
    // attachToRoot true fails there.
    View view = inflater.inflate(R.layout.personal_info, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
