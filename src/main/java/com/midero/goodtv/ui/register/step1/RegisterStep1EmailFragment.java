/*
 * Builds the email form of registration step one and drives it from an activity-scoped
 * RegisterStep1EmailViewModel. onCreateView inflates the layout and confirms that each required
 * child view exists. It then binds the layout, wires click handlers, a text watcher and three
 * clickable text spans, attaches six LiveData observers and registers the view model with the view
 * lifecycle. onClick either toggles one of the two agreement flags or, for the next button,
 * validates the typed address, publishes or clears error texts and sends a Register/isMember
 * request. updateNextButton enables the next button only when both agreements are on and the field
 * has text.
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

import com.facebook.login.h_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

import java.util.Locale;

import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;
import register.EmailInputObserver;
import register.EmailLoginLinkSpan;
import register.EmailPrivacyLinkSpan;
import register.EmailResultObserver;
import register.EmailServiceLinkSpan;
import register.EmailTextWatcher;
import androidx.viewbinding.ViewBindings;
import com.midero.goodtv.databinding.FragmentRegisterStep1EmailBinding;

public class RegisterStep1EmailFragment extends BaseFragment {

    /**
     * Assigned in onCreateView only after every required view is found; if a lookup fails, the
     * method throws first and this stays null.
     */
    public FragmentRegisterStep1EmailBinding binding = null;
    /**
     * Assigned in onCreateView; onClick and updateNextButton dereference it directly, so they
     * depend on onCreateView having run.
     */
    public RegisterStep1EmailViewModel viewModel = null;

    public static final int DEFAULT_STEP = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_register_step1_email, container, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception at the end names that exact view. For example, if btnNext and civEmail are
        // found but ibPrivacyAgreement is not, id is R.id.ibPrivacyAgreement when control falls
        // out of the nested checks.
        int id = R.id.btnNext;
        CustomActionBtn btnNext = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnNext);
        if (btnNext != null) {
            id = R.id.civEmail;
            CustomInputView civEmail = (CustomInputView) ViewBindings.findChildViewById(view, R.id.civEmail);
            if (civEmail != null) {
                id = R.id.ibPrivacyAgreement;
                ImageButton ibPrivacyAgreement = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibPrivacyAgreement);
                if (ibPrivacyAgreement != null) {
                    id = R.id.ibServiceAgreement;
                    ImageButton ibServiceAgreement = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibServiceAgreement);
                    if (ibServiceAgreement != null) {
                        id = R.id.rlContent;
                        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
                        if (rlContent != null) {
                            id = R.id.tvEmailLabel;
                            TextView tvEmailLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmailLabel);
                            if (tvEmailLabel != null) {
                                id = R.id.tvLogin;
                                TextView tvLogin = (TextView) ViewBindings.findChildViewById(view, R.id.tvLogin);
                                if (tvLogin != null) {
                                    id = R.id.tvPrivacyAgreement;
                                    TextView tvPrivacyAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrivacyAgreement);
                                    if (tvPrivacyAgreement != null) {
                                        id = R.id.tvServiceAgreement;
                                        TextView tvServiceAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tvServiceAgreement);
                                        if (tvServiceAgreement != null) {
                                            // Binding happens only after all nested null checks
                                            // pass, so bind is never handed a layout with a
                                            // missing child.
                                            binding = FragmentRegisterStep1EmailBinding.bind(view);

                                            // The agreement buttons and the next button all report
                                            // to this fragment's onClick, which tells them apart
                                            // by view ID.
                                            ibServiceAgreement.setOnClickListener(this);
                                            ((ImageButton) binding.ibPrivacyAgreement).setOnClickListener(this);
                                            ((TextView) binding.tvLogin).setOnClickListener(this);
                                            ((CustomActionBtn) binding.btnNext).setOnClickListener(this);

                                            ((CustomInputView) binding.civEmail).addTextWatcher(new EmailTextWatcher(this));

                                            // Concatenates the shared agree prefix and the service
                                            // agreement text with no separator, formatted with the
                                            // device's default locale.
                                            String disservice_string = String.format(Locale.getDefault(), "%s%s", getString(R.string.register_step1_agree),
                                                    getString(R.string.register_step1_service_agreement));
                                            SpannableString disservice_span = new SpannableString(disservice_string);
                                            // The link covers character index 2 up to the end, so
                                            // the first two characters stay plain and the rest is
                                            // clickable; for a 12-character string the span covers
                                            // indices 2 through 11. SPAN_INCLUSIVE_INCLUSIVE lets
                                            // text inserted at either edge join the span. Setting
                                            // LinkMovementMethod on the view is what routes taps
                                            // to the span; without it the text would not respond
                                            // to taps.
                                            disservice_span.setSpan(new EmailServiceLinkSpan(this), 2, disservice_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                            ((TextView) binding.tvServiceAgreement).setText(disservice_span);
                                            ((TextView) binding.tvServiceAgreement).setMovementMethod(LinkMovementMethod.getInstance());

                                            // Built the same way as the service text, but from the
                                            // privacy agreement string.
                                            String disclaimer_string = String.format(Locale.getDefault(), "%s%s", getString(R.string.register_step1_agree),
                                                    getString(R.string.register_step1_privacy_agreement));
                                            SpannableString disclaimer_span = new SpannableString(disclaimer_string);
                                            // Offset 2 again leaves the same two leading
                                            // characters of the agree prefix unlinked.
                                            disclaimer_span.setSpan(new EmailPrivacyLinkSpan(this), 2, disclaimer_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                            ((TextView) binding.tvPrivacyAgreement).setText(disclaimer_span);
                                            ((TextView) binding.tvPrivacyAgreement).setMovementMethod(LinkMovementMethod.getInstance());

                                            // The login text is used as it is, without a prefix.
                                            String login_string = getString(R.string.register_step1_login);
                                            SpannableString login_span = new SpannableString(login_string);
                                            // The span starts at index 5, so the first five
                                            // characters stay plain and only the remainder acts as
                                            // the login link.
                                            login_span.setSpan(new EmailLoginLinkSpan(this), 5, login_string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                            ((TextView) binding.tvLogin).setText(login_span);
                                            ((TextView) binding.tvLogin).setMovementMethod(LinkMovementMethod.getInstance());

                                            // 使用 ViewModelProvider 獲取 ViewModel
                                            viewModel = new ViewModelProvider(getActivity(),
                                                    new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                                    .get(RegisterStep1EmailViewModel.class);

                                            // 設定 LiveData 的觀察者
                                            viewModel.errorHint.observe(getViewLifecycleOwner(), new EmailInputObserver(this, 0));
                                            // Observers are bound to the view lifecycle, while the
                                            // view model is scoped to the activity. When the view
                                            // is recreated, values such as the agreement flags
                                            // survive, and the new observers receive the current
                                            // values as soon as they become active.
                                            viewModel.errorMessage4.observe(getViewLifecycleOwner(), new EmailResultObserver(this, 0));
                                            // loadingState is inherited from BaseFragmentViewModel
                                            // rather than declared in RegisterStep1EmailViewModel.
                                            viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 28));
                                            viewModel.serviceAgreed.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 25));
                                            viewModel.privacyAgreed.observe(getViewLifecycleOwner(), new EmailInputObserver(this, 1));
                                            viewModel.memberCheckResult.observe(getViewLifecycleOwner(), new EmailResultObserver(this, 1));

                                            // 註冊 ViewModel
                                            // The ViewModel is added only after all observers are
                                            // attached, and only on the path where the view
                                            // inflated fully.
                                            getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                                            // Returns the inflated root view; binding wraps this
                                            // same view.
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The resource name of id gives the message the full
        // name of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dispatches on the clicked view's ID; any other ID matches none of the branches, and the
     * click has no effect here.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ibServiceAgreement) {
            // Reads the flag and stores its negation. The constructor seeds it false, so the first
            // tap sets it true and the second sets it back to false; observers of serviceAgreed
            // see each change.
            boolean agreed = viewModel.serviceAgreed.getValue();
            viewModel.serviceAgreed.setValue(!agreed);
        } else if (view.getId() == R.id.ibPrivacyAgreement) {
            boolean agreed = viewModel.privacyAgreed.getValue();
            viewModel.privacyAgreed.setValue(!agreed);
        } else if (view.getId() == R.id.btnNext) {
            // Format validation happens only here on click; updateNextButton checks only that the
            // field is not empty.
            String email = ((CustomInputView) binding.civEmail).getText();
            boolean valid;
            // An invalid address sets both the field hint and the general message. A valid one
            // clears both to null, so errors from an earlier attempt disappear before the request
            // is sent.
            if (!viewModel.isValidEmail(email)) {
                viewModel.errorHint.setValue(viewModel.getApplication().getString(R.string.login_invalid_email));
                viewModel.errorMessage4.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));
                valid = false;
            } else {
                viewModel.errorHint.setValue(null);
                viewModel.errorMessage4.setValue(null);
                valid = true;
            }
            // Only a valid address reaches the server. The raw email goes into the request
            // parameters, built with the value 6, and is also passed to the h_2 callback together
            // with the view model.
            if (valid) {
                viewModel.request(UrlUtil.createRequestType1Full(viewModel.getApplication(), "Register/isMember",
                        UrlUtil.buildMemberActionParams(viewModel.getApplication(), 6, email), true, null), new h_2(viewModel, email, 12));
            }
        }
    }

    /**
     * Enables btnNext only when both agreements are on and the email field has text. For example,
     * serviceAgreed true, privacyAgreed false and text "a@b" gives false; with both flags true and
     * the same text it gives true.
     */
    public final void updateNextButton() {
        boolean serviceAgreed = viewModel.serviceAgreed.getValue();

        boolean privacyAgreed = viewModel.privacyAgreed.getValue();

        // TextUtils.isEmpty counts both null and a zero-length string as empty.
        boolean isEmpty = TextUtils.isEmpty(((CustomInputView) binding.civEmail).getText());

        boolean nextAllow = serviceAgreed && privacyAgreed && !isEmpty;
        ((CustomActionBtn) binding.btnNext).setEnabled(nextAllow);
    }
}
