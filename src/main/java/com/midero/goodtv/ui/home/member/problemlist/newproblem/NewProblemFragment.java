/*
 * Shows a form for filing a new problem report: a category picked from eight tappable labels,
 * name, email, phone, message and an optional photo. Form state lives in NewProblemViewModel.
 * onImageReady creates it and attaches LiveData observers that copy its values into the views,
 * while onClick writes choices and validation errors back into it. On submit every field is
 * checked, the values plus device details are packed into a JSON body by requestReportParameter,
 * and the request is sent through the view model with the chosen image title attached.
 * onImageReady must run before onClick or onImageSelected, since both read the viewModel field it
 * sets.
 */
package com.midero.goodtv.ui.home.member.problemlist.newproblem;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomInputView;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.UrlUtil;
import app.common.DialogClickListener;
import app.dispatch2.ResponseCallback;

import com.midero.goodtv.databinding.FragmentNewProblemBinding;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.util.LogUtil;

import app.api.ImageEntry;

import androidx.viewbinding.ViewBindings;

import java.util.Locale;

import org.json.JSONObject;

public class NewProblemFragment extends BaseFragment
{
    public static final int DEFAULT_MODE;

    /**
     * Set in onCreateView and read by every observer and click branch, so those must only run
     * after the view is created.
     */
    public FragmentNewProblemBinding binding = null;

    /**
     * Null until onImageReady runs; onClick and onImageSelected dereference it without a check.
     */
    public NewProblemViewModel viewModel = null;

    /**
     * Guards registerRotationObserver so the delayed handler message is posted at most once per
     * fragment instance.
     */
    public boolean initScheduled = false;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_new_problem, container, false);

        // Each lookup throws with the resource name if the ID is absent, so the layout must
        // contain every one of these views, including the ones whose result is discarded, before
        // the binding is created below.
        CustomActionBtn btnSubmit = (CustomActionBtn) requireChildView(view, R.id.btnSubmit);
        CustomInputView civEmail = (CustomInputView) requireChildView(view, R.id.civEmail);
        CustomInputView civMessage = (CustomInputView) requireChildView(view, R.id.civMessage);
        CustomInputView civName = (CustomInputView) requireChildView(view, R.id.civName);
        CustomInputView civPhone = (CustomInputView) requireChildView(view, R.id.civPhone);
        requireChildView(view, R.id.ivCategorySep);
        requireChildView(view, R.id.ivUserInfoSep);
        requireChildView(view, R.id.llCategory);
        requireChildView(view, R.id.llUserInfo);
        RoundedImageView rivPhoto = (RoundedImageView) requireChildView(view, R.id.rivPhoto);
        requireChildView(view, R.id.shadowView);
        requireChildView(view, R.id.svContent);
        Toolbar toolbar = (Toolbar) requireChildView(view, R.id.toolbar);
        TextView tvCategory1 = (TextView) requireChildView(view, R.id.tvCategory1);
        TextView tvCategory2 = (TextView) requireChildView(view, R.id.tvCategory2);
        TextView tvCategory3 = (TextView) requireChildView(view, R.id.tvCategory3);
        TextView tvCategory4 = (TextView) requireChildView(view, R.id.tvCategory4);
        TextView tvCategory5 = (TextView) requireChildView(view, R.id.tvCategory5);
        TextView tvCategory6 = (TextView) requireChildView(view, R.id.tvCategory6);
        TextView tvCategory7 = (TextView) requireChildView(view, R.id.tvCategory7);
        TextView tvCategory8 = (TextView) requireChildView(view, R.id.tvCategory8);
        TextView tvCategoryHeader = (TextView) requireChildView(view, R.id.tvCategoryHeader);
        TextView tvEmailLabel = (TextView) requireChildView(view, R.id.tvEmailLabel);
        requireChildView(view, R.id.tvInfo);
        TextView tvMessageLabel = (TextView) requireChildView(view, R.id.tvMessageLabel);
        TextView tvNameLabel = (TextView) requireChildView(view, R.id.tvNameLabel);
        TextView tvPhoneLabel = (TextView) requireChildView(view, R.id.tvPhoneLabel);
        requireChildView(view, R.id.tvPhotoLabel);
        requireChildView(view, R.id.tvUserInfoHeader);

        binding = FragmentNewProblemBinding.bind(view);

        setupToolbar(toolbar, 1);
        setToolbarTitleText(getString(R.string.new_problem_title));
        setToolbarLeftIcon(1);

        // Fields start empty; the prefill observers added in onImageReady later overwrite them
        // with the logged-in member's details when present.
        binding.civName.setText("");
        binding.civEmail.setText("");
        binding.civPhone.setText("");
        binding.civMessage.setText("");

        // Each of these labels gets its last character recolored, so their text must not be empty.
        markRequired(binding.tvCategoryHeader);
        markRequired(binding.tvNameLabel);
        markRequired(binding.tvEmailLabel);
        markRequired(binding.tvPhoneLabel);
        markRequired(binding.tvMessageLabel);

        // All ten views share this fragment as listener and are told apart by ID in onClick.
        binding.btnSubmit.setOnClickListener(this);
        binding.tvCategory1.setOnClickListener(this);
        binding.tvCategory2.setOnClickListener(this);
        binding.tvCategory3.setOnClickListener(this);
        binding.tvCategory4.setOnClickListener(this);
        binding.tvCategory5.setOnClickListener(this);
        binding.tvCategory6.setOnClickListener(this);
        binding.tvCategory7.setOnClickListener(this);
        binding.tvCategory8.setOnClickListener(this);
        binding.rivPhoto.setOnClickListener(this);

        return binding.getRoot();
    }

    // Looks up a required child view and fails with the view's resource name when it is missing.
    private static View requireChildView(View root, int id)
    {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onImageReady()
    {
        Application application = requireActivity().getApplication();
        // The view model is scoped to the provider from getActivity(), so its state (selected category,
        // errors, chosen image) outlives this fragment's view.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(application)).get(NewProblemViewModel.class);

        // LiveData hands its current value to a new observer, so each observer below also fires
        // once with whatever the view model already holds, such as prefills set in its
        // constructor.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), (message) -> {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });

        // Resetting to null after the toast stops the same form error from being shown again when
        // the observer is attached anew, for example after the view is recreated.
        viewModel.formError.observe(getViewLifecycleOwner(), (message) -> {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                viewModel.formError.setValue(null);
            }
        });

        viewModel.loadingState.observe(getViewLifecycleOwner(), (isLoading) -> {
            if (isLoading != null) {
                binding.btnSubmit.setEnabled(!isLoading);
            }
        });

        // Maps the category number to a label by position: categoryId 3 marks tvCategory3 (index
        // 2) selected and clears the other seven; the initial value -1 matches no label, so none
        // is selected.
        viewModel.selectedCategory.observe(getViewLifecycleOwner(), (categoryId) -> {
            if (categoryId != null) {
                TextView[] categories = {binding.tvCategory1, binding.tvCategory2, binding.tvCategory3, binding.tvCategory4,
                        binding.tvCategory5, binding.tvCategory6, binding.tvCategory7, binding.tvCategory8};
                for (int index = 0; index < categories.length; index++) {
                    categories[index].setSelected(index + 1 == categoryId);
                }
            }
        });

        viewModel.prefillName.observe(getViewLifecycleOwner(), (name) -> {
            if (!TextUtils.isEmpty(name)) binding.civName.setText(name);
        });

        viewModel.prefillEmail.observe(getViewLifecycleOwner(), (email) -> {
            if (!TextUtils.isEmpty(email)) binding.civEmail.setText(email);
        });

        viewModel.prefillPhone.observe(getViewLifecycleOwner(), (phone) -> {
            if (!TextUtils.isEmpty(phone)) binding.civPhone.setText(phone);
        });

        viewModel.imageStatus.observe(getViewLifecycleOwner(), (status) -> {
            if (!TextUtils.isEmpty(status)) Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
        });

        // The photo preview is only updated when the entry carries both a title and a bitmap.
        viewModel.imageEntry.observe(getViewLifecycleOwner(), (entry) -> {
            if (entry != null && entry.title != null && entry.image != null) binding.rivPhoto.setImageBitmap(entry.image);
        });

        // The category has no input view of its own, so its error is shown through
        // TextView.setError on the header label.
        viewModel.categoryError.observe(getViewLifecycleOwner(), (ErrorMessage) -> {
            if (!TextUtils.isEmpty(ErrorMessage)) binding.tvCategoryHeader.setError(ErrorMessage);
        });

        viewModel.nameError.observe(getViewLifecycleOwner(), (ErrorMessage) -> {
            if (!TextUtils.isEmpty(ErrorMessage)) binding.civName.showError(ErrorMessage);
        });

        viewModel.emailError.observe(getViewLifecycleOwner(), (ErrorMessage) -> {
            if (!TextUtils.isEmpty(ErrorMessage)) binding.civEmail.showError(ErrorMessage);
        });

        viewModel.phoneError.observe(getViewLifecycleOwner(), (ErrorMessage) -> {
            if (!TextUtils.isEmpty(ErrorMessage)) binding.civPhone.showError(ErrorMessage);
        });

        viewModel.messageError.observe(getViewLifecycleOwner(), (ErrorMessage) -> {
            if (!TextUtils.isEmpty(ErrorMessage)) binding.civMessage.showError(ErrorMessage);
        });

        viewModel.photoStatus.observe(getViewLifecycleOwner(), (status) -> {
            if (!TextUtils.isEmpty(status)) Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
        });

        // Ties the view model's onPause and onResume to the view lifecycle, not the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

    }

    @Override
    public final void registerRotationObserver()
    {
        super.registerRotationObserver();

        // Logs the screen under the fixed name from getTitleText.
        FAUtil.logScreenView(getTitleText(), this.getClass());

        // The tab choice is made on every call, depending on whether a network connection is
        // present at that moment.
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        if (!initScheduled) {
            initScheduled = true;

            // What message 1 triggers is decided by the handler; the 50 ms delay lets the current
            // call finish first.
            handler.sendEmptyMessageDelayed(1, 50L);
        }
    }

    @Override
    public final String getTitleText()
    {
        return "會員~問題與建議~新增";
    }

    @Override
    public final void onImageSelected(String title, Bitmap bitmap)
    {
        // Storing the entry drives the preview observer, and its title is later sent with the
        // report in onClick.
        viewModel.imageEntry.setValue(new ImageEntry(title, bitmap));
    }

    @Override
    public final void onClick(View v)
    {
        // Submit validates all five fields before returning, so every invalid field gets its own
        // error at once, not just the first one found.
        if (v.getId() == R.id.btnSubmit) {

            NewProblemViewModel viewModel = this.viewModel;
            String name = binding.civName.getText();
            String email = binding.civEmail.getText();
            String phone = binding.civPhone.getText();
            String message = binding.civMessage.getText();

            boolean validCategory = false;
            boolean validName = false;
            boolean validEmail = false;
            boolean validPhone = false;
            boolean validMessage = false;

            // The stored value is never null here, since the view model starts it at -1; any value
            // of 0 or below counts as no category chosen.
            if (viewModel.selectedCategory.getValue() <= 0) {
                viewModel.categoryError.setValue(viewModel.getApplication().getString(R.string.new_problem_invalid_category));
            } else {
                viewModel.categoryError.setValue(null);
                validCategory = true;
            }

            if (TextUtils.isEmpty(name)) {
                viewModel.nameError.setValue(viewModel.getApplication().getString(R.string.new_problem_user_info_name_hint));
            } else {
                viewModel.nameError.setValue(null);
                validName = true;
            }

            // An empty email gets the fill-in hint, while a non-empty one that fails isValidEmail
            // gets the invalid-email message.
            if (TextUtils.isEmpty(email)) {
                viewModel.emailError.setValue(viewModel.getApplication().getString(R.string.new_problem_user_info_email_hint));
            } else if (!viewModel.isValidEmail(email)) {
                viewModel.emailError.setValue(viewModel.getApplication().getString(R.string.login_invalid_email));
            } else {
                viewModel.emailError.setValue(null);
                validEmail = true;
            }

            if (TextUtils.isEmpty(phone)) {
                viewModel.phoneError.setValue(viewModel.getApplication().getString(R.string.new_problem_user_info_phone_hint));
            } else {
                viewModel.phoneError.setValue(null);
                validPhone = true;
            }

            if (TextUtils.isEmpty(message)) {
                viewModel.messageError.setValue(viewModel.getApplication().getString(R.string.new_problem_user_info_message_hint1));
            } else {
                viewModel.messageError.setValue(null);
                validMessage = true;
            }

            // One general form error is raised in addition to the per-field errors set above; no
            // request is made.
            if (!validCategory || !validName || !validEmail || !validPhone || !validMessage) {
                viewModel.formError.setValue(viewModel.getApplication().getString(R.string.login_invalid_input));

                return;
            }

            viewModel.formError.setValue(null);
            ImageEntry imageEntry = viewModel.imageEntry.getValue();
            Application application = viewModel.getApplication();

            // selectedCategory is at least 1 here because the category check above passed.
            JSONObject jPost = requestReportParameter(application, viewModel.selectedCategory.getValue(), name, email, phone, message);

            // The photo is optional: with no image chosen a null title is sent under the "Img"
            // field. On success a dialog confirms the report and its button leaves the screen.
            viewModel.request(
                UrlUtil.createRequestType6(application, "Member/memberMessage", jPost, true, (imageEntry != null ? imageEntry.title : null), "Img"),
                (response) -> {
                    if (response.isSuccess())
                        showAlertDialog(getString(R.string.new_problem_submit_successful), new DialogClickListener(new ResponseCallback(this, 17), null));
                    else
                        viewModel.errorMessage.setValue(response.getApiMsg());
                }
            );

        } else if (v.getId() == R.id.rivPhoto) {

            pickImageFromGallery();

        } else if (v.getId() == R.id.tvCategory1) {

            viewModel.selectCategory(1);

        } else if (v.getId() == R.id.tvCategory2) {

            viewModel.selectCategory(2);

        } else if (v.getId() == R.id.tvCategory3) {

            viewModel.selectCategory(3);

        } else if (v.getId() == R.id.tvCategory4) {

            viewModel.selectCategory(4);

        } else if (v.getId() == R.id.tvCategory5) {

            viewModel.selectCategory(5);

        } else if (v.getId() == R.id.tvCategory6) {

            viewModel.selectCategory(6);

        } else if (v.getId() == R.id.tvCategory7) {

            viewModel.selectCategory(7);

        } else if (v.getId() == R.id.tvCategory8) {

            viewModel.selectCategory(8);

        }
    }

    /**
     * Builds the report body: the five form values plus origin details describing the app and
     * device. Any exception is caught and the object is returned with whatever keys were put
     * before the failure.
     */
    private JSONObject requestReportParameter(Application context, int type, String name, String email, String phone, String message)
    {
        JSONObject jBody = new JSONObject();

        try {
            String version = InfoUtil.getVersionName(context);
            // Yields a value such as "android13" from the platform release string.
            String os = String.format(Locale.getDefault(), "android%s", Build.VERSION.RELEASE);
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            jBody.put("Type", type);
            jBody.put("Name", name);
            jBody.put("Email", email);
            jBody.put("Phone", phone);
            jBody.put("Message", message);

            jBody.put("OriginType", 2);
            jBody.put("OriginAppVersion", version);
            jBody.put("OriginOs", os);
            jBody.put("OriginBrowser", JSONObject.NULL);
            // The startsWith check is case-sensitive: manufacturer "Google" with model "Pixel 7"
            // gives "GOOGLE PIXEL 7", model "samsung SM-X" with manufacturer "samsung" gives
            // "SAMSUNG SM-X", but manufacturer "Samsung" with that model gives "SAMSUNG SAMSUNG
            // SM-X".
            jBody.put("OriginDevice", model.startsWith(manufacturer) ? model.toUpperCase(Locale.getDefault()) : (manufacturer + " " + model).toUpperCase(Locale.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jBody;
    }

    /**
     * Colors only the final character of the label: for a five-character text the span covers
     * index 4 to 5. Empty text would give a start of -1, so labels passed here must have text.
     */
    public final void markRequired(TextView textView)
    {
        String text = textView.getText().toString();

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_orange_text_color, null)), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
    }

}
