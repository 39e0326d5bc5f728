/*
 * Bottom-anchored picker dialog with up to five scroll wheels that returns the user's choice
 * through an IInputView.OnFinishClick callback. Callers fill the wheels with setWheelData1 to
 * setWheelData5, or with setShowTime for a year/month/day/hour/minute date picker, and set the
 * type, item code and callback before the user presses a button. Each wheel's change listener
 * copies the chosen label into the matching selectData field, so the getters always reflect the
 * wheels. The confirm button reads those fields in a way chosen by type, builds an IputView for
 * the callback and dismisses. The flag field records which button closed the dialog.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.ui.activity.ArrayWheelAdapterConfig;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

/**
 *自定义滚轮控件的弹出框
 */
public class WheelDialog3 extends Dialog implements IInputView{

    public static final String CONFIRM = "0";
    public static final String CANCEL = "1";
    public static final String NULL_VAL = "2";
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private WheelView wheel4;
    private WheelView wheel5;
    private LinearLayout llWheelViewLayout; // 用于测量Dialog高度
    private TextView textView1;  //文本1
    private TextView textView2;  //文本2
    private TextView textView3;  //文本3
    private TextView textView4;  //文本4
    private TextView tvTitle; //标题
    private LinearLayout llWheelViewSum;//滚轮控件容器
    private LinearLayout lltextViewSum;
    private String selectData1; //第一个wheel被选中的数字
    private String selectData2; //第二个wheel被选中的数字
    private String selectData3; //第三个wheel被选中的数字
    private String selectData4; //第四个wheel被选中的数字
    private String selectData5; //第五个wheel被选中的数字
    private String[] datas1;
    private String[] datas2;
    private String[] datas3;
    private String[] datas4;
    private String[] datas5;
    private boolean isShowCheckBox = false;
    /**
     * Starts as CANCEL, so a dialog closed by the back key or an outside touch reports CANCEL from
     * getFlag; only the three buttons change it.
     */
    private String flag = CANCEL;//记录对话框是通过哪个按钮关闭的
    /**
     * Alias of this, used inside the anonymous listeners where a bare this would mean the listener
     * itself.
     */
    private WheelDialog3 currDialog = this;
    private LinearLayout llCheckBox;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private IInputView.OnFinishClick onFinishClick;
    private String mItemCode;
    /**
     * Compared with AppContants constants on confirm; any value other than the radio or
     * personnel-list constants, including null, selects the date-time branch.
     */
    private String type;
    public WheelDialog3(Context context, boolean isLongTime) {
        super(context, R.style.m_gc_anim_slide_bibo);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        currDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m_gc_view_wheel3);

        // 设置window属性
        Window window = getWindow();
        window.setWindowAnimations(R.style.m_gc_anim_slide_bibo);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Full width, natural height and bottom gravity make the dialog slide in as a sheet along
        // the bottom edge of the screen.
        window.setAttributes(lp);

        // 设置触摸对话框意外的地方取消对话框
        currDialog.setCancelable(true);
        currDialog.setCanceledOnTouchOutside(true);

        llWheelViewLayout = (LinearLayout) currDialog.findViewById(R.id.llWheelViewLayout);

        textView1 = (TextView) currDialog.findViewById(R.id.tv_txt1);
        textView2 = (TextView) currDialog.findViewById(R.id.tv_txt2);
        textView3 = (TextView) currDialog.findViewById(R.id.tv_txt3);
        textView4 = (TextView) currDialog.findViewById(R.id.tv_txt4);
        llCheckBox = (LinearLayout) currDialog.findViewById(R.id.ll_checkbox);
        checkBox1 = (CheckBox) currDialog.findViewById(R.id.cb_value1);
        checkBox2 = (CheckBox) currDialog.findViewById(R.id.cb_value2);
        tvTitle = currDialog.findViewById(R.id.tvTitle);
        llWheelViewSum = currDialog.findViewById(R.id.llWheelViewSum);
        lltextViewSum = currDialog.findViewById(R.id.ll_txt_view_sum);
        wheel1 = currDialog.findViewById(R.id.wheel1);
        wheel2 = currDialog.findViewById(R.id.wheel2);
        wheel3 = currDialog.findViewById(R.id.wheel3);
        wheel4 = currDialog.findViewById(R.id.wheel4);
        wheel5 = currDialog.findViewById(R.id.wheel5);

        // 滚轮控件界面
        wheel1.setVisibleItems(5);
        wheel2.setVisibleItems(5);
        wheel3.setVisibleItems(5);
        wheel4.setVisibleItems(5);
        wheel5.setVisibleItems(5);

        // The wheel listeners index the datas arrays by the new position, so each datas array must
        // be set through setWheelData before its wheel can be scrolled.
        wheel1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectData1 = datas1[newValue];
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectData2 = datas2[newValue];
            }
        });

        wheel3.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectData3 = datas3[newValue];
            }
        });

        wheel4.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectData4 = datas4[newValue];
            }
        });

        wheel5.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectData5 = datas5[newValue];
            }
        });

        // The two check boxes act as a single-choice pair: clicking one always leaves it checked
        // and clears the other, even if it was already checked.
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
            }
        });

        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox2.setChecked(true);
                checkBox1.setChecked(false);
            }
        });

        // dialog的确认按钮
        ((Button) currDialog.findViewById(R.id.btnConfirm)).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the validation below, so a confirm that fails validation and keeps
                // the dialog open still leaves flag as CONFIRM.
                flag = CONFIRM;
                if(onFinishClick != null){
                    if(AppContants.EXECUTE_TYPE_RADIO.equals(type)) {
                        // Radio mode returns only the first wheel's label.
                        IputView xtInputView = new IputView();
                        xtInputView.setValue1(getSelectData1());
                        xtInputView.setOpType("点击");
                        xtInputView.setShowToast(false);
                        xtInputView.setItemCode(mItemCode);
                        onFinishClick.onFinish(xtInputView);
                        currDialog.dismiss();
                    } else if(AppContants.EXECUTE_PERSONNEL_LIST.equals(type)) {
                        IputView xtInputView = new IputView();
                        // Personnel-list mode joins the first four wheel labels with semicolons; a
                        // wheel that was never filled contributes the text null.
                        xtInputView.setValue1(getSelectData1() + ";" + getSelectData2() + ";" + getSelectData3() + ";" + getSelectData4());
                        xtInputView.setOpType("点击");
                        xtInputView.setShowToast(false);
                        xtInputView.setItemCode(mItemCode);
                        onFinishClick.onFinish(xtInputView);
                        currDialog.dismiss();
                    } else {
                        if(StringUtils.isStrEmpty(getSelectTime())) {
                            ShowUtils.showToast("非正常时间值");
                        } else if(getSelectTime().compareTo(DateUtils.getCurrentTime()) > 0) {
                            ShowUtils.showToast("真实执行时间不能大于当前时间");
                        } else {
                            IputView xtInputView = new IputView();
                            xtInputView.setItemCode(mItemCode);
                            // If the picked minute equals the current server minute, the full
                            // server time string is kept; otherwise the picked time gets seconds
                            // appended, e.g. a picked 09:07 becomes 09:07:00.
                            String currentTime = MyUtils.getCurrServerTime();
                            if (!DateUtils.formatDate(currentTime, "yyyy-MM-dd HH:mm").equals(getSelectTime())) {
                                currentTime = getSelectTime() + ":00";
                            }
                            if(isShowCheckBox) {
                                // When the check boxes are shown, one of them must be checked;
                                // value2 then carries the text of the checked box, and the dialog
                                // stays open otherwise.
                                if(checkBox1.isChecked() || checkBox2.isChecked()) {
                                    xtInputView.setValue1(currentTime);
                                    xtInputView.setValue2((checkBox1.isChecked() ? checkBox1 : checkBox2).getText().toString());
                                    xtInputView.setItemCode(mItemCode);
                                    onFinishClick.onFinish(xtInputView);
                                    currDialog.dismiss();
                                } else {
                                    ShowUtils.showToast("请选择选项");
                                }
                            } else {
                                xtInputView.setValue1(currentTime);
                                xtInputView.setOpType("点击");
                                xtInputView.setShowToast(false);
                                xtInputView.setItemCode(mItemCode);
                                onFinishClick.onFinish(xtInputView);
                                currDialog.dismiss();
                            }
                        }
                    }
                } else {
                    // Without a callback, confirm only closes the dialog and leaves flag as
                    // CONFIRM.
                    currDialog.dismiss();
                }
            }
        });

        // dialog的取消按钮
        ((Button) currDialog.findViewById(R.id.btnCancel)).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flag = CANCEL;
                currDialog.dismiss();
            }
        });

        Button btnNull = currDialog.findViewById(R.id.btnNull);
        TextView tvLine = currDialog.findViewById(R.id.tvLine);
        // The clear button only appears for dialogs built with isLongTime true; it reports empty
        // value1 and value2 so the caller can blank the field.
        if (isLongTime) {
            tvLine.setVisibility(View.VISIBLE);
            btnNull.setVisibility(View.VISIBLE);
            btnNull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = NULL_VAL;
                    if(onFinishClick != null) {
                        IputView xtInputView = new IputView();
                        xtInputView.setOpType("点击");
                        xtInputView.setValue1("");
                        xtInputView.setValue2("");
                        xtInputView.setShowToast(false);
                        xtInputView.setItemCode(mItemCode);
                        onFinishClick.onFinish(xtInputView);
                    }
                    // Dismisses even when no callback is set, unlike confirm, which can keep the
                    // dialog open when validation fails.
                    currDialog.dismiss();
                }
            });
        } else {
            tvLine.setVisibility(View.GONE);
            btnNull.setVisibility(View.GONE);
        }
    }

    /**
     * 滚轮控件的详细使用
     */
    public void setShowTime(String showTime) {
        // Expects the layout yyyy-MM-dd HH:mm, exactly 16 characters; any other length leaves the
        // wheels untouched.
        if (StringUtils.isNotEmpty(showTime) && showTime.length() == 16) {
            // The year wheel is built from the year before the current one and the current year,
            // so an initial year outside that range is not found and the wheel falls back to its
            // first item.
            int currYear = Integer.valueOf(DateUtils.getCurrentTime().substring(0, 4));
            String[] yearData = MyUtils.getScopeArr(currYear - 1, currYear, "年");
            String[] monthData = MyUtils.getScopeArr(1, 12, "月");
            String[] dayData28 = MyUtils.getScopeArr(1, 28, "日");
            String[] dayData29 = MyUtils.getScopeArr(1, 29, "日");
            String[] dayData30 = MyUtils.getScopeArr(1, 30, "日");
            String[] dayData31 = MyUtils.getScopeArr(1, 31, "日");
            String[] HourData = MyUtils.getScopeArr(0, 23, "时");
            String[] minuteDta = MyUtils.getScopeArr(0, 59, "分");
            String initYear = showTime.substring(0, 4) + "年";
            // Two-digit parts lose their leading zero to match the wheel labels, e.g. month 03
            // becomes 3月 and minute 07 becomes 7分.
            String initMonth = deleteZero(showTime.substring(5, 7)) + "月";
            String initDay = deleteZero(showTime.substring(8, 10)) + "日";
            String initHour = deleteZero(showTime.substring(11, 13)) + "时";
            String initMinute = deleteZero(showTime.substring(14, 16)) + "分";
            setWheelData1(yearData, initYear);
            setWheelData2(monthData, initMonth);
            // The day wheel starts with 31 days. It is narrowed to the shown month once the month
            // listener below is installed, and again whenever the month or year wheel moves.
            setWheelData3(dayData31, initDay);
            setWheelData4(HourData, initHour);
            setWheelData5(minuteDta, initMinute);
            // Weights add up to 11: the year wheel gets 3 parts and the other four get 2 each,
            // since the year label is the longest.
            llWheelViewSum.setWeightSum(11);
            wheel1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
            wheel2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            wheel3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            wheel4.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            wheel5.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            // 月份改变时按大小月及闰年更新日滚轮
            OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Also keeps selectData2 in step, so the month listener added in the
                    // constructor and this one both write the same value.
                    selectData2 = datas2[newValue];
                    if (StringUtils.contains(selectData2, "月")) {
                        String month = selectData2.substring(0, selectData2.length() - 1);
                        // Months are matched with commas around the number so that 1 does not
                        // match inside 10 or 11, e.g. month 11 is found in the 30-day group as
                        // ,11,.
                        String dayGroup = ",1,3,5,7,8,10,12,";
                        String dayGroup30 = ",4,6,9,11,";
                        if (dayGroup.contains("," + month + ",")) {
                            datas3 = dayData31;
                        } else if (dayGroup30.contains("," + month + ",")) {
                            datas3 = dayData30;
                        } else {
                            // February gets 29 days only when the selected year label is five
                            // characters, four digits plus the suffix, and DateUtils.isLeapYear
                            // accepts those four digits; otherwise 28.
                            if (StringUtils.isNotEmpty(selectData1) && selectData1.length() == 5 && DateUtils.isLeapYear(Integer.valueOf(selectData1.substring(0, 4)))) {
                                datas3 = dayData29;
                            } else {
                                datas3 = dayData28;
                            }
                        }
                        wheel3.setViewAdapter(new ArrayWheelAdapterConfig<>(getContext(), datas3));
                        // Clamps the day when the new month is shorter, e.g. day 31 (index 30)
                        // moving to a 30-day month drops to index 29, day 30, and selectData3 is
                        // updated to match.
                        if (wheel3.getCurrentItem() >= datas3.length) {
                            wheel3.setCurrentItem(datas3.length - 1);
                            selectData3 = datas3[datas3.length - 1];
                        }
                    }
                }
            };
            wheel2.addChangingListener(dayUpdater);
            // 年份改变时同样更新日滚轮（闰年二月）
            wheel1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    selectData1 = datas1[newValue];
                    dayUpdater.onChanged(wheel2, wheel2.getCurrentItem(), wheel2.getCurrentItem());
                }
            });
            // Runs the update once for the initial month so that the 31-day list set above is
            // narrowed before the dialog is shown.
            dayUpdater.onChanged(wheel2, wheel2.getCurrentItem(), wheel2.getCurrentItem());
        }
    }

    /**
     * 获取滚轮控件过滤之前形式的时间格式
     * @return yyyy-MM-dd HH:mm
     */
    public String getSelectTime() {
        // Enters the parse when any one field carries its suffix, so all five selectData fields
        // are assumed to be set; labels are reversed into zero-padded parts, e.g. 3月 becomes 03,
        // and joined as yyyy-MM-dd HH:mm. Returns an empty string when no field has a suffix.
        if (StringUtils.contains(selectData1, "年") || StringUtils.contains(selectData2, "月")
                || StringUtils.contains(selectData3, "日") || StringUtils.contains(selectData4, "时")
                || StringUtils.contains(selectData5, "分")) {
            String year = selectData1.substring(0, 4);
            String month = padZero(selectData2.substring(0, selectData2.length() - 1));
            String day = padZero(selectData3.substring(0, selectData3.length() - 1));
            String hour = padZero(selectData4.substring(0, selectData4.length() - 1));
            String minute = padZero(selectData5.substring(0, selectData5.length() - 1));
            return year + "-" + month + "-" + day + " " + hour + ":" + minute;
        } else {
            return "";
        }
    }

    /**
     * 设置滚轮控件容器的总权重
     */
    public void setWeightSum(int weightSum) {
        // Works together with setLayoutParams1 to setLayoutParams5: each wheel gets zero width and
        // a weight, so its share is its weight divided by this sum.
        llWheelViewSum.setWeightSum(weightSum);
    }

    /**
     * 设置第一个滚轮控件占据的空间大小
     */
    public void setLayoutParams1(int weightSum) {
        // Replaces the wheel's layout params, so the weight only takes effect in a LinearLayout
        // parent such as the wheel container.
        wheel1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
    }

    /**
     * 设置第二个滚轮控件占据的空间大小
     */
    public void setLayoutParams2(int weightSum) {
        wheel2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
    }

    /**
     * 设置第三个滚轮控件占据的空间大小
     */
    public void setLayoutParams3(int weightSum) {
        wheel3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
    }

    /**
     * 设置第四个滚轮控件占据的空间大小
     */
    public void setLayoutParams4(int weightSum) {
        wheel4.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
    }

    /**
     * 设置第五个滚轮控件占据的空间大小
     */
    public void setLayoutParams5(int weightSum) {
        wheel5.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weightSum));
    }

    /**
     * 滚轮控件的标题
     */
    public void setWheelTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title takes no space and the dialog becomes shorter.
     */
    public void isShowWheelTitle(boolean isShow) {
        if (isShow) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置第一个滚轮控件内容
     */
    public void setWheelData1(String[] data, String selectData) {
        // Stores the array first because the change listener reads it by index. If selectData is
        // not in data, the wheel shows index 0 but selectData1 still holds the passed value until
        // the wheel is moved. The same pattern holds for the other four setWheelData methods.
        datas1 = data;
        wheel1.setViewAdapter(new ArrayWheelAdapterConfig<String>(getContext(), data));
        int wheel1Index = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(selectData)) {
                wheel1Index = i;
                break;
            }
        }
        wheel1.setCurrentItem(wheel1Index);
        this.selectData1 = selectData;
    }

    /**
     * 设置第二个滚轮控件内容
     */
    public void setWheelData2(String[] data, String selectData) {
        // Same as setWheelData1 for the second wheel; in date mode its labels must end in 月 for
        // the day update to run.
        datas2 = data;
        wheel2.setViewAdapter(new ArrayWheelAdapterConfig<String>(getContext(), data));
        int wheel2Index = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(selectData)) {
                wheel2Index = i;
                break;
            }
        }
        wheel2.setCurrentItem(wheel2Index);
        this.selectData2 = selectData;
    }

    /**
     * 设置第三个滚轮控件内容
     */
    public void setWheelData3(String[] data, String selectData) {
        // Same as setWheelData1 for the third wheel; in date mode the month and year listeners
        // later replace datas3 and its adapter.
        datas3 = data;
        wheel3.setViewAdapter(new ArrayWheelAdapterConfig<String>(getContext(), data));
        int wheel3Index = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(selectData)) {
                wheel3Index = i;
                break;
            }
        }
        wheel3.setCurrentItem(wheel3Index);
        this.selectData3 = selectData;
    }

    /**
     * 设置第四个滚轮控件内容
     */
    public void setWheelData4(String[] data, String selectData) {
        // Same as setWheelData1 for the fourth wheel; the hour wheel in date mode.
        datas4 = data;
        wheel4.setViewAdapter(new ArrayWheelAdapterConfig<String>(getContext(), data));
        int wheel4Index = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(selectData)) {
                wheel4Index = i;
                break;
            }
        }
        wheel4.setCurrentItem(wheel4Index);
        this.selectData4 = selectData;
    }

    /**
     * 设置第五个滚轮控件内容
     */
    public void setWheelData5(String[] data, String selectData) {
        // Same as setWheelData1 for the fifth wheel; the minute wheel in date mode.
        datas5 = data;
        wheel5.setViewAdapter(new ArrayWheelAdapterConfig<String>(getContext(), data));
        int wheel5Index = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(selectData)) {
                wheel5Index = i;
                break;
            }
        }
        wheel5.setCurrentItem(wheel5Index);
        this.selectData5 = selectData;
    }

    public void setLlCheckBoxVisible(boolean isShow) {
        // Also switches the confirm handler in date-time mode to require a checked box and return
        // its text as value2.
        isShowCheckBox = isShow;
        if (isShowCheckBox) {
            llCheckBox.setVisibility(View.VISIBLE);
        } else {
            llCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the row that holds the four text labels above the wheels.
     */
    public void setLltextViewSumVisible(boolean isShow) {
        if (isShow) {
            lltextViewSum.setVisibility(View.VISIBLE);
        } else {
            lltextViewSum.setVisibility(View.GONE);
        }
    }

    public void setTextView1(String text) {
        textView1.setText(text);
    }

    public void setTextView2(String text) {
        textView2.setText(text);
    }

    public void setTextView3(String text) {
        textView3.setText(text);
    }

    public void setTextView4(String text) {
        textView4.setText(text);
    }

    public String getSelectData1() {
        return selectData1;
    }

    public String getSelectData2() {
        return selectData2;
    }

    public String getSelectData3() {
        return selectData3;
    }

    public String getSelectData4() {
        return selectData4;
    }

    public String getSelectData5() {
        return selectData5;
    }

    /**
     * One of CONFIRM, CANCEL or NULL_VAL, or whatever setFlag last stored.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * 获取当前dialog的高度Height
     */
    public int getWheelDialogHeight() {
        // Both specs are UNSPECIFIED, so the layout is measured at its natural size with no parent
        // limit; this works even before the dialog is shown and returns the height in pixels.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llWheelViewLayout.measure(width, height);
        return llWheelViewLayout.getMeasuredHeight();
    }

    /**
     * 一位数时补0
     */
    private String padZero(String time) {
        // Pads only single characters, e.g. 7 becomes 07; empty, null and longer strings come back
        // unchanged.
        if (StringUtils.isNotEmpty(time) && time.length() == 1) {
            return "0" + time;
        } else {
            return time;
        }
    }

    /**
     * 去掉开头的0
     */
    private String deleteZero(String time) {
        // Removes one leading zero from strings of two or more characters, e.g. 05 becomes 5 and
        // 00 becomes 0; a lone 0 and empty or null input come back unchanged.
        if (StringUtils.isNotEmpty(time) && time.length() > 1) {
            if ("0".equals(time.substring(0,1))) {
                return time.substring(1);
            } else {
                return time;
            }
        } else {
            return time;
        }
    }

    @Override
    public void setOnFinishClick(OnFinishClick onFinishClick) {
        // Without a callback, confirm just dismisses and the clear button only dismisses.
        this.onFinishClick = onFinishClick;
    }

    public void setItemCode(String itemCode) {
        // Copied into every IputView built by the button handlers so the caller can tell which
        // item the value belongs to.
        this.mItemCode = itemCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only the first check box label; the second keeps its layout text, and the checked box's
     * text becomes value2 on confirm.
     */
    public void setCheckBox1Text(String text) {
        checkBox1.setText(text);
    }
}
