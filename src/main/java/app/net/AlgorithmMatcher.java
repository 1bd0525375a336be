package app.net;

import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;

/**
 * Body-fat algorithm choice. 0 means the scale's own default algorithm.
 */
public class AlgorithmMatcher {

    /**
     * The algorithm for a shape and goal, -1 when they do not go together.
     */
    public static int match(UserShape shape, UserGoal goal) {
        if (shape == UserShape.SHAPE_NONE && goal == UserGoal.GOAL_NONE) {
            return 0;
        }
        return -1;
    }

    /**
     * Wi-Fi scales number their athlete algorithms from 10 on.
     */
    public static int toWspAlgorithm(int athleteType, int algorithm) {
        return athleteType == 1 ? algorithm + 10 : algorithm;
    }
}
