/*
 * Configures MPAndroidChart line charts and fills them with up to three colored data sets. It also
 * builds the x-axis labels for day, week or month views. initChart sets fixed interaction and axis
 * options. notifyDataSetChanged installs a label formatter tied to a view type and then redraws
 * with two series. A small rotate helper animates a toggle icon.
 */
package cn.drarodex.basebusiness.utils;

import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import cn.drarodex.basebusiness.R;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.utils.DateUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartUtils {
    /**
     * View-type codes matched in xValuesProcess: dayValue keeps the int default of 0, next to week
     * 1 and month 2.
     */
    public static int dayValue;
    public static int weekValue = 1;
    public static int monthValue = 2;


    /**
     * Returns the same chart it was given so calls can be chained; both y axes are hidden, leaving
     * only the top and bottom x-axis labels.
     */
    public static LineChart initChart(LineChart chart) {
        chart.setNoDataText("暂无数据");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);//设置可拖动
        chart.setScaleEnabled(true);//设置xy轴都可以缩放
        chart.setScaleXEnabled(true);//设置x轴可以缩放
        chart.setScaleYEnabled(false);//设置y轴不可缩放
        chart.setPinchZoom(true);//双指同时缩放x轴和y轴
        chart.setDoubleTapToZoomEnabled(true);//双击放大或缩小图表
        chart.setDragDecelerationEnabled(true);//拖动后惯性滑动
        chart.setDragDecelerationFrictionCoef(0.8f);//摩擦系数
        chart.setDrawGridBackground(false);//不绘制网格背景色
        Description description = chart.getDescription();
        description.setEnabled(false);
        //禁用左边和右边的轴线
        YAxis yAxisLeft = chart.getAxisLeft();
        YAxis yAxisRight = chart.getAxisRight();
        yAxisLeft.setEnabled(false);
        yAxisRight.setEnabled(false);
        //x轴上下两侧显示
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // Granularity 1 keeps the axis on whole-number steps, which matches the integer indexing
        // done by the label formatter.
        xAxis.setGranularity(1f);
        //点上下的距离
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setSpaceTop(50f);
        yAxis.setSpaceBottom(50f);
        // Refreshing with an identity scale resets any earlier zoom on the viewport.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        chart.getViewPortHandler().refresh(matrix, chart, false);
        // Draws the series left to right over 2000 milliseconds.
        chart.animateX(2000);
        chart.invalidate();
        return chart;
    }


    /**
     * Entry x values must be whole indices into the label array: 0 to 24 for the day view, and 0
     * to 6 for week and month. A value outside that range makes the formatter index past the
     * array. The labels are rebuilt from the current clock each time one is formatted.
     */
    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, List<Entry> values1, final int valueType) {
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override public String getFormattedValue(float value, AxisBase axis) {
                return xValuesProcess(valueType)[(int) value];
            }
        });
        chart.invalidate();
        // values is drawn in the base color with the first label, and values1 in red with the
        // second.
        setDoubleChartData(chart, values, values1, "已巡 (病人在)", "已巡 (病人不在)");
    }

    /**
     * When the chart already has data, only data set 0 receives the new values, so the label and
     * styling from its first build are kept.
     */
    private static void setChartData(LineChart chart, List<Entry> values, String label) {
        if (values.isEmpty()) return;
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet lineDataSet = new LineDataSet(values, label);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setCircleSize(4f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet.setDrawVerticalHighlightIndicator(true);
            lineDataSet.setHighlightEnabled(false);
            LineData lineData = new LineData(lineDataSet);
            chart.setData(lineData);
            chart.invalidate();
        }
    }

    /**
     * An empty list is skipped rather than drawn. If both are empty, the method returns early and
     * the chart keeps whatever data it already showed.
     */
    private static void setDoubleChartData(LineChart chart, List<Entry> values1, List<Entry> values2, String label1, String label2) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        if (!values1.isEmpty()) {
            LineDataSet lineDataSet1 = new LineDataSet(values1, label1);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setCircleSize(4f);
            lineDataSet1.setCircleColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.m_base_basecolor));
            lineDataSet1.setColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.m_base_basecolor));
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet1.setDrawCircles(true);
            lineDataSet1.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet1.setDrawVerticalHighlightIndicator(true);
            lineDataSet1.setHighlightEnabled(false);
            dataSets.add(lineDataSet1);
        }
        if (!values2.isEmpty()) {
            LineDataSet lineDataSet2 = new LineDataSet(values2, label2);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleSize(4f);
            lineDataSet2.setCircleColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet2.setColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setDrawCircles(true);
            lineDataSet2.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet2.setDrawVerticalHighlightIndicator(true);
            lineDataSet2.setHighlightEnabled(false);
            dataSets.add(lineDataSet2);
        }
        if (dataSets.isEmpty()) return;
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * Three-series variant of setDoubleChartData; the second and third series share the same red
     * color.
     */
    private static void setChartDataWithRange(LineChart chart, List<Entry> values1, List<Entry> values2, List<Entry> values3, String label1, String label2, String label3) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        if (!values1.isEmpty()) {
            LineDataSet lineDataSet1 = new LineDataSet(values1, label1);
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setCircleSize(4f);
            lineDataSet1.setCircleColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.m_base_basecolor));
            lineDataSet1.setColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.m_base_basecolor));
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet1.setDrawCircles(true);
            lineDataSet1.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet1.setDrawVerticalHighlightIndicator(true);
            lineDataSet1.setHighlightEnabled(false);
            dataSets.add(lineDataSet1);
        }
        if (!values2.isEmpty()) {
            LineDataSet lineDataSet2 = new LineDataSet(values2, label2);
            lineDataSet2.setLineWidth(2f);
            lineDataSet2.setCircleSize(4f);
            lineDataSet2.setCircleColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet2.setColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setDrawCircles(true);
            lineDataSet2.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet2.setDrawVerticalHighlightIndicator(true);
            lineDataSet2.setHighlightEnabled(false);
            dataSets.add(lineDataSet2);
        }
        if (!values3.isEmpty()) {
            LineDataSet lineDataSet3 = new LineDataSet(values3, label3);
            lineDataSet3.setLineWidth(2f);
            lineDataSet3.setCircleSize(4f);
            lineDataSet3.setCircleColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet3.setColor(ContextCompat.getColor(CoreApp.getAppContext(), R.color.google_red));
            lineDataSet3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet3.setDrawCircles(true);
            lineDataSet3.setDrawValues(false);//不绘制数据点上的数值
            lineDataSet3.setDrawVerticalHighlightIndicator(true);
            lineDataSet3.setHighlightEnabled(false);
            dataSets.add(lineDataSet3);
        }
        if (dataSets.isEmpty()) return;
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.invalidate();
    }

    /**
     * The newest label is always last. Day: 25 hourly labels; at 14:30 index 24 is "14点", and
     * index 0 is also "14点" but 24 hours earlier. Week: DAY_OF_WEEK runs from 1 for Sunday to 7,
     * so day - 1 indexes weekStr, and the count wraps from 1 back to 7. On a Wednesday (day 4) the
     * labels are 周四, 周五, 周六, 周日, 周一, 周二, 周三. Month: 7 dates each 4 days apart, covering 24 days.
     * An unknown type yields an empty array.
     */
    private static String[] xValuesProcess(int type) {
        String[] weekStr = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        if (type == dayValue) {
            String[] xValues = new String[25];
            long millis = System.currentTimeMillis();
            for (int i = 24; i >= 0; i--) {
                xValues[i] = DateUtils.getDateToString(millis, "HH") + "点";
                millis = millis - 1000 * 60 * 60;
            }
            return xValues;
        } else if (type == weekValue) {
            String[] xValues = new String[7];
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            for (int i = xValues.length - 1; i >= 0; i--) {
                xValues[i] = weekStr[day - 1];
                if (day == 1) {
                    day = 7;
                } else {
                    day = day - 1;
                }
            }
            return xValues;
        } else if (type == monthValue) {
            String[] xValues = new String[7];
            long millis = System.currentTimeMillis();
            for (int i = xValues.length - 1; i >= 0; i--) {
                xValues[i] = DateUtils.getDateToString(millis, "MM-dd");
                // The step is 345,600,000 milliseconds, which still fits in an int before being
                // subtracted from the long.
                millis = millis - 1000 * 60 * 60 * 24 * 4;
            }
            return xValues;
        }
        return new String[]{};
    }

    public static void startModeSelectAnimation(View view, boolean open) {
        RotateAnimation rotateAnimation;
        if (open) {
            // RELATIVE_TO_SELF with 0.5f puts the pivot at the view's centre. Opening turns half
            // a turn to -180 degrees, and closing returns to 0.
            rotateAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // Fill-after keeps the view at its end angle once the 200 ms rotation finishes, so the
        // icon stays flipped until the reverse call.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        view.startAnimation(rotateAnimation);
    }
}
