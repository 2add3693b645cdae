package com.garsarel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garsarel.helper.Tools;

/**
 * Base for fragments: runs the same init chain as BaseActivity, from onActivityCreated, where
 * getView() already holds the view from onCreateView.
 */
public class BaseFragment extends Fragment implements InitFragmentInterface {

    private String UUID; // uuid to idetificate and store fragment instance

    public Activity fragmentActivity;

    public View fragmentView;

    /**
     * determine that fragment is initialized or not (just initialized not created)
     * this property is true after init in onActivityCreated used to restore the status of the fragment
     */
    public boolean isInitialized = false;


    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.  It is also useful for fragments that use
     * {@link #setRetainInstance(boolean)} to retain their instance,
     * as this callback tells the fragment when it is fully associated with
     * the new activity instance.  This is called after {@link #onCreateView}
     * and before {@link #onViewStateRestored(Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState); // this is main setting in fragment

    }

    /**
     * Called when a fragment is first attached to its activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentActivity = activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is null when onCreateView returned no view, and initUI then receives null.
        fragmentView = getView();
        initUI(savedInstanceState, fragmentView);
        initExtra(getArguments());
        initData(isConnectToNetwork());
        setupUI();
        // Set only after the whole chain finishes. If a step throws, it stays false.
        isInitialized = true;
    }

    @Override
    public void initUI(Bundle savedInstanceState, View view) {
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

    public boolean isConnectToNetwork() {
        return Tools.isConnectToNetwork(getActivity());
    }

    /**
     * get unique uuid of fragment instance
     *
     * @return uuid
     */
    public String getUUID() {
        // Created on first call and kept for this instance's lifetime. showFragment uses it as the
        // fragment tag.
        if (UUID == null) {
            UUID = java.util.UUID.randomUUID().toString();
        }
        return UUID;
    }
}
