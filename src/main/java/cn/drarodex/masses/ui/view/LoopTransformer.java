/*
 * ViewPager transformer that shrinks pages as they leave the centre. The position is clamped to
 * [-1, 1] and the scale is 0.9 + 0.1 × (1 − |position|), applied to both axes. Both sign branches
 * give that same value: a centred page gets 1.0 and a page at 0.5 or −0.5 gets 0.95.
 */
package cn.drarodex.masses.ui.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class LoopTransformer implements ViewPager.PageTransformer{

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping holds far-off pages at 0.9, so a position of −2 scales like −1 instead of
        // shrinking further or going negative.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        float scaleFactor = MIN_SCALE + (1.0f - MIN_SCALE) * (1 - Math.abs(position));
        if (position < 0) {
            scaleFactor = MIN_SCALE + (1.0f - MIN_SCALE) * (1 + position);
        } else if (position > 0){
            scaleFactor = MIN_SCALE + (1.0f - MIN_SCALE) * (1 - position);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }
}
