/*
 * Gives typed access to twenty-nine child views of a `RelativeLayout`-rooted tree built from
 * `R.layout.g0`: one action button, four `CustomInputView` fields, eight numbered category text
 * views, labels, headers, separators, a toolbar and a scroll view. `inflate` builds the tree and
 * passes its root to `bind`. `bind` checks every id in declaration order and either returns a
 * binding with all fields set or throws on the first id it cannot get. The private constructor
 * only copies its thirty arguments into the fields. `getRoot` returns the root as a
 * `RelativeLayout`.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

/**
 * A view binding class to ease view usage of the layout R.layout.g0
 */
public final class FragmentNewProblemBinding implements ViewBinding {
    /**
     * Not public; callers reach it through `getRoot`, which returns it already typed as
     * `RelativeLayout`.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, assigned once in the constructor and never null once `bind`
     * returns, because `bind` breaks out before construction on any null lookup.
     */
    @NonNull
    public final CustomActionBtn btnSubmit;

    @NonNull
    public final CustomInputView civEmail;

    @NonNull
    public final CustomInputView civMessage;

    @NonNull
    public final CustomInputView civName;

    @NonNull
    public final CustomInputView civPhone;

    @NonNull
    public final ImageView ivCategorySep;

    @NonNull
    public final ImageView ivUserInfoSep;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final RoundedImageView rivPhoto;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final Toolbar toolbar;

    /**
     * `tvCategory1` through `tvCategory8` are eight separate fields, not an array, so code that
     * treats them alike must name all eight; `bind` checks them in numeric order.
     */
    @NonNull
    public final TextView tvCategory1;

    @NonNull
    public final TextView tvCategory2;

    @NonNull
    public final TextView tvCategory3;

    @NonNull
    public final TextView tvCategory4;

    @NonNull
    public final TextView tvCategory5;

    @NonNull
    public final TextView tvCategory6;

    @NonNull
    public final TextView tvCategory7;

    @NonNull
    public final TextView tvCategory8;

    @NonNull
    public final TextView tvCategoryHeader;

    @NonNull
    public final TextView tvEmailLabel;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMessageLabel;

    @NonNull
    public final TextView tvNameLabel;

    @NonNull
    public final TextView tvPhoneLabel;

    @NonNull
    public final TextView tvPhotoLabel;

    @NonNull
    public final TextView tvUserInfoHeader;

    /**
     * Takes the root and twenty-nine children in the same order as the field declarations. `bind`
     * passes them by position, so swapping two same-typed arguments, such as two `TextView`
     * values, would still compile but store each view in the other's field.
     */
    private FragmentNewProblemBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomActionBtn btnSubmit, @NonNull CustomInputView civEmail,
            @NonNull CustomInputView civMessage, @NonNull CustomInputView civName,
            @NonNull CustomInputView civPhone, @NonNull ImageView ivCategorySep,
            @NonNull ImageView ivUserInfoSep, @NonNull LinearLayout llCategory,
            @NonNull LinearLayout llUserInfo, @NonNull RoundedImageView rivPhoto,
            @NonNull ToolbarShadowView shadowView, @NonNull ScrollView svContent,
            @NonNull Toolbar toolbar, @NonNull TextView tvCategory1, @NonNull TextView tvCategory2,
            @NonNull TextView tvCategory3, @NonNull TextView tvCategory4,
            @NonNull TextView tvCategory5, @NonNull TextView tvCategory6,
            @NonNull TextView tvCategory7, @NonNull TextView tvCategory8,
            @NonNull TextView tvCategoryHeader, @NonNull TextView tvEmailLabel,
            @NonNull TextView tvInfo, @NonNull TextView tvMessageLabel,
            @NonNull TextView tvNameLabel, @NonNull TextView tvPhoneLabel,
            @NonNull TextView tvPhotoLabel, @NonNull TextView tvUserInfoHeader) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.civEmail = civEmail;
        this.civMessage = civMessage;
        this.civName = civName;
        this.civPhone = civPhone;
        this.ivCategorySep = ivCategorySep;
        this.ivUserInfoSep = ivUserInfoSep;
        this.llCategory = llCategory;
        this.llUserInfo = llUserInfo;
        this.rivPhoto = rivPhoto;
        this.shadowView = shadowView;
        this.svContent = svContent;
        this.toolbar = toolbar;
        this.tvCategory1 = tvCategory1;
        this.tvCategory2 = tvCategory2;
        this.tvCategory3 = tvCategory3;
        this.tvCategory4 = tvCategory4;
        this.tvCategory5 = tvCategory5;
        this.tvCategory6 = tvCategory6;
        this.tvCategory7 = tvCategory7;
        this.tvCategory8 = tvCategory8;
        this.tvCategoryHeader = tvCategoryHeader;
        this.tvEmailLabel = tvEmailLabel;
        this.tvInfo = tvInfo;
        this.tvMessageLabel = tvMessageLabel;
        this.tvNameLabel = tvNameLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvPhotoLabel = tvPhotoLabel;
        this.tvUserInfoHeader = tvUserInfoHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewProblemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: layout params declared on the layout's root element are not
        // applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with `attachToRoot` false so the root gets layout params suited to
        // that parent type without being added; adding is left to `addView` below.
        View root = inflater.inflate(R.layout.g0, parent, false);
        // A true `attachToParent` needs a non-null parent; otherwise `addView` throws
        // `NullPointerException` after the tree has been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any `addView`, so if a view is missing the root is already in the parent when
        // `bind` throws.
        return bind(root);
    }

    @NonNull
    public static FragmentNewProblemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Each of the twenty-nine lookups assigns `id` before looking, so the code after the
            // block can name whichever one failed. The root itself is never looked up; it is only
            // cast at the end.
            id = R.id.btnSubmit;
            CustomActionBtn btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.civEmail;
            CustomInputView civEmail = ViewBindings.findChildViewById(rootView, id);
            if (civEmail == null) {
                break missingId;
            }

            id = R.id.civMessage;
            CustomInputView civMessage = ViewBindings.findChildViewById(rootView, id);
            if (civMessage == null) {
                break missingId;
            }

            id = R.id.civName;
            CustomInputView civName = ViewBindings.findChildViewById(rootView, id);
            if (civName == null) {
                break missingId;
            }

            id = R.id.civPhone;
            CustomInputView civPhone = ViewBindings.findChildViewById(rootView, id);
            if (civPhone == null) {
                break missingId;
            }

            id = R.id.ivCategorySep;
            ImageView ivCategorySep = ViewBindings.findChildViewById(rootView, id);
            if (ivCategorySep == null) {
                break missingId;
            }

            id = R.id.ivUserInfoSep;
            ImageView ivUserInfoSep = ViewBindings.findChildViewById(rootView, id);
            if (ivUserInfoSep == null) {
                break missingId;
            }

            id = R.id.llCategory;
            LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.llUserInfo;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.rivPhoto;
            RoundedImageView rivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rivPhoto == null) {
                break missingId;
            }

            // `T5` and `m6` are the same ids `FragmentMyPlaylistContentBinding` checks for its
            // `ToolbarShadowView` and `Toolbar`, and `i7` below is its `tvInfo` id too, so both
            // trees must use those ids for those views.
            id = R.id.shadowView;
            ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The eight category lookups run from `C6` to `J6` in field order; if several are
            // missing, the error names only the lowest-numbered one, for example `tvCategory2`
            // when both 2 and 5 are absent.
            id = R.id.tvCategory1;
            TextView tvCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory1 == null) {
                break missingId;
            }

            id = R.id.tvCategory2;
            TextView tvCategory2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory2 == null) {
                break missingId;
            }

            id = R.id.tvCategory3;
            TextView tvCategory3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory3 == null) {
                break missingId;
            }

            id = R.id.tvCategory4;
            TextView tvCategory4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory4 == null) {
                break missingId;
            }

            id = R.id.tvCategory5;
            TextView tvCategory5 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory5 == null) {
                break missingId;
            }

            id = R.id.tvCategory6;
            TextView tvCategory6 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory6 == null) {
                break missingId;
            }

            id = R.id.tvCategory7;
            TextView tvCategory7 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory7 == null) {
                break missingId;
            }

            id = R.id.tvCategory8;
            TextView tvCategory8 = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory8 == null) {
                break missingId;
            }

            // The header is checked only after all eight categories, so a tree missing both the
            // header and a category reports the category.
            id = R.id.tvCategoryHeader;
            TextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryHeader == null) {
                break missingId;
            }

            id = R.id.tvEmailLabel;
            TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailLabel == null) {
                break missingId;
            }

            // Same id as `tvInfo` in `FragmentMyPlaylistContentBinding`, so one text view id
            // serves that field in both bindings.
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvMessageLabel;
            TextView tvMessageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageLabel == null) {
                break missingId;
            }

            id = R.id.tvNameLabel;
            TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }

            id = R.id.tvPhoneLabel;
            TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tvPhotoLabel;
            TextView tvPhotoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoLabel == null) {
                break missingId;
            }

            // Last lookup; getting past it means all twenty-nine children were found and only the
            // root cast remains.
            id = R.id.tvUserInfoHeader;
            TextView tvUserInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfoHeader == null) {
                break missingId;
            }

            // Throws `ClassCastException` if the root handed to `bind` is not a `RelativeLayout`,
            // even though every child lookup succeeded; the arguments follow the constructor's
            // parameter order exactly.
            return new FragmentNewProblemBinding((RelativeLayout) rootView, btnSubmit, civEmail,
                    civMessage, civName, civPhone, ivCategorySep, ivUserInfoSep, llCategory,
                    llUserInfo, rivPhoto, shadowView, svContent, toolbar, tvCategory1, tvCategory2,
                    tvCategory3, tvCategory4, tvCategory5, tvCategory6, tvCategory7, tvCategory8,
                    tvCategoryHeader, tvEmailLabel, tvInfo, tvMessageLabel, tvNameLabel,
                    tvPhoneLabel, tvPhotoLabel, tvUserInfoHeader);
        }
        // Reached only by a break, so `id` is the one that came back null; `getResourceName`
        // expands it to package:type/entry form, or throws `Resources.NotFoundException` for an
        // unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if every lookup up to `civMessage` succeeds and `civName` fails, `id` is
        // `R.id.U` and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
