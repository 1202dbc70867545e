/*
 * Shows a three-step progress indicator made of one image and three text labels, inflated from a
 * layout and added as the only child of this RelativeLayout. The constructor checks that each
 * required child exists, binds the layout and resets every label to unselected and empty. Later,
 * setStepInfo fills the labels from a list of exactly three entries and changes the image to match
 * the selected step. The binding is assigned only when the constructor returns normally, and
 * setStepInfo reads it without a null check.
 */
package com.midero.goodtv.ui.common.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ViewStep3Binding;

public class Step3View extends RelativeLayout {

    /**
     * Stays null if a child lookup fails, because the constructor then throws before assigning it.
     */
    public ViewStep3Binding binding = null;

    /**
     * Content for one label: the text to show and whether that step is selected. The constructor's
     * isNow argument is stored as selected.
     */
    public static final class StepInfo {
        public String text;
        public boolean selected;
        public StepInfo(String text, boolean isNow) {
            this.text = text;
            this.selected = isNow;
        }
    }

    public Step3View(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent so the verified root can be added to this view below.
        View view = inflater.inflate(R.layout.view_step3, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.ivStep;
        // The lookups are nested, so the first null stops the chain with missingId still naming
        // that view. For example, if tvStep2 is absent, the exception reports tvStep2 and the
        // later lookups never run.
        ImageView stepIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStep);
        if(stepIcon != null) {
            missingId = R.id.llStep;
            LinearLayout stepLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llStep);
            if(stepLayout != null) {
                missingId = R.id.rlRoot;
                RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRoot);
                if(rootLayout != null) {
                    missingId = R.id.tvStep1;
                    TextView step1Text = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep1);
                    if(step1Text != null) {
                        missingId = R.id.tvStep2;
                        TextView step2Text = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep2);
                        if(step2Text != null) {
                            missingId = R.id.tvStep3;
                            TextView step3Text = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep3);
                            if(step3Text != null) {
                                // Only reached once all six children were found, so binding works
                                // on a layout known to be complete.
                                binding = ViewStep3Binding.bind(view);
                                addView(binding.getRoot());

                                ((TextView) this.binding.tvStep1).setSelected(false);
                                ((TextView) this.binding.tvStep1).setText("");
                                ((TextView) this.binding.tvStep2).setSelected(false);
                                ((TextView) this.binding.tvStep2).setText("");
                                ((TextView) this.binding.tvStep3).setSelected(false);
                                ((TextView) this.binding.tvStep3).setText("");
                                // Returning here skips the throw below, which runs only after a
                                // failed lookup.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A list of any size other than three is ignored and the views keep their current content. For
     * each index from 0 to 2, the matching label receives the item's text and selected flag. The
     * image value is chosen by index for each selected item, so the last selected one wins: with
     * items 0 and 2 selected, the index-2 value is used.
     */
    public void setStepInfo(ArrayList<StepInfo> lst) {
        if(lst.size() != 3) {
            return;
        }

        TextView tv = null;
        // step indicator image of the selected step, -1 when none is selected
        int imgResId = -1;
        for(int i = 0; i < lst.size(); i++) {
            StepInfo item = lst.get(i);
            if(i == 0) {
                if(item.selected) {
                    imgResId = 2131231582;
                }
                tv = (TextView) this.binding.tvStep1;
            }
            else if(i == 1) {
                if(item.selected) {
                    imgResId = 2131231583;
                }
                tv = (TextView) this.binding.tvStep2;
            }
            else if(i == 2) {
                if(item.selected) {
                    imgResId = 2131231584;
                }
                tv = (TextView) this.binding.tvStep3;
            }
            if(null != tv) {
                tv.setSelected(item.selected);
                tv.setText(item.text);
            }
        }

        // With no selected item the image keeps whatever it showed before.
        if(imgResId != -1) {
            ((ImageView) this.binding.ivStep).setImageResource(imgResId);
        }
    }
}
