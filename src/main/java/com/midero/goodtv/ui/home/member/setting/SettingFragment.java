/*
 * Builds the member settings screen: it wires the view clicks and two text watchers, then binds a
 * SettingViewModel whose LiveData fields drive the view through observer objects tied to the view
 * lifecycle. Typing in the nickname or email field is compared with the loaded profile to set
 * hasChanges, which decides whether leaving through toolbar id 2 asks before discarding. The
 * toolbar button with id 9 sends the typed values to the view model, which validates them and
 * reports back through its error LiveData. Other clicks open the avatar picker, the phone and
 * password activities, the interval picker, and confirm dialogs for logout and account deletion.
 * Picked and captured images both end in viewModel.updateHeadshot.
 */
package com.midero.goodtv.ui.home.member.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.FAUtil;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.FragmentSettingBinding;

import z3.ViewCallbacks;

import com.facebook.login.l_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdActivity;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Activity;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import java.util.ArrayList;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.dataobj.IDName;
import app.api.UserProfile;

import com.midero.goodtv.ui.common.CustomPicker;

import setting.SettingDialogAction;
import setting.SettingDialogListener;
import setting.SettingObserver;
import setting.SettingProfileObserver;

public class SettingFragment extends BaseFragment {

    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * Null until onCreateView runs; the click handler and ChangeWatcher read it, so they assume
     * the view has been created.
     */
    public FragmentSettingBinding binding = null;
    /**
     * Shared with the hosting activity rather than owned by this fragment, so its state outlives a
     * recreated fragment view.
     */
    public SettingViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        binding = FragmentSettingBinding.bind(view);

        setupToolbar(binding.toolbar, 1);
        setToolbarTitleText(getString(R.string.setting_title));
        setToolbarLeftIcon(2);
        // Registers toolbar id 9, which onPageSelected treats as the save action.
        setToolbarButton(9, getString(R.string.setting_save_data), false);

        binding.rlAvatar.setOnClickListener(this);
        binding.tvPhoneVerify.setOnClickListener(this);
        binding.tvModifyPwd.setOnClickListener(this);
        binding.ibSkipIntro.setOnClickListener(this);
        binding.tvNavigateValue.setOnClickListener(this);
        binding.rlLogout.setOnClickListener(this);
        binding.rlDeleteAccount.setOnClickListener(this);

        // Each field gets its own watcher, but every watcher rechecks both fields, so editing
        // either one recomputes hasChanges for the whole form.
        binding.civNickname.addTextWatcher(new ChangeWatcher());
        binding.civEmail.addTextWatcher(new ChangeWatcher());

        // Scoped to the activity, so the first call creates the view model, whose constructor
        // already starts loading the member profile; later calls return the same instance.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(SettingViewModel.class);
        // Every observer uses the view lifecycle owner, so it stops receiving updates when the
        // view is destroyed and a new set is attached on the next onCreateView.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new SettingDialogListener(this, 0));
        viewModel.inputError.observe(getViewLifecycleOwner(), new SettingObserver(this, 0));
        viewModel.phoneError.observe(getViewLifecycleOwner(), new SettingProfileObserver(this, 0));
        viewModel.nicknameError.observe(getViewLifecycleOwner(), new SettingDialogAction(this, 0));
        viewModel.emailError.observe(getViewLifecycleOwner(), new SettingDialogListener(this, 1));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new SettingObserver(this, 1));
        viewModel.memberInfo.observe(getViewLifecycleOwner(), new SettingProfileObserver(this, 1));
        viewModel.isEditing.observe(getViewLifecycleOwner(), new SettingDialogAction(this, 1));
        viewModel.hasChanges.observe(getViewLifecycleOwner(), new SettingDialogListener(this, 2));
        viewModel.headshot.observe(getViewLifecycleOwner(), new SettingObserver(this, 2));
        // Makes the view model's onResume run with this view, which is where it reloads the
        // profile when the shared dirty flag is set.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        return binding.getRoot();
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        Class clazz = getClass();
        FAUtil.logScreenView("會員~設定", clazz);

        // Chooses the tab from the current network state each time the base class calls this
        // method.
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
    }

    @Override
    public final void onImageSelected(String imagePath, Bitmap bitmap) {
        // Picking from the gallery and taking a photo both go through the same headshot update.
        viewModel.updateHeadshot(imagePath, bitmap);
    }

    @Override
    public final void onPhotoCaptured(String photoPath, Bitmap bitmap) {
        viewModel.updateHeadshot(photoPath, bitmap);
    }

    @Override
    public final void onPermissionsGranted() {
        startImageCapture();
    }

    @Override
    public final String getTitleText() { return "會員~設定"; }

    @Override
    public final boolean allowsBackNavigation() { return false; }

    @Override
    public final void onPageSelected(int id) {
        // Id 2 is the left toolbar icon set in onCreateView. hasChanges starts as false and only
        // ever receives booleans in this code, so unboxing it here does not meet null.
        if (id == 2) {
            if (viewModel.hasChanges.getValue().booleanValue()) {
                AlertDialogs.showTwoButtonDialog(getActivity(), getString(R.string.setting_discard_data_prompt),
                        new DialogClickListener(new SettingDialogAction(this, 0), null),
                        getString(R.string.setting_discard_data_confirm), okDialog,
                        getString(R.string.alert_dialog_cancel));
            } else {
                // With nothing edited, the screen closes without asking.
                finishActivity();
            }
        } else if (id == 9) {
            String name = binding.civNickname.getText();
            String email = binding.civEmail.getText();

            // Only hands the raw text over; validation and the request happen in the view model,
            // and any error comes back through the observers set up in onCreateView.
            viewModel.updateMemberInfo(name, email);
        }
    }

    /**
     * Keeps hasChanges in step with the two input fields so the leave-screen check knows whether
     * edits would be lost.
     */
    public final class ChangeWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            SettingViewModel viewModel = SettingFragment.this.viewModel;
            String name = SettingFragment.this.binding.civNickname.getText();
            String email = SettingFragment.this.binding.civEmail.getText();

            // Until the profile has loaded there is nothing to compare with, so hasChanges keeps
            // its previous value.
            UserProfile memberInfo = viewModel.memberInfo.getValue();
            if (memberInfo != null) {
                String origName = memberInfo.getName();
                String origEmail = memberInfo.getEmail();
                boolean changed = false;

                // A field counts as changed when it goes from empty to filled, or differs from the
                // stored value; clearing a field that had a value also counts.
                if ((TextUtils.isEmpty(origName) && !TextUtils.isEmpty(name))
                        || (!TextUtils.isEmpty(origName) && !origName.equals(name) ) ) {
                    changed = true ;
                }

                if ((TextUtils.isEmpty(origEmail) && !TextUtils.isEmpty(email))
                        || (!TextUtils.isEmpty(origEmail) && !origEmail.equals(email) ) ) {
                    changed = true ;
                }

                // The email check can only set the flag, never clear it, so a changed name keeps
                // hasChanges true even when the email matches.
                viewModel.hasChanges.setValue(changed);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == binding.rlAvatar.getId()) {
            // Option 0 is the camera and option 1 is the photo library; ViewCallbacks receives the
            // chosen option.
            ArrayList<AvatarPickerDialog.AvatarPickerOption> avatarOptions = new ArrayList<>();
            avatarOptions.add(new AvatarPickerDialog.AvatarPickerOption(0, getString(R.string.register_step4_avatar_picker_option_camera), 2131231329));
            avatarOptions.add(new AvatarPickerDialog.AvatarPickerOption(1, getString(R.string.register_step4_avatar_picker_option_photo), 2131231333));
            new AvatarPickerDialog(getActivity(), getString(R.string.register_step4_avatar_picker_title), avatarOptions, new ViewCallbacks(this, 25)).show();
        } else if (id == binding.tvPhoneVerify.getId()) {
            startActivity(new Intent(getActivity(), SetPhoneStep1Activity.class));
        } else if (id == binding.tvModifyPwd.getId()) {
            startActivity(new Intent(getActivity(), ChangePwdActivity.class));
        } else if (id == binding.ibSkipIntro.getId()) {
            // Flips only the skip flag and resends the current interval; does nothing until
            // memberInfo has loaded.
            UserProfile memberInfo = viewModel.memberInfo.getValue();
            if (memberInfo != null) {
                viewModel.savePlayerSetting(!memberInfo.isSkip(), memberInfo.getSecond());
            }
        } else if (id == binding.tvNavigateValue.getId()) {
            // The options come back already flagged against the profile's current interval.
            ArrayList<IDName> options = viewModel.getNavigateIntervalOptions();
            // Stays 0 when no option is flagged, which happens before the profile loads or when
            // its interval is not 10, 15 or 20, so the picker then opens on the first entry.
            int selectedIndex = 0;
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
            new CustomPicker(getActivity(), R.style.b, getString(R.string.setting_navigate_label), getString(R.string.alert_dialog_submit),
                    options, selectedIndex, new l_2(this, 26)).show();
        } else if (id == binding.rlLogout.getId()) {
            // The logout only runs from the dialog's confirm button; cancelling just closes the
            // dialog.
            AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.setting_logout_prompt),
                    new DialogClickListener(new SettingDialogListener(this, 0), null), okDialog);
        } else if (id == binding.rlDeleteAccount.getId()) {
            // Uses a titled dialog with an explicit confirm label, so deletion needs a deliberate
            // second tap.
            AlertDialogs.showTitledDialog(getActivity(), getString(R.string.setting_delete_account_title), getString(R.string.setting_delete_account_msg),
                    new DialogClickListener(new SettingDialogAction(this, 1), null), getString(R.string.setting_delete_account_confirm),
                    okDialog, getString(R.string.alert_dialog_cancel));
        }
    }
}
