package common;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Random picks for the recommendation rows.
 */
public final class RandomUtils {

    /**
     * Returns count distinct indices from 0 to maxIndex in random order; fewer when the range is
     * smaller than count.
     */
    public static ArrayList<Integer> randomIndices(int maxIndex, int count) {
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i <= maxIndex; i++) {
            indices.add(i);
        }
        Collections.shuffle(indices);
        return new ArrayList<>(indices.subList(0, Math.max(0, Math.min(count, indices.size()))));
    }
}
