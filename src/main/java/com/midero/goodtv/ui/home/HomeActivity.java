/*
 * Sets up the home screen. It registers each tab's container fragment with the navigator, shows
 * the saved tab and makes the tab bar visible. It then requests the notification permission unless
 * it is already granted or CommonDataManager records it as denied.
 */
package com.midero.goodtv.ui.home;

import android.content.pm.PackageManager;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.base.MainTabCallback;
import com.midero.goodtv.ui.base.Tabbar;

import androidx.core.content.ContextCompat;
import com.midero.goodtv.manager.CommonDataManager;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};

    @Override
    public final void setupContent() {
        // The selected index comes from the activity ViewModel and also picks which tab's fragment
        // is shown below.
        int selectTabPosition = viewModel.selectedTab.getValue();
        Tabbar tabbar = (Tabbar) viewBinding.tabbar;
        // The tab containers join the navigator (hidden, held at CREATED) and the tab bar reports
        // its clicks to this screen.
        for (int i = 0; i < tabbar.tabs.size(); i++) {
            // Tabs without a fragment are skipped, and the others keep their own index i.
            if (tabbar.tabs.get(i).fragment != null) {
                fragmentNavigator.addFragment(tabbar.tabs.get(i).fragment, i);
            }
        }
        tabbar.setCallback(new MainTabCallback(this));
        ContainerFragment containerFragment = tabbar.tabs.get(selectTabPosition).fragment;
        if (containerFragment != null) {
            fragmentNavigator.switchTo(containerFragment.getClass().getName(), selectTabPosition);
        }

        // 一進入 HomeActivity 時，先詢問使用者是否要開通通知權限
        setTabbarVisible(true);

        String[] permissions = REQUIRED_PERMISSIONS;
        // The request code identifies this request when the permission result is delivered.
        final int REQ_CODE_REQUIRED_PERMISSIONS = 1001;

        // 先檢查 REQUIRED_PERMISSIONS 裡面的權限是否都有取得?
        ArrayList<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // 檢查是否已有不詢問的設定，才需要詢問
            boolean isPermissionSetNeverAsk = CommonDataManager.getInstance().isPermissionDenied(permissions[i]);
            if (!isPermissionSetNeverAsk) {
                permissionList.add(permissions[i]);
            }
        }
        boolean isRequestPermission = permissionList.size() > 0;
        // For example, with POST_NOTIFICATIONS neither granted nor recorded as denied,
        // requestPermissions gets a one-element array; otherwise no request is made.
        if (isRequestPermission) {
            String[] temp = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                temp[i] = permissionList.get(i);
            }
            requestPermissions(temp, REQ_CODE_REQUIRED_PERMISSIONS);

        }
    }
}
