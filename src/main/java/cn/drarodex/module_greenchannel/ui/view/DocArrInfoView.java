/*
 * Shows a fixed-size dialog for one ExecutableBean item, where the user picks a time on a
 * WheelDialog3 and types a numeric code, then passes both to the OnFinishClick callback as an
 * IputView. The time label doubles as state: while it still shows the item's name, no time is
 * chosen and confirm is refused. A verify button looks up the typed code through ApiMethods and
 * shows the returned name and department for the user to acknowledge. An NFC event from RxBus
 * submits at once. One instance is shared through currView, and callers set the bean, the callback
 * and the FragmentManager on it before show.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.DocInfo;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.NFCEvent;
import cn.drarodex.module_greenchannel.repo.net.ApiMethods;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;
import cn.drarodex.module_greenchannel.utils.MyUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DocArrInfoView extends BaseDialogFragment implements IInputView {

    /**
     * Single shared instance. getInstance creates it when absent, onCreateView reassigns it to the
     * instance whose view is built, and it is cleared when that instance is destroyed.
     */
    public static DocArrInfoView currView;

    private TextView btnArrTime, btnVerifyZSM;
    private Button btnConfirm, btnCancel;
    private EditText edtDocName;
    /**
     * Must be set before show, which passes it on to the DialogFragment show call.
     */
    private FragmentManager fragmentManager;
    private OnFinishClick onFinishClick;
    private ExecutableBean mBean;
    private WheelDialog3 wheel;
    private MaterialDialog progressDialog;
    /**
     * True while the progress dialog is up; it makes a second showProgressDialog return early
     * until hideProgressDialog resets it.
     */
    private boolean isLoading = false;
    /**
     * Subscription from handleNFCRxbus, released in onDestroyView.
     */
    private Disposable nfcDisposable;

    public static DocArrInfoView getInstance() {
        if (null == currView) {
            currView = new DocArrInfoView();
        }
        return currView;
    }

    /**
     * Acts on the shared instance, not necessarily on this one, and only when that instance is
     * visible.
     */
    public void notShow() {
        if (currView.isVisible()) {
            currView.dismiss();
        }
    }

    public void setExecutableBean(ExecutableBean bean) {
        this.mBean = bean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A copy the system recreates (after a rotation, say) has no bean, so it closes and the
        // item is tapped again.
        if (mBean == null) {
            dismiss();
            return null;
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.m_gc_view_doc_arr_info, container, false);
        // Back press and outside taps leave the dialog open, so it closes through its buttons or
        // notShow.
        setCancelable(false);

        // A new wheel is made each time the view is built, and its dismiss listener below is set
        // again on every tap of the time label.
        wheel = new WheelDialog3(getActivity(), true);

        /* ---- UI ------ */
        btnArrTime = view.findViewById(R.id.btnArrTime);
        btnVerifyZSM = view.findViewById(R.id.btnVerifyZSM);
        edtDocName = view.findViewById(R.id.edtDocName);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel = view.findViewById(R.id.btnCancel);
        /* ---- UI ------ */

        currView = this;

        // A stored value longer than 19 characters is shown cut to its first 19 in the darker
        // colour; otherwise the item's name fills the label as the placeholder that confirm reads
        // as no time chosen.
        if (StringUtils.isNotEmpty(mBean.getValue()) && mBean.getValue().length() > 19) {
            btnArrTime.setText(mBean.getValue().substring(0, 19));
            btnArrTime.setTextColor(BaseUtils.getResColor(R.color.m_gc_gray_6));
        } else {
            btnArrTime.setText(mBean.getName());
        }

        handleNFCRxbus();

        btnArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel.setWheelTitle(mBean.getName());
                // While the label still shows the placeholder, the wheel opens at the current
                // time; otherwise it opens at the time already chosen, both formatted to minutes.
                String currStr = StringUtils.equals(mBean.getName(), btnArrTime.getText().toString()) ? DateUtils.getCurrentTime() : btnArrTime.getText().toString();
                wheel.setShowTime(DateUtils.formatDate(currStr, "yyyy-MM-dd HH:mm"));
                wheel.show();
                wheel.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Flag CONFIRM applies the wheel's selection and flag NULL_VAL restores
                        // the placeholder. Any other flag leaves the text unchanged.
                        if (WheelDialog3.CONFIRM.equals(wheel.getFlag())) {
                            if (StringUtils.isStrEmpty(wheel.getSelectTime())) {
                                ShowUtils.showToast("非正常时间值");
                            } else if (wheel.getSelectTime().compareTo(DateUtils.getCurrentTime()) > 0) {
                                ShowUtils.showToast("真实执行时间不能大于当前时间");
                            } else {
                                String currServerTime = MyUtils.getCurrServerTime();
                                String selectTime = "";
                                // If the chosen minute is the server's current minute, the full
                                // server time is kept with its seconds; otherwise the seconds are
                                // set to zero. Picking 12:30 while the server reads 12:30:45 shows
                                // 12:30:45, and picking 12:29 shows 12:29:00.
                                if (!DateUtils.formatDate(currServerTime, "yyyy-MM-dd HH:mm").equals(wheel.getSelectTime())) {
                                    selectTime = wheel.getSelectTime() + ":00";
                                } else {
                                    selectTime = currServerTime;
                                }
                                btnArrTime.setText(selectTime);
                                // The blue colour marks a time that was set in this dialog.
                                btnArrTime.setTextColor(BaseUtils.getResColor(R.color.m_gc_blue));
                            }
                        } else if (WheelDialog3.NULL_VAL.equals(wheel.getFlag())) {
                            btnArrTime.setText(mBean.getName());
                        }
                    }
                });
            }
        });

        btnVerifyZSM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(edtDocName.getText().toString())) {
                    // Runs only with a non-empty code; the progress dialog stays up until onError
                    // or onComplete hides it.
                    showProgressDialog("请稍后...");
                    ApiMethods.getApi().getDocInfoByZSM(edtDocName.getText().toString())
                            .compose(RxHelp.io_main())
                            .subscribe(new Observer<DocInfo>() {

                                Disposable mDis;

                                @Override
                                public void onSubscribe(Disposable d) {
                                    mDis = d;
                                }

                                @Override
                                public void onNext(DocInfo docInfo) {
                                    // Each result opens a non-cancelable acknowledgement dialog
                                    // with the name and department, and its only button closes it
                                    // without changing anything here.
                                    String content = StringUtils.concat("医生：", docInfo.getName(), ", 科室：", docInfo.getDepartmentName());
                                    new MaterialDialog.Builder(getActivity())
                                            .title("是否确认是该医生")
                                            .content(content)
                                            .positiveText("确定")
                                            .theme(Theme.LIGHT)
                                            .cancelable(false)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the progress is hidden, the subscription is
                                    // disposed and a toast shows the text that MyUtils.getErrMsg
                                    // builds from the error.
                                    hideProgressDialog();
                                    mDis.dispose();
                                    ShowUtils.showToast(MyUtils.getErrMsg(e, "数据访问失败e"));
                                }

                                @Override
                                public void onComplete() {
                                    mDis.dispose();
                                    hideProgressDialog();
                                }
                            });
                } else {
                    ShowUtils.showToast("终身码不能为空");
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs both a typed code and a chosen time (a label that differs from the
                // item's name), and then a numeric code.
                if (StringUtils.isNotEmpty(edtDocName.getText().toString()) && !StringUtils.equals(mBean.getName(), btnArrTime.getText().toString())) {
                    if (StringUtils.isNumeric(edtDocName.getText().toString())) {
                        // The shared dialog closes before the result is built; without a callback
                        // set, the input is discarded.
                        currView.dismiss();
                        if (null != onFinishClick) {
                            IputView iputView = new IputView();
                            iputView.setItemCode(mBean.getCode());
                            iputView.setValue1(btnArrTime.getText().toString());
                            // The "B:" prefix marks a code typed and confirmed here, as against
                            // the NFC path's "A:".
                            iputView.setValue2("B:" + edtDocName.getText().toString());
                            iputView.setOpType("输入");
                            iputView.setShowToast(true);
                            onFinishClick.onFinish(iputView);
                        }
                    } else {
                        ShowUtils.showToast("终身码格式不对");
                    }
                } else {
                    ShowUtils.showToast("输入不能为空");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currView.dismiss();
            }
        });

        return view;
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout that onCreateView inflates itself.
        return R.layout.m_gc_view_doc_arr_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the NFC subscription, so a dialog whose view is gone no longer submits on card
        // events; a rebuilt view registers again.
        RxBus.getDefault().unregister(nfcDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while the shared reference still points here, so a newer instance that took
        // it over stays reachable.
        if (currView == this) {
            currView = null;
        }
    }

    /**
     * Registered on every onCreateView and dropped in onDestroyView. A successful NFC read with
     * card info submits at once. It uses the current time, prefixes "A:" to whatever code is typed,
     * and sets no item code.
     */
    private void handleNFCRxbus() {
        nfcDisposable = RxBus.getDefault().register(NFCEvent.class, new Consumer<NFCEvent>() {
            @Override
            public void accept(NFCEvent nfcEvent) throws Exception {
                // Events that report failure or carry no card info are ignored.
                if (nfcEvent.isSuccess() && nfcEvent.getCardInfo() != null) {
                    if (onFinishClick != null) {
                        IputView iputView = new IputView();
                        iputView.setValue1(DateUtils.getCurrentTime());
                        iputView.setValue2("A:" + edtDocName.getText().toString());
                        iputView.setOpType("NFC");
                        iputView.setShowToast(true);
                        onFinishClick.onFinish(iputView);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
            动态设置宽高（xml文件中指定）
         */
        int width = getResources().getDimensionPixelSize(R.dimen.m_gc_doc_arr_info_width);
        int height = getResources().getDimensionPixelSize(R.dimen.m_gc_doc_arr_info_height);
        // Applies the fixed dimension sizes to the window each time the dialog starts, after
        // super.onStart has made the window available.
        getDialog().getWindow().setLayout(width, height);

        //动画风格
        getDialog().getWindow().setWindowAnimations(R.style.m_gc_anim_slide_rilo);
    }

    @Override
    public void setOnFinishClick(IInputView.OnFinishClick onFinishClick) {
        this.onFinishClick = onFinishClick;
    }

    @Override
    public void show() {
        // setFragmentManager must be called first; the fixed tag TAG_DOC_ARR_INFO ("4") is used for
        // every show.
        currView.show(fragmentManager, AppContants.TAG_DOC_ARR_INFO);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Builds the progress dialog once and afterwards only swaps its text; the user can cancel it.
     */
    public void showProgressDialog(String content) {
        if (isLoading) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(content)
                    .theme(Theme.LIGHT)
                    .cancelable(true)
                    .progress(true, 0)
                    .build();
        } else {
            progressDialog.setContent(content);
        }
        progressDialog.show();
        isLoading = true;
    }

    /**
     * If dismissing throws, the reference is dropped so the next showProgressDialog builds a fresh
     * dialog; isLoading is reset either way.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
                progressDialog = null;
            }
        }
        isLoading = false;
    }

    public interface DocArrInfoListener {
        void docArrInfoCallback(ExecutableBean item, String name, String valueType, String childValue);
    }
}
