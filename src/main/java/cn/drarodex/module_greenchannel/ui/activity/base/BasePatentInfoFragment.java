/*
 * Shows one patient's base record and lets the user edit the weight, eight event times and the
 * arrival method, with each edit submitted at once. The record arrives in the fragment arguments
 * as mPBI. initView fills the read-only labels from it, and setChangeableValue fills the editable
 * ones. Every edit is written into the draft tempPBI, and updateDataAndRefresh then sends that
 * draft through the view model looked up against the holding activity. On success the draft
 * replaces mPBI, is stored in the local database and a fresh copy becomes the next draft;
 * otherwise the draft is rebuilt from mPBI and the screen is redrawn.
 */
package cn.drarodex.module_greenchannel.ui.activity.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.R2;
import cn.drarodex.module_greenchannel.db.GreenChannelDatabase;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.OnsetTimeEvent;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.ResultModel;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxViewMode;
import cn.drarodex.module_greenchannel.ui.view.WheelDialog3;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.ViewContext;
import cn.drarodex.module_greenchannel.utils.MyBiz;
import cn.drarodex.module_greenchannel.utils.MyUtils;

/**
 * Description: 胸痛中心基础信息
 */
public class BasePatentInfoFragment extends BaseFragment {
    /**
     * ButterKnife binds these views by their R2 ids after the layout from getLayoutId is inflated,
     * so they are only usable from initViewAndEvents onward.
     */
    @BindView(R2.id.tv_EMPI)
    TextView tvEMPI;
    @BindView(R2.id.tv_BRBH)
    TextView tvBRBH;
    @BindView(R2.id.tv_NameSexAge)
    TextView tvNameSexAge;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_SFZ)
    TextView tvSFZ;

    /**
     * Time fields: each one shows a formatted time or a grey placeholder through setTimeStyle, and
     * a click opens the shared wheel dialog for that field.
     */
    @BindView(R2.id.btn_OnsetTime)
    TextView btnOnsetTime;
    @BindView(R2.id.btn_ArriveHospTime)
    TextView btnArriveHospTime;
    @BindView(R2.id.btn_ArriveHszTime)
    TextView btnArriveHszTime;
    @BindView(R2.id.tv_FirstMedicalTime)
    TextView tvFirstMedicalTime;
    @BindView(R2.id.tv_TransferOut_entryTime)
    TextView tvTransferOutEntryTime;
    @BindView(R2.id.tv_DecideTransferTime)
    TextView tvDecideTransferTime;
    @BindView(R2.id.tv_TransferOutTime)
    TextView tvTransferOutTime;
    @BindView(R2.id.tv_ReceptionTime)
    TextView tvReceptionTime;
    @BindView(R2.id.tv_onsetPlace)
    TextView tvOnsetPlace;
    @BindView(R2.id.tv_arriveHospPlace)
    TextView tvArriveHospPlace;
    @BindView(R2.id.tv_JJCS_CXDT)
    TextView tvJJCSCXDT;
    @BindView(R2.id.tv_vitalsigns)
    TextView tvVitalSigns;
    @BindView(R2.id.tv_arriveHospMethod)
    TextView tvArriveHospMethod;
    @BindView(R2.id.tv_XDTCS)
    TextView tvXDTCS;

    /**
     * Weight is the only field typed in directly; it is submitted when the keyboard's Done action
     * fires, not on each keystroke.
     */
    @BindView(R2.id.edt_weight)
    EditText edtWeight;

    /**
     * Row containers bound for layout use; no listener in this class is attached to them.
     */
    @BindView(R2.id.rl_JJCS_CXDT)
    RelativeLayout rlJJCSCXDT;
    @BindView(R2.id.rl_vitalsigns)
    RelativeLayout rlVitalSigns;
    @BindView(R2.id.rl_XDTCS)
    RelativeLayout rlXDTCS;

    /**
     * Background container; tapping it hides the keyboard opened for the weight field.
     */
    @BindView(R2.id.ll_BG)
    LinearLayout llBG;

    /**
     * Last record known to be saved: set from the arguments, then replaced only after a successful
     * submit. The screen is always redrawn from this object.
     */
    private PatientBaseInfo mPBI;
    /**
     * Draft that edits are written into before a submit; it is rebuilt as a copy of mPBI after
     * every submit result, whether the submit succeeded or failed.
     */
    private PatientBaseInfo tempPBI;
    /**
     * One wheel dialog shared by all eight time fields; each click sets its title, start time and
     * dismiss listener before it is used.
     */
    private WheelDialog3 wheel;
    /**
     * Server date as yyyy-MM-dd, used by setTimeStyle as the reference day for the "今天 " prefix.
     * It is taken once during setup, so the reference day is the day the view was built.
     */
    private String currYMD;

    /**
     * View model that performs the submit in updateDataAndRefresh; it is obtained against the
     * holding activity rather than this fragment.
     */
    private XtzxViewMode xtzxViewMode;

    @Override
    protected int getLayoutId() {
        return R.layout.m_gc_fragment_patient_detail_info;
    }

    @Override
    protected void initViewAndEvents(View contentView, Bundle savedInstance) {

        // The view model has to be in place before any listener can call updateDataAndRefresh.
        xtzxViewMode = this.findViewModel(getHoldingActivity(), XtzxViewMode.class);

        isShowToolBar(false);


        // The order matters: mPBI must be read before initView, and currYMD and the wheel must
        // exist before initView and initEvent use them through setTimeStyle and the click
        // handlers.
        getBundle();
        currYMD = DateUtils.formatDate(MyUtils.getCurrServerTime(), "yyyy-MM-dd");
        wheel = new WheelDialog3(getHoldingActivity(), true);
        initView();
        initEvent();
    }

    @Override
    protected void initData(Bundle savedInstance) {

    }

    /**
     * Reads the record under the key "info"; without arguments mPBI stays null and initView stops
     * early.
     */
    private void getBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mPBI = bundle.getParcelable("info");
        }
    }

    /**
     * Deep copy through a Parcel: readParcelable builds a new PatientBaseInfo, so setters on the
     * copy leave the source untouched.
     */
    private static PatientBaseInfo copyPbi(PatientBaseInfo src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            // The write leaves the position at the end; rewinding to 0 is required, or the read
            // would start past the data just written.
            parcel.setDataPosition(0);
            // The class loader of PatientBaseInfo is passed so the Parcel can locate that class's
            // CREATOR when reading it back.
            return parcel.readParcelable(PatientBaseInfo.class.getClassLoader());
        } finally {
            // Recycling in finally returns the Parcel to the pool even if writing or reading
            // throws.
            parcel.recycle();
        }
    }

    private void initView() {
        // A missing record is only logged; the labels keep their layout text and no draft is
        // created.
        if (mPBI == null) {
            LogUtils.e(TAG, "initView mPBI->error");
            return;
        }
        // tempPBI is a separate copy of mPBI. Edits through tempPBI are not seen through mPBI
        // before a save result arrives.
        tempPBI = copyPbi(mPBI);
        // Builds a single line joined by "  |  " from name, sex and age, with the age computed
        // from the birth date and suffixed with 岁.
        this.setTextWithNullVal(tvNameSexAge, MyUtils.formatDataWithSep(
                "  |  ", mPBI.getPatName(), mPBI.getPatSex(),
                MyUtils.getAgeByBirth(mPBI.getPatBirthDate()) + "岁"));
        this.setTextWithNullVal(tvSFZ, mPBI.getSfz());
        this.setTextWithNullVal(tvEMPI, mPBI.getEmpi());
        this.setTextWithNullVal(tvBRBH, mPBI.getBrbh());
        this.setTextWithNullVal(tvPhone, mPBI.getPhone());
        this.setTextWithNullVal(tvOnsetPlace, mPBI.getOnsetPlace());
        // The place and method are stored as codes and mapped to display text here; an empty
        // result shows as 无.
        this.setTextWithNullVal(tvArriveHospPlace, MyBiz.getHospPlaceByCode(mPBI.getArriveHospPlace()));
        this.setTextWithNullVal(tvArriveHospMethod,
                getArrHospMethByCode(mPBI.getArriveHospMethod(),
                        mPBI.getCallAmbulanceTime(), mPBI.getArriveAmbulanceTime()));
        this.setTextWithNullVal(tvVitalSigns, getVitalSign(mPBI));

        // The editable fields are drawn by the same routine that redraws them after each submit,
        // so the first draw and later refreshes match.
        this.setChangeableValue(mPBI);
    }


    /**
     * Redraws every editable field from the given record. The arrival-method text is still taken
     * from mPBI, while its colour decision uses pbi.
     */
    private void setChangeableValue(PatientBaseInfo pbi) {
        // A null weight is shown as empty text.
        edtWeight.setText(StringUtils.getStrNoNull(pbi.getWeight()));

        //发病时间
        this.setTimeStyle(pbi.getOnsetTime(), btnOnsetTime);
        this.setTimeStyle(pbi.getArriveHospTime(), btnArriveHospTime);
        this.setTimeStyle(pbi.getArriveHszTime(), btnArriveHszTime);
        this.setTimeStyle(pbi.getYljcsj(), tvFirstMedicalTime);
        this.setTimeStyle(pbi.getZyrmsj(), tvTransferOutEntryTime);
        this.setTimeStyle(pbi.getJdzysj(), tvDecideTransferTime);
        this.setTimeStyle(pbi.getZycmsj(), tvTransferOutTime);
        this.setTimeStyle(pbi.getYsjzsj(), tvReceptionTime);

        // 120 arrivals may add a second line with the call and arrival times (see
        // getArrHospMethByCode).
        this.setTextWithNullVal(tvArriveHospMethod, getArrHospMethByCode(mPBI.getArriveHospMethod(),
                mPBI.getCallAmbulanceTime(), mPBI.getArriveAmbulanceTime()));
        // Highlighted in blue and bold only when a method is set and is not the literal 无;
        // otherwise grey and normal weight.
        if (StringUtils.isNotEmpty(pbi.getArriveHospMethod()) && !"无".equals(pbi.getArriveHospMethod())) {
            tvArriveHospMethod.setTextColor(BaseUtils.getResColor(R.color.m_gc_blue));
            tvArriveHospMethod.getPaint().setFakeBoldText(true);
        } else {
            tvArriveHospMethod.setTextColor(BaseUtils.getResColor(R.color.gray_a));
            tvArriveHospMethod.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Shows a time as text from DateUtils.getShowTime, given the server day and the "今天 " prefix.
     * A non-empty result is shown in blue bold; an empty one shows the grey placeholder 请输入时间.
     */
    private void setTimeStyle(String time, TextView tv) {
        String show = DateUtils.getShowTime(time, currYMD, "今天 ");
        if (StringUtils.isNotEmpty(show)) {
            tv.setText(show);
            tv.setTextColor(BaseUtils.getResColor(R.color.m_gc_blue));
            tv.getPaint().setFakeBoldText(true);
        } else {
            tv.setText("请输入时间");
            tv.setTextColor(BaseUtils.getResColor(R.color.gray_a));
            tv.getPaint().setFakeBoldText(false);
        }
    }

    private void initEvent() {

        // Weight is submitted only on IME_ACTION_DONE, with the text stored unchanged, as typed.
        edtWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tempPBI.setWeight(v.getText().toString());
                    updateDataAndRefresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs.
                return false;
            }
        });

        llBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.closeKeybord(edtWeight, getHoldingActivity());
            }
        });

        //发病时间
        btnOnsetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("发病时间");
                String time;
                // The start time comes from mPBI, the saved record, not from the draft.
                if (StringUtils.isNotEmpty(mPBI.getOnsetTime())) {
                    time = mPBI.getOnsetTime();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                // The shared wheel keeps only one dismiss listener, so each click installs its own
                // and whichever was set last handles the result.
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                // Times are compared as strings, which orders them by time only
                                // while both use the same yyyy-MM-dd HH:mm layout.
                                if (wheel.getSelectTime().compareTo(DateUtils.getCurrentTime()) > 0) {
                                    // A future selection is rejected either way; this check only
                                    // chooses which message is shown, depending on whether it is
                                    // also later than the arrival time.
                                    if (StringUtils.compareTo(wheel.getSelectTime(), mPBI.getArriveHospTime()) > 0) {
                                        ShowUtils.showToast("输入时间 不能大于 到院时间");
                                    } else {
                                        ShowUtils.showToast("输入时间 不能大于 当前时间");
                                    }
                                } else {
                                    String serverTime = MyUtils.getCurrServerTime();
                                    String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                    String selectTime = wheel.getSelectTime();
                                    // When the chosen minute equals the server's current minute,
                                    // the full server time with its seconds is stored; otherwise
                                    // ":00" is appended, so a selection ending in 08:15 is stored
                                    // ending in 08:15:00.
                                    tempPBI.setOnsetTime(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                    updateDataAndRefresh();
                                }
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setOnsetTime("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //到院（分诊）时间
        btnArriveHospTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("到院（分诊）时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getArriveHospTime())) {
                    time = mPBI.getArriveHospTime();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                // DateUtils.getCurrentTime is the device clock, while the stored
                                // value uses MyUtils.getCurrServerTime, so the two clocks can
                                // differ.
                                if (wheel.getSelectTime().compareTo(DateUtils.getCurrentTime()) > 0) {
                                    ShowUtils.showToast("输入时间 不能大于 当前时间");
                                } else {
                                    String serverTime = MyUtils.getCurrServerTime();
                                    String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                    String selectTime = wheel.getSelectTime();
                                    tempPBI.setArriveHospTime(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                    updateDataAndRefresh();
                                }
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setArriveHospTime("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //院内接诊(护士站分诊)时间
        btnArriveHszTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("院内接诊(护士站分诊)时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getArriveHszTime())) {
                    time = mPBI.getArriveHszTime();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                if (wheel.getSelectTime().compareTo(DateUtils.getCurrentTime()) > 0) {
                                    ShowUtils.showToast("输入时间 不能大于 当前时间");
                                } else {
                                    String serverTime = MyUtils.getCurrServerTime();
                                    String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                    String selectTime = wheel.getSelectTime();
                                    tempPBI.setArriveHszTime(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                    updateDataAndRefresh();
                                }
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setArriveHszTime("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //首次医疗接触时间
        tvFirstMedicalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("首次医疗接触时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getYljcsj())) {
                    time = mPBI.getYljcsj();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                String serverTime = MyUtils.getCurrServerTime();
                                String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                String selectTime = wheel.getSelectTime();
                                // The same rule as above applies: matching the server's current
                                // minute keeps the server seconds, and otherwise ":00" is
                                // appended.
                                tempPBI.setYljcsj(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                updateDataAndRefresh();
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setYljcsj("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //转出医院入门时间
        tvTransferOutEntryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("转出医院入门时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getZyrmsj())) {
                    time = mPBI.getZyrmsj();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                String serverTime = MyUtils.getCurrServerTime();
                                String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                String selectTime = wheel.getSelectTime();
                                tempPBI.setZyrmsj(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                updateDataAndRefresh();
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setZyrmsj("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //决定转院时间
        tvDecideTransferTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("决定转院时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getJdzysj())) {
                    time = mPBI.getJdzysj();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                String serverTime = MyUtils.getCurrServerTime();
                                String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                String selectTime = wheel.getSelectTime();
                                tempPBI.setJdzysj(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                updateDataAndRefresh();
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setJdzysj("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //转出医院出门时间
        tvTransferOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("转出医院出门时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getZycmsj())) {
                    time = mPBI.getZycmsj();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                String serverTime = MyUtils.getCurrServerTime();
                                String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                String selectTime = wheel.getSelectTime();
                                tempPBI.setZycmsj(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                updateDataAndRefresh();
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setZycmsj("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //院内首诊医师接诊时间
        tvReceptionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("院内首诊医师接诊时间");
                String time;
                if (StringUtils.isNotEmpty(mPBI.getYsjzsj())) {
                    time = mPBI.getYsjzsj();
                } else {
                    time = DateUtils.getCurrentTime();
                }
                wheel.setShowTime(DateUtils.formatDate(time, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 确定按钮
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else {
                                String serverTime = MyUtils.getCurrServerTime();
                                String serverMinute = DateUtils.formatDate(serverTime, "yyyy-MM-dd HH:mm");
                                String selectTime = wheel.getSelectTime();
                                tempPBI.setYsjzsj(serverMinute.equals(selectTime) ? serverTime : selectTime + ":00");
                                updateDataAndRefresh();
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            // 清除
                            tempPBI.setYsjzsj("");
                            updateDataAndRefresh();
                        }
                    }
                });
            }
        });

        //来院方式 tvArriveHospMethod
        tvArriveHospMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean describes the list to show; subclasses can override
                // createExecutableBean to change it.
                ExecutableBean bean = createExecutableBean();
                // The context receives the saved record mPBI, so the picker starts from the saved
                // state, not the draft.
                ViewContext context = new ViewContext(getHoldingActivity(), BasePatentInfoFragment.this, bean, "", getFragmentManager(), xtzxViewMode, mPBI);
                context.setOnFinishCallBack(new IInputView.OnFinishClick() {
                    @Override
                    public void onFinish(IputView iputView) {
                        // Only getValue1 of the finished input is stored as the method code.
                        tempPBI.setArriveHospMethod(iputView.getValue1());
                        updateDataAndRefresh();
                        // The context is destroyed only after the result has been written and the
                        // submit started.
                        context.destroy();
                    }
                });
                context.showView();
            }
        });

    }

    /**
     * Describes the arrival-method picker with the code LYFS, the title 来院方式 and the list type
     * AppContants.EXECUTE_OTHER_XT_REASON_LIST; the empty strings and the trailing 0 are passed to
     * ExecutableBean as they stand.
     */
    protected ExecutableBean createExecutableBean() {
        return new ExecutableBean("", "", "LYFS", "来院方式", "", AppContants.EXECUTE_OTHER_XT_REASON_LIST, 0);
    }

    private void setTextWithNullVal(TextView textView, String value) {
        // Shows 无 for any value that StringUtils.isNotEmpty rejects, so empty and null are shown
        // the same way.
        textView.setText(!StringUtils.isNotEmpty(value) ? "无" : value);
    }

    /**
     * Maps a stored method code to display text. A code that matches none of the three constants
     * is returned unchanged, including null.
     */
    private static String getArrHospMethByCode(String code, String callAmbulanceTime, String arriveAmbulanceTime) {
        if (AppContants.HOSP_METHOD_120.equals(code)) {
            // A 120 arrival gets a second line only when at least one of the two times is set,
            // e.g. "120系统\n呼叫【HH:mm】 到达【HH:mm】"; a missing side is rendered by whatever
            // DateUtils.formatDate returns for it.
            if (StringUtils.isNotEmpty(callAmbulanceTime) || StringUtils.isNotEmpty(arriveAmbulanceTime)) {
                return "120系统\n"
                        + String.format("呼叫【%s】 到达【%s】", DateUtils.formatDate(callAmbulanceTime, "HH:mm"),
                        DateUtils.formatDate(arriveAmbulanceTime, "HH:mm"));
            } else {
                return "120系统";
            }
        } else if (AppContants.HOSP_METHOD_BY_SELF.equals(code)) {
            return "自行来院";
        } else if (AppContants.HOSP_METHOD_TRANS.equals(code)) {
            return "外院救护车转运";
        } else {
            return code;
        }
    }

    /**
     * Joins the vital signs one per line, leaving out any whose value is empty. If none is set the
     * result is empty, and setTextWithNullVal then shows 无.
     */
    private String getVitalSign(PatientBaseInfo pbi) {
        String vitalSignStr = "";
        vitalSignStr = addSubVitalSign(vitalSignStr, "心率", pbi.getHeartRate(), "次/分");
        // 脉搏 reads the same getter as 心率, so both lines show the same number.
        vitalSignStr = addSubVitalSign(vitalSignStr, "脉搏", pbi.getHeartRate(), "次/分");
        vitalSignStr = addSubVitalSign(vitalSignStr, "血压", pbi.getSp(), pbi.getDp(), "mmHg");
        vitalSignStr = addSubVitalSign(vitalSignStr, "氧饱和度", pbi.getSo2(), "%");
        vitalSignStr = addSubVitalSign(vitalSignStr, "体温", pbi.getTemp(), "℃");
        vitalSignStr = addSubVitalSign(vitalSignStr, "呼吸", pbi.getBreath(), "次/分");
        vitalSignStr = addSubVitalSign(vitalSignStr, "血糖", pbi.getGls(), "mmol/L");
        return vitalSignStr;
    }

    /**
     * Appends "name：val unit", adding a newline only after the first entry. For example, "" with
     * 心率 and 80 gives "心率：80 次/分", and a second call then adds "\n脉搏：80 次/分".
     */
    private String addSubVitalSign(String sourceStr, String name, String val, String unit) {
        if (StringUtils.isNotEmpty(val)) {
            if (!"".equals(sourceStr)) sourceStr += "\n";
            sourceStr += name + "：" + val + " " + unit;
        }
        return sourceStr;
    }

    /**
     * Two-value form used for blood pressure: it is written when either side is set, as "血压：val1 /
     * val2 mmHg", with StringUtils.getStrNoNull applied to each side.
     */
    private String addSubVitalSign(String sourceStr, String name, String val1, String val2, String unit) {
        if (StringUtils.isNotEmpty(val1) || StringUtils.isNotEmpty(val2)) {
            if (!"".equals(sourceStr)) sourceStr += "\n";
            sourceStr += name + "：" + StringUtils.getStrNoNull(val1) + " / " + StringUtils.getStrNoNull(val2) + " " + unit;
        }
        return sourceStr;
    }

    /**
     * Sends tempPBI through the view model and reacts once per result. On state 1, tempPBI becomes
     * the shown record and is written to the local database. On any other state or on an error,
     * tempPBI is reset to a copy of mPBI and the fields are redrawn from mPBI.
     */
    private void updateDataAndRefresh() {
        // The observer is registered with the holding activity as lifecycle owner, so results
        // arrive while that activity is active.
        xtzxViewMode.updatePbi(tempPBI).observe(getHoldingActivity(), new BaseObserver<ResultModel>() {
            @Override
            public void onLoading() {
                // The progress dialog shown here is hidden on both success and error.
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResultModel model) {
                hideProgressDialog();
                if (model.getState() == AppContants.RESULT_OK) {
                    // Compared before mPBI is replaced, because the old onset time is needed to
                    // see a change; an OnsetTimeEvent is posted on RxBus only when the onset time
                    // actually changed.
                    if (!StringUtils.equals(mPBI.getOnsetTime(), tempPBI.getOnsetTime())) {
                        RxBus.getDefault().post(new OnsetTimeEvent(tempPBI.getOnsetTime()));
                    }
                    // Order matters: the saved draft becomes mPBI first, and a new copy is then
                    // taken so later edits do not write into the saved record.
                    mPBI = tempPBI;
                    tempPBI = copyPbi(mPBI);
                    setChangeableValue(mPBI);
                    // The local database row is updated only after the server accepted the change.
                    GreenChannelDatabase.getInstance().greenChannelDao().updatePatientBaseInfo(mPBI);
                } else {
                    // After a rejected submit, tempPBI is reset to a copy of mPBI, so the next edit
                    // starts from the saved values again.
                    tempPBI = copyPbi(mPBI);
                    setChangeableValue(mPBI);
                    ShowUtils.showToast("数据提交失败：" + model.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                tempPBI = copyPbi(mPBI);
                setChangeableValue(mPBI);
                ShowUtils.showToast("数据提交失败");
            }
        });
    }
}
