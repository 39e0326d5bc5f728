/*
 * Shows a non-cancelable dialog fragment for logging a record: a time button that opens a
 * WheelDialog3 picker, and a supplement text box. The time starts at MyUtils.getCurrServerTime
 * formatted to minutes, and a picked time later than DateUtils.getCurrentTime is refused with a
 * toast. Confirm hands the time with seconds added and the non-null supplement to the
 * AddRecordListener, while cancel hands it two nulls, so setListener must be called before
 * showing. A static currView holds the live instance, shared by getInstance, the button handlers
 * and notShow.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.drarodex.core.base.BaseDialogFragment;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.utils.MyUtils;

/**
 * 添加记录的对话框：选择真实完成时间并填写补充说明
 */
public class AddRecordView extends BaseDialogFragment {

    private TextView btnTime;
    private EditText edtSupplement;
    private Button btnConfirm;
    private Button btnCancel;
    private String mTitle;

    private WheelDialog3 wheel;
    private AddRecordListener mListener;
    private TextView tvSubTitle;


    /**
     * Returns the shared instance, creating one only when none is held; onCreateView later points
     * currView at whichever instance actually builds its view.
     */
    public static AddRecordView getInstance() {
        if (currView == null) {
            currView = new AddRecordView();
        }
        return currView;
    }

    public static AddRecordView currView;

    /**
     * Dismisses whatever instance currView holds, not necessarily this one, and only while it is
     * visible.
     */
    public void notShow() {
        if (currView != null && currView.isVisible()) {
            currView.dismiss();
        }
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setListener(AddRecordListener listener) {
        mListener = listener;
    }

    /**
     * 接口类
     */
    public interface AddRecordListener {
        void addRecordCallback(String time, String supplement);
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }


    public void setTitle(String title) {
        mTitle = title;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A copy the system recreates (after a rotation, say) has no listener to take the record,
        // so it closes and the item is long-pressed again.
        if (mListener == null) {
            dismiss();
            return null;
        }
        //把title 隐藏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.m_gc_view_add_record, container, false);
        setCancelable(false); // 不能通过返回键取消
        btnTime = (TextView) contentView.findViewById(R.id.btnTime);
        tvSubTitle = (TextView) contentView.findViewById(R.id.tvSubTitle);
        edtSupplement = (EditText) contentView.findViewById(R.id.edtSupplement);
        btnConfirm = (Button) contentView.findViewById(R.id.btnConfirm);
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        wheel = new WheelDialog3(getActivity(), false);
        currView = this;

        // The button text is the single record of the chosen time: the picker reads it as its
        // start value and confirm sends it.
        btnTime.setText(DateUtils.formatDate(MyUtils.getCurrServerTime(), "yyyy-MM-dd HH:mm"));
        tvSubTitle.setText(StringUtils.concat("[ ", mTitle, " ]"));

        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle("真实完成时间");
                wheel.setShowTime(btnTime.getText().toString());
                wheel.show();
                // Set again on every click, replacing the previous listener; it still fires
                // because the picker only closes later.
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only a confirmed pick changes the time; closing the picker any other way
                        // leaves the button text as it was.
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {// 确认键
                            String selectTime = wheel.getSelectTime();
                            if (StringUtils.isStrEmpty(selectTime)) {
                                ShowUtils.showToast("非正常时间值");
                            } else if (selectTime.compareTo(DateUtils.getCurrentTime()) > 0) {// 当前大于
                                ShowUtils.showToast("真实执行时间不能大于当前时间");
                            } else {
                                btnTime.setText(selectTime);
                            }
                        }
                    }
                });
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then appends ":00" so a yyyy-MM-dd HH:mm display is sent in
                // yyyy-MM-dd HH:mm:ss form.
                currView.dismiss();
                mListener.addRecordCallback(btnTime.getText().toString() + ":00", StringUtils.getStrNoNull(edtSupplement.getText().toString()));
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currView.dismiss();
                // Cancel still notifies the listener, with null for both values so it can tell
                // this apart from a confirm.
                mListener.addRecordCallback(null, null);
            }
        });
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window from dimension resources on every start, after super.onStart has set up
        // the dialog.
        int width = getResources().getDimensionPixelSize(R.dimen.m_gc_add_record_width);
        int height = getResources().getDimensionPixelSize(R.dimen.m_gc_add_record_height);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setWindowAnimations(R.style.m_gc_anim_slide_bibo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here, so a newer instance
        // registered meanwhile is kept.
        if (currView == this) {
            currView = null;
        }
    }

}
