/*
 * Shared base for the app's fragments: it launches the gallery, camera, login and permission flows
 * and handles their results, replays deep links and post-login actions when a fragment resumes,
 * and opens player fragments over the current screen through replaceFragment. Request codes tie
 * each launch to its result: pickImageFromGallery and startImageCapture pair with the image
 * branches of onActivityResult, requireLogin with the login branch, and requestMissingPermissions
 * with onRequestPermissionsResult. A RotationObserver is built in onCreate, registered for the
 * auto-rotate setting in onResume and unregistered in onPause, so those calls stay paired. Toolbar
 * helpers act only after setupToolbar has stored a toolbar, and a Handler field turns message
 * codes into onImageReady or resetToHome calls.
 */
package com.midero.goodtv.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListFragment;
import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.webview.WebContentActivity;

import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.dataobj.URLSchemeInfo;
import com.midero.goodtv.dataobj.ActionCmd;
import app.navigation.FragmentSwitcher;
import com.midero.goodtv.util.AlertDialogUtil;
import app.common.DialogClickListener;
import app.common.FormatUtils;
import app.common.ImageLoader;
import com.midero.goodtv.util.InfoUtil;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Subclasses get empty hooks (onImageSelected, onPhotoCaptured, onPermissionsGranted,
 * onRotationChanged, onImageReady and others) that the flows below call once a result is ready;
 * methods marked final keep pause, permission and navigation behaviour the same in every subclass.
 */
@SuppressWarnings("unused")
public abstract class BaseFragment extends Fragment
        implements View.OnClickListener, Toolbar.ToolbarCallback {

    /**
     * Returned by getToolbarHeight when no toolbar has been set up.
     */
    public static final int ZERO = 0;
    /*
     *	內部變數
     */
    public Toolbar toolbar = null;
    /**
     * Held so dismissLoadingDialog can close it; null means none is held, which is what lets
     * showLoadingDialog create a new one.
     */
    public ProgressDialog loadingDialog = null;
    /**
     * At most one OK dialog is tracked: showAlertDialog dismisses this one before storing the
     * next.
     */
    public AlertDialog alertDialog = null;
    /**
     * Filled by the login branch of onActivityResult and consumed, then cleared, by onResume,
     * which runs after the result is delivered, so the action is retried once the user has logged
     * in.
     */
    public ActionCmd pendingLoginAction = null;
    /**
     * Set to 1 by selectFirstTab and 2 by selectSecondTab; stays 0 until one of them runs.
     */
    public int pendingTabIndex = 0;
    /**
     * Created in onCreate; onResume and onPause dereference it, so it must exist before the
     * fragment first resumes.
     */
    public RotationObserver rotationObserver = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1002 is the one pickImageFromGallery uses; a cancelled pick (any result
        // other than RESULT_OK) falls through to the final branch and reaches super.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            /* 選擇圖片回傳 */
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // Stays empty unless saveBitmap returns a path, and an empty path suppresses the
                // onImageSelected callback.
                String bitmapPath = "";
                Bitmap selectedBitmap = null;
                Context context = requireContext();
                // 從相簿加入時會有 EXIF 問題所以要自己轉一次
                try {
                    // Decodes the full image first; EXIF is read from a second stream because the
                    // decoded bitmap carries no orientation tag.
                    selectedBitmap = android.provider.MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                    int orientation;
                    // try-with-resources closes the EXIF stream even when parsing throws.
                    try (InputStream input = context.getContentResolver().openInputStream(imageUri)) {
                        ExifInterface ei = new ExifInterface(input);
                        // A missing tag yields ORIENTATION_UNDEFINED, which matches no case below,
                        // so the bitmap is kept as decoded; ORIENTATION_NORMAL likewise has no
                        // case.
                        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    }

                    // Each case builds a transform on this matrix and createBitmap applies it over
                    // the full width and height with filtering on, so a 90 degree case swaps
                    // dimensions, e.g. 4000×3000 becomes 3000×4000.
                    Matrix m = new Matrix();
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            m.setRotate(90);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0,selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            m.setRotate(180);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            // A -90 rotation is the counter-clockwise turn that undoes a 270 tag.
                            m.setRotate(-90);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                            // Scale (-1, 1) mirrors left to right without rotating.
                            m.setScale(-1, 1);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                            // A vertical flip is built as a 180 rotation followed by a horizontal
                            // mirror, which equals mirroring top to bottom.
                            m.setRotate(180);
                            m.postScale(-1, 1);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_TRANSPOSE:
                            // Transpose is built as a 90 rotation then a horizontal mirror;
                            // transverse below uses -90 with the same mirror.
                            m.setRotate(90);
                            m.postScale(-1, 1);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                        case ExifInterface.ORIENTATION_TRANSVERSE:
                            m.setRotate(-90);
                            m.postScale(-1, 1);
                            selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), m, true);
                            break;
                    }
                } catch (Exception ex) {
                    // If decoding succeeded but reading EXIF threw, selectedBitmap still holds the
                    // unrotated image and is saved as is; if decoding threw it stays null and
                    // nothing is reported.
                    ex.printStackTrace();
                }
                if (selectedBitmap != null) {
                    // The scaled copy, not the original, is both saved and handed to
                    // onImageSelected.
                    Bitmap scaledBitmap = ImageLoader.scaleBitmap(selectedBitmap);
                    LogUtil.logVerbose("handleImageResult bitmap size = " + scaledBitmap.getWidth() + ", " + scaledBitmap.getHeight());
                    bitmapPath = ImageLoader.saveBitmap(requireActivity(), scaledBitmap);
                    if (!TextUtils.isEmpty(bitmapPath)) {
                        onImageSelected(bitmapPath, scaledBitmap);
                    }
                }
            } else {
                LogUtil.logVerbose("No image selected");
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            /* 拍照回傳 */
            Bitmap photoBitmap = (Bitmap) data.getExtras().get("data");
            // ACTION_IMAGE_CAPTURE without an output URI returns only a thumbnail bitmap in the
            // "data" extra, so this branch never sees the full-size photo.
            if (photoBitmap != null) {
                Bitmap scaledBitmap = ImageLoader.scaleBitmap(photoBitmap);
                LogUtil.logVerbose("onActivityResult bitmap size = " + scaledBitmap.getWidth() + ", " + scaledBitmap.getHeight());
                String photoPath = ImageLoader.saveBitmap(getActivity(), scaledBitmap);
                if (!TextUtils.isEmpty(photoPath)) {
                    onPhotoCaptured(photoPath, scaledBitmap);
                }
            }
        } else if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
            /* 登入回傳 */
            Bundle extras = data.getExtras();
            // Request code 5001 is the one requireLogin uses; the action string it put in
            // INTENT_RETURN_DATA is read back here and rebuilt into an ActionCmd.
            if (extras != null) {
                // Only a completed login stores an action; a missing flag reads as false.
                if (extras.getBoolean("INTENT_RESULT_LOGIN_COMPLETED", false)) {
                    String actionCmd = extras.getString("INTENT_RETURN_DATA", null);
                    if (!TextUtils.isEmpty(actionCmd)) {
                        pendingLoginAction = new ActionCmd(actionCmd);
                    }
                }
            }
        } else {
            // Unknown request codes and every non-OK result reach the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dispatches a stored action by its ID; only ID 6 is acted on, its data being treated as a
     * deep-link URL, and any other ID or an empty URL does nothing.
     */
    public void handleMediaItem(final ActionCmd mediaItem) {
        LogUtil.logVerbose("onProcActionCmd " + mediaItem.toString());
        final int actionCmd = mediaItem.getID();
        if (actionCmd == 6) {
            final String url = mediaItem.getData();
            if (!TextUtils.isEmpty(url)) {
                handleUrlScheme(new URLSchemeInfo(url));
            }
        }
    }

    /**
     * Final so every subclass pauses the same way: the rotation observer is released and queued
     * handler messages 1 and 2 are dropped so onImageReady cannot fire after pausing; message 3
     * (resetToHome) is left queued.
     */
    @Override
    public final void onPause() {
        super.onPause();
        unregisterRotationObserver();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    /**
     * Counterpart of registerRotationObserver; uses the resolver the observer captured when it was
     * constructed.
     */
    public void unregisterRotationObserver() {
        LogUtil.logVerbose("onProcOnPause " + this.getClass().getSimpleName());
        ContentResolver resolver = rotationObserver.resolver;
        resolver.unregisterContentObserver(rotationObserver);
    }

    /**
     * Handles request code 1001 from requestMissingPermissions; onPermissionsGranted runs only
     * when no entry is denied, and an empty result array also leaves the flag true.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1001) {
            boolean isAllPermissionsGranted = true;
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionsGranted = false;
                    // After a denial, a false rationale answer means the system will no longer
                    // prompt, so the permission is recorded as denied and
                    // requestMissingPermissions skips it from then on.
                    boolean permissionRequestAllowed = getActivity()
                            .shouldShowRequestPermissionRationale(permissions[i]);
                    if (!permissionRequestAllowed) {
                        CommonDataManager.getInstance().setPermissionDenied(permissions[i]);
                    }
                }
            }
            if (isAllPermissionsGranted) {
                onPermissionsGranted();
            }
        }
    }

    /**
     * Watches the system auto-rotate setting so that toggling it calls onChange and then
     * onRotationChanged.
     */
    public void registerRotationObserver() {
        LogUtil.logVerbose("onProcOnResume " + this.getClass().getSimpleName());
        ContentResolver resolver = rotationObserver.resolver;
        String rotationString = "accelerometer_rotation";
        Uri rotationSettingsUri = Settings.System.getUriFor(rotationString);
        // notifyForDescendants is false, so only changes to this exact setting URI are reported.
        resolver.registerContentObserver(rotationSettingsUri, false, rotationObserver);
    }

    /**
     * Fragment requires the super call from overrides, and this method is also where the rotation
     * observer gets registered, so skipping it would leave the final onPause unregistering an
     * observer never registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerRotationObserver();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            // Only a HomeActivity host refreshes its status bar style on resume.
            boolean isHomeActivity = HomeActivity.class.isInstance(activity);
            if (isHomeActivity) {
                activity.updateStatusBarStyle();
            }
        }
        // A deep link saved app-wide is handled by whichever fragment resumes first, then cleared
        // so it runs once.
        // It is posted, to run once the fragment manager's resume has ended.
        URLSchemeInfo deepLink = CommonDataManager.getInstance().pendingDeepLink;
        if (deepLink != null) {
            LogUtil.logVerbose("checkUrlScheme " + deepLink.toString());
            handler.post(() -> handleUrlScheme(deepLink));
            CommonDataManager.getInstance().pendingDeepLink = null;
        }
        // Read and cleared here so a saved login action runs once, in the resume that follows its
        // result.
        ActionCmd mediaItem = pendingLoginAction;
        if (mediaItem != null) {
            handleMediaItem(mediaItem);
            pendingLoginAction = null;
        }
    }

    /**
     * Picks a player fragment from the link type, testing program channel, live channel and video
     * in that order; any other type returns early without navigating, and each chosen fragment is
     * opened via replaceFragment.
     */
    public final void handleUrlScheme(final URLSchemeInfo deepLink) {
        Fragment targetFragment = null;
        if (deepLink.isProgramChannel()) {
            targetFragment = PlayContentFragment.newProgramChannelInstance(deepLink.getProgramChannelID(), false);
        } else {
            if (deepLink.isLiveChannel()) {
                int contentType = deepLink.getLiveChannelID();
                targetFragment = PlayContentFragment.newChannelInstance(contentType);
            } else if (deepLink.isVideo()) {
                int playlistType = deepLink.getPlaylistType();
                int playlistId = deepLink.getPlaylistID();
                String seekTimeString = "";
                Uri dpLink1 = deepLink.getUri();
                if (dpLink1 != null) {
                    // getQueryParameter returns null when t is absent, so seekTimeString may be
                    // null as well as empty.
                    seekTimeString = dpLink1.getQueryParameter("t");
                }
                // The t query value becomes the start time, with -1 as the default passed in; e.g.
                // ?t=90 gives 90.
                int seekTime = FormatUtils.parseIntOrDefault(seekTimeString, -1);
                // Playlist type 5 or 0, or a zero playlist id, opens the single episode at the
                // seek time; any other pair opens the episode within its playlist.
                if (playlistType == 5
                        || playlistType == 0
                        || playlistId == 0) {
                    targetFragment = PlayContentFragment.newEpisodeAtTimeInstance(deepLink.getEpisodeID(), seekTime);
                } else {
                    // This branch builds its arguments by hand with action 3 and does not pass
                    // seekTime, so a t parameter only takes effect in the single-episode case.
                    int episodeId = deepLink.getEpisodeID();
                    Bundle args = new Bundle();
                    args.putInt("BUNDLE_KEY_ACTION", 3);
                    args.putInt("BUNDLE_KEY_PLAYLIST_TYPE", playlistType);
                    args.putInt("BUNDLE_KEY_PLAYLIST_ID", playlistId);
                    args.putInt("BUNDLE_KEY_EPISODE_ID", episodeId);
                    targetFragment = new PlayContentFragment();
                    targetFragment.setArguments(args);
                }
            } else {
                // other link types open nothing; type 7 only remembers the product id
                if (deepLink.isHome()) {
                    String eProductId = "";
                    Uri dpLink2 = deepLink.getUri();
                    if (dpLink2 != null) {
                        eProductId = dpLink2.getQueryParameter("id");
                    }
                    int electronicId = FormatUtils.parseIntOrDefault(eProductId, -1);
                    CommonDataManager.getInstance().pendingProductId = electronicId;
                }
                return;
            }
        }

        // Every branch that reaches here has assigned a PlayContentFragment.
        replaceFragment((BaseFragment)targetFragment);
    }

    /**
     * Pushes onto the activity's current navigator fragment, which must be a ContainerFragment or
     * the cast throws; a null host or a null current fragment does nothing.
     */
    public final void addFragmentToContainer(final BaseFragment fragment) {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            ContainerFragment containerFragment = (ContainerFragment)target.fragmentNavigator.currentFragment;
            if (containerFragment != null) {
                containerFragment.pushFragment(fragment);
            }
        }
    }

    /**
     * Creates the fragment by reflection, so the class needs a public no-argument constructor; any
     * failure, including a class that is not a BaseFragment, is caught and printed, and nothing is
     * pushed.
     */
    public final void addFragmentByClassName(final String className) {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            ContainerFragment containerFragment = (ContainerFragment)target.fragmentNavigator.currentFragment;
            if (containerFragment != null) {
                try {
                    Fragment fragment = (BaseFragment)Class.forName(className).newInstance();
                    containerFragment.pushFragment((BaseFragment)fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a fragment in the player area above the current screen: sensor orientation is allowed,
     * the motion layout is moved to progress 1, and the fragment is added (not replaced) under its
     * class name as both tag and back-stack name.
     */
    public final void replaceFragment(final BaseFragment fragment) {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            target.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            ((MotionLayout) target.viewBinding.mainMotionLayout).setProgress(1.0f);
            FragmentSwitcher fragmentSwitcher = target.fragmentNavigator;
            String tag = fragment.getClass().getName();
            // When a fragment of the same class is already found under that tag, popFragment(-1)
            // runs before the new one is added.
            if (fragmentSwitcher.fragmentManager.findFragmentByTag(tag) != null) {
                fragmentSwitcher.popFragment(-1);
            }
            FragmentTransaction transaction = fragmentSwitcher.fragmentManager.beginTransaction();
            // Only an enter animation is set; 0 means no exit animation.
            transaction.setCustomAnimations(R.anim.slide_up, 0);
            transaction.add(R.id.rlPlayer, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Sets RESULT_OK with the given intent before finishing so the caller's onActivityResult
     * receives it.
     */
    public final void finishWithResult(final Intent resultIntent) {
        BaseActivity currentActivity = (BaseActivity)getActivity();
        if (currentActivity != null) {
            currentActivity.setResult(Activity.RESULT_OK, resultIntent);
            currentActivity.finish();
        }
    }

    /**
     * Default title is null; subclasses override to supply one.
     */
    public String getTitleText() {
        return null;
    }

    public final int getToolbarHeight() {
        int toolbarHeight = ZERO;
        if (toolbar != null) {
            toolbarHeight = toolbar.getToolBarHeight();
        }
        return toolbarHeight;
    }

    /**
     * Returns null when detached; otherwise the host activity decides which fragment is on top.
     */
    public BaseFragment getCurrentFragment() {
        BaseFragment fragment = null;
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            fragment = activity.getTopFragment();
        }
        return fragment;
    }

    /**
     * Must run before the toolbar helpers below, which do nothing while toolbar is null; it also
     * routes toolbar callbacks to this fragment.
     */
    public final void setupToolbar(final Toolbar toolbar, final int background) {
        this.toolbar = toolbar;
        this.toolbar.setCallback(this);
        this.toolbar.setTheme(background);
    }

    /**
     * Returns true when it has launched the login screen, telling the caller to stop; the action's
     * string form travels in INTENT_RETURN_DATA and comes back through onActivityResult. When
     * LoginManager is not initialized, false is returned and no login is asked for.
     */
    public final boolean requireLogin(final ActionCmd mediaItem) {
        if (LoginManager.isInitialized()) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("INTENT_RETURN_DATA", mediaItem.toString());
                startActivityForResult(intent, 5001);
                return true;
            }
        }
        return false;
    }

    /**
     * True when the top fragment is an expanded PlayContentFragment, whatever this fragment is, or
     * when the top fragment's simple class name equals this one ignoring case; a collapsed player
     * on top falls through to the name check.
     */
    public final boolean isSameFragment() {
        String className = getClass().getSimpleName();
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof PlayContentFragment) {
                PlayContentFragment playContentFragment = (PlayContentFragment)currentFragment;
                if (!playContentFragment.isCollapsed()) {
                    return true;
                }
            }
            if (className.compareToIgnoreCase(currentFragment.getClass().getSimpleName()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles FLAG_KEEP_SCREEN_ON on the host window; no effect when detached.
     */
    public final void setKeepScreenOn(final boolean keepOn) {
        Activity currentActivity = (BaseActivity)getActivity();
        if (currentActivity != null) {
            Window window = currentActivity.getWindow();
            if (keepOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so its constructor can read the host's ContentResolver; a field initializer
        // would run before attachment, when getActivity can be null.
        rotationObserver = new RotationObserver(new Handler());
    }

    /**
     * Called from RotationObserver.onChange when the auto-rotate setting changes; empty by
     * default.
     */
    public void onRotationChanged() {
    }

    public void onPageRefresh() {
    }

    /**
     * True only when the accelerometer_rotation setting reads 1; a detached fragment or a missing
     * setting gives false.
     */
    public final boolean isAutoRotationEnabled() {
        try {
            boolean result = false;
            ContentResolver contentResolver = null;
            BaseActivity currentActivity = (BaseActivity)getActivity();
            if (currentActivity != null) {
                contentResolver = currentActivity.getContentResolver();
            }
            if (contentResolver != null) {
                String rotationString = "accelerometer_rotation";
                if (Settings.System.getInt(contentResolver, rotationString) == 1) {
                    result = true;
                }
            }
            return result;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onImageReady() {
    }

    @Override
    public void onDestroyView() {
        // Runs the garbage collector before calling super.
        System.gc();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void onImageSelected(final String bitmapPath, final Bitmap bitmap) {
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @SuppressWarnings("unused")
    public void onPhotoCaptured(final String photoPath, final Bitmap bitmap) {
    }

    public void onPermissionsGranted() {
    }

    public void onPageSelected(final int pageId) {
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. Message 1 calls onImageReady, 3 calls resetToHome, and 2 is
     * accepted but does nothing.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        public final void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1: {
                    BaseFragment.this.onImageReady();
                    break;
                }
                case 2: {
                    break;
                }
                case 3: {
                    BaseFragment.this.resetToHome();
                    break;
                }
            }
        }
    };

    /**
     * Back navigation is refused only for ProblemListFragment.
     */
    public boolean allowsBackNavigation() {
        return !(this instanceof ProblemListFragment);
    }

    public void onBackButtonVisibilityChanged(final boolean visible) {
    }

    /*
     *	我們需要重複利用的方便函式
     *	做好給其他繼承的地方用...
     */
    public final void openExternalUrl(final String url) {
        // Invalid URLs are dropped silently; valid ones open in whatever app handles ACTION_VIEW.
        if (!InfoUtil.isValidUrl(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri target = Uri.parse(url);
        intent.setData(target);
        startActivity(intent);
    }

    public final void startImageCapture() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 1003);
    }

    /**
     * An empty or null URL opens nothing.
     */
    public final void openWebPage(final String url, final String title) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebContentActivity.class);
            // Content type 0 tells the web screen to read BUNDLE_KEY_URL. The title doubles as the
            // screen name.
            intent.putExtra("BUNDLE_KEY_CONTENT_TYPE", 0);
            intent.putExtra("BUNDLE_KEY_URL", url);
            intent.putExtra("BUNDLE_KEY_TITLE", title);
            intent.putExtra("BUNDLE_KEY_SCREEN_NAME", title);
            startActivity(intent);
        }
    }

    /**
     * Leaves the full-screen player and locks the screen to portrait; also reached through handler
     * message 3.
     */
    public final void resetToHome() {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            target.leaveFullScreenPlayer();
        }
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Sets the motion layout to 1 - progress, snapping to 0 when that rounds to 0: progress 0.7
     * gives 0.3, which rounds to 0, so 0.0 is set; progress 0.2 gives 0.8, set as is; progress 0.5
     * gives 0.5, since Math.round rounds halves up.
     */
    public final void setMotionProgress(final float progress) {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            float threadhold = 1.0f - progress;
            if (Math.round(threadhold) == 0) {
                ((MotionLayout) target.viewBinding.mainMotionLayout).setProgress(0.0f);
            } else {
                ((MotionLayout) target.viewBinding.mainMotionLayout).setProgress(threadhold);
            }
        }
    }

    public final void setScreenOrientation(final int orientation) {
        BaseActivity target = (BaseActivity) getActivity();
        if (target != null) {
            target.setRequestedOrientation(orientation);
        }
    }

    public final void setStatusBarColor(final int color) {
        if (toolbar != null) {
            toolbar.setStatusBarBgColor(color);
        }
    }

    /**
     * Shows the left button with the icon for this function ID; a negative result from
     * getFuncIconResID hides it while keeping its space (INVISIBLE).
     */
    public final void setToolbarLeftIcon(final int leftIcon) {
        if (toolbar != null) {
            toolbar.funcIDLeft = leftIcon;
            int resId = toolbar.getFuncIconResID(leftIcon);
            // TextUtils.isEmpty(null) is true, so showText is false, visibility depends only on
            // resId, and a shown button gets an empty label.
            boolean showText = !TextUtils.isEmpty(null);
            if (resId >= 0 || showText) {
                if (resId >= 0) {
                    toolbar.binding.ivFuncLeft.setImageResource(resId);
                } else {
                    toolbar.binding.ivFuncLeft.setImageResource(android.R.color.transparent);
                }
                if (!TextUtils.isEmpty(null)) {
                    toolbar.binding.tvFuncLeft.setText(null);
                } else {
                    toolbar.binding.tvFuncLeft.setText("");
                }
                toolbar.binding.llFuncLeft.setVisibility(View.VISIBLE);
            } else {
                toolbar.binding.llFuncLeft.setVisibility(View.INVISIBLE);
            }
            toolbar.applyTheme();
        }
    }

    /**
     * Sets the first right toolbar function to this ID with no text, shown.
     */
    public final void setToolbarTitleRes(final int titleResId) {
        if (toolbar != null) {
            toolbar.setFuncRight1(titleResId, null, true);
        }
    }

    public final void setToolbarButton(final int buttonId, final String title, final boolean visible) {
        if (toolbar != null) {
            toolbar.setFuncRight1(buttonId, title, visible);
        }
    }

    /**
     * Like setToolbarLeftIcon but for the first right button: a missing icon removes it from
     * layout (GONE) rather than leaving a gap, and a shown button is re-enabled with the toolbar
     * as its click listener.
     */
    public final void setToolbarRightIcon(final int rightIcon) {
        if (toolbar != null) {
            toolbar.funcIDRight1 = rightIcon;
            int resId = toolbar.getFuncIconResID(rightIcon);
            boolean showText = !TextUtils.isEmpty(null);
            if (resId >= 0 || showText) {
                if (resId >= 0) {
                    toolbar.binding.ivFuncRight1.setImageResource(resId);
                } else {
                    toolbar.binding.ivFuncRight1.setImageResource(android.R.color.transparent);
                }
                if (!TextUtils.isEmpty(null)) {
                    toolbar.binding.tvFuncRight1.setText(null);
                } else {
                    toolbar.binding.tvFuncRight1.setText("");
                }
                toolbar.binding.llFuncRight1.setVisibility(View.VISIBLE);
                toolbar.binding.tvFuncRight1.setEnabled(true);
                toolbar.binding.llFuncRight1.setOnClickListener(toolbar);
            } else {
                toolbar.binding.llFuncRight1.setVisibility(View.GONE);
            }
            toolbar.applyTheme();
        }
    }

    /** Shows the toolbar's second right button with the function icon of the given type. */
    public final void setSecondRightButtonType(final int type) {
        if (toolbar != null) {
            toolbar.funcIDRight2 = type;
            int resId = toolbar.getFuncIconResID(type);
            if (resId >= 0) {
                toolbar.binding.ivFuncRight2.setImageResource(resId);
                toolbar.binding.llFuncRight2.setVisibility(View.VISIBLE);
            } else {
                toolbar.binding.llFuncRight2.setVisibility(View.GONE);
            }
            toolbar.applyTheme();
        }
    }

    public final void setToolbarTitleText(final String text) {
        if (toolbar != null) {
            toolbar.setToolbarTitle(text);
        }
    }

    /**
     * Records tab 1 and, only if this fragment counts as the one on top under isSameFragment,
     * switches the host to a light status bar.
     */
    public final void selectFirstTab() {
        pendingTabIndex = 1;
        if (isSameFragment()) {
            BaseActivity target = (BaseActivity) getActivity();
            if (target != null) {
                target.applyLightStatusBar();
            }
        }
    }

    /**
     * Records tab 2 and, under the same check, switches the host to a dark status bar.
     */
    public final void selectSecondTab() {
        pendingTabIndex = 2;
        if (isSameFragment()) {
            BaseActivity target = (BaseActivity) getActivity();
            if (target != null) {
                target.applyDarkStatusBar();
            }
        }
    }

    public final void pickImageFromGallery() {
        String[] mimeTypes = {"image/jpeg", "image/png"};
        Intent pickImageIntent = new Intent();
        pickImageIntent.setType("image/*");
        pickImageIntent.setAction(Intent.ACTION_PICK);
        pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(pickImageIntent, "Select Picture"), 1002);
    }

    /**
     * Dismisses any OK dialog still open so only one is tracked.
     */
    public final void showAlertDialog(final String message, final DialogInterface.OnClickListener listener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = AlertDialogUtil.showOkDialog(getContext(), message, listener);
    }

    /**
     * OK dialogs whose button only closes the dialog.
     */
    public DialogClickListener okDialog = new DialogClickListener(new DismissDialogListener(), null);

    /**
     * Closes the dialog, then finishes the host activity.
     */
    public DialogClickListener exitDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {

        @Override
        public final void onButtonClick(DialogInterface dialog, Object args) {
            dialog.dismiss();
            BaseFragment.this.finishActivity();
        }

    }, null);

    /**
     * Closes the dialog, opens home tab 0, then queues message 3 so resetToHome runs on a later
     * handler pass, after the tab switch has been issued.
     */
    public DialogClickListener resetDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {

        @Override
        public final void onButtonClick(DialogInterface dialog, Object args) {
            dialog.dismiss();
            BaseActivity target = (BaseActivity) getActivity();
            if (target != null) {
                target.openHomeTab(0, true, false);
            }
            handler.sendEmptyMessage(3);
        }

    }, null);

    @Override
    public void onClick(View view) {

    }

    /**
     * Creates a dialog only when none is held, so repeated calls show one dialog; a detached
     * fragment does nothing.
     */
    public final void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), "", getString(app.goodtv.tv.R.string.alert_dialog_loading_data));
            loadingDialog.show();
        }
    }

    /**
     * A hidden back button stays INVISIBLE and keeps its space, while the menu and search buttons
     * below use GONE.
     */
    public final void setBackButtonVisible(final boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.binding.llFuncLeft.setVisibility(View.VISIBLE);
            } else {
                toolbar.binding.llFuncLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setMenuButtonVisible(final boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.binding.llFuncRight1.setVisibility(View.VISIBLE);
            } else {
                toolbar.binding.llFuncRight1.setVisibility(View.GONE);
            }
        }
    }

    public final void setSearchButtonVisible(final boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.binding.llFuncRight2.setVisibility(View.VISIBLE);
            } else {
                toolbar.binding.llFuncRight2.setVisibility(View.GONE);
            }
        }
    }

    public final void hideToolbarBadge() {
        if (toolbar != null) {
            // The toolbar has no badge view; nothing to hide.

        }
    }

    /**
     * Requests only permissions not yet granted and not recorded as denied for good; returns true
     * when a request was sent, answered later in onRequestPermissionsResult with code 1001. E.g.
     * camera granted plus storage recorded as denied gives no request and false.
     */
    public final boolean requestMissingPermissions(final String[] permissions) {
        ArrayList<String> permissionRequests = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED
                    && !CommonDataManager.getInstance().isPermissionDenied(permissions[i])) {
                permissionRequests.add(permissions[i]);
            }
        }
        boolean missingPermissionFound = (permissionRequests.size() > 0);
        if (missingPermissionFound) {
            String[] permissionsArray = new String[permissionRequests.size()];
            for (int i = 0; i < permissionRequests.size(); ++i) {
                permissionsArray[i] = permissionRequests.get(i);
            }
            requestPermissions(permissionsArray, 1001);
        }
        return missingPermissionFound;
    }

    /**
     * The field is reset even if dismiss throws, so a later showLoadingDialog can create a fresh
     * dialog.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadingDialog = null;
        }
    }

    public final void finishActivity() {
        BaseActivity currentActivity = (BaseActivity)getActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    /**
     * Finishes activities from the top of the shared stack downwards until one's class name
     * matches className ignoring case; e.g. for a stack Home, Web, Login and Home's name, Login
     * and Web finish and Home stays. If none match, every activity is finished and
     * pendingActivityName keeps the name.
     */
    public final void finishOtherActivities(final String className) {
        BaseActivity currentActivity = (BaseActivity)getActivity();
        if (currentActivity != null) {
            BaseActivity.pendingActivityName = className;
            // size() then pre-decrement visits indexes size-1 down to 0; an empty stack runs no
            // iteration.
            for (int i = BaseActivity.activityStack.size(); 0 <= --i; ) {
                BaseActivity activity = (BaseActivity)BaseActivity.activityStack.get(i);
                if (activity != null) {
                    boolean isEqualExclude = activity.getClass().getName().compareToIgnoreCase(className) == 0;
                    if (isEqualExclude) {
                        BaseActivity.pendingActivityName = "";

                        break;
                    }
                    activity.finish();
                }
            }
        }
    }

    /*
     *	內部類別
     */
    public final class RotationObserver extends ContentObserver {

        /**
         * Null when the fragment had no host at construction; register and unregister use it
         * directly.
         */
        public ContentResolver resolver = null;

        public RotationObserver(final Handler handler) {
            super(handler);
            // getActivity is read at construction, which is why onCreate builds the observer.
            BaseActivity currentActivity = (BaseActivity)getActivity();
            if (currentActivity != null) {
                resolver = currentActivity.getContentResolver();
            }
        }

        /**
         * Runs on the handler passed in, then forwards to the fragment's onRotationChanged hook.
         */
        public final void onChange(final boolean selfChange) {
            super.onChange(selfChange);
            onRotationChanged();
        }
    }

}
