/*
 * Sample screen that opens several custom pickers and dialogs from buttons, and shows two tag
 * dropdowns that share one expandable content panel. When a dropdown expands, it refills the
 * shared panel with ten sample tags and reveals it with an animation; collapsing hides the panel.
 * refreshTagState is the common way out. It clears the selected state of both dropdowns and hides
 * the panel, and it runs after a dropdown tag click or when the panel reports a confirmed
 * selection (and, for the multi-choice set, a changed one). The dialogs are built from fixed
 * sample lists with callbacks that do nothing.
 */
package com.midero.goodtv.ui.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.FragmentSampleBinding;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomPicker;
import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;
import com.midero.goodtv.ui.common.iconpicker.CustomIconPicker;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.AnimUtil;
import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;

public class SampleFragment extends BaseFragment
{
    public FragmentSampleBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // The binding must exist before setupListeners runs, because that method reaches every
        // button and dropdown through it.
        binding = FragmentSampleBinding.inflate(inflater, container, false);
        initToolbar(binding.toolbar, 2);
        setRightItem(1, null);
        setToolbarTitle("Sample");

        setupListeners();

        return binding.getRoot();
    }

    private void setupListeners()
    {
        // All six buttons share this fragment as their click listener, and onClick tells them
        // apart by view id.
        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        binding.btn3.setOnClickListener(this);
        binding.btn4.setOnClickListener(this);
        binding.btn5.setOnClickListener(this);
        binding.btn6.setOnClickListener(this);


        // Position 0 identifies this dropdown to its listener. On expand, the shared panel is
        // filled with the single-choice data before it is shown, so it never appears holding the
        // other dropdown's tags.
        binding.singleTagDropdownView.setup(0,"單選", new CustomTagDropdownView.CustomTagDropdownListener()
        {
            @Override
            public void onExpandChanged(int position, String label, boolean isExpand)
            {
                if(isExpand)
                {
                    binding.singleTagDropdownView.setSelected(true);

                    showSingleChoiceContent();

                    setDropdownContentVisible(true);
                }
                else
                {
                    setDropdownContentVisible(false);
                }
            }

            @Override
            public void onTagClicked(int position, String label, boolean isSelected)
            {
                //Tag click => refresh tag selected state
                refreshTagState();
            }
        });


        // On expand this dropdown is explicitly marked selected. A later refreshTagState then
        // finds it, clears it and hides the panel.
        binding.multiTagDropdownView.setup(1,"多選", new CustomTagDropdownView.CustomTagDropdownListener()
        {
            @Override
            public void onExpandChanged(int position, String label, boolean isExpand)
            {
                if(isExpand)
                {
                    binding.multiTagDropdownView.setSelected(true);

                    showMultiChoiceContent();

                    setDropdownContentVisible(true);
                }
                else
                {
                    setDropdownContentVisible(false);
                }
            }

            @Override
            public void onTagClicked(int position, String label, boolean isSelected)
            {
                //Tag click => refresh tag selected state
                refreshTagState();
            }
        });

        //Init Tag Dropdown Content View visibility
        binding.dropdownContentView.setVisibility(View.GONE);
    }

    /**
     * Checks both dropdowns, because either may own the open panel. The panel is hidden only if at
     * least one dropdown was selected, so calling this when nothing is open changes nothing.
     */
    public final void refreshTagState()
    {
        boolean isNeedRefresh = false;

        if(binding.singleTagDropdownView.isSelected())
        {
            binding.singleTagDropdownView.setSelected(false);

            isNeedRefresh = true;
        }

        if(binding.multiTagDropdownView.isSelected())
        {
            binding.multiTagDropdownView.setSelected(false);

            isNeedRefresh = true;
        }

        //Hide dropdown content view
        if(isNeedRefresh)
        {
            setDropdownContentVisible(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each known id opens one dialog. Any other id falls through to BaseFragment's onClick.
        if(v.getId() == R.id.k)
        {
            showPickerDialog();
        }
        else if(v.getId() == R.id.l)
        {
            showIconPickerDialog();
        }
        else if(v.getId() == R.id.m)
        {
            showStateIconPickerDialog();
        }
        else if(v.getId() == R.id.n)
        {
            showAddToPlaylistDialog();
        }
        else if(v.getId() == R.id.o)
        {
            showAddPlaylistDialog();
        }
        else if(v.getId() == R.id.p)
        {
            // The same listener object is passed for both buttons, so it receives the clicks of
            // either one.
            AlertDialogUtil.showTwoButtonDialog(getActivity()
                    , "Test Msg"
                    , dialogClickListener
                    , getString(R.string.M)
                    , dialogClickListener
                    , getString(R.string.D));
        }
        else
            super.onClick(v);
    }

    public final void showPickerDialog()
    {
        // Ten entries whose id and name are both the index as text, "0" through "9", all created
        // with the flag false.
        ArrayList<IDName> dataList = new ArrayList<>();

        for(int i = 0; i < 10; i++)
        {
            dataList.add(new IDName(""+i, ""+i, false));
        }

        // The confirm callback is empty, so confirming an item has no effect in this fragment.
        CustomPicker picker = new CustomPicker(getActivity(), R.style.b, "預設選單", getString(R.string.Q), dataList, 0, new CustomPicker.CustomPickerListener()
        {
            @Override
            public void onItemConfirmed(int position, IDName idName)
            {

            }
        });
        picker.show();
    }

    public final void showIconPickerDialog()
    {
        ArrayList<CustomIconPicker.CustomIconPickerData> dataList = new ArrayList<>();

        for(int i = 0; i < 10; i++)
        {
            // Every entry uses the same drawable, and each entry's int id matches the number in
            // its label.
            dataList.add(new CustomIconPicker.CustomIconPickerData(i, ""+i, R.drawable.v3));
        }

        CustomIconPicker iconPicker = new CustomIconPicker(getActivity(), R.style.b, "底部選單", dataList, new CustomIconPicker.CustomIconPickerListener()
        {
            @Override
            public void onItemSelected(int position, CustomIconPicker.CustomIconPickerData iconPickerData)
            {
            }
        });
        iconPicker.show();
    }

    public final void showStateIconPickerDialog()
    {
        ArrayList<CustomStateIconPicker.CustomStateIconPickerData> dataList = new ArrayList<>();

        // Only the first entry, index 0, is created with the flag true; the other nine get false.
        for(int i = 0; i < 10; i++)
        {
            if(i == 0)
                dataList.add(new CustomStateIconPicker.CustomStateIconPickerData(i, ""+i, true));
            else
                dataList.add(new CustomStateIconPicker.CustomStateIconPickerData(i, ""+i, false));
        }

        CustomStateIconPicker stateIconPicker = new CustomStateIconPicker(getActivity(), R.style.b, "底部選單有記錄狀態", dataList, new CustomStateIconPicker.CustomStateIconPickerListener()
        {
            @Override
            public void onItemSelected(int position, CustomStateIconPicker.CustomStateIconPickerData iconPickerData)
            {
            }
        });
        stateIconPicker.show();
    }

    public final void showAddToPlaylistDialog()
    {
        ArrayList<AddToPlaylistDialog.AddToPlaylistData> dataList = new ArrayList<>();

        for(int i = 0; i < 10; i++)
        {
            // As in the state icon picker, only item 0 starts with the flag set.
            if(i == 0)
                dataList.add(new AddToPlaylistDialog.AddToPlaylistData(i, ""+i, true));
            else
                dataList.add(new AddToPlaylistDialog.AddToPlaylistData(i, ""+i, false));
        }

        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(getActivity(), R.style.b, "將所有節目影片 (24部) 新增至...", dataList, new AddToPlaylistDialog.AddToPlaylistListener()
        {
            @Override
            public void onItemSelected(int position, AddToPlaylistDialog.AddToPlaylistData data)
            {

            }

            @Override
            public void onAddClicked()
            {

            }
        });
        addToPlaylistDialog.show();
    }

    public final void showAddPlaylistDialog()
    {
        // null is passed where the other dialogs receive data, and the submit callback ignores the
        // entered name.
        AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getActivity(), R.style.d, "新增播放清單", null, new AddPlaylistDialog.AddPlaylistListener()
        {
            @Override
            public void onSubmit(String name)
            {
            }
        });
        addPlaylistDialog.show();
    }

    public final void showMultiChoiceContent()
    {
        // New tag objects, all unselected, are built on every expand. Ids run "0" to "9", and each
        // name is a fixed prefix plus the same index.
        ArrayList<IDName> list = new ArrayList<>();
        for(int i = 0; i < 10; i++)
        {
            IDName tag = new IDName(""+i, "神的創告"+i, false);
            list.add(tag);
        }

        // This call passes false; showSingleChoiceContent passes true. Here both a selection
        // change and a confirmation collapse the panel through refreshTagState.
        binding.dropdownContentView.setData("多選", list, false, new CustomTagDropdownContentView.CustomTagDropdownContentListener()
        {
            @Override
            public void onSelectionChanged(ArrayList<IDName> selectedTagList)
            {
                refreshTagState();
            }

            @Override
            public void onSelectionConfirmed(ArrayList<IDName> selectedTagList)
            {
                refreshTagState();
            }
        });
    }

    public final void showSingleChoiceContent()
    {
        ArrayList<IDName> list = new ArrayList<>();
        for(int i = 0; i < 10; i++)
        {
            IDName tag = new IDName(""+i, "神的創告"+i, false);
            list.add(tag);
        }

        binding.dropdownContentView.setData("單選", list, true, new CustomTagDropdownContentView.CustomTagDropdownContentListener()
        {
            // In the single-choice set, selection changes are ignored and only confirmation
            // collapses the panel.
            @Override
            public void onSelectionChanged(ArrayList<IDName> selectedTagList)
            {

            }

            @Override
            public void onSelectionConfirmed(ArrayList<IDName> selectedTagList)
            {
                refreshTagState();
            }
        });
    }

    /**
     * In both branches the visibility is set before the animation call. expandView therefore
     * starts on a view that is already visible, and collapseView runs on one that is already gone.
     */
    public final void setDropdownContentVisible(boolean isVisible)
    {
        if(isVisible)
        {
            binding.dropdownContentView.setVisibility(View.VISIBLE);

            AnimUtil.expandView(binding.dropdownContentView);
        }
        else
        {
            binding.dropdownContentView.setVisibility(View.GONE);

            AnimUtil.collapseView(binding.dropdownContentView);
        }
    }
}
