package com.fenlaria.sport.view.fragment;

import android.os.Bundle;

import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

public class MyNavHostFragment extends NavHostFragment {

    private static final String TAG = "MyNavHostFragment";

    private int graphResId;
    private int startDestination;

    private boolean defaultHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields come only from create(), not from arguments, so an instance re-created by
        // the framework sees 0 and false and skips both blocks. The graph is set after
        // super.onCreate, since the NavController exists only from then.
        if (graphResId != 0) {
            NavGraph navGraph = getNavController().getNavInflater().inflate(graphResId);
            // 0 keeps the start destination declared in the graph.
            if (startDestination != 0) {
                navGraph.setStartDestination(startDestination);
            }
            getNavController().setGraph(navGraph);
        }

        if (defaultHost) {
            // Making this host primary lets it take system Back presses before its parent.
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }



    public static MyNavHostFragment create(int graphResId, int startDestination) {
        return create(graphResId, startDestination, false);
    }

    public static MyNavHostFragment create(int graphResId, int startDestination, boolean defaultHost) {
        MyNavHostFragment myNavHostFragment = new MyNavHostFragment();
        myNavHostFragment.graphResId = graphResId;
        myNavHostFragment.startDestination = startDestination;
        myNavHostFragment.defaultHost = defaultHost;
        return myNavHostFragment;
    }
}
