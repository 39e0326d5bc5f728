/*
 * Asks for a numeric drug amount plus a unit chosen from a wheel list, and reports the combined
 * string through the IInputView callback. One instance is shared through the static currView:
 * getInstance creates it lazily, show displays it with the FragmentManager given to
 * setFragmentManager, and onDestroy clears it. setBean must come before show, since onCreateView
 * reads the bean's name for the title and hint and getTypeRadioDialog reads its code and type.
 * Confirm and the empty-value button dismiss and then report, while cancel only dismisses.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.base.BaseDialogFragment;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.ui.view.WheelDialog3;
import cn.drarodex.module_greenchannel.utils.MyBiz;

/**
 * @desc 输入药品View
 */
public class DrugView extends BaseDialogFragment implements IInputView {

    /**
     * Holds the instance being shown or about to be; onCreateView also sets it to the created
     * fragment, and only that fragment's onDestroy clears it.
     */
    public static DrugView currView;

    private FragmentManager fragmentManager;
    private Button btnConfirm, btnCancel, btnFilter, btnNull;
    private TextView tvTitleName;
    private EditText edtDrug;
    private String mItemCode;
    private ExecutableBean bean;
    private WheelDialog3 wheel;
    private OnFinishClick onFinishClick;

    public static DrugView getInstance() {
        if (currView == null) {
            currView = new DrugView();
        }
        return currView;
    }

    /**
     * Closes the shared instance, whichever instance this is called on, and does nothing unless it
     * is visible.
     */
    public void notShow() {
        if (currView != null && currView.isVisible()) {
            currView.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // bean must already be set, because the title and hint use its name. A copy the system
        // recreates (after a rotation, say) has none, so it closes and the item is tapped again.
        if (bean == null) {
            dismiss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.m_gc_view_drug, container, false);
        // With cancelling off, back presses and outside taps do nothing, so the dialog closes
        // through its buttons or explicit dismiss calls.
        setCancelable(false);
        tvTitleName = view.findViewById(R.id.tvTitleName);
        edtDrug = view.findViewById(R.id.edtDrug);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnFilter = view.findViewById(R.id.btnFilter);
        btnNull = view.findViewById(R.id.btnNull);
        // A new wheel is made each time the view is created; only the unit button uses it.
        wheel = new WheelDialog3(getActivity(), true);
        currView = this;
        tvTitleName.setText("输入" + bean.getName());
        edtDrug.setHint("输入" + bean.getName());

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTypeRadioDialog();
            }
        });


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: non-empty, numeric, then a unit other than the placeholder
                // label; each failure shows a toast and keeps the dialog open. Value1 is the
                // amount followed by the unit text, e.g. "5" with unit U gives "5U".
                if (StringUtils.isNotEmpty(edtDrug.getText().toString())) {//判断是否为空
                    if (StringUtils.isNumeric(edtDrug.getText().toString())) {//是否是数字
                        if (StringUtils.isNotEmpty(btnFilter.getText().toString()) && !StringUtils.equals(btnFilter.getText().toString(), "单位")) {//判断是否有单位
                            // Dismissal goes through currView rather than this, so it relies on
                            // currView still pointing at this fragment.
                            DrugView.currView.dismiss();
                            if (onFinishClick != null) {
                                IputView iputView = new IputView();
                                iputView.setItemCode(mItemCode);
                                iputView.setValue1(edtDrug.getText().toString() + btnFilter.getText().toString());
                                onFinishClick.onFinish(iputView);
                            }
                        } else {
                            ShowUtils.showToast("请选择单位");
                        }
                    } else {
                        ShowUtils.showToast("请输入数字");
                    }
                } else {
                    ShowUtils.showToast("输入不能为空");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugView.currView.dismiss();
            }
        });
        btnNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports an empty value1 for the item code without any validation of the amount
                // or unit.
                DrugView.currView.dismiss();
                if (onFinishClick != null) {
                    IputView iputView = new IputView();
                    iputView.setItemCode(mItemCode);
                    iputView.setValue1("");
                    onFinishClick.onFinish(iputView);
                }
            }
        });
        return view;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_gc_view_input_nihss;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog has its content, so the fixed width and height from
        // resources replace the default window size.
        int dialogWidth = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_width);
        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.m_gc_input_nihss_height);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        getDialog().getWindow().setWindowAnimations(R.style.m_gc_anim_slide_rilo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The amount is cleared every time the fragment resumes, including a return from the
        // background, so typed text does not persist.
        edtDrug.setText("");
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance already registered in currView from being
        // cleared when an older one is destroyed.
        if (currView == this) {
            currView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setOnFinishClick(OnFinishClick onFinishClick) {
        this.onFinishClick = onFinishClick;
    }

    public void setItemCode(String mItemCode) {
        this.mItemCode = mItemCode;
    }

    public void setBean(ExecutableBean bean) {
        this.bean = bean;
    }


    @Override
    public void show() {
        // If another instance is already registered, that one is shown instead of this, using this
        // object's fragmentManager and the tag "0".
        if (currView == null) {
            currView = this;
        }
        currView.show(fragmentManager, "0");
    }

    public void setFragmentManager(FragmentManager frag) {
        this.fragmentManager = frag;
    }

    /**
     * 选择类型
     */
    private void getTypeRadioDialog() {
        // Unit options come from the drop-list data for the bean's code; an empty list shows a
        // toast and no wheel, otherwise the first entry is preselected.
        String[] typedata = MyBiz.getDropListDataArr(bean.getCode());
        if (typedata.length <= 0) {
            ShowUtils.showToast("数据错误");
            return;
        }
        wheel.setWheelTitle(bean.getName());
        wheel.setWeightSum(1);
        wheel.setLayoutParams1(1);
        wheel.setWheelData1(typedata, typedata[0]);
        wheel.setItemCode(bean.getCode());
        wheel.setType(bean.getType());
        wheel.show();
        // The listener is attached after show but still fires on dismiss, copying the wheel's
        // selection into the unit button's text, which the confirm handler then reads.
        wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnFilter.setText(wheel.getSelectData1());
            }
        });

    }
}
