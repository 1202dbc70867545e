/*
 * Binds a RelativeLayout-rooted layout to 23 typed child views: custom action, cancel and input
 * views, image buttons, images, containers, a ScrollView, the app's own Toolbar and several
 * TextViews. Either inflate overload gives its root to bind. bind looks the children up in field
 * order and passes them all to the private constructor in one call. bind never constructs a
 * binding when a child is missing, so every public field is non-null for the life of the binding.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.CustomInputView;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it as a RelativeLayout so callers
     * need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomActionBtn btnLogin;

    @NonNull
    public final CustomCancelBtn btnRegister;

    /**
     * civAccount and civPwd share a type but use distinct IDs, so swapping their lookup IDs would
     * compile and bind each field to the other view.
     */
    @NonNull
    public final CustomInputView civAccount;

    @NonNull
    public final CustomInputView civPwd;

    /**
     * The three ImageButtons are each required; the absence of any one of them makes bind throw,
     * and there is no optional case.
     */
    @NonNull
    public final ImageButton ibFacebook;

    @NonNull
    public final ImageButton ibGoogle;

    @NonNull
    public final ImageButton ibLine;

    @NonNull
    public final ImageView ivCardTop;

    @NonNull
    public final ImageView ivContentLogo;

    @NonNull
    public final ImageView ivContentLogo2;

    @NonNull
    public final ImageView ivOr;

    @NonNull
    public final LinearLayout llSocialLogin;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlSocialLogin;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvLoginAccountLabel;

    @NonNull
    public final TextView tvLoginPwdLabel;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the result is detached and has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            // If attachToParent is true with a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        // bind always receives the inflated root itself, whether or not it was attached.
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same view instance that bind received and cast.
        return rootView;
    }

    /**
     * The parameters follow field declaration order, and bind passes its arguments in that same
     * order. Because many share a type (five TextViews, four ImageViews, four RelativeLayouts,
     * three ImageButtons), reordering either list still compiles but assigns views to the wrong
     * fields.
     */
    private FragmentLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomActionBtn btnLogin, @NonNull CustomCancelBtn btnRegister,
            @NonNull CustomInputView civAccount, @NonNull CustomInputView civPwd,
            @NonNull ImageButton ibFacebook, @NonNull ImageButton ibGoogle,
            @NonNull ImageButton ibLine, @NonNull ImageView ivCardTop,
            @NonNull ImageView ivContentLogo, @NonNull ImageView ivContentLogo2,
            @NonNull ImageView ivOr, @NonNull LinearLayout llSocialLogin,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlHeader,
            @NonNull RelativeLayout rlSocialLogin, @NonNull RelativeLayout rlTop,
            @NonNull ScrollView svContent, @NonNull Toolbar toolbar, @NonNull TextView tvForgetPwd,
            @NonNull TextView tvLoginAccountLabel, @NonNull TextView tvLoginPwdLabel,
            @NonNull TextView tvOr, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.civAccount = civAccount;
        this.civPwd = civPwd;
        this.ibFacebook = ibFacebook;
        this.ibGoogle = ibGoogle;
        this.ibLine = ibLine;
        this.ivCardTop = ivCardTop;
        this.ivContentLogo = ivContentLogo;
        this.ivContentLogo2 = ivContentLogo2;
        this.ivOr = ivOr;
        this.llSocialLogin = llSocialLogin;
        this.rlContent = rlContent;
        this.rlHeader = rlHeader;
        this.rlSocialLogin = rlSocialLogin;
        this.rlTop = rlTop;
        this.svContent = svContent;
        this.toolbar = toolbar;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLoginAccountLabel = tvLoginAccountLabel;
        this.tvLoginPwdLabel = tvLoginPwdLabel;
        this.tvOr = tvOr;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its ID.
        int id;
        // Every break in this block jumps past the return to the throw statement that follows the
        // block.
        missingId: {
            // Each step stores its ID in id before the lookup, so on failure the message names
            // that view. For example, if btnLogin is found but btnRegister is not, id holds R.id.z
            // when the break runs, and the exception names that resource.
            id = R.id.btnLogin;
            CustomActionBtn btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            CustomCancelBtn btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.civAccount;
            CustomInputView civAccount = ViewBindings.findChildViewById(rootView, id);
            if (civAccount == null) {
                break missingId;
            }

            id = R.id.civPwd;
            CustomInputView civPwd = ViewBindings.findChildViewById(rootView, id);
            if (civPwd == null) {
                break missingId;
            }

            id = R.id.ibFacebook;
            ImageButton ibFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ibFacebook == null) {
                break missingId;
            }

            id = R.id.ibGoogle;
            ImageButton ibGoogle = ViewBindings.findChildViewById(rootView, id);
            if (ibGoogle == null) {
                break missingId;
            }

            id = R.id.ibLine;
            ImageButton ibLine = ViewBindings.findChildViewById(rootView, id);
            if (ibLine == null) {
                break missingId;
            }

            id = R.id.ivCardTop;
            ImageView ivCardTop = ViewBindings.findChildViewById(rootView, id);
            if (ivCardTop == null) {
                break missingId;
            }

            id = R.id.ivContentLogo;
            ImageView ivContentLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivContentLogo == null) {
                break missingId;
            }

            id = R.id.ivContentLogo2;
            ImageView ivContentLogo2 = ViewBindings.findChildViewById(rootView, id);
            if (ivContentLogo2 == null) {
                break missingId;
            }

            id = R.id.ivOr;
            ImageView ivOr = ViewBindings.findChildViewById(rootView, id);
            if (ivOr == null) {
                break missingId;
            }

            // llSocialLogin and rlSocialLogin are separate lookups of different view types, and
            // both are required.
            id = R.id.llSocialLogin;
            LinearLayout llSocialLogin = ViewBindings.findChildViewById(rootView, id);
            if (llSocialLogin == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rlSocialLogin;
            RelativeLayout rlSocialLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlSocialLogin == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            // This toolbar ID is the same constant that FragmentMemberBinding and
            // FragmentMyPlaylistBinding use. Each lookup searches only the root it is given, so
            // the layouts do not clash.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvForgetPwd;
            TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tvLoginAccountLabel;
            TextView tvLoginAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAccountLabel == null) {
                break missingId;
            }

            id = R.id.tvLoginPwdLabel;
            TextView tvLoginPwdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginPwdLabel == null) {
                break missingId;
            }

            id = R.id.tvOr;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means all 23 children are non-null.
            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // rootView is cast only after every child was found, so a root of the wrong type gives
            // ClassCastException and not the missing-view message.
            return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, btnRegister,
                    civAccount, civPwd, ibFacebook, ibGoogle, ibLine, ivCardTop, ivContentLogo,
                    ivContentLogo2, ivOr, llSocialLogin, rlContent, rlHeader, rlSocialLogin, rlTop,
                    svContent, toolbar, tvForgetPwd, tvLoginAccountLabel, tvLoginPwdLabel, tvOr,
                    tvSkip);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is unchecked and passes out through inflate as well as bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
