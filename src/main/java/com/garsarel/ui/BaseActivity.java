package com.garsarel.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Base for activities: runs the init chain after creation, requests the permissions a subclass
 * lists, and keeps one visible fragment per container layout.
 */
public class BaseActivity extends AppCompatActivity implements InitActivityInterface {

    /**
     * app needed permission to run function on request time
     */
    List<String> newGrantedPermission = new ArrayList<>(); // get correct now
    /**
     * These four lists hold the result of the latest request only. Each new request clears them,
     * and onRequestPermissionsResult fills them.
     */
    List<String> oldGrantedPermission = new ArrayList<>(); // is granted already
    List<String> deniedPermission = new ArrayList<>();     // user not allow
    List<String> disabledPermission = new ArrayList<>();   // user not allow and check never ask again request
    PermissionRequestHandler permissionRequestHandler = new PermissionRequestHandler();

    /**
     * request code used when asking the system for permissions
     */
    public static final int REQUEST_PERMISSION = 1;

    /**
     * determine init activity initPermissions of request in BaseActivity or child
     */
    public boolean enableInitPermissions = true;

    /**
     * used to find fragments added to the manager by tag.
     */
    FragmentManager fragmentManager;

    /**
     * last fragment tag saved in hash map.
     * key of map is resource id of layout that hosted one fragment.
     * value is fragment tag.
     */
    HashMap<Integer, String> lastVisibleFragmentTag = new HashMap<>();

    /**
     * Bundle key under which the container-to-tag map is saved, so hide and show keep working
     * after the activity is recreated.
     */
    static final String SAVED_STATE_FRAGMENT = "SAVED_STATE_FRAGMENT";

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so views set up by a subclass in onCreate
        // exist when init starts.
        init(savedInstanceState); // this is main setting in activity
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // super calls onPostCreate(Bundle), which runs init.
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            if (savedInstanceState != null) { // loading on re-create
                // Replaces the empty map with the saved one. Keys are container layout ids and
                // values are fragment tags.
                lastVisibleFragmentTag = (HashMap<Integer, String>) savedInstanceState.getSerializable(SAVED_STATE_FRAGMENT);
            }
        } catch (Exception ex) {
            com.garsarel.helper.Log.e(ex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            outState.putSerializable(SAVED_STATE_FRAGMENT, lastVisibleFragmentTag);
            super.onSaveInstanceState(outState);
        } catch (Exception ex) {
            com.garsarel.helper.Log.e(ex);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Steps run in a fixed order: views, intent extras, data (given the current connectivity),
        // then setupUI, which uses that data. Permissions come last.
        initUI(savedInstanceState);
        initExtra(getIntent().getExtras());
        initData(isConnectToNetwork());
        setupUI();

        // A subclass sets this to false before init runs when it wants to ask for permissions at
        // another time.
        if (enableInitPermissions) {
            initPermissions();
        }
    }
    
    @Override
    public void initUI(Bundle savedInstanceState) {
    }

    @Override
    public void initExtra(Bundle bundle) {
    }

    @Override
    public void initData(boolean isConnectToNetwork) {
        initWebData(isConnectToNetwork);
        initLocalData();
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
    }

    @Override
    public void initLocalData() {
    }

    @Override
    public void setupUI() {
    }

    /**
     * initPermissions permissions through getPermissionsList() method
     */
    @Override
    public void initPermissions() {
        requestForPermission(getPermissionsList());
    }

    /**
     * request for all permissions with check is granted all ready
     * <p/>
     * get permission list in initPermissions
     *
     * @return permission list this activity will request
     */
    @Override
    public List<String> getPermissionsList() {
        // An empty list makes initPermissions do nothing, because requestForPermission skips empty
        // input.
        return new ArrayList<>();
    }

    /**
     * request user for multiple permission together in one dialog.
     * <p/>
     * request user only for passed permissions that are not granted yet.
     * <p/>
     * the request result is passed to the given permissionRequestHandler.
     */
    @Override
    public void requestForPermission(List<String> requestPermissions, PermissionRequestHandler permissionRequestHandler) {
        // With an empty list there is no dialog and no handler callback at all.
        if (requestPermissions.size() != 0) { // user ask for new permission
            if (permissionRequestHandler == null)
                permissionRequestHandler = new PermissionRequestHandler();

            this.permissionRequestHandler = permissionRequestHandler;
            List<String> askForPermission = new ArrayList<>();
            oldGrantedPermission.clear();
            newGrantedPermission.clear();
            disabledPermission.clear();
            deniedPermission.clear();

            for (String permission : requestPermissions) {
                // Permissions that are already granted are never asked again; only the rest go
                // into the dialog.
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
                    oldGrantedPermission.add(permission);
                else
                    askForPermission.add(permission);
            }

            // If everything is already granted, onGranted is called at once with no dialog, and
            // the denied and disabled lists stay empty.
            if (askForPermission.size() > 0)
                ActivityCompat.requestPermissions(this, askForPermission.toArray(new String[askForPermission.size()]), REQUEST_PERMISSION);
            else if (oldGrantedPermission.size() > 0)
                permissionRequestHandler.onGranted(oldGrantedPermission);
        }
    }

    /**
     * request user for multiple permission together in one dialog.
     * <p/>
     * request user only for passed permissions that are not granted yet.
     * <p/>
     * the request result is passed to a default PermissionRequestHandler.
     */
    public void requestForPermission(List<String> requestPermissions) {
        requestForPermission(requestPermissions, null);
    }

    /**
     * request user for single permission in one dialog.
     * <p/>
     * the request result is passed to a default PermissionRequestHandler.
     */
    public void requestForPermission(String requestPermission) {
        requestForPermission(requestPermission, null);
    }

    /**
     * request user for single permission in one dialog.
     * <p/>
     * the request result is passed to the given permissionRequestHandler.
     */
    public void requestForPermission(String requestPermission, PermissionRequestHandler permissionRequestHandler) {
        requestForPermission(Collections.singletonList(requestPermission), permissionRequestHandler);
    }

    /**
     * show user status of application permission request status.
     * this method call when user done allow or deny app permission in permission dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty result, which happens when the request was interrupted, counts every
                // asked permission as denied.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            newGrantedPermission.add(permissions[i]);
                        else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) // user select not ask again
                            disabledPermission.add(permissions[i]);
                        else // user not allow
                            deniedPermission.add(permissions[i]);
                    }
                } else
                    deniedPermission.addAll(Arrays.asList(permissions));

                // Adds back the permissions that were granted before asking, so onGranted gets the
                // full set. Example: request A and B with A already granted; granting B gives
                // onGranted([B, A]).
                if (oldGrantedPermission.size() > 0)
                    newGrantedPermission.addAll(oldGrantedPermission);

                // Callbacks fire in the order denied, disabled, granted, and each fires only when
                // its list is not empty.
                if (deniedPermission.size() > 0)
                    permissionRequestHandler.onDenied(deniedPermission);

                if (disabledPermission.size() > 0)
                    permissionRequestHandler.onDisabled(disabledPermission);

                if (newGrantedPermission.size() > 0)
                    permissionRequestHandler.onGranted(newGrantedPermission);
                break;
        }
    }

    public boolean isConnectToNetwork() {
        return Tools.isConnectToNetwork(this);
    }

    /**
     * for showing fragment on given layout id.
     * use this method for only one fragment for the layout.
     *
     * @param layoutId layout that contain fragment
     * @param fragment for show in given layoutId (added if not added yet, otherwise shown)
     */
    protected void showFragment(int layoutId, BaseFragment fragment) {
        try {
            // The previous tag for this container is read before it is overwritten, so that
            // fragment can be hidden below.
            String lastVisibleFragmentTagForLayout = lastVisibleFragmentTag.get(layoutId);
            lastVisibleFragmentTag.put(layoutId, fragment.getUUID());

            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (lastVisibleFragmentTagForLayout != null) {
                Fragment fragmentToHide = fragmentManager.findFragmentByTag(lastVisibleFragmentTagForLayout);
                if (fragmentToHide != null) {
                    transaction.hide(fragmentToHide);
                }
            }

            // The fragment's UUID becomes its tag, which lets a later call find it and hide it.
            if (!fragment.isAdded() && findViewById(fragment.getId()) == null) {
                transaction.add(layoutId, fragment, fragment.getUUID());
            } else {
                transaction.show(fragment);
            }
            // commitNow applies the change at once, so the next findFragmentByTag already sees it.
            // If state has already been saved it throws, and the exception is logged.
            transaction.commitNow();
        } catch (Exception ex) {
            com.garsarel.helper.Log.e(ex);
        }
    }
}
