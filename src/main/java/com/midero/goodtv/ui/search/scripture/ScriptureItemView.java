/*
 * Displays one scripture book as a list row, with its name and one tag per chapter laid out in a
 * wrapping flexbox. The constructor inflates the row layout, checks that each required child
 * exists and binds it. setData stores the book, position and listener, then rebuilds the tags.
 * updateExpandState reads the book's expanded flag to pick the arrow icon and to show or hide the
 * tag area. The row click and each tag are wired to callback objects constructed with this view.
 */
package com.midero.goodtv.ui.search.scripture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.facebook.login.f_2;
import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import com.midero.goodtv.databinding.ViewScriptureSearchItemBinding;

import java.util.ArrayList;

import listeners.ResponseCallback;

import app.api.SelectableOption;

import androidx.viewbinding.ViewBindings;

public final class ScriptureItemView
        extends RelativeLayout {
    public static final int ZERO = 0;

    /**
     * Implemented by the fragment's adapter, which opens a GarraDexFragment for the chosen book
     * and chapter id.
     */
    public interface ItemListener {
        void onChapterSelected(app.api.ChapterInfo book, int chapterId);

    }

    public ViewScriptureSearchItemBinding binding = null;
    public ItemListener listener = null;
    public int position = ZERO;
    public ScriptureSearchViewModel.BookFilterItem book = null;
    public ArrayList<SelectableOption> chapters = null;
    public Context context;

    public ScriptureItemView(Context context) {
        super(context);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and then added below as this view's only child.
        View root = inflater.inflate(R.layout.view_scripture_search_item, null, false);

        // id always holds the resource last looked up, so when a lookup returns null the exception
        // names exactly that view; a layout lacking tagContainer, for example, fails with
        // tagContainer's resource name.
        int id = R.id.ivExpand;
        ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(root, id);
        if (ivExpand != null) {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivIcon != null) {
                id = R.id.ivSep;
                ImageView ivSeperator = (ImageView) ViewBindings.findChildViewById(root, id);
                if (ivSeperator != null) {
                    id = R.id.llTag;
                    LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (llTag != null) {
                        id = R.id.rlItem;
                        RelativeLayout rlItem = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                        if (rlItem != null) {
                            id = R.id.rlRoot;
                            RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                            if (rlRoot != null) {
                                id = R.id.tagContainer;
                                FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(root, id);
                                if (tagContainer != null) {
                                    id = R.id.tvLabel;
                                    TextView tvLabel = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (tvLabel != null) {
                                        binding = ViewScriptureSearchItemBinding.bind(root);

                                        binding.rlRoot.setOnClickListener(new f_2(this, 6));

                                        addView((RelativeLayout) binding.getRoot());

                                        // book is still null at this point, so a new row starts
                                        // collapsed with its tag area gone.
                                        updateExpandState();

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }

    public final void updateExpandState() {
        // A row with no book yet counts as collapsed; the flag picks one of two drawable resources
        // and sets the tag area's visibility.
        boolean expanded = (book != null) ? book.expanded : false;

        // 展開/閉合
        binding.ivExpand.setImageResource(
                expanded
                        ? 2131231544
                        : 2131231542);

        binding.llTag.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void setData(
            ScriptureSearchViewModel.BookFilterItem book,
            int position,
            ItemListener listener) {
        this.position = position;
        this.listener = listener;

        this.book = book;
        // book must be non-null, since its chapters field is read at once; the row keeps that same
        // list object.
        this.chapters = book.chapters;

        // 書卷名稱
        String name = book.book.getName();
        ((TextView) binding.tvLabel).setText(TextUtils.isEmpty(name) ? "" : name);

        // 章節目錄
        if (chapters != null && chapters.size() > 0) {
            // The adapter rebinds this view to other books, so the tags are cleared before being
            // rebuilt. This visibility is provisional: updateExpandState at the end of the branch
            // sets the final one from the expanded flag.
            binding.llTag.setVisibility(View.VISIBLE);

            ((FlexboxLayout) binding.tagContainer).removeAllViews();
            // The padding sizes are read once, outside the loop, and applied to every tag.
            int horizontalDp = getResources().getDimensionPixelSize(R.dimen.padding_8dp);
            int verticalDp = getResources().getDimensionPixelSize(R.dimen.padding_9dp);
            for (int i = 0; i < chapters.size(); i++) {
                SelectableOption option = chapters.get(i);
                CustomTagView tagView = new CustomTagView(context);
                tagView.setNormalStyle(horizontalDp, verticalDp);
                // Each tag is bound with its index in chapters, so the third tag gets 2 and
                // matches chapters.get(2).
                tagView.bind(i,
                        option.getName(),
                        new ResponseCallback(this, 2));
                // Every tag starts unselected on each bind, so a recycled row carries no earlier
                // selection.
                tagView.setSelected(false);
                ((FlexboxLayout) binding.tagContainer).addView(tagView);
            }

            updateExpandState();
        } else {
            // With no chapters, the tag area stays hidden whatever the expand state; the expand
            // icon still follows this book.
            updateExpandState();
            binding.llTag.setVisibility(View.GONE);
        }
    }

    /**
     * Edits rlRoot's existing margin params in place. The adapter passes 0 for every row but the
     * last, so a recycled row does not keep a stale margin.
     */
    public void setBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams rlayout = (ViewGroup.MarginLayoutParams) binding.rlRoot.getLayoutParams();
        rlayout.bottomMargin = margin;
    }
}
