package d0;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Immutable representation of insets for the four edges of a rectangle: left, top, right,
 * and bottom edges.
 */
public final class b_2 {

    /**
     * Zero insets.
     */
    public static final b_2 NONE;

    static {
        NONE = new b_2(0, 0, 0, 0);
    }

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public b_2(int left, int top, int right,
               int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Creates an instance from the given parameters. If all of the insets are zero,
     * {@link #NONE} is returned.
     */
    @NonNull
    public static b_2 of(int left, int top, int right, int bottom) {
        // All-zero input returns the shared NONE, but the public constructor can still make other
        // zero instances, so compare with equals, not ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new b_2(left, top, right, bottom);
    }

    /**
     * Cretes an instance from the given {@link Rect}.
     */
    @NonNull
    public static b_2 of(@NonNull Rect r) {
        // The Rect's edge coordinates are used directly as inset amounts.
        return of(r.left, r.top, r.right, r.bottom);
    }

    /**
     * Converts the {@link android.graphics.Insets} to an instance of this class.
     *
     * @param insets The insets.
     * @return An object equivalent to {@code insets}.
     */
    @NonNull
    public static b_2 d(@NonNull Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Returns these insets as platform {@link Insets}.
     */
    @NonNull
    @RequiresApi(Build.VERSION_CODES.Q)
    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        b_2 insets = (b_2) o;
        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        return top == insets.top;
    }

    @Override
    public int hashCode() {
        // Edges fold in left, top, right, bottom order; (1,2,3,4) gives ((1*31+2)*31+3)*31+4 =
        // 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }

    /**
     * Returns the greatest values in the components of the given insets.
     */
    @NonNull
    public static b_2 a(@NonNull b_2 a, @NonNull b_2 b) {
        // Each edge takes the larger value on its own, so (1,0,5,2) and (3,4,0,2) give (3,4,5,2);
        // an all-zero result is NONE.
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }
}
