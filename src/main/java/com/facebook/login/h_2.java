/*
 * One of the app's own merged callbacks (R8 placed it in this package; it is not Facebook SDK
 * code). Built with (target, extra, case); each case is one call site. Cases of other areas go in
 * the marked slots.
 */
package com.facebook.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.midero.goodtv.dataobj.MemberRespInfo;
import com.midero.goodtv.dataobj.OTPRespInfo;
import com.midero.goodtv.dataobj.RegisterInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailViewModel;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramNodeFragment;
import com.midero.goodtv.util.FAUtil;

import app.api.Node;

import org.json.JSONObject;

import app.common.AlertDialogs;
import app.goodtv.tv.R;

public final class h_2 implements BaseFragmentViewModel.ResultCallback, OnCompleteListener<GetTokenResult>,
        SmallCollectionCardView.SmallCollectionCardListener, com.midero.goodtv.ui.common.tagview.CustomTagView.OnTagClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public h_2(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
            // case 11: home (ProgramNodeFragment)
            case 12: {
                // Register/isMember for the email tab of register step 1: only an address that is
                // not yet a member goes on, with the OTP token and expiry of the same reply.
                RegisterStep1EmailViewModel model = (RegisterStep1EmailViewModel) target;
                String email = (String) extra;
                if (response.isSuccess()) {
                    JSONObject object = response.getRespBody();
                    if (object == null) {
                        return;
                    }
                    if (!object.optBoolean("isMember")) {
                        RegisterInfo regInfo = new RegisterInfo();
                        regInfo.setAccount(email);
                        regInfo.setMemberRespInfo(new MemberRespInfo(object));
                        regInfo.setOTPRespInfo(new OTPRespInfo(object));
                        model.memberCheckResult.postValue(regInfo);
                        return;
                    }
                    model.errorMessage4.postValue(model.getApplication().getString(R.string.register_step1_phone_account_exist));
                } else {
                    model.errorMessage4.postValue(response.getApiMsg());
                }
                return;
            }
            // case 14: search (TopicSearchFragment)
        }
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        switch (kind) {
            case 13: {
                // The Firebase ID token of register step 2 (phone): kept in the registration info,
                // then step 3, or first the upgrade dialog for an old member.
                RegisterStep2Fragment fragment = (RegisterStep2Fragment) target;
                RegisterInfo regInfo = (RegisterInfo) extra;
                if (task.isSuccessful()) {
                    regInfo.setFirebaseAuthToken(task.getResult().getToken());
                    fragment.viewModel.regInfo.setValue(regInfo);
                    MemberRespInfo memberRespInfo = regInfo.getMemberRespInfo();
                    if (memberRespInfo != null && memberRespInfo.isOldMember()) {
                        fragment.viewModel.resendEnabled.setValue(true);
                    } else {
                        fragment.viewModel.loading.setValue(true);
                    }
                } else {
                    AlertDialogs.showMessage(fragment.getActivity(), task.getException().getMessage());
                }
                return;
            }
        }
    }

    @Override
    public final void onSelect(int position) {
        switch (kind) {
            case 11: {
                // A child-node card of a program opens that node's content page; the tap is logged.
                ProgramNodeFragment.NodeAdapter adapter = (ProgramNodeFragment.NodeAdapter) target;
                Node node = (Node) extra;
                adapter.outer.addFragmentToContainer(ProgramContentFragment.newNodeInstance(node.getNodeId()));
                FAUtil.logEvent("節目子分類卡片", FAUtil.buildEpisodeSubcategoryBundle(adapter.outer.programName, node.getName()));
                return;
            }
        }
    }

    @Override
    public final void onTagClick(int index, String label, boolean selected) {
        switch (kind) {
            case 14: {
                // search: a popular tag of the topic search (its id is the tag's index) opens the
                // topic result.
                com.midero.goodtv.ui.search.topic.TopicSearchFragment fragment = ((com.midero.goodtv.ui.search.topic.TopicSearchFragment.TagAdapter) target).fragment;
                ((com.midero.goodtv.ui.search.topic.TopicSearchFragment.TagViewHolder) extra).tagView.setSelected(false);
                fragment.addFragmentToContainer(com.midero.goodtv.ui.search.topic.result.TopicResultFragment.newInstance(index, label, null));
                FAUtil.logEvent("主題", FAUtil.buildThemeBannerBundle("主題檢索", label, "", "", true));
                break;
            }
        }
    }
}
