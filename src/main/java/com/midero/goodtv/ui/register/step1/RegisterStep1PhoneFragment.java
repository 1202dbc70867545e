/*
 * Builds the phone form of registration step one and drives it from an activity-scoped
 * RegisterStep1PhoneViewModel. onCreateView verifies each required child view, including the phone
 * prefix label, and binds the layout. It attaches click handlers, a text watcher and three
 * clickable spans, then six LiveData observers, and finally registers the view model with the view
 * lifecycle. onClick toggles the service or privacy flag, or validates the number and sends a
 * Register/isMember request carrying it in Taiwan phone format. updateNextButton keeps the next
 * button enabled only while both agreements are accepted and the field has text.
 */
package com.midero.goodtv.ui.register.step1;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import app.common.FormatUtils;
import app.dispatch.DispatchAdapter;
import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentUpdateObserver;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;
import register.PhoneAuthObserver;
import register.PhoneInputObserver;
import register.PhoneLoginLinkSpan;
import register.PhonePrivacyLinkSpan;
import register.PhoneServiceLinkSpan;
import register.PhoneTextWatcher;
import com.midero.goodtv.databinding.FragmentRegisterStep1PhoneBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

import java.util.Locale;

public class RegisterStep1PhoneFragment extends BaseFragment {

    /**
     * Assigned in onCreateView after all lookups succeed; onClick and updateNextButton read it
     * without a null check.
     */
    public FragmentRegisterStep1PhoneBinding binding = null;
    /**
     * Obtained from the activity's ViewModelStore, so it outlives this fragment's view and keeps
     * the agreement flags across view recreation.
     */
    public RegisterStep1PhoneViewModel viewModel = null;

    /**
     * Declared as a constant with value 0.
     */
    public static final int DEFAULT_STEP = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_register_step1_phone, container, false);
        // id records which view is being looked up, so a null result leaves the ID of the first
        // missing view for the exception. For example, if every view up to tvPhoneLabel is found
        // but tvPhonePrefix is missing, the message names tvPhonePrefix.
        int id = R.id.btnNext;
        CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            id = R.id.civPhone;
            CustomInputView civPhone = (CustomInputView) ViewBindings.findChildViewById(view, R.id.civPhone);
            if (civPhone != null) {
                id = R.id.ibPrivacyAgreement;
                ImageButton ibPrivacyAgreement = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibPrivacyAgreement);
                if (ibPrivacyAgreement != null) {
                    id = R.id.ibServiceAgreement;
                    ImageButton ibServiceAgreement = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibServiceAgreement);
                    if (ibServiceAgreement != null) {
                        id = R.id.rlContent;
                        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
                        if (rlContent != null) {
                            id = R.id.tvLogin;
                            TextView tvLogin = (TextView) ViewBindings.findChildViewById(view, R.id.tvLogin);
                            if (tvLogin != null) {
                                id = R.id.tvPhoneLabel;
                                TextView tvPhoneLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneLabel);
                                if (tvPhoneLabel != null) {
                                    id = R.id.tvPhonePrefix;
                                    TextView tvPhonePrefix = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhonePrefix);
                                    if (tvPhonePrefix != null) {
                                        id = R.id.tvPrivacyAgreement;
                                        TextView tvPrivacyAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrivacyAgreement);
                                        if (tvPrivacyAgreement != null) {
                                            id = R.id.tvServiceAgreement;
                                            TextView tvServiceAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tvServiceAgreement);
                                            if (tvServiceAgreement != null) {
                                                // Binding is created only on the path where every
                                                // required view was found.
                                                binding = FragmentRegisterStep1PhoneBinding.bind(view);

                                                // The agreement buttons and the next button share
                                                // this fragment's onClick, which branches on view
                                                // ID.
                                                ibServiceAgreement.setOnClickListener(this);
                                                ((ImageButton) binding.ibPrivacyAgreement).setOnClickListener(this);
                                                // tvLogin is used from the binding here without a
                                                // cast, while the other binding fields are cast.
                                                binding.tvLogin.setOnClickListener(this);
                                                ((CustomActionBtn) binding.btnNext).setOnClickListener(this);

                                                ((CustomInputView) binding.civPhone).addTextWatcher(new PhoneTextWatcher(this));

                                                // Joins the agree prefix and the service agreement
                                                // text directly, formatted with the default locale.
                                                String disservice_string = String.format(Locale.getDefault(), "%s%s", getString(R.string.register_step1_agree),
                                                        getString(R.string.register_step1_service_agreement));
                                                SpannableString disservice_span = new SpannableString(disservice_string);
                                                // The service link starts at index 2 and runs to the
                                                // end of the string, so the first two characters
                                                // stay plain text. LinkMovementMethod on the view
                                                // lets taps inside that range reach
                                                // PhoneServiceLinkSpan. SPAN_INCLUSIVE_INCLUSIVE
                                                // extends the span over text inserted at either
                                                // boundary.
                                                disservice_span.setSpan(new PhoneServiceLinkSpan(this), 2, disservice_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                ((TextView) binding.tvServiceAgreement).setText(disservice_span);
                                                ((TextView) binding.tvServiceAgreement).setMovementMethod(LinkMovementMethod.getInstance());

                                                // Same construction as the service text, but with
                                                // the privacy agreement string.
                                                String disclaimer_string = String.format(Locale.getDefault(), "%s%s", getString(R.string.register_step1_agree),
                                                        getString(R.string.register_step1_privacy_agreement));
                                                SpannableString disclaimer_span = new SpannableString(disclaimer_string);
                                                // The privacy link also begins at index 2, skipping
                                                // the same prefix characters.
                                                disclaimer_span.setSpan(new PhonePrivacyLinkSpan(this), 2, disclaimer_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                ((TextView) binding.tvPrivacyAgreement).setText(disclaimer_span);
                                                ((TextView) binding.tvPrivacyAgreement).setMovementMethod(LinkMovementMethod.getInstance());

                                                // The login sentence is a single resource string.
                                                String login_string = getString(R.string.register_step1_login);
                                                SpannableString login_span = new SpannableString(login_string);
                                                // Characters 0 to 4 stay plain; from index 5 to the
                                                // end, the text is the login link.
                                                login_span.setSpan(new PhoneLoginLinkSpan(this), 5, login_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                binding.tvLogin.setText(login_span);
                                                binding.tvLogin.setMovementMethod(LinkMovementMethod.getInstance());

                                                // 使用 ViewModelProvider 獲取 ViewModel
                                                viewModel = new ViewModelProvider(getActivity(),
                                                        new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                                        .get(RegisterStep1PhoneViewModel.class);

                                                // 設定 LiveData 的觀察者
                                                viewModel.errorHint.observe(getViewLifecycleOwner(), new PhoneInputObserver(this, 0));
                                                // errorMessage5 carries the general error text that
                                                // onClick sets or clears, and memberCheckResult is
                                                // observed below with the same observer class.
                                                viewModel.errorMessage5.observe(getViewLifecycleOwner(), new PhoneAuthObserver(this, 0));
                                                // loadingState is inherited from the base view
                                                // model. Like the other observers, this one is
                                                // removed when the view is destroyed, while the
                                                // values stay in the activity-scoped view model.
                                                viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 27));
                                                // serviceAgreed is watched by FragmentObserver,
                                                // while privacyAgreed below uses PhoneInputObserver.
                                                viewModel.serviceAgreed.observe(getViewLifecycleOwner(), new FragmentObserver(this, 17));
                                                viewModel.privacyAgreed.observe(getViewLifecycleOwner(), new PhoneInputObserver(this, 1));
                                                viewModel.memberCheckResult.observe(getViewLifecycleOwner(), new PhoneAuthObserver(this, 1));

                                                // 註冊 ViewModel
                                                // The ViewModel is added only after every observer
                                                // is attached.
                                                getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                                                // binding.getRoot() returns the view inflated above.
                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when one of the lookups returned null; id still names that view, and its full
        // resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Branches on the clicked view's ID; any ID other than the two agreement buttons and btnNext
     * does nothing here.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ibServiceAgreement) {
            // Unboxes the current flag and stores its negation; it starts false from the
            // constructor, so taps alternate true, false, true.
            boolean agreed = viewModel.serviceAgreed.getValue();
            viewModel.serviceAgreed.setValue(!agreed);
        } else if (view.getId() == R.id.ibPrivacyAgreement) {
            boolean agreed = viewModel.privacyAgreed.getValue();
            viewModel.privacyAgreed.setValue(!agreed);
        } else if (view.getId() == R.id.btnNext) {
            // Number validation is done here on click; updateNextButton checks only that the field
            // is not empty.
            String phone = ((CustomInputView) binding.civPhone).getText();
            boolean valid;
            // An invalid number fills both the field hint and the general message. A valid one
            // resets both to null so that errors from an earlier attempt are cleared before the
            // request.
            if (!viewModel.isValidPhone(phone)) {
                viewModel.errorHint.setValue(viewModel.getApplication().getString(R.string.login_invalid_phone));
                viewModel.errorMessage5.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
                valid = false;
            } else {
                viewModel.errorHint.setValue(null);
                viewModel.errorMessage5.setValue(null);
                valid = true;
            }
            if (valid) {
                // Only the request parameters use the Taiwan-formatted number, built with the
                // value 5. The DispatchAdapter callback receives the number exactly as typed,
                // together with the view model.
                String formattedPhone = FormatUtils.toTaiwanPhone(phone);
                viewModel.request(UrlUtil.createRequestType1Full(viewModel.getApplication(), "Register/isMember",
                        UrlUtil.buildMemberActionParams(viewModel.getApplication(), 5, formattedPhone), true, null), new DispatchAdapter(viewModel, phone, 12));
            }
        }
    }

    /**
     * Enables btnNext only when both agreements are true and the phone field has text. For
     * example, both flags true with text "0912" gives true; an empty field gives false whatever
     * the flags are.
     */
    public final void updateNextButton() {
        boolean serviceAgreed = viewModel.serviceAgreed.getValue();

        boolean privacyAgreed = viewModel.privacyAgreed.getValue();

        // TextUtils.isEmpty counts null and a zero-length string as empty.
        boolean isEmpty = TextUtils.isEmpty(((CustomInputView) binding.civPhone).getText());

        boolean nextAllow = serviceAgreed && privacyAgreed && !isEmpty;
        ((CustomActionBtn) binding.btnNext).setEnabled(nextAllow);
    }
}
