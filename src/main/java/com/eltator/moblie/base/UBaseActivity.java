package com.eltator.moblie.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Common base of the plain activities. It binds nothing: each subclass sets its own layout and
 * binds its views in onCreate.
 */
public class UBaseActivity extends AppCompatActivity {

    /**
     * The title bar's back button (android:onClick).
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    /**
     * Lets EasyPermissions call the subclass's @AfterPermissionGranted methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
