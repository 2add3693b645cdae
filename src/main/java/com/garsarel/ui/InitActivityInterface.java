package com.garsarel.ui;

import android.os.Bundle;

import com.garsarel.handler.PermissionRequestHandler;

import java.util.List;

/**
 * Interface to init activity functions. Each layer can extend(override) same methods.
 * Each must call previous layer's method except for this one.
 */
public interface InitActivityInterface {

    /**
     * main method in activity.
     * called after the activity is created (in onPostCreate)
     *
     * @param savedInstanceState bundle contains all data of last state restored activity (for fragment activity)
     */
    void init(Bundle savedInstanceState);

    /**
     * to do initialize you UI element include view,
     * listener ,callback to the ui element and other.
     * for example you want to assign an OnClickListener
     * to an View or other activities.
     *
     * @param savedInstanceState bundle contains all data of last state restored activity (for fragment activity)
     */
    void initUI(Bundle savedInstanceState);

    /**
     * to do initialize you extra element include extra data received from
     * intent.
     * for example you want to get the
     * extra string data received from the current intent.
     *
     * @param extra bundle extra of this activity received from previous activity intent
     */
    void initExtra(Bundle extra);

    /**
     * to get needed data (contain extra and dynamic data) for this activity.
     * usually get data from internet and local database or file.
     * must call data initilization method in this method finally.
     * for example you want to get user data from server
     * and get some other data from local database or some other data.
     *
     * @param isConnectToNetwork indicate whatever the activity is connect to network or not
     */
    void initData(boolean isConnectToNetwork);

    /**
     * method init get data from internet and server.
     * you can also open an internet connection
     * to get data from server and if this activity passed extra data try find
     * another data that not be change.
     */

    void initWebData(boolean isConnectToNetwork);

    /**
     * method init get data from local network, files or other.
     * usually get extra data received from the current
     * intent or other data that not be change.
     */
    void initLocalData();

    /**
     * to setup you UI and dynamic UI like update recycleView or
     * element,charts,texts,images and etc that access to application data.
     * use init data method to get data and setup your dynamic ui with that.
     * for example you get some items as a list and update your recycler
     * view with them.
     * i suggest you don't use async task here.
     */
    void setupUI();

    /**
     * initialize permissions, request the permissions returned by getPermissionsList.
     */
    void initPermissions();

    /**
     * get permission list in initPermissions
     *
     * @return permission list this activity will requestForPermission
     */
    List<String> getPermissionsList();

    /**
     * request user for permission until user select denied once select (never ask again).
     * the result is passed to the permissionRequestHandler.
     */
    void requestForPermission(List<String> requestPermissions, PermissionRequestHandler permissionRequestHandler);
}
