/*
 * QR scanning screen built on a camera source with a barcode detector. onCreateView binds the
 * views, adds the SurfaceView holder callback and observes the activity-scoped ScanViewModel.
 * registerRotationObserver checks the camera permission, calls startCamera and keeps the screen
 * on. startCamera defers through handler message 1 until its checks pass, then starts a source
 * whose detector passes results to a QrProcessor built for this fragment.
 * unregisterRotationObserver tears down the source, clears the frame processor's detector and
 * drops the source.
 */
package com.midero.goodtv.ui.home.member.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsLogger;

import app.goodtv.tv.R;

import com.google.android.gms.internal.vision.zzk;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.NetworkUtil;

import compat.ContextCompat;

import app.dispatch2.ResponseCallback;

import logging.Logger2;

import observer.DataObserver;
import observer.EventObserver;
import observer.StatusObserver;

import scan.QrProcessor;
import scan.ScanObserver;
import scan.SurfaceCallback;

import scanbindings.FragmentChannelRecommandBinding;

import androidx.viewbinding.ViewBindings;

import vision.CameraSource;
import vision.Detector;

import visionbarcode.BarcodeDetector;

import visioninternal.NativeBarcodeDetector;

public class ScanFragment extends BaseFragment
{
    /**
     * The permissions requested whenever the screen becomes active.
     */
    public static final String[] CAMERA_PERMISSIONS =
    {
        "android.permission.CAMERA"
    };
    
    public FragmentChannelRecommandBinding binding = null;
    public ScanViewModel viewModel = null;
    /**
     * Non-null from a startCamera call that gets past its checks until unregisterRotationObserver
     * sets it back to null.
     */
    public CameraSource cameraSource = null;

    @Override
    public final void registerRotationObserver()
    {
        super.registerRotationObserver();

        AnalyticsLogger.logScreen("\u6703\u54e1~\u6383\u63cf\u767b\u5165TV App", getClass());
        
        if (NetworkUtil.isConnected(getActivity()))
            selectFirstTab();
        else
            selectSecondTab();
        
        // When requestMissingPermissions returns false and the camera permission is still not
        // granted, a two-button dialog shows the denial message. startCamera runs in every case
        // afterwards.
        if (requestMissingPermissions(CAMERA_PERMISSIONS) == false)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0)
            {
                AlertDialogs.showTwoButtonDialog(getActivity(), getString(R.string.scan_camera_permission_denied_msg),
                    new DialogClickListener(new ResponseCallback(this, 18), null),
                    getString(R.string.scan_camera_permission_denied_to_setting), okDialog,
                    getString(R.string.scan_camera_permission_denied_ignore));
            }
        }
        
        startCamera();
        
        // Keeps the screen on while scanning; unregisterRotationObserver turns this off again.
        setKeepScreenOn(true);
    }

    /**
     * Builds the detector chain and the camera source, then starts the source on the SurfaceView's
     * holder once the preview size is valid.
     */
    public final void startCamera()
    {
        // Retry later until the camera permission is granted and the camera is enabled
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") != 0 || viewModel.cameraEnabled.d() == false)
        {
            // Posts handler message 1 after 200 ms and returns without building anything.
            handler.sendEmptyMessageDelayed(1, 200L);
            
            return;
        }
        
        FragmentActivity activity = getActivity();
        
        zzk detectorOptions = new zzk();
        detectorOptions.U = 256;
        NativeBarcodeDetector nativeDetector = new NativeBarcodeDetector(activity, detectorOptions);
        
        Detector barcodeDetector = new BarcodeDetector(nativeDetector);
        
        // The QrProcessor receives this fragment, so detected codes are handled by this screen.
        QrProcessor processor = new QrProcessor(this);
        
        synchronized (barcodeDetector.a)
        {
            barcodeDetector.b = processor;
        }
        
        FragmentActivity context = getActivity();
        
        CameraSource source = new CameraSource();
        // A fragment with no activity throws IllegalArgumentException here, before any source
        // field is set.
        if (context == null)
        {
            throw new IllegalArgumentException("No context supplied.");
        }
        
        source.a = context;
        source.h = true;
        
        int height = ((SurfaceView) binding.svQRcode).getHeight();
        int width = ((SurfaceView) binding.svQRcode).getWidth();
        // Each side must be between 1 and 1000000 pixels. A SurfaceView that has not been laid out
        // reports 0 and throws "Invalid preview size: 0x0"; the message shows height first, then
        // width.
        if (height <= 0 || height > 1000000 || width <= 0 || width > 1000000)
        {
            throw new IllegalArgumentException("Invalid preview size: " + height + "x" + width);
        }
        
        source.f = height;
        source.g = width;
        
        source.k = source.new a_3(barcodeDetector);
        
        // Stored before starting, so unregisterRotationObserver can tear the source down even if
        // starting fails.
        cameraSource = source;
        
        try
        {
            // The permission is checked again just before starting, and any exception from
            // starting is only printed.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0)
                cameraSource.a(((SurfaceView) binding.svQRcode).getHolder());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs when the screen becomes inactive. When a source exists, it calls into it, then repeats
     * the call inside a synchronized block that also clears the frame processor's detector.
     * Dropping the field means the next startCamera builds a new source.
     */
    @Override
    public final void unregisterRotationObserver()
    {
        super.unregisterRotationObserver();
        
        CameraSource source = this.cameraSource;
        if (source != null)
        {
            source.b();
            
            // Release the camera and the detector of the frame processor
            CameraSource current = this.cameraSource;
            synchronized (current.b)
            {
                current.b();
                CameraSource.a_3 frameProcessor = current.k;
                Detector detector = frameProcessor.U;
                // The detector is only handled while the field is still set, and the field is
                // cleared afterwards, so a repeat of this block skips it.
                if (detector != null)
                {
                    detector.d();
                    frameProcessor.U = null;
                }
            }
            
            this.cameraSource = null;
        }

        setKeepScreenOn(false);
    }
    
    /**
     * Needs all five child views. It wraps them in FragmentChannelRecommandBinding, sets up the
     * toolbar, adds the SurfaceView callback and observes the activity-scoped ScanViewModel, then
     * returns the container. If any view is missing, it throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger2.log("onCreateView " + getClass().getSimpleName());
        
        View rootView = inflater.inflate(R.layout.fragment_scan, container, false);
        
        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId = R.id.ivScanBorder;
        ImageView ivScanBorder = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivScanBorder);
        if (ivScanBorder != null)
        {
            missingId = R.id.shadowView;
            ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView);
            if (shadowView != null)
            {
                missingId = R.id.svQRcode;
                SurfaceView svQRcode = (SurfaceView) ViewBindings.findChildViewById(rootView, R.id.svQRcode);
                if (svQRcode != null)
                {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null)
                    {
                        missingId = R.id.tvInfo;
                        TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfo);
                        if (tvInfo != null)
                        {
                            binding = new FragmentChannelRecommandBinding((RelativeLayout) rootView, ivScanBorder, shadowView, svQRcode, toolbar, tvInfo, 2);
                            
                            setupToolbar(toolbar, 1);
                            setToolbarTitle2(getString(R.string.scan_title));
                            setToolbarLeftIcon(1);
                            
                            ((SurfaceView) binding.svQRcode).getHolder().addCallback(new SurfaceCallback(this));
                            
                            // Scoped to the activity, so every fragment of the same activity
                            // shares this view model and its cameraReady, scanResult and flag
                            // values.
                            viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ScanViewModel.class);
                            viewModel.errorMessage.f(getViewLifecycleOwner(), new ScanObserver(this, 0));
                            viewModel.scanResult.f(getViewLifecycleOwner(), new EventObserver(this, 16));
                            viewModel.loadingState.f(getViewLifecycleOwner(), new DataObserver(this, 15));
                            viewModel.progressVisible.f(getViewLifecycleOwner(), new StatusObserver(this, 11));
                            viewModel.cameraReady.f(getViewLifecycleOwner(), new ScanObserver(this, 1));
                            
                            m0_2 viewLifecycleOwner = (m0_2) getViewLifecycleOwner();
                            viewLifecycleOwner.c();
                            viewLifecycleOwner.V.a(viewModel);
                            
                            return binding.getContainer();
                        }
                    }
                }
            }
        }
        
        // For example, if ivScanBorder and shadowView exist but svQRcode does not, the exception
        // names the svQRcode resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onImageReady()
    {
        // An early call, before the permission and the view model checks pass, only posts the
        // delayed handler message.
        startCamera();
    }
    
    @Override
    public final void onPermissionsGranted()
    {
    
    }

    @Override
    public final String getTitleText()
    {
        return "\u6703\u54e1~\u6383\u63cf\u767b\u5165TV App";
    }
    
    @Override
    public final void onClick(View v)
    {
        v.getId();
    }
}
