/*
 * Shows a four-step progress indicator made of one image and four text labels, inflated from a
 * layout and added as the only child of this RelativeLayout. The constructor verifies every
 * required child, binds the layout and clears all four labels to unselected and empty. Callers
 * then pass exactly four StepItem entries to setStepInfo, which copies each entry onto the label
 * at the same position and sets the image to a value chosen by the position of the selected entry.
 * The binding is assigned only when construction succeeds, and setStepInfo relies on that.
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

import com.midero.goodtv.databinding.ViewStep4Binding;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public class Step4View extends RelativeLayout {

    /**
     * Stays null if a child lookup fails, because the constructor throws before assigning it.
     */
    public ViewStep4Binding binding = null;

    /**
     * Content for one label: its text and whether that step is selected. The isNow argument is
     * stored as selected.
     */
    public static final class StepItem {
        public String text;
        public boolean selected;
        public StepItem(String text, boolean isNow) {
            this.text = text;
            this.selected = isNow;
        }
    }

    public Step4View(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent so the checked root can be added as this view's child.
        View view = inflater.inflate(R.layout.view_step4, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.ivStep;
        // Lookups are nested, so the first one to return null ends the chain with missingId naming
        // that view. For example, a layout without tvStep4 passes the first six checks and then
        // reports tvStep4.
        ImageView stepIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStep);
        if(stepIcon != null) {
            missingId = R.id.llStep;
            LinearLayout stepLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llStep);
            if(stepLayout != null) {
                missingId = R.id.rlRoot;
                // In this layout rlRoot is cast to a LinearLayout, so the layout must declare it
                // as one or the cast throws.
                LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlRoot);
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
                                missingId = R.id.tvStep4;
                                TextView step4Text = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep4);
                                if(step4Text != null) {
                                    // Reached only after all seven children were found.
                                    binding = ViewStep4Binding.bind(view);
                                    addView(binding.getRoot());

                                    binding.tvStep1.setSelected(false);
                                    binding.tvStep1.setText("");
                                    ((TextView) this.binding.tvStep2).setSelected(false);
                                    ((TextView) this.binding.tvStep2).setText("");
                                    ((TextView) this.binding.tvStep3).setSelected(false);
                                    ((TextView) this.binding.tvStep3).setText("");
                                    ((TextView) this.binding.tvStep4).setSelected(false);
                                    ((TextView) this.binding.tvStep4).setText("");
                                    // The throw below runs only when one of the lookups returned
                                    // null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the missing id goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A list whose size is not four returns early and leaves the labels and image unchanged. Index
     * 0 maps to tvStep1 through index 3 to tvStep4, and each label gets its item's text and
     * selected flag.
     */
    public void setStepInfo(ArrayList<StepItem> lst) {
        if(lst.size() != 4) {
            return;
        }

        TextView tv = null;
        // step indicator image of the selected step, -1 when none is selected
        int imgResId = -1;
        // When several items are selected, the image value from the highest selected index is
        // kept. For example, items 1 and 3 selected gives the index-3 value.
        for(int i = 0; i < lst.size(); i++) {
            StepItem item = lst.get(i);
            if(i == 0) {
                if(item.selected) {
                    imgResId = 2131231585;
                }
                tv = binding.tvStep1;
            }
            else if(i == 1) {
                if(item.selected) {
                    imgResId = 2131231586;
                }
                tv = (TextView) this.binding.tvStep2;
            }
            else if(i == 2) {
                if(item.selected) {
                    imgResId = 2131231587;
                }
                tv = (TextView) this.binding.tvStep3;
            }
            else if(i == 3) {
                if(item.selected) {
                    imgResId = 2131231588;
                }
                tv = (TextView) this.binding.tvStep4;
            }
            if(null != tv) {
                tv.setSelected(item.selected);
                tv.setText(item.text);
            }
        }

        // If no item is selected, the image is left as it was.
        if(imgResId != -1) {
            binding.ivStep.setImageResource(imgResId);
        }
    }
}
