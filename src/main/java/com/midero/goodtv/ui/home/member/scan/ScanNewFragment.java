/*
 * QR scanning screen built on the ZXing DecoratedBarcodeView. registerRotationObserver checks the
 * camera permission, calls startScanner and resumes the view; unregisterRotationObserver pauses
 * it. The view decodes one QR code at a time into barcodeCallback, which sends non-empty text to
 * ScanViewModel.submitScan. rescanDialogListener arms another single decode after its dialog
 * closes. onCreateView must run first, because every other method uses binding or viewModel.
 */
package com.midero.goodtv.ui.home.member.scan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.FAUtil;

import app.goodtv.tv.R;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.midero.goodtv.databinding.FragmentScanNewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.util.InfoUtil;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;

import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.List;

import app.navigation.FragmentUpdateObserver;

import com.midero.goodtv.util.LogUtil;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;

import androidx.viewbinding.ViewBindings;

public class ScanNewFragment extends BaseFragment
{
    public static final String[] CAMERA_PERMISSIONS =
    {
        "android.permission.CAMERA"
    };
    
    public FragmentScanNewBinding binding = null;
    public ScanViewModel viewModel = null;
    
    /**
     * Receives one decoded result. Empty text is dropped without re-arming, so decoding stays
     * stopped until decodeSingle is called again.
     */
    public BarcodeCallback barcodeCallback = new BarcodeCallback()
    {
        @Override
        public final void barcodeResult(BarcodeResult result)
        {
            String text = result.getText();
            
            if (TextUtils.isEmpty(text) == false)
                ScanNewFragment.this.viewModel.submitScan(text);
        }
    };
    
    // Dismisses the dialog and waits for the next scan
    public DialogClickListener rescanDialogListener = new DialogClickListener(new DialogClickListener.ClickCallback()
    {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object data)
        {
            dialog.dismiss();
            
            ScanNewFragment fragment = ScanNewFragment.this;
            ((DecoratedBarcodeView) fragment.binding.decoratedBarcodeView).decodeSingle(fragment.barcodeCallback);
        }
    }, null);
    
    @Override
    public final void registerRotationObserver()
    {
        super.registerRotationObserver();
        
        FAUtil.logScreenView("\u6703\u54e1~\u6383\u63cf\u767b\u5165TV App", getClass());
        
        if (InfoUtil.isNetworkConnected(getActivity()))
            selectFirstTab();
        else
            selectSecondTab();
        
        // When requestMissingPermissions returns false and the camera permission is still not
        // granted, a two-button dialog shows the denial message. The scanner setup runs afterwards
        // in every case.
        if (requestMissingPermissions(CAMERA_PERMISSIONS) == false)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0)
            {
                AlertDialogs.showTwoButtonDialog(getActivity(), getString(R.string.scan_camera_permission_denied_msg),
                    new DialogClickListener(new com.facebook.login.l_2(this, 25), null),
                    getString(R.string.scan_camera_permission_denied_to_setting), okDialog,
                    getString(R.string.scan_camera_permission_denied_ignore));
            }
        }
        
        startScanner();
        
        // The screen stays on while scanning; unregisterRotationObserver turns this off again.
        setKeepScreenOn(true);
        
        ((DecoratedBarcodeView) binding.decoratedBarcodeView).resume();
    }
    
    /**
     * Limits decoding to QR codes and waits for one code to decode into barcodeCallback.
     */
    public final void startScanner()
    {
        // Retry later until the camera permission is granted
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0)
        {
            handler.sendEmptyMessageDelayed(1, 200L);
            
            return;
        }
        
        // A one-element list, so the decoder accepts QR codes only.
        List<BarcodeFormat> formats = Arrays.asList(new BarcodeFormat[] { BarcodeFormat.QR_CODE });
        
        ((DecoratedBarcodeView) binding.decoratedBarcodeView).getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        
        DecoratedBarcodeView mainView = (DecoratedBarcodeView) binding.decoratedBarcodeView;
        // Applies any scan settings carried by the launching activity's intent before decoding is
        // armed.
        mainView.initializeFromIntent(getActivity().getIntent());
        // Arms a single decode. After one result the callback is not called again until
        // decodeSingle is re-armed, as rescanDialogListener does.
        mainView.decodeSingle(barcodeCallback);
    }
    
    /**
     * Drops the screen-on flag and pauses the barcode view, which stops the camera preview until
     * the next resume.
     */
    @Override
    public final void unregisterRotationObserver()
    {
        super.unregisterRotationObserver();
        
        setKeepScreenOn(false);
        
        ((DecoratedBarcodeView) binding.decoratedBarcodeView).pause();
    }
    
    /**
     * Needs all four child views. It binds them, sets up the toolbar and observes the
     * activity-scoped ScanViewModel, then returns the root. If any view is missing, it throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        
        View rootView = inflater.inflate(R.layout.fragment_scan_new, container, false);
        
        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId = R.id.decoratedBarcodeView;
        DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, R.id.decoratedBarcodeView);
        if (barcodeView != null)
        {
            missingId = R.id.shadowView;
            ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView);
            if (shadowView != null)
            {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null)
                {
                    missingId = R.id.tvInfo;
                    TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfo);
                    if (tvInfo != null)
                    {
                        binding = FragmentScanNewBinding.bind(rootView);
                        
                        setupToolbar(toolbar, 1);
                        setToolbarTitleText(getString(R.string.scan_title));
                        setToolbarLeftIcon(1);
                        
                        // Scoped to the activity, so barcodeCallback and this screen's observers
                        // work on the same instance that the activity's other fragments get.
                        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ScanViewModel.class);
                        viewModel.errorMessage.observe(getViewLifecycleOwner(), new FragmentObserver(this, 12));
                        viewModel.scanResult.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 16));
                        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 17));
                        viewModel.cameraReady.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 16));
                        
                        // Ties the view model's onPause and onResume to this fragment's view
                        // lifecycle.
                        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                        
                        return binding.getRoot();
                    }
                }
            }
        }
        
        // For example, if decoratedBarcodeView and shadowView exist but toolbar does not, the
        // exception names the toolbar resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onImageReady()
    {
        // Runs startScanner again. With the permission granted, this re-applies the QR-only
        // decoder and arms another single decode.
        startScanner();
    }

    @Override
    public final String getTitleText()
    {
        return "\u6703\u54e1~\u6383\u63cf\u767b\u5165TV App";
    }
}
