/*
 * NavHostFragment whose navigation graph and optional start destination come from create() instead
 * of XML attributes. create writes the values into both the fields and the arguments bundle.
 * onCreate reads them back, inflates the graph, replaces its start destination when one was given
 * and installs it. When defaultHost is true it also makes itself the parent's primary navigation
 * fragment.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;

import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

public class MyNavHostFragment extends NavHostFragment {

    private static final String TAG = "MyNavHostFragment";

    private static final String ARG_GRAPH_RES_ID = "MyNavHostFragment:graphResId";
    private static final String ARG_START_DESTINATION = "MyNavHostFragment:startDestination";
    private static final String ARG_DEFAULT_HOST = "MyNavHostFragment:defaultHost";

    private int graphResId;
    private int startDestination;

    private boolean defaultHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without the graph key the fields keep what they already hold (0 and false for an
        // instance built without create), and then no graph is set here.
        if (args != null && args.containsKey(ARG_GRAPH_RES_ID)) {
            graphResId = args.getInt(ARG_GRAPH_RES_ID);
            startDestination = args.getInt(ARG_START_DESTINATION);
            defaultHost = args.getBoolean(ARG_DEFAULT_HOST);
        }
        // These fields are set by create() and also kept in the arguments, so an instance
        // re-created by the framework reads them back. The graph is set after
        // super.onCreate, since the NavController exists only from then.
        if (graphResId != 0) {
            NavGraph navGraph = getNavController().getNavInflater().inflate(graphResId);
            // A start destination of 0 keeps the start destination declared in the graph resource.
            if (startDestination != 0) {
                navGraph.setStartDestination(startDestination);
            }
            getNavController().setGraph(navGraph);
        }

        if (defaultHost) {
            // Being the primary navigation fragment lets this host's NavController take back
            // presses handled by the parent fragment manager.
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }



    public static MyNavHostFragment create(int graphResId, int startDestination) {
        // Same as the three-argument form with defaultHost false.
        return create(graphResId, startDestination, false);
    }

    public static MyNavHostFragment create(int graphResId, int startDestination, boolean defaultHost) {
        MyNavHostFragment myNavHostFragment = new MyNavHostFragment();
        myNavHostFragment.graphResId = graphResId;
        myNavHostFragment.startDestination = startDestination;
        myNavHostFragment.defaultHost = defaultHost;
        Bundle args = new Bundle();
        args.putInt(ARG_GRAPH_RES_ID, graphResId);
        args.putInt(ARG_START_DESTINATION, startDestination);
        args.putBoolean(ARG_DEFAULT_HOST, defaultHost);
        myNavHostFragment.setArguments(args);
        return myNavHostFragment;
    }
}
