/*
 * Binds the views of the user_header layout after inflating it straight into a caller's ViewGroup,
 * so the parent itself serves as the binding's root. Here inflate requires a parent and attaches
 * at once, with no detached option. bind then searches the parent for six IDs in a fixed order. It
 * throws a NullPointerException naming the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import java.util.Objects;

public final class UserHeaderBinding implements ViewBinding {
    /**
     * Typed as plain View because bind stores the view it was given without a cast; after inflate
     * it is the parent ViewGroup.
     */
    @NonNull
    private final View rootView;

    /**
     * androidx.constraintlayout.widget.Group
     */
    @NonNull
    public final Group group;

    /**
     * com.weltatix.jike.library.widget.badge.AvatarImageView
     */
    @NonNull
    public final AvatarImageView avatarImage;

    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout container;

    /**
     * androidx.recyclerview.widget.RecyclerView
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView nameText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView descText;

    /**
     * Receives views that bind has already checked for null, in the same order bind passes them.
     */
    private UserHeaderBinding(@NonNull View rootView, @NonNull Group group,
                              @NonNull AvatarImageView avatarImage, @NonNull FrameLayout container,
                              @NonNull RecyclerView recyclerView, @NonNull TextView nameText,
                              @NonNull TextView descText) {
        this.rootView = rootView;
        this.group = group;
        this.avatarImage = avatarImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException carrying the message parent when parent is null,
        // before any inflation.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.user_header, parent);
        // bind searches parent rather than a separate inflated root, so getRoot() on the result
        // returns parent.
        return bind(parent);
    }

    @NonNull
    public static UserHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that a break leaves the missing view's ID in it.
            // devGroup fills group, and ivDevAvatar below fills avatarImage.
            id = R.id.devGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.ivDevAvatar;
            AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // layAppContainer fills container, and rv below fills recyclerView.
            id = R.id.layAppContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // tvDevLabel fills nameText, and tvDevName below fills descText.
            id = R.id.tvDevLabel;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvDevName;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so a root of any View type is accepted.
            return new UserHeaderBinding(rootView, group, avatarImage, container, recyclerView,
                    nameText, descText);
        }
        // Reached only through a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
