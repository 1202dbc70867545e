package app.media;

/**
 * Corner drawer whose segment is always one straight line at 90 degrees.
 */
public final class SweepSegment extends shape.CornerDrawer {
    // Cuts the corner with a straight line at a fixed 90 degree angle
    @Override
    public final void drawSegment(PathBuilder path, float revolution, float length) {
        float radius = 90f;
        float angle = radius;
        path.reset(length * revolution, 180f, angle);
        // sin(90°) is 1 and sin(0°) is 0, so length 10 and revolution 0.5 end the line at (5, 0).
        float x = (float)(Math.sin(Math.toRadians(angle)) * length * revolution);
        float y = (float)(Math.sin(Math.toRadians(0f)) * length * revolution);
        path.lineTo(x, y);
    }
}
