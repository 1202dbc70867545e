/*
 * Maps the layout R.layout.G0 onto thirty-six public final child-view fields plus the root:
 * inflate builds the tree, bind resolves each view by id, and the private constructor stores them.
 * The lookups run strictly in field order and stop at the first id with no view, which they report
 * through a NullPointerException. So an instance exists only when every view was found with the
 * expected class. R.id.Z, R.id.T5, R.id.m6, R.id.U7 and R.id.V7 are also used by the set-phone
 * bindings; each search is confined to the root passed to bind, so those layouts never share
 * views.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomInputView;

/**
 * No field is optional: even the separator ImageViews and the layout containers must be present,
 * because bind treats any missing id as fatal.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, as the same object that bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * civEmail, civNickname and civPhone share the CustomInputView type, so only their position in
     * the constructor call tells them apart.
     */
    @NonNull
    public final CustomInputView civEmail;

    @NonNull
    public final CustomInputView civNickname;

    @NonNull
    public final CustomInputView civPhone;

    @NonNull
    public final ImageButton ibSkipIntro;

    @NonNull
    public final ImageView ivDeleteAccountSep;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivLogoutSep;

    @NonNull
    public final ImageView ivNavigateSep;

    @NonNull
    public final ImageView ivPwdSep;

    @NonNull
    public final ImageView ivSkipIntroSep;

    @NonNull
    public final LinearLayout llBot;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llMid;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RoundedImageView rivAvatar;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlDeleteAccount;

    @NonNull
    public final RelativeLayout rlLogout;

    @NonNull
    public final RelativeLayout rlNavigate;

    @NonNull
    public final RelativeLayout rlPwd;

    @NonNull
    public final RelativeLayout rlSkipIntro;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDeleteAccountLabel;

    @NonNull
    public final TextView tvEmailLabel;

    @NonNull
    public final TextView tvLogoutLabel;

    @NonNull
    public final TextView tvModifyPwd;

    @NonNull
    public final TextView tvNavigateLabel;

    @NonNull
    public final TextView tvNavigateValue;

    @NonNull
    public final TextView tvNicknameLabel;

    @NonNull
    public final TextView tvPhoneLabel;

    @NonNull
    public final TextView tvPhonePrefix;

    @NonNull
    public final TextView tvPhoneVerify;

    @NonNull
    public final TextView tvPwdLabel;

    @NonNull
    public final TextView tvSkipIntroLabel;

    /**
     * Takes views in exactly the order bind finds them. There are six ImageViews, seven child
     * RelativeLayouts and twelve TextViews, so two same-typed arguments swapped in the call at the
     * end of bind would still compile but wire the fields to the wrong views.
     */
    private FragmentSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomInputView civEmail,
            @NonNull CustomInputView civNickname,
            @NonNull CustomInputView civPhone,
            @NonNull ImageButton ibSkipIntro,
            @NonNull ImageView ivDeleteAccountSep,
            @NonNull ImageView ivEdit,
            @NonNull ImageView ivLogoutSep,
            @NonNull ImageView ivNavigateSep,
            @NonNull ImageView ivPwdSep,
            @NonNull ImageView ivSkipIntroSep,
            @NonNull LinearLayout llBot,
            @NonNull LinearLayout llContent,
            @NonNull LinearLayout llMid,
            @NonNull NestedScrollView nsvContent,
            @NonNull RoundedImageView rivAvatar,
            @NonNull RelativeLayout rlAvatar,
            @NonNull RelativeLayout rlDeleteAccount,
            @NonNull RelativeLayout rlLogout,
            @NonNull RelativeLayout rlNavigate,
            @NonNull RelativeLayout rlPwd,
            @NonNull RelativeLayout rlSkipIntro,
            @NonNull RelativeLayout rlTop,
            @NonNull ToolbarShadowView shadowView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvDeleteAccountLabel,
            @NonNull TextView tvEmailLabel,
            @NonNull TextView tvLogoutLabel,
            @NonNull TextView tvModifyPwd,
            @NonNull TextView tvNavigateLabel,
            @NonNull TextView tvNavigateValue,
            @NonNull TextView tvNicknameLabel,
            @NonNull TextView tvPhoneLabel,
            @NonNull TextView tvPhonePrefix,
            @NonNull TextView tvPhoneVerify,
            @NonNull TextView tvPwdLabel,
            @NonNull TextView tvSkipIntroLabel) {
        // Plain stores with no checks: bind, the only caller, has already ruled out null for every
        // argument.
        this.rootView = rootView;
        this.civEmail = civEmail;
        this.civNickname = civNickname;
        this.civPhone = civPhone;
        this.ibSkipIntro = ibSkipIntro;
        this.ivDeleteAccountSep = ivDeleteAccountSep;
        this.ivEdit = ivEdit;
        this.ivLogoutSep = ivLogoutSep;
        this.ivNavigateSep = ivNavigateSep;
        this.ivPwdSep = ivPwdSep;
        this.ivSkipIntroSep = ivSkipIntroSep;
        this.llBot = llBot;
        this.llContent = llContent;
        this.llMid = llMid;
        this.nsvContent = nsvContent;
        this.rivAvatar = rivAvatar;
        this.rlAvatar = rlAvatar;
        this.rlDeleteAccount = rlDeleteAccount;
        this.rlLogout = rlLogout;
        this.rlNavigate = rlNavigate;
        this.rlPwd = rlPwd;
        this.rlSkipIntro = rlSkipIntro;
        this.rlTop = rlTop;
        this.shadowView = shadowView;
        this.toolbar = toolbar;
        this.tvDeleteAccountLabel = tvDeleteAccountLabel;
        this.tvEmailLabel = tvEmailLabel;
        this.tvLogoutLabel = tvLogoutLabel;
        this.tvModifyPwd = tvModifyPwd;
        this.tvNavigateLabel = tvNavigateLabel;
        this.tvNavigateValue = tvNavigateValue;
        this.tvNicknameLabel = tvNicknameLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvPhonePrefix = tvPhonePrefix;
        this.tvPhoneVerify = tvPhoneVerify;
        this.tvPwdLabel = tvPwdLabel;
        this.tvSkipIntroLabel = tvSkipIntroLabel;
    }

    /**
     * Typed as RelativeLayout rather than View, which the cast in bind guarantees.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root comes back detached and without container layout params.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach forced off still gives the root layout params from
        // parent. The explicit addView then attaches it, and needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.G0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Every lookup records its id first, so a break leaves the failing id behind. If R.id.R,
        // R.id.X and R.id.Z resolve but R.id.p1 does not, the fourth step breaks, the message
        // names R.id.p1, and the thirty-two later ids go unchecked.
        missingId: {
            id = R.id.R;
            // findChildViewById searches the subtrees of rootView's children, so views nested at
            // any depth inside the containers are found, but rootView's own id is not matched. If
            // rootView is not a ViewGroup at all, this first search already returns null and the
            // error names R.id.R.
            CustomInputView civEmail = ViewBindings.findChildViewById(rootView, id);
            if (civEmail == null) {
                break missingId;
            }

            id = R.id.X;
            CustomInputView civNickname = ViewBindings.findChildViewById(rootView, id);
            if (civNickname == null) {
                break missingId;
            }

            id = R.id.Z;
            // R.id.Z is also bound as civPhone by FragmentSetPhoneStep1Binding. The search is
            // scoped to this rootView, so only this layout's view is returned.
            CustomInputView civPhone = ViewBindings.findChildViewById(rootView, id);
            if (civPhone == null) {
                break missingId;
            }

            id = R.id.p1;
            // The generic result is cast to the variable's type here. A view under R.id.p1 that is
            // not an ImageButton throws ClassCastException instead of taking the null path.
            ImageButton ibSkipIntro = ViewBindings.findChildViewById(rootView, id);
            if (ibSkipIntro == null) {
                break missingId;
            }

            // The separator ImageViews are looked up in field order, not layout order. If both
            // R.id.Q1 and R.id.m2 are absent, only R.id.Q1 is reported, and adding it back exposes
            // R.id.m2 on the next bind.
            id = R.id.Q1;
            ImageView ivDeleteAccountSep = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAccountSep == null) {
                break missingId;
            }

            id = R.id.V1;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.m2;
            ImageView ivLogoutSep = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoutSep == null) {
                break missingId;
            }

            id = R.id.q2;
            ImageView ivNavigateSep = ViewBindings.findChildViewById(rootView, id);
            if (ivNavigateSep == null) {
                break missingId;
            }

            id = R.id.w2;
            ImageView ivPwdSep = ViewBindings.findChildViewById(rootView, id);
            if (ivPwdSep == null) {
                break missingId;
            }

            id = R.id.C2;
            ImageView ivSkipIntroSep = ViewBindings.findChildViewById(rootView, id);
            if (ivSkipIntroSep == null) {
                break missingId;
            }

            // The three LinearLayouts, like every other container here, are required. Removing one
            // from the layout breaks binding even if no code reads its field.
            id = R.id.Z2;
            LinearLayout llBot = ViewBindings.findChildViewById(rootView, id);
            if (llBot == null) {
                break missingId;
            }

            id = R.id.f3;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.s3;
            LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
            if (llMid == null) {
                break missingId;
            }

            id = R.id.b4;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.p4;
            RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatar == null) {
                break missingId;
            }

            id = R.id.v4;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.B4;
            RelativeLayout rlDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlDeleteAccount == null) {
                break missingId;
            }

            id = R.id.J4;
            RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
            if (rlLogout == null) {
                break missingId;
            }

            id = R.id.K4;
            RelativeLayout rlNavigate = ViewBindings.findChildViewById(rootView, id);
            if (rlNavigate == null) {
                break missingId;
            }

            id = R.id.Q4;
            RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
            if (rlPwd == null) {
                break missingId;
            }

            id = R.id.Z4;
            RelativeLayout rlSkipIntro = ViewBindings.findChildViewById(rootView, id);
            if (rlSkipIntro == null) {
                break missingId;
            }

            id = R.id.m5;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            // R.id.T5 and R.id.m6 appear in this binding and both set-phone bindings, always as
            // ToolbarShadowView and Toolbar. Any of those layouts that puts a different class
            // under these ids fails its bind with ClassCastException.
            id = R.id.T5;
            ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.m6;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The TextView lookups keep the alphabetical field order, ending with R.id.y8. Each
            // result is cast only to TextView, so a TextView subclass such as Button under one of
            // these ids still binds.
            id = R.id.T6;
            TextView tvDeleteAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountLabel == null) {
                break missingId;
            }

            id = R.id.W6;
            TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailLabel == null) {
                break missingId;
            }

            id = R.id.z7;
            TextView tvLogoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoutLabel == null) {
                break missingId;
            }

            id = R.id.G7;
            TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyPwd == null) {
                break missingId;
            }

            id = R.id.K7;
            TextView tvNavigateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigateLabel == null) {
                break missingId;
            }

            id = R.id.L7;
            TextView tvNavigateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigateValue == null) {
                break missingId;
            }

            id = R.id.O7;
            TextView tvNicknameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameLabel == null) {
                break missingId;
            }

            // R.id.U7 and R.id.V7 are bound here and in FragmentSetPhoneStep1Binding, both times
            // as TextView.
            id = R.id.U7;
            TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLabel == null) {
                break missingId;
            }

            id = R.id.V7;
            TextView tvPhonePrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            id = R.id.W7;
            TextView tvPhoneVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneVerify == null) {
                break missingId;
            }

            id = R.id.h8;
            TextView tvPwdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPwdLabel == null) {
                break missingId;
            }

            // This is the last lookup: reaching the return below means all thirty-six views were
            // found and had matching classes.
            id = R.id.y8;
            TextView tvSkipIntroLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipIntroLabel == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after every lookup, so a wrong root class
            // surfaces as ClassCastException and never as the missing-view message.
            return new FragmentSettingBinding((RelativeLayout) rootView, civEmail, civNickname,
                    civPhone, ibSkipIntro, ivDeleteAccountSep, ivEdit, ivLogoutSep, ivNavigateSep,
                    ivPwdSep, ivSkipIntroSep, llBot, llContent, llMid, nsvContent, rivAvatar,
                    rlAvatar, rlDeleteAccount, rlLogout, rlNavigate, rlPwd, rlSkipIntro, rlTop,
                    shadowView, toolbar, tvDeleteAccountLabel, tvEmailLabel, tvLogoutLabel,
                    tvModifyPwd, tvNavigateLabel, tvNavigateValue, tvNicknameLabel, tvPhoneLabel,
                    tvPhonePrefix, tvPhoneVerify, tvPwdLabel, tvSkipIntroLabel);
        }
        // Only a break lands here. getResourceName turns id into its full package:type/entry name,
        // so the message identifies the view within the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
