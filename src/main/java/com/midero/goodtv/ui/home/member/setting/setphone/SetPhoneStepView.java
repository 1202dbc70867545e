/*
 * Shows a two-step progress indicator built from an inflated layout with a progress bar and a
 * label per step. The constructor checks that every required child view exists before binding,
 * adds the bound root as its only child and resets both steps. setStep then fills step 1 alone or
 * both steps.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ViewSetphoneStepBinding;

public class SetPhoneStepView extends RelativeLayout{
    public ViewSetphoneStepBinding views = null;

    public SetPhoneStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent; it is attached by addView once every required child is found.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_setphone_step, null, false);
        // Id of the required child view currently being looked up, reported if it is missing.
        int missingId = R.id.llStep;
        // Each level sets missingId before its lookup, so a null result leaves missingId naming
        // the first absent view.
        LinearLayout llStep = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llStep);
        if (llStep != null) {
            missingId = R.id.pbarStep1;
            ProgressBar pbarStep1 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbarStep1);
            if (pbarStep1 != null) {
                missingId = R.id.pbarStep2;
                ProgressBar pbarStep2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbarStep2);
                if (pbarStep2 != null) {
                    missingId = R.id.rlRoot;
                    RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRoot);
                    if (rlRoot != null) {
                        missingId = R.id.rlStep1;
                        RelativeLayout rlStep1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlStep1);
                        if (rlStep1 != null) {
                            missingId = R.id.rlStep2;
                            RelativeLayout rlStep2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlStep2);
                            if (rlStep2 != null) {
                                missingId = R.id.tvStep1;
                                TextView tvStep1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStep1);
                                if (tvStep1 != null) {
                                    missingId = R.id.tvStep2;
                                    TextView tvStep2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStep2);
                                    if (tvStep2 != null) {
                                        // Binding happens only after all eight lookups succeed, so
                                        // the binding's fields are all present.
                                        views = ViewSetphoneStepBinding.bind(rootView);
                                        addView(views.getRoot());

                                        ((ProgressBar) views.pbarStep1).setProgress(0);
                                        ((TextView) views.tvStep1).setSelected(false);
                                        ((ProgressBar) views.pbarStep2).setProgress(0);
                                        ((TextView) views.tvStep2).setSelected(false);
                                        // Returning here skips the throw below, which runs only
                                        // when a lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the exception names the missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * n == 0 fills bar 1 to 100 and selects label 1 only. Any other value, negative ones included,
     * fills and selects both steps. Calling it before the constructor finishes binding would fail
     * on a null views.
     */
    public void setStep(int n) {
        boolean step1 = false;
        boolean step2 = false;
        if (n == 0) {
            step1 = true;
            step2 = false;
            ((ProgressBar) views.pbarStep1).setProgress(100);
            ((TextView) views.tvStep1).setSelected(step1);
            ((ProgressBar) views.pbarStep2).setProgress(0);
            ((TextView) views.tvStep2).setSelected(step2);
        } else {
            step1 = true;
            step2 = true;
            ((ProgressBar) views.pbarStep1).setProgress(100);
            ((TextView) views.tvStep1).setSelected(step1);
            ((ProgressBar) views.pbarStep2).setProgress(100);
            ((TextView) views.tvStep2).setSelected(step2);
        }
    }
}
