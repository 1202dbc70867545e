/*
 * A title bar view with a status-bar spacer, a title or logo, and three clickable slots (one left,
 * two right), each pairing an icon with a text label. Each slot holds an integer function ID.
 * getFuncIconResID maps that ID to an icon for the current theme, and applyTheme recolors the bar
 * and reapplies the slot icons. A click on a slot either asks the host activity to go back
 * (function 1) or passes the function ID to the callback fragment's onPageSelected. The spacer's
 * height starts at the system status bar dimension and can later be replaced by a height sent to
 * the handler.
 */
package com.midero.goodtv.ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.ViewToolbarBinding;

import app.navigation.ToolbarInsetsListener;

import com.midero.goodtv.util.InfoUtil;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.DoubleClickUtil;

/**
 * Inflates its own layout and adds it as the only child, so all styling goes through the binding
 * rather than through this layout's attributes.
 */
public class Toolbar extends RelativeLayout implements View.OnClickListener {
    /**
     * Built by hand in the constructor from views looked up one by one; it stays null only if the
     * constructor throws.
     */
    public ViewToolbarBinding binding = null;

    public interface ToolbarCallback {
    }

    /**
     * Must be a BaseFragment when set, because onClick casts it to that type before using it;
     * while it is null, slot clicks do nothing.
     */
    public ToolbarCallback callback = null;
    public Context context = null;

    /**
     * Read by applyTheme for colors and by getFuncIconResID for icons; only values 0 to 3 have
     * branches.
     */
    public int theme = 0;

    /**
     * Function IDs per slot; -1 means no function, and getFuncIconResID returns -1 for it, so no
     * icon is set.
     */
    public int funcIDLeft = -1;
    public int funcIDRight1 = -1;
    public int funcIDRight2 = -1;
    public int getFuncIDLeft() {
        return funcIDLeft;
    }

    public int getFuncIDRight1() {
        return funcIDRight1;
    }

    public int getFuncIDRight2() {
        return funcIDRight2;
    }

    /**
     * Reads the spacer's layout-param height, which is the value set in the constructor or by the
     * handler, not a measured size.
     */
    public int getStatusBarHeight() {
        RelativeLayout.LayoutParams fakeStatusBarLayoutParams = (RelativeLayout.LayoutParams) binding.rlFakeStatusBar.getLayoutParams();
        return fakeStatusBarLayoutParams.height;
    }

    /**
     * Sums the two layout-param heights; for example, a 56 px toolbar under a 24 px spacer gives
     * 80. A layout param set to MATCH_PARENT or WRAP_CONTENT would add its negative constant here
     * instead of a pixel size.
     */
    public int getToolBarHeight() {
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) binding.rlToolbar.getLayoutParams();
        RelativeLayout.LayoutParams fakeStatusBarLayoutParams = (RelativeLayout.LayoutParams) binding.rlFakeStatusBar.getLayoutParams();
        return (toolbarLayoutParams.height + fakeStatusBarLayoutParams.height);
    }

    // Applies a status bar height posted as message 0, then stops listening for insets
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ViewGroup.LayoutParams l = binding.rlFakeStatusBar.getLayoutParams();
                // The message's obj must hold an Integer in pixels; unboxing throws if it is null
                // or another type.
                l.height = (int) msg.obj;
                binding.rlFakeStatusBar.setLayoutParams(l);
                // Clears the listener installed on the same root view in the constructor, so later
                // window insets no longer reach it.
                binding.getRoot().setOnApplyWindowInsetsListener(null);
            }
        }
    };

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent and attached by addView below, so its root layout params come
        // from this RelativeLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, null, false);

        // id is moved forward before each lookup, so when a lookup returns null it still names
        // that view, and the exception below reports the first missing view.
        int id = R.id.ivFuncLeft;
        ImageView ivFuncLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFuncLeft);
        if (ivFuncLeft != null) {
            id = R.id.ivFuncRight1;
            ImageView ivFuncRight1 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFuncRight1);
            if (ivFuncRight1 != null) {
                id = R.id.ivFuncRight2;
                ImageView ivFuncRight2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFuncRight2);
                if (ivFuncRight2 != null) {
                    id = R.id.ivLogo;
                    ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLogo);
                    if (ivLogo != null) {
                        id = R.id.llFuncLeft;
                        LinearLayout llFuncLeft = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llFuncLeft);
                        if (llFuncLeft != null) {
                            id = R.id.llFuncRight1;
                            LinearLayout llFuncRight1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llFuncRight1);
                            if (llFuncRight1 != null) {
                                id = R.id.llFuncRight2;
                                LinearLayout llFuncRight2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llFuncRight2);
                                if (llFuncRight2 != null) {
                                    id = R.id.rlFakeStatusBar;
                                    RelativeLayout rlFakeStatusBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlFakeStatusBar);
                                    if (rlFakeStatusBar != null) {
                                        id = R.id.rlToolbar;
                                        RelativeLayout rlToolbar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlToolbar);
                                        if (rlToolbar != null) {
                                            id = R.id.tvFuncLeft;
                                            TextView tvFuncLeft = (TextView) ViewBindings.findChildViewById(view, R.id.tvFuncLeft);
                                            if (tvFuncLeft != null) {
                                                id = R.id.tvFuncRight1;
                                                TextView tvFuncRight1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvFuncRight1);
                                                if (tvFuncRight1 != null) {
                                                    id = R.id.tvFuncRight2;
                                                    TextView tvFuncRight2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvFuncRight2);
                                                    if (tvFuncRight2 != null) {
                                                        id = R.id.tvTitle;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                        if (tvTitle != null) {
                                                            // The cast assumes the inflated root is a
                                                            // RelativeLayout.
                                                            binding = new ViewToolbarBinding((RelativeLayout) view, ivFuncLeft, ivFuncRight1, ivFuncRight2, ivLogo, llFuncLeft, llFuncRight1, llFuncRight2, rlFakeStatusBar, rlToolbar, tvFuncLeft, tvFuncRight1, tvFuncRight2, tvTitle);
                                                            addView(view);

                                                            RelativeLayout.LayoutParams fakeStatusBarLayoutParams = (RelativeLayout.LayoutParams) binding.rlFakeStatusBar.getLayoutParams();
                                                            // Looks up the platform's own status bar dimension;
                                                            // getIdentifier returns 0 when it is absent, and the
                                                            // spacer height then falls back to 0.
                                                            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                                                            int h = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
                                                            // Changed on the existing params object without
                                                            // calling setLayoutParams; the new height takes
                                                            // effect when the view is first laid out.
                                                            fakeStatusBarLayoutParams.height = h;

                                                            // Later insets can resize the spacer through the
                                                            // handler, which replaces the platform dimension
                                                            // read above.
                                                            view.setOnApplyWindowInsetsListener(new ToolbarInsetsListener(Toolbar.this));

                                                            binding.tvTitle.setVisibility(View.GONE);
                                                            binding.ivLogo.setVisibility(View.GONE);

                                                            // Left and first right slots start INVISIBLE so they
                                                            // keep their space and the title stays centered,
                                                            // while the second right slot is GONE and takes no
                                                            // room. An invisible slot gets no clicks even though
                                                            // it has a listener.
                                                            binding.llFuncLeft.setVisibility(View.INVISIBLE);
                                                            binding.llFuncLeft.setOnClickListener(Toolbar.this);
                                                            binding.ivFuncLeft.setImageResource(android.R.color.transparent);

                                                            binding.llFuncRight1.setVisibility(View.INVISIBLE);
                                                            binding.llFuncRight1.setOnClickListener(Toolbar.this);
                                                            binding.ivFuncRight1.setImageResource(android.R.color.transparent);

                                                            binding.llFuncRight2.setVisibility(View.GONE);
                                                            binding.llFuncRight2.setOnClickListener(Toolbar.this);
                                                            binding.ivFuncRight2.setImageResource(android.R.color.transparent);
                                                            return;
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
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the tracked id
        // into a readable name for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onClick(View view) {
        // Drops a click that DoubleClickUtil counts as a repeat, before any slot is checked.
        if (DoubleClickUtil.isDoubleClick()) return;

        int id = view.getId();
        if (id == R.id.llFuncLeft) {
            if (callback != null) {
                // Reads the current slot ID on each click, so a setFuncRight1 call made later
                // changes what a click does without re-registering the listener.
                int funcID = getFuncIDLeft();
                BaseFragment fragment = (BaseFragment) callback;
                // Function 1 is handled by the hosting activity
                if (funcID == 1) {
                    // getActivity() can be null once the fragment is detached, so the null check
                    // stops the back request in that case; the cast requires the host to be a
                    // BaseActivity.
                    BaseActivity host = (BaseActivity) fragment.getActivity();
                    if (host != null)
                        host.onBackPressed();
                } else
                    fragment.onPageSelected(funcID);
            }
        }
        else if (id == R.id.llFuncRight1) {
            if (callback != null) {
                int funcID = getFuncIDRight1();
                BaseFragment fragment = (BaseFragment) callback;
                if (funcID == 1) {
                    BaseActivity host = (BaseActivity) fragment.getActivity();
                    if (host != null)
                        host.onBackPressed();
                } else
                    fragment.onPageSelected(funcID);
            }
        }
        else if (id == R.id.llFuncRight2) {
            if (callback != null) {
                int funcID = getFuncIDRight2();
                BaseFragment fragment = (BaseFragment) callback;
                if (funcID == 1) {
                    BaseActivity host = (BaseActivity) fragment.getActivity();
                    if (host != null)
                        host.onBackPressed();
                } else
                    fragment.onPageSelected(funcID);
            }
        }
    }

    public void setToolbarBgColor(int color) {
        binding.rlToolbar.setBackgroundColor(color);
    }

    public void setToolbarBgResID(int resID) {
        binding.rlToolbar.setBackgroundResource(resID);
    }

    public void setToolbarTitle(String title) {
        // Null and empty strings both hide the title with GONE and clear its text, so no stale
        // text shows when it is made visible again.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setText("");
            binding.tvTitle.setVisibility(View.GONE);
        }
    }

    public void setToolbarTitleImageResID(int resID) {
        // Any non-negative value, 0 included, is passed to setImageResource and shows the logo; a
        // negative value shows a transparent image and hides the logo.
        if (resID >= 0) {
            binding.ivLogo.setImageResource(resID);
            binding.ivLogo.setVisibility(View.VISIBLE);
        } else {
            binding.ivLogo.setImageResource(android.R.color.transparent);
            binding.ivLogo.setVisibility(View.GONE);
        }
    }

    public void setCallback(ToolbarCallback callback) {
        this.callback = callback;
    }

    /**
     * Setting the theme repaints at once, so callers do not need to call applyTheme themselves.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        applyTheme();
    }

    public void setStatusBarBgColor(int color) {
        binding.rlFakeStatusBar.setBackgroundColor(color);
    }

    public void applyTheme() {
        // These defaults stay in place for a theme outside 0 to 3, so the title color falls back
        // to the white theme's and both backgrounds keep their previous values.
        int titleTextColor = context.getResources().getColor(R.color.white_theme_toolbar_title_text_color, null);
        // The right-slot labels use a color selector rather than a fixed color, so their color
        // follows the enabled state that setFuncRight1 sets.
        ColorStateList funcTextColorStateList = context.getResources().getColorStateList(R.color.verify_code_resend_text_color_selector, null);

        switch (theme) {
            // Themes 0 and 3 use the same transparent resources here; they differ only in the
            // icons that getFuncIconResID picks.
            case 0: {
                titleTextColor = context.getResources().getColor(R.color.transparent_theme_toolbar_title_text_color, null);
                setToolbarBgColor(context.getResources().getColor(R.color.transparent_theme_toolbar_bg_color, null));
                setStatusBarBgColor(context.getResources().getColor(R.color.transparent_theme_statusbar_bg_color, null));
            }
            break;
            case 1: {
                titleTextColor = context.getResources().getColor(R.color.white_theme_toolbar_title_text_color, null);
                setToolbarBgColor(context.getResources().getColor(R.color.white_theme_toolbar_bg_color, null));
                setStatusBarBgColor(context.getResources().getColor(R.color.white_theme_statusbar_bg_color, null));
            }
            break;
            case 2: {
                titleTextColor = context.getResources().getColor(R.color.blue_theme_toolbar_title_text_color, null);
                // Theme 2 is the only one that sets the toolbar background from a drawable rather
                // than a color.
                setToolbarBgResID(R.drawable.blue_theme_toolbar_bg);
                setStatusBarBgColor(context.getResources().getColor(R.color.blue_theme_statusbar_bg_color, null));
            }
            break;
            case 3: {
                titleTextColor = context.getResources().getColor(R.color.transparent_theme_toolbar_title_text_color, null);
                setToolbarBgColor(context.getResources().getColor(R.color.transparent_theme_toolbar_bg_color, null));
                setStatusBarBgColor(context.getResources().getColor(R.color.transparent_theme_statusbar_bg_color, null));
            }
            break;
        }

        binding.tvTitle.setTextColor(titleTextColor);
        // The left label takes the theme's title color, while the right labels keep the selector.
        binding.tvFuncLeft.setTextColor(titleTextColor);
        binding.tvFuncRight1.setTextColor(funcTextColorStateList);
        binding.tvFuncRight2.setTextColor(funcTextColorStateList);
        // An icon is replaced only when the slot's function has one; for -1 the slot keeps the
        // image it already shows.
        int iconResID = getFuncIconResID(funcIDLeft);
        if (iconResID >= 0)
            binding.ivFuncLeft.setImageResource(iconResID);
        iconResID = getFuncIconResID(funcIDRight1);
        if (iconResID >= 0)
            binding.ivFuncRight1.setImageResource(iconResID);
        iconResID = getFuncIconResID(funcIDRight2);
        if (iconResID >= 0)
            binding.ivFuncRight2.setImageResource(iconResID);
    }

    // Drawable resource for a function ID under the current theme, or -1 if none
    public int getFuncIconResID(int funcID) {
        // For function 1, themes 1 and 3 in day mode share one drawable, and themes 0 and 2, and
        // theme 3 in night mode, share the other. So theme 3 follows the system night mode each
        // time this is called.
        if (funcID == 1) {
            if (theme == 1)
                return 2131231553;
            else if (theme == 3) {
                if (!InfoUtil.isNightMode(context))

                    return 2131231553;
                else
                    return 2131231554;
            } else if (theme == 0 || theme == 2)
                return 2131231554;
        } else if (funcID == 2) {
            // Functions 2, 6, 7 and 8 only have icons for themes 0, 1 and 2; under theme 3 they
            // fall through and return -1.
            if (theme == 0 || theme == 2)
                return 2131231558;
            else if (theme == 1)
                return 2131231557;
        } else if (funcID == 3)
            return 2131231565;
        else if (funcID == 4)
            return 2131231563;
        else if (funcID == 5)
            return 2131231564;
        else if (funcID == 6) {
            if (theme == 0 || theme == 2)
                return 2131231551;
            else if (theme == 1)
                return 2131231550;
        } else if (funcID == 7) {
            if (theme == 0 || theme == 2)
                return 2131231562;
            else if (theme == 1)
                return 2131231561;
        } else if (funcID == 8) {
            if (theme == 0 || theme == 2)
                return 2131231569;
            else if (theme == 1)
                return 2131231568;
        }else if(funcID == 12){
            return 2131231552;
        }
        return -1;
    }

    public void setFuncRight1(int funcID, String title, boolean enabled) {
        // The ID is stored before any early return, so clicks and later applyTheme calls use it
        // even when the slot ends up hidden.
        funcIDRight1 = funcID;
        int iconResID = getFuncIconResID(funcIDRight1);
        boolean showTitle = !TextUtils.isEmpty(title);

        // With neither an icon nor a title, the slot becomes INVISIBLE and keeps its space. The
        // enabled flag and click listener are left as they were on this path.
        if (iconResID < 0 && !showTitle) {
            binding.llFuncRight1.setVisibility(View.INVISIBLE);
            applyTheme();
            return;
        }

        // With only one of icon and title, the other part is GONE, so the shown part sits alone in
        // the slot. For example, (1, "", true) under theme 1 shows the icon only.
        if (iconResID >= 0) {
            binding.ivFuncRight1.setImageResource(iconResID);
            binding.ivFuncRight1.setVisibility(View.VISIBLE);
        } else {
            binding.ivFuncRight1.setImageResource(android.R.color.transparent);
            binding.ivFuncRight1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            binding.tvFuncRight1.setText(title);
            binding.tvFuncRight1.setVisibility(View.VISIBLE);
        } else {
            binding.tvFuncRight1.setText("");
            binding.tvFuncRight1.setVisibility(View.GONE);
        }

        binding.llFuncRight1.setVisibility(View.VISIBLE);
        // Disabling the label switches the selector to its disabled color, and removing the
        // listener stops clicks; passing true adds the listener back.
        binding.tvFuncRight1.setEnabled(enabled);
        binding.llFuncRight1.setOnClickListener(enabled ? Toolbar.this : null);

        // Runs last so the label and icon colors match the current theme after the changes above.
        applyTheme();
    }
}
