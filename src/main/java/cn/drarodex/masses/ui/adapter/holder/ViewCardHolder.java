/*
 * Builds and fills one card page of a pager: createView inflates the card layout and caches its
 * child views in fields, and onBind writes a CardInfo into those fields, so createView must run
 * before onBind. Cards whose permission is "1" show full details and a QR code. That code is
 * either a fixed icon when it is online, or an image generated locally and regenerated on a timer.
 * Other cards show a masked name, number and phone with a verify button. Verify and QR code clicks
 * go to the one OnClickListener stored by setOnClickListener, which is read at click time.
 */
package cn.drarodex.masses.ui.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.utils.MyUtils;
import cn.drarodex.masses.utils.codeUtils.codeDomain.CardCodeInfo;
import cn.drarodex.module_hub.domain.CardInfo;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ViewCardHolder implements ViewPagerHolder<CardInfo> {

    private TextView mTvPosition;
    private ImageView mIvCardBg;
    private ImageView mIvCardImg;
    private TextView mTvCardType;
    private TextView mTvCardNum;
    private TextView mTvCardName;
    private TextView mTvCardSex;
    private TextView mTvCardBalance;
    private TextView mTvCardTel;
    private Button mBtnVerify;

    private OnClickListener mOnClickListener;
    public ImageView mIvCardQRCode;
    public AVLoadingIndicatorView mAvi;
    /**
     * Seconds between QR code regenerations in createUserQRCode; the first one runs at once
     * because the interval starts with a zero delay.
     */
    private int vaildSecond = 25;
    private String expireDate;
    private TextView mtvEMPI;
    /**
     * Kept from the constructor so the timer callbacks can convert the 120dp QR code size to
     * pixels.
     */
    private Context mContext;

    public ViewCardHolder(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context) {
        // 返回你想要取的对象View
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_show, null);

        // Later writes from onBind and from the QR code timer go through these cached references.
        mTvPosition = view.findViewById(R.id.tvPosition);
        mIvCardBg = view.findViewById(R.id.ivCardBg);
        mIvCardImg = view.findViewById(R.id.ivCardImg);
        mTvCardType = view.findViewById(R.id.tvCardType);
        mTvCardNum = view.findViewById(R.id.tvCardNum);
        mTvCardName = view.findViewById(R.id.tvCardName);
        mTvCardSex = view.findViewById(R.id.tvCardSex);
        mTvCardBalance = view.findViewById(R.id.tvCardBalance);
        mtvEMPI = view.findViewById(R.id.tvEMPI);
        mTvCardTel = view.findViewById(R.id.tvCardTel);
        mBtnVerify = view.findViewById(R.id.btnVerify);
        mIvCardQRCode = view.findViewById(R.id.ivCardQRCode);
        mAvi = view.findViewById(R.id.avi);

        return view;
    }

    @Override
    public void onBind(Context context, int position, final CardInfo data) {
        // 绑定数据
        if (data != null) {
            // The QR area is touched only for permission "1". "TRUE" shows a static icon, "FALSE"
            // with card data starts local generation, and "FALSE" without data hides it. Any other
            // value leaves the QR view as it was.
            if (StringUtils.equals("1", data.getCardPermission())) {
                if ("TRUE".equals(data.getIsQRCodeOnline())) {
                    mAvi.hide();
                    mIvCardQRCode.setImageResource(R.drawable.ic_code);
                    mIvCardQRCode.setVisibility(View.VISIBLE);
                } else if ("FALSE".equals(data.getIsQRCodeOnline())) {
                    if (StringUtils.isNotEmpty(data.getCardData())) {
                        createUserQRCode(data);
                    } else {
                        mIvCardQRCode.setVisibility(View.GONE);
                        mAvi.hide();
                    }
                }
            } else {
                // Without permission only the spinner is hidden; the QR view's visibility is not
                // changed here.
                mAvi.hide();
            }
        }
        mTvPosition.setText(position + "");

        // Only the "自费" type switches these texts to white; other types keep the colours the views
        // already have.
        if (StringUtils.equals(data.getCardType(), "自费")) {
            mTvCardName.setTextColor(Color.WHITE);
            mTvCardSex.setTextColor(Color.WHITE);
            mTvCardBalance.setTextColor(Color.WHITE);
            mTvCardNum.setTextColor(Color.WHITE);
            mTvCardTel.setTextColor(Color.WHITE);
        }

        // The background image is picked by appending the card's type image name plus ".png" to a
        // fixed base path.
        ImageLoader.with(context, "https://d.clinic.example/Pic/CardImg/" + data.getCardTypeImg() + ".png",
                mIvCardBg);

        // A secondary type is appended after four spaces, e.g. "A" and "B" give "A    B".
        if (StringUtils.isNotNull(data.getCardType2())) {
            mTvCardType.setText(data.getCardType() + "    " + data.getCardType2());
        } else {
            mTvCardType.setText(data.getCardType());
        }

        if (StringUtils.isNotNull(data.getEmpi())) {
            mtvEMPI.setText("标识号    " + data.getEmpi());
        } else {
            mtvEMPI.setText("标识号    ");
        }

        mTvCardSex.setText(data.getGender());

        // Permission "1" shows real values and hides the verify button; anything else masks the
        // values and shows the button.
        if (StringUtils.equals("1", data.getCardPermission())) {
            mBtnVerify.setVisibility(View.GONE);
            ImageLoader.with(context, data.getUserImgUrl(), mIvCardImg);
            mTvCardName.setText(data.getUserName());
            mTvCardNum.setText("卡号    " + data.getCardNum());
            mTvCardBalance.setText("预存余额    ¥" + data.getCardBalance());
            if (StringUtils.isNotNull(data.getCardTel())) {
                mTvCardTel.setText("手机    " + data.getCardTel());
            } else {
                mTvCardTel.setText("手机    无");
            }
        } else {
            mBtnVerify.setVisibility(View.VISIBLE);
            ImageLoader.with(context, R.drawable.ic_card_unchecked, mIvCardImg);
            // Replaces the first character with "*", e.g. "张三" becomes "*三"; this needs a
            // non-empty name.
            String userNameText = "*" + data.getUserName().substring(1);
            mTvCardName.setText(userNameText);
            // Keeps only the last four characters behind eight asterisks, e.g. "6222001234"
            // becomes "********1234"; the number must have at least four characters.
            String cardNumText = "********" + data.getCardNum().substring(data.getCardNum().length() - 4);
            mTvCardNum.setText("卡号    " + cardNumText);
            mTvCardBalance.setText("预存余额    ¥***");
            if (StringUtils.isNotEmpty(data.getCardTel())) {
                // Keeps the first three and last four characters, e.g. "13812345678" becomes
                // "138****5678"; the phone must have at least four characters.
                String cardTelText = data.getCardTel().substring(0, 3) + "****" + data.getCardTel().substring(data.getCardTel().length() - 4);
                mTvCardTel.setText("手机    " + cardTelText);
            } else {
                mTvCardTel.setText("手机    ");
            }
        }


        // Each bind installs a new listener that captures this card's data, so a click reports the
        // card last bound. The click is forwarded only when MyUtils.isFastClick() returns true.
        mBtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null && MyUtils.isFastClick()) {
                    mOnClickListener.verifyButtonClick(data);
                }
            }
        });

        mIvCardQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && MyUtils.isFastClick()) {
                    mOnClickListener.cardQRCodeIvClick(data);
                }
            }
        });
    }

    /**
     * 请求就诊人二维码
     */
    private void getCardQRCode(CardInfo data) {
        // Passes this holder along with the card, so the listener can act on this page.
        if (mOnClickListener != null) {
            mOnClickListener.getQrCode(ViewCardHolder.this, data);
        }
    }

    /**
     * 通过本地卡片数据生成二维码
     */
    private void createUserQRCode(CardInfo cardInfo) {
        // Ticks are produced on the io scheduler and handled on the main thread. On each tick a
        // fresh CardCodeInfo is built from the card, stamped with DateUtils.getTimeStampAfter(30),
        // and turned into a new QR code.
        final Disposable disposable = Observable.interval(0, vaildSecond, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        final CardCodeInfo cardCodeInfo = new CardCodeInfo();
                        cardCodeInfo.setCardNum(cardInfo.getCardNum());
                        cardCodeInfo.setCardData(cardInfo.getCardData());
                        cardCodeInfo.setCardName(cardInfo.getUserName());
                        cardCodeInfo.setTimeStamp(DateUtils.getTimeStampAfter(30));
                        String path = FileUtils.getWillDeleteDir("") + cardCodeInfo.getCardNum() + ".jpg";
                        // The bitmap is built in call(), and onResult then applies it to the image
                        // view and hides the spinner.
                        new RxAsyncTask<Void, Integer, Bitmap>() {
                            @Override
                            protected Bitmap call(Void... voids) {
                                Bitmap bitmap = null;
                                try {
                                    mAvi.show();
                                    // The AES-encrypted text of cardCodeInfo is encoded as a
                                    // square QR image of 120dp on each side.
                                    bitmap = CodeUtils.createImage(
                                            AESUtil.encryptAESWithUrl(cardCodeInfo.toString()),
                                            ToolUtils.dp2px(mContext, 120),
                                            ToolUtils.dp2px(mContext, 120), null);
                                } catch (Exception e) {
                                    // On an exception the bitmap stays null, so onResult sets a
                                    // null image while still making the view visible.
                                    e.printStackTrace();
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onResult(Bitmap bitmap) {
                                super.onResult(bitmap);
                                mAvi.hide();
                                mIvCardQRCode.setImageBitmap(bitmap);
                                mIvCardQRCode.setVisibility(View.VISIBLE);
                            }
                        }.execute();
                    }
                });
        // The subscription is handed to BaseActivity.currentActivity; nothing in this class
        // disposes it, so the refresh keeps running until that activity ends it.
        BaseActivity.currentActivity.addSubscription(disposable);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The verify button, the QR image and the QR code request each have a callback; the last one
     * also receives the holder.
     */
    public interface OnClickListener {
        void verifyButtonClick(CardInfo data);

        void cardQRCodeIvClick(CardInfo data);

        void getQrCode(ViewCardHolder holder, CardInfo data);
    }
}
