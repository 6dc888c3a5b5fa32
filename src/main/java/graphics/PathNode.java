/*
 * Holds one path command letter and its numbers. nodesToPath joins all nodes into one path-data
 * string and replaces the target Path's contents with the parsed result.
 */
package graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One command of SVG path data and its numbers, as d_2's easing parser builds them. */
public final class PathNode {
    public char type;
    public float[] params;

    /** Draws the commands into path, through androidx.core's PathParser. */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float value : node.params) {
                // Every number is followed by a comma, so type 'M' with {1, 2} gives "M1.0,2.0,"
                // and the next node's letter follows directly.
                data.append(value).append(',');
            }
        }
        // set replaces whatever path held before, so the result reflects only these nodes.
        path.set(PathParser.createPathFromPathData(data.toString()));
    }
}
