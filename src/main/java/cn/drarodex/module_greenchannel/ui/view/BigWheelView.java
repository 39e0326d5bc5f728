/*
 * Wheel picker that keeps its parent's behaviour but swaps the paint for the centre line:
 * setConfig builds a filled, anti-aliased paint in the config's theme colour at low opacity and
 * writes it into the parent's private mPaintLineCenter field by reflection.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.wheel.WheelView;

import java.lang.reflect.Field;

public class BigWheelView extends WheelView {

    public BigWheelView(Context context) {
        super(context);
    }

    public BigWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setConfig(PickerConfig config) {
        /** 线部分 */
        Paint mPaintLineCenter = new Paint();
        mPaintLineCenter.setColor(0xffe60012);
        mPaintLineCenter.setAlpha(25);
        mPaintLineCenter.setAntiAlias(true);
        mPaintLineCenter.setStyle(Paint.Style.FILL);
        // setColor also resets alpha from the colour itself, so alpha 25 of 255 is applied again
        // after it.
        mPaintLineCenter.setColor(config.mThemeColor);
        mPaintLineCenter.setAlpha(25);
        mPaintLineCenter.setTextSize(100);

        // 通过反射替换父类中间线的画笔
        Class superClass = getClass().getSuperclass();
        // If the field is missing or cannot be set, the error is only printed and the parent keeps
        // its own paint.
        try {
            Field field = superClass.getDeclaredField("mPaintLineCenter");
            field.setAccessible(true);
            field.set(this, mPaintLineCenter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
