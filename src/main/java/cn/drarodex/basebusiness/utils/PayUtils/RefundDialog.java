/*
 * Shows a refund confirmation dialog for one RefundTradeBill and submits the refund on confirm.
 * show() builds a fresh MaterialDialog, fills the amount and refund-route texts, then wires the
 * buttons. The positive button calls the Refund API with the bill's fields, reports the trade
 * state through OnRefundFinished, and then dismisses the dialog. The listener has to be set before
 * a reply arrives, because the reply handlers call it directly.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.drarodex.basebusiness.R;
import cn.drarodex.basebusiness.domain.ResultTradeBill;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.StringUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

public class RefundDialog {

    private Context context;
    private View btnRefund;

    private View negativeButton;
    private MaterialDialog dialog;
    private TextView tvTradeInfo, tvCost, tvRefundCost, tvRefundRount;

    private RefundTradeBill refundTradeBill;

    public RefundDialog(Context context, RefundTradeBill refundTradeBill) {
        this.context = context;
        this.refundTradeBill = refundTradeBill;
    }

    /**
     * Called on every show(), so each show creates a new dialog and rebinds all views and
     * listeners.
     */
    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .title("申请退款")
                .customView(R.layout.m_base_refund_dialog, true)
                .positiveText("申请退款")
                .negativeText("取消")
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }

    /**
     * Needs the dialog from build(), because the views and action buttons are looked up from it.
     */
    private void initViews() {

        tvTradeInfo = dialog.getCustomView().findViewById(R.id.tvTradeInfo);
        tvCost = dialog.getCustomView().findViewById(R.id.tvCost);
        tvRefundCost = dialog.getCustomView().findViewById(R.id.tvRefundCost);
        tvRefundRount = dialog.getCustomView().findViewById(R.id.tvRefundRount);

        btnRefund = dialog.getActionButton(DialogAction.POSITIVE);
        negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);

        if (refundTradeBill != null) {
            tvTradeInfo.setText("食堂订单-牛肉盖浇饭");
            // Returns is an integer that is divided by 100 and shown with two decimals, e.g. 1250
            // becomes 12.5 and prints as ￥12.50; both amount rows show the same value.
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            tvCost.setText("￥" + df.format((double) refundTradeBill.getReturns() / 100));
            tvRefundCost.setText("￥" + df.format((double) refundTradeBill.getReturns() / 100));
            // When platType is empty, the route view keeps whatever text the layout gives it.
            if (StringUtils.isNotEmpty(refundTradeBill.getPlatType())) {
                // 原路退款
                switch (refundTradeBill.getPlatType()) {
                    case "01":
                    case "02":
                    case "03":
                        tvRefundRount.setText("原路退回微信账户");
                        break;
                    case "13":
                        tvRefundRount.setText("原路退回支付宝账户");
                        break;
                    default:
                        tvRefundRount.setText("原路退回");
                        break;

                }


            }
        } else {
            tvRefundRount.setText("原路退回");
        }

        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends returns unchanged, not divided by 100; in this handler the dialog is
                // dismissed only after a reply or an error arrives, not on the click itself.
                ApiMethods.getApi().Refund(refundTradeBill.getTradeType(), refundTradeBill.getTradeNumber(),
                        refundTradeBill.getPlatAppId(), refundTradeBill.getPlatType(), refundTradeBill.getOpenId(),
                        refundTradeBill.getReturns())
                        .compose(RxHelp.io_main())
                        .subscribe(new Observer<ResultTradeBill>() {
                            private Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(ResultTradeBill resultTradeBill) {
                                // Disposes on the first result, so only one reply is handled per
                                // click.
                                disposable.dispose();
                                // A trade state other than SUCCESS or FAIL reports nothing to the
                                // listener, yet the dialog is still dismissed.
                                if ("SUCCESS".equals(resultTradeBill.getTradeState())) {
                                    onRefundFinished.onSuccess();
                                } else if ("FAIL".equals(resultTradeBill.getTradeState())) {
                                    onRefundFinished.onError(resultTradeBill.getTradeMsg());
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reports the throwable's message, which may be null.
                                onRefundFinished.onError(e.getMessage());
                                disposable.dispose();
                                dialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        build();
        dialog.show();
    }

    private OnRefundFinished onRefundFinished;

    public void setOnRefundFinished(OnRefundFinished onRefundFinished) {
        this.onRefundFinished = onRefundFinished;
    }


    /**
     * True only when the point lies strictly inside the longitude/latitude box; a point exactly on
     * an edge returns false.
     */
    private boolean isOldHospital(double longitude, double latitude) {


        if (longitude > 120.671133 && longitude < 120.672714 &&
                latitude > 28.018051 && latitude < 28.020040) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * onError gets either the server's trade message or the exception message.
     */
    public interface OnRefundFinished {
        void onSuccess();

        void onError(String msg);
    }

}
