/**
 * Stand-in for design's LabelVisibilityMode under its pre-28 package (design 28.0.0 has it in
 * android.support.design.bottomnavigation only): only the member this app uses.
 */
package android.support.design.internal;

public final class LabelVisibilityMode {
    /** Every item shows its label. */
    public static final int LABEL_VISIBILITY_LABELED = 1;

    private LabelVisibilityMode() {
    }
}
