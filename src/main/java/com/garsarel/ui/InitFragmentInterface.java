package com.garsarel.ui;

import android.os.Bundle;
import android.view.View;

/**
 * interface to init fragments functions, each can extend(override) same methods
 * each must call previous layer method except this one.
 *
 */
public interface InitFragmentInterface {

    /**
     * main method in fragment.
     * called in onActivityCreated
     *
     * @param savedInstanceState bundle contains all data of last state restored activity (for fragment activity)
     */
    void init(Bundle savedInstanceState);

    /**
     * to do initialize you UI element include view,
     * listener ,callback to the ui element and other.
     * for example you want to assign an OnClickListener
     * to an View or other activities.
     * i sugest you want to findViewById here.
     *
     * @param savedInstanceState bundle contains saved state of the fragment
     * @param rootView           the root view of the fragment
     */
    void initUI(Bundle savedInstanceState, View rootView);

    /**
     * to do initialize you extra element include extra data received from
     * intent.
     * for example you want to get the
     * extra string data received from the current intent.
     *
     * @param extra bundle extra of this fragment received from starter activity intent
     */
    void initExtra(Bundle extra);

    /**
     * to get needed data (exp : extra and dynamic data) for this fragment
     * try get data from internet fistly then local database or some
     * other data.
     * if not get data from local and update ui for local data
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
     * method init get data from local database.
     * usually get extra data received from the current
     * intent or other data that not be change.
     */
    void initLocalData();

    /**
     * to setup your Activity UI and dynamic UI like update recyclerview or
     * element,charts,texts,images and etc that access to activity data.
     * use init data method to get data and setup your dynamic ui with that.
     * for example you get some items as a list and update your recycler
     * view with them.
     * i suggest you don't use async task here.
     */
    void setupUI();

}
