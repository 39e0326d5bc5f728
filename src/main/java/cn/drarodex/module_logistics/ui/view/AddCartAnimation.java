/*
 * Flies a copy of an item image from its place on screen to a target view along a parabola.
 * AddToCart adds a new ImageView to the given RelativeLayout at the source image's position. A
 * ValueAnimator, whose evaluator computes points on the curve, drives that copy's translation, and
 * the copy is removed when the animation ends. The time argument scales both the curve's
 * parameters and the duration.
 */
package cn.drarodex.module_logistics.ui.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * @Description 加入购物车抛物线动画
 */
public class AddCartAnimation {
    public static void AddToCart(final ImageView iView, final View tView,
                                 final Context mContext, final RelativeLayout rlAnimview,
                                 final int time) {

        final ImageView fly_iv = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iView
                .getWidth(), iView.getHeight());
        fly_iv.setImageDrawable(iView.getDrawable());

        int[] animViewLocation = new int[2];
        rlAnimview.getLocationInWindow(animViewLocation);
        final int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        iView.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
        int[] endLocation = new int[2];// 一个整型数组，用来存储目标View的在屏幕的X、Y坐标
        tView.getLocationInWindow(endLocation);// 这是获取购物车图片的X、Y坐标（这也是动画结束的坐标）
        // Margins count from the layout's content area, so both the layout's window position and
        // its padding are subtracted to lay the copy exactly over the source image.
        params.leftMargin = (startLocation[0] - animViewLocation[0]) - rlAnimview.getPaddingLeft();
        params.topMargin = (startLocation[1] - animViewLocation[1]) - rlAnimview.getPaddingTop();
        rlAnimview.addView(fly_iv, params);

        // 计算动画要对象的坐标
        final int tx = (endLocation[0]) - (startLocation[0]) + tView.getWidth() / 2 - iView.getWidth() / 2;
        // tx lines up the horizontal centres of the source and target, while ty lines up their top
        // edges; both are offsets from the start point.
        final float ty = (endLocation[1]) - (startLocation[1]);
        // 每个时间单位的水平坐标改变量（整数除法）
        final float horizontalSpeed = tx / time;
        // g is solved so the curve reaches ty at fraction 1, with the image first moving upward at
        // |horizontalSpeed| per unit. Example: tx=300, ty=400, time=2 gives horizontalSpeed=150
        // and g=(400+300)/2/2*2=350.
        final float g;
        if (horizontalSpeed > 0) {
            g = (ty + horizontalSpeed * time) / time / time * 2;
        } else {
            g = (ty - horizontalSpeed * time) / time / time * 2;
        }
        // 创建属性动画
        ValueAnimator valueAnimator = new ValueAnimator();
        // The animation runs 500 ms per time unit, so time 2 lasts one second.
        valueAnimator.setDuration(500 * time);

        // 这个属性随便用，在后面的evaluate里面会重新计算
        valueAnimator.setObjectValues(new PointF(0, 0));
        // 动画的运行轨迹方程
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
                PointF newPoint = new PointF();
                // Continuing the example, at fraction 1 x=150*1*2=300 and y=350*2*2/2-300=400,
                // which lands on the target offset.
                newPoint.x = horizontalSpeed * fraction * time;
                // Both branches subtract |horizontalSpeed|*time*fraction, so y first goes negative
                // (up) and then falls toward ty. In the example, fraction 0.25 gives
                // y=43.75-75=-31.25.
                if (horizontalSpeed > 0) {
                    newPoint.y = g * (time * fraction) * (time * fraction) / 2 - horizontalSpeed * fraction * time;
                } else {
                    newPoint.y = g * (time * fraction) * (time * fraction) / 2 + horizontalSpeed * fraction * time;
                }
                return newPoint;
            }
        });
        // 开始动画
        valueAnimator.start();
        // 动画更新事件，每次更新时重新设置飞行图片的坐标
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                fly_iv.setTranslationX(pointF.x);
                fly_iv.setTranslationY(pointF.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Removing the copy keeps repeated calls from leaving stray images in the layout.
                rlAnimview.removeView(fly_iv);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }
}
