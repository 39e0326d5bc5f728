/*
 * Chooses and configures one input widget for a clicked ExecutableBean according to its type
 * string, then lets the caller wire the finish callback, show the widget and drop it. The
 * constructor is the only place ixtView is assigned, and setOnFinishCallBack and showView just
 * forward to it. Several types reuse a shared instance from getInstance, while the others build a
 * new widget on each call. Register the finish callback before the user confirms, because
 * XtReasonDialog, for one, calls its callback without checking it for null.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.JsonUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.PersonnelList;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxViewMode;
import cn.drarodex.module_greenchannel.ui.view.CommonInputView;
import cn.drarodex.module_greenchannel.ui.view.DocArrInfoView;
import cn.drarodex.module_greenchannel.ui.view.InputNihssView;
import cn.drarodex.module_greenchannel.ui.view.UseDrugView;
import cn.drarodex.module_greenchannel.ui.view.WheelDialog3;
import cn.drarodex.module_greenchannel.utils.MyBiz;

/**
 * 操作数据组件的上下文
 */

public class ViewContext {

    private static final String TAG = "ViewContext";

    /**
     * The widget picked by the constructor. It stays null when the bean is null or the type
     * matches no case, and every public method checks for that.
     */
    private IInputView ixtView;

    /**
     * The leval argument reaches only CheckBoxAndEditView. The fragment, view model and patient
     * info reach only OpenImageSelect.
     */
    public ViewContext(Context context, BaseFragment fragment, ExecutableBean bean, String leval, FragmentManager fragmentManager, XtzxViewMode mViewModel, PatientBaseInfo mPatientInfo) {
        if (bean == null) {
            LogUtils.e("ViewContext bean->null");
            return;
        }
        String type = bean.getType();
        String code = bean.getCode();
        String name = bean.getName();
        // This is a switch on a String, so a null type throws NullPointerException here. Types
        // "0", "1" and "14" are literals; the others come from AppContants constants.
        switch (type) {
            case "0": // 日期选择picker
                WheelDialog3 wheelDialog = new WheelDialog3(context, true);
                wheelDialog.setWheelTitle(bean.getName());
                // The initial time is the bean's value when it is non-empty, otherwise the current
                // time, formatted as "yyyy-MM-dd HH:mm".
                wheelDialog.setShowTime(DateUtils.formatDate(StringUtils.isNotEmpty(bean.getValue()) ? bean.getValue() : DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm"));
                wheelDialog.setItemCode(code);
                wheelDialog.setType(type);// "0"
                ixtView = wheelDialog;
                break;
            case "1": // 人员选择
                // getInstance returns a shared view. Its item data and FragmentManager are set
                // again below for this bean, replacing whatever an earlier ViewContext set.
                DocArrInfoView docArrView = DocArrInfoView.getInstance();
                docArrView.notShow();
                docArrView.setExecutableBean(bean);
                docArrView.setFragmentManager(fragmentManager);
                ixtView = docArrView;
                break;
            case AppContants.EXECUTE_TYPE_RADIO: // 下拉列表
                ixtView = getTypeRadioDialog(context, bean);
                break;
            case AppContants.EXECUTE_TYPE_NIHSS: // 输入NIHSS Scale
                InputNihssView nihssView = InputNihssView.getInstance();
                nihssView.notShow();
                nihssView.setmItemCode(code);
                nihssView.setFragmentManager(fragmentManager);
                ixtView = nihssView;
                break;
            case AppContants.EXECUTE_TYPE_USE_DRUG: // 使用耗材器械
                UseDrugView drugView = UseDrugView.getInstance();
                drugView.notShow();
                drugView.setItemCode(code);
                drugView.setFragmentMan(fragmentManager);
                ixtView = drugView;
                break;
            case AppContants.EXECUTE_TYPE_NUMBER_KEYBOARD: // 输入操作参数
                ixtView = new CommonInputView(context, code, bean.getName(), CommonInputView.Type.number); // 输入操作参数 数值
                break;
            case AppContants.EXECUTE_TYPE_CHECKKBOX_TIME: // 再灌注方式
                ixtView = new CheckBoxAndTimeView(context, code, bean.getName());
                break;
            case AppContants.EXECUTE_PHOTO: // 多选弹出图片
                ixtView = new OpenImageSelect(context, fragment, mViewModel, code, bean.getValue(), fragmentManager, mPatientInfo); // 多选
                break;
            case AppContants.EXECUTE_MULTI_SELECT: // 多选单纯列表选择
                ixtView = new MuLtiSelectView(context, code, name, bean.getValue()); // 多选
                break;
            case AppContants.EXECUTE_CHECKBOX_EDITVIEW: // 多选手术记录补充
                ixtView = new CheckBoxAndEditView(context, name, code, leval); // 多选
                break;
            case AppContants.EXECUTE_STENT_TYPE: // 支架类型
                ixtView = new StentTypeView(context, code, bean.getName(), bean.getValue());
                break;
            case AppContants.EXECUTE_DELAY_REASON: // 延误原因
                ixtView = new DelayReasonView(context, code, name, bean.getValue());
                break;
            case AppContants.EXECUTE_PERSONNEL_LIST: // 4轮
                ixtView = getFourWheels(context, bean);
                break;
            case AppContants.EXECUTE_OTHER_XT_REASON_LIST:
                ixtView = new XtReasonDialog(context, bean);
                break;
            case "14": // 手术室支架库选择
                DrugView mDrugView = DrugView.getInstance();
                mDrugView.notShow();
                mDrugView.setItemCode(code);
                mDrugView.setBean(bean);
                mDrugView.setFragmentManager(fragmentManager);
                ixtView = mDrugView;
                break;
            default:
                // An unsupported type only shows a toast and leaves ixtView null, so the later
                // show and callback calls do nothing.
                ShowUtils.showToast("点击暂不支持");
                break;
        }
    }

    /**
     * Builds a single-wheel picker filled from the drop-list data for the bean's code, with the
     * first entry preselected. If that data is null or empty, it shows a toast and still returns
     * the dialog, with title, code and type set but no wheel data.
     */
    private WheelDialog3 getTypeRadioDialog(Context context, ExecutableBean bean) {
        WheelDialog3 wheelDialog = new WheelDialog3(context, true);
        String[] strings = MyBiz.getDropListDataArr(bean.getCode());
        wheelDialog.setWheelTitle(bean.getName());
        wheelDialog.setWeightSum(1);
        wheelDialog.setLayoutParams1(1);
        if (strings == null || strings.length <= 0) {
            ShowUtils.showToast("数据错误");
        } else {
            wheelDialog.setWheelData1(strings, strings[0]);
        }
        wheelDialog.setItemCode(bean.getCode());
        wheelDialog.setType(bean.getType());
        return wheelDialog;
    }

    /**
     * Builds a four-column personnel picker. The column headers come from the bean name split on
     * "/", for example "A/B/C/D", and the wheel options come from the first drop-list entry parsed
     * as PersonnelList JSON. If that data is missing or fails to parse, a toast is shown and the
     * dialog is returned without wheel data.
     */
    private WheelDialog3 getFourWheels(Context context, ExecutableBean bean) {
        WheelDialog3 wheelDialog = new WheelDialog3(context, true);
        wheelDialog.isShowWheelTitle(false);
        wheelDialog.setLltextViewSumVisible(true);
        wheelDialog.setWeightSum(4);
        wheelDialog.setItemCode(bean.getCode());
        wheelDialog.setType(bean.getType());// "12"
        wheelDialog.setLltextViewSumVisible(true);
        String name = bean.getName();
        String[] textViews = name.split("/");
        // The headers are set only when there are at least four parts. Extra parts are ignored,
        // and a name such as "A/B" leaves all four headers unset.
        if (textViews != null && textViews.length >= 4) {
            wheelDialog.setTextView1(textViews[0]);
            wheelDialog.setTextView2(textViews[1]);
            wheelDialog.setTextView3(textViews[2]);
            wheelDialog.setTextView4(textViews[3]);
        }
        String[] strings = MyBiz.getDropListDataArr(bean.getCode());
        if (strings == null || strings.length <= 0) {
            ShowUtils.showToast("数据错误");
        } else {
            PersonnelList personnel = JsonUtils.getJsonObject(strings[0], PersonnelList.class);
            if (personnel == null) {
                ShowUtils.showToast("数据错误");
            } else {
                // Each wheel defaults to the first name in its list, or "" when the list is null
                // or empty.
                String oper = firstOrEmpty(personnel.getOperators()); // 主刀
                String assi = firstOrEmpty(personnel.getAssistants());// 助手
                String nurse = firstOrEmpty(personnel.getNurses());// 巡护
                String tech = firstOrEmpty(personnel.getTechnician());// 技师
                // A saved value such as "x;y;z;w" replaces all four defaults in order. One with
                // fewer parts, such as "x;y;z", keeps every default.
                if (StringUtils.isNotEmpty(bean.getValue())) {
                    String[] split = bean.getValue().split(";");
                    if (split != null && split.length >= 4) {
                        oper = split[0];
                        assi = split[1];
                        nurse = split[2];
                        tech = split[3];
                    }
                }
                // Each wheel receives its whole list, and the name chosen above is preselected.
                wheelDialog.setWheelData1(personnel.getOperators().toArray(new String[0]), oper);
                wheelDialog.setWheelData2(personnel.getAssistants().toArray(new String[0]), assi);
                wheelDialog.setWheelData3(personnel.getNurses().toArray(new String[0]), nurse);
                wheelDialog.setWheelData4(personnel.getTechnician().toArray(new String[0]), tech);
            }
        }
        return wheelDialog;
    }

    private static String firstOrEmpty(List<String> list) {
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    public void setOnFinishCallBack(IInputView.OnFinishClick listener) {
        if (ixtView != null) {
            ixtView.setOnFinishClick(listener);
        }
    }

    public void showView() {
        if (ixtView != null) {
            ixtView.show();
        }
    }

    /**
     * Only clears the reference after logging it. The widget itself is not dismissed here.
     */
    public void destroy() {
        if (ixtView != null) {
            LogUtils.d(TAG,"destroy ixtView = "+ixtView.toString());
            ixtView = null;
        }
    }


}
