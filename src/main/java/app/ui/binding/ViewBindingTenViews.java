/*
 * Holds typed references to the views of one layout whose root is a LinearLayout: five
 * AppCompatImageView icons, three TextViews and an inner LinearLayout. The constructor only stores
 * the references it is given, and getRoot returns the root so ViewBinding users can attach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingTenViews implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconFifth;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Parameter order differs from the field order. titleText comes between the third and fourth
     * icons, and contentLayout comes last, so callers must pass the views in exactly this order.
     */
    public ViewBindingTenViews(@NonNull LinearLayout rootView,
                               @NonNull AppCompatImageView iconFirst,
                               @NonNull AppCompatImageView iconSecond,
                               @NonNull AppCompatImageView iconThird,
                               @NonNull TextView titleText,
                               @NonNull AppCompatImageView iconFourth,
                               @NonNull AppCompatImageView iconFifth,
                               @NonNull TextView subtitleText,
                               @NonNull TextView descriptionText,
                               @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.titleText = titleText;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer root, not contentLayout.
        return rootView;
    }
}
