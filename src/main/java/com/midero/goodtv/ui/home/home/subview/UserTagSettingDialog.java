/*
 * Presents a full-screen, non-cancelable dialog where the user toggles interest tags, then returns
 * either the selected tags or a skip. The caller's IDName list is the shared state. Each tag view
 * writes its selection straight into that list, updateSubmitButton and getSelectedTags read it
 * back, and onSubmit receives the selected items. onCreate inflates the layout and sizes the
 * window. show() then rebuilds the tag views and logs a screen view, so the tags reflect any flags
 * already set in the list.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogUserTagSettingBinding;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

public class UserTagSettingDialog extends Dialog implements View.OnClickListener {
    public Context context = null;
    public DialogUserTagSettingBinding binding = null;
    public ArrayList<IDName> tagList = null;
    public UserTagSettingListener listener = null;

    public interface UserTagSettingListener {

        public void onSubmit(ArrayList<IDName> selectedTags);

        public void onSkip();

    }

    public UserTagSettingDialog(@NonNull Context context, int themeResId, ArrayList<IDName> tagList, UserTagSettingListener listener) {
        super(context, themeResId);

        // With cancelling off, only the submit or skip buttons close the dialog.
        setCancelable(false);

        this.context = context;
        this.tagList = tagList;
        this.listener = listener;
    }

    public final void updateSubmitButton() {

        ArrayList<IDName> selectedTags = getSelectedTags();
        // Submit needs three or more selected tags: two selected keeps it disabled, and selecting
        // a third enables it.
        boolean isEnable = selectedTags.size() >= 3;
        binding.btnSubmit.setEnabled(isEnable);
    }

    public final ArrayList<IDName> getSelectedTags() {

        ArrayList<IDName> selectedTags = new ArrayList<>();
        // Reached only from setupViews, tag callbacks and the submit button, and all run only
        // when setupViews found a non-null tagList.
        for (IDName tag : tagList) {
            if (tag.isSelected()) {
                selectedTags.add(tag);
            }
        }

        return selectedTags;
    }

    public final void setupViews() {

        binding.btnSubmit.setOnClickListener(this);
        // Submit starts disabled; each tag toggle rechecks it through updateSubmitButton.
        binding.btnSubmit.setEnabled(false);
        binding.btnSkip.setOnClickListener(this);

        if (tagList != null) {

            // setupViews runs on every show, so old tag views are cleared first; without this,
            // repeated shows would duplicate the tags.
            binding.tagContainer.removeAllViews();

            for (int i = 0; i < tagList.size(); i++) {
                IDName tag = tagList.get(i);
                CustomTagView tagView = new CustomTagView(context);

                tagView.setStyle(3);
                // The loop index i is passed as the tag id, so the callback's position indexes
                // tagList directly.
                tagView.bind(i, tag.getName(), new CustomTagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String tag, boolean isSelected) {

                        IDName tagData = tagList.get(position);
                        tagData.setSelected(isSelected);

                        updateSubmitButton();

                        // FA埋點
                        Bundle bundle = FAUtil.buildThemeBannerBundle(
                                "量身專屬推薦",tag, "量身專屬推薦","", false);
                        FAUtil.logEvent("主題",bundle);
                    }
                });

                tagView.setSelected(tag.isSelected());

                binding.tagContainer.addView(tagView);
            }

            updateSubmitButton();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // On both buttons the dialog is dismissed before the listener hears the result.
        if (id == R.id.G) {
            dismiss();
            if (listener != null) {
                listener.onSubmit(getSelectedTags());
            }

        }
        else if (id == R.id.E) {
            dismiss();
            if (listener != null) {
                listener.onSkip();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogUserTagSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        // The window is stretched to fill the screen in both directions, centered by the gravity
        // set above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();

        // setupViews needs the binding created in onCreate, which super.show() triggers on the
        // first show, so it must run after super.show().
        setupViews();

        // FA埋點："量身專屬推薦" 畫面
        FAUtil.logScreenView("量身專屬推薦", this.getClass());
    }
}
