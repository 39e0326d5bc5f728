/*
 * Shows a card's QR code in a dialog and keeps it current. The constructor builds the dialog and
 * shows the caller's bitmap. Once startSn runs, a timer checks expireDate and refetches through
 * LoginViewModel.getCardQRCode when that time has passed or no expiry is known. Each successful
 * fetch sets canOpenPay, expireDate and the image, then restarts the timer. Toggling the checkbox
 * stops the timer and refetches with the new isOpen value, and any dismissal stops the timer.
 */
package cn.drarodex.masses.ui.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.CardQRCode;
import cn.drarodex.masses.utils.MyUtils;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.CardInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class CardCodeShowDialog {
    private BaseActivity context;
    private MaterialDialog dialog;
    private Bitmap bitmap;
    private ImageView ivCardCode;
    private LoginViewModel loginViewModel;
    private LinearLayout llShowOpen;
    private CheckBox cbCanOpenPay;
    /**
     * Sent as the second argument of every getCardQRCode request; it changes only when the user
     * toggles cbCanOpenPay.
     */
    private boolean isOpen = false;
    private boolean canOpenPay = false;

    /**
     * build() runs here, so the views exist and setBitmap or setCanOpenPay may be called before
     * show().
     */
    public CardCodeShowDialog(BaseActivity context, Bitmap bitmap, LoginViewModel loginViewModel) {
        this.context = context;
        this.bitmap = bitmap;
        this.loginViewModel = loginViewModel;
        build();
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_card_code, true)
                .positiveText("确定")
                .theme(Theme.LIGHT)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dismiss listener below calls stopSn again; that is fine because
                        // stopSn skips a subscription that is already disposed.
                        stopSn();
                        dialog.dismiss();
                    }
                })
                .build();
        // Dismissal by back press or any other route also ends the refresh timer, so no fetches
        // continue after the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                stopSn();
            }
        });
        initViews();
    }

    private void initViews() {
        ivCardCode = dialog.getCustomView().findViewById(R.id.ivCardCode);
        llShowOpen = dialog.getCustomView().findViewById(R.id.llShowOpen);
        cbCanOpenPay = dialog.getCustomView().findViewById(R.id.cbCanOpenPay);
        ivCardCode.setImageBitmap(bitmap);

        cbCanOpenPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The timer is stopped first so a tick cannot fetch with the old flag; the success
                // handler of the new fetch starts it again.
                stopSn();
                isOpen = isChecked;
                getCardQRCode(UserData.getCardInfo());

            }
        });
    }

    private void getCardQRCode(final CardInfo cardInfo) {
        loginViewModel.getCardQRCode(cardInfo.getCardNum(), isOpen).observe(context, new BaseObserver<CardQRCode>() {
            @Override
            public void onSuccess(CardQRCode bean) {
                // This only ever reveals llShowOpen; nothing in this class hides it again.
                canOpenPay = bean.isCanOpenPay();
                if (canOpenPay) {
                    llShowOpen.setVisibility(View.VISIBLE);
                }
                expireDate = bean.getExpireDate();
                String qrBase64 = bean.getQrBase64();

                // When the card type flag is 3, qrBase64 holds Base64 image bytes that are decoded
                // and loaded off the main thread. Otherwise the string itself is encoded into a
                // square QR bitmap 120dp wide, which is 360 px at density 3.
                if (cardInfo.getCardTypeFlag() != 3) {
                    Bitmap mBitmap = CodeUtils.createImage(qrBase64, ToolUtils.dp2px(context, 120), ToolUtils.dp2px(context, 120), null);
                    LogUtils.d("aaaaaaaaaaaaaaa mBitmap=" + mBitmap);
                    ivCardCode.setImageBitmap(mBitmap);
                } else {
                    final byte[] decode = Base64.decode(qrBase64, Base64.DEFAULT);
                    new RxAsyncTask<Void, Integer, Bitmap>() {
                        Bitmap mBitmap;

                        @Override
                        protected Bitmap call(Void... voids) {
                            try {
                                // submit().get() blocks until Glide finishes, which is why it runs
                                // inside RxAsyncTask.call. If loading fails, mBitmap stays null
                                // and onResult sets a null image.
                                mBitmap = Glide.with(context).asBitmap().load(decode).submit().get();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt flag that catching InterruptedException
                                // clears.
                                Thread.currentThread().interrupt();
                            }
                            return mBitmap;
                        }

                        @Override
                        protected void onResult(Bitmap mBitmap) {
                            super.onResult(mBitmap);
                            ivCardCode.setImageBitmap(mBitmap);
                            LogUtils.d("aaaaaaaaaaaaaaa bitmap=" + mBitmap);
                        }
                    }.execute();
                }
                // Runs in both branches; for flag 3 the timer starts before the image has finished
                // loading.
                startSn();
            }

            @Override
            public void onError(String e) {
                ShowUtils.showToast(e);
            }

            @Override
            public void onLoading() {

            }
        });
    }

    private Disposable refreshSubscription;
    /**
     * Period of the refresh check in seconds.
     */
    private int vaildSecond = 25;
    private String expireDate;

    public void startSn() {
        stopSn();
        // The first tick fires at once, then every 25 s. While MyUtils.isgtnow(expireDate) is
        // true, ticks do nothing. Once it is false, the timer stops and a fetch starts. Its
        // success restarts the timer, whose immediate tick sees the new expiry. If the fetch
        // fails, onError only shows a toast and the timer stays stopped.
        refreshSubscription = Observable.interval(0, vaildSecond, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A null or empty expireDate is treated as expired, so it causes an
                        // immediate refetch.
                        if (StringUtils.isNotNull(expireDate) && StringUtils.isNotEmpty(expireDate)) {
                            if (!MyUtils.isgtnow(expireDate)) {
                                stopSn();
                                getCardQRCode(UserData.getCardInfo());
                            }
                        } else {
                            stopSn();
                            getCardQRCode(UserData.getCardInfo());
                        }
                    }
                });
    }

    public void stopSn() {
        // refreshSubscription is null until the first startSn.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        ivCardCode.setImageBitmap(bitmap);
    }

    public void show() {
        dialog.show();
    }



    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * Setting this before startSn lets the immediate first tick keep the current code instead of
     * refetching.
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
        LogUtils.d("aaaaaaaaaaaaaaa expireDate=" + expireDate);
    }

    public void setCanOpenPay(boolean canOpenPay) {
        this.canOpenPay = canOpenPay;
        if (canOpenPay) {
            llShowOpen.setVisibility(View.VISIBLE);
        }
        LogUtils.d("aaaaaaaaaaaaaaa canOpenPay=" + canOpenPay);
    }
}
