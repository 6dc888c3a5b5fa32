/*
 * Keeps the host view for a touch-exploration helper; subclasses list the virtual views and fill
 * in each one's accessibility node.
 */
package explore;

import accessibility.NodeInfo;

import android.view.View;

import java.util.ArrayList;

// Stand-in for androidx.customview's ExploreByTouchHelper as R8 left it in Material's chip: the host and the two callbacks the chip fills in.
public abstract class TouchExplorationHelper {
    public final View host;

    protected TouchExplorationHelper(View host) {
        this.host = host;
    }

    /**
     * Implementations add the id of each virtual view that is visible to ids.
     */
    public abstract void getVisibleVirtualViews(ArrayList ids);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node);
}
