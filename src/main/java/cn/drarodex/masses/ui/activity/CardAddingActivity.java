/*
 * Lets the user search for unbound visit cards by ID card, health card number or phone number,
 * tick the cards they want, and bind them to the current account. Views are bound in initViews,
 * and the listeners are attached in initEvents. Every server call goes through LoginViewModel and
 * is observed with BaseObserver against this activity. Each search replaces the contents of
 * unBindCardList, which the adapter shares, and disables the bind button. Ticking rows turns the
 * bind button on or off. Binding gathers the ticked items into a CardNumList and then leaves for
 * MainActivity or CardManagerActivity, depending on the TYPE extra.
 */
package cn.drarodex.masses.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.db.AppDatabase;
import cn.drarodex.masses.domain.CardNumList;
import cn.drarodex.masses.domain.UnBindCard;
import cn.drarodex.masses.domain.VerificationCodeReturn;
import cn.drarodex.masses.ui.adapter.MultiSelectCardAdapter;
import cn.drarodex.masses.ui.view.RecyclerViewForScrollView;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 从后台添加就诊卡
 */
public class CardAddingActivity extends BaseActivity {
    /**
     * Intent extra key. The value "0" shows the go-to-main button and sends a successful bind to
     * MainActivity. Any other value hides that button and sends a successful bind to
     * CardManagerActivity.
     */
    public static final String TYPE = "type";

    @BindView(R.id.rbIDCard)
    RadioButton rbIDCard;
    @BindView(R.id.rbHealthCard)
    RadioButton rbHealthCard;
    @BindView(R.id.rbTelPhone)
    RadioButton rbTelPhone;
    @BindView(R.id.rgCondition)
    RadioGroup rgCondition;
    @BindView(R.id.tvPromptInfo)
    TextView tvPromptInfo;
    @BindView(R.id.etConditionInfo)
    EditText etConditionInfo;
    @BindView(R.id.btnSearchCard)
    Button btnSearchCard;
    @BindView(R.id.rvCardList)
    RecyclerView rvCardList;
    @BindView(R.id.btnBindCard)
    Button btnBindCard;
    @BindView(R.id.btnToMain)
    Button btnToMain;

    /**
     * Supplies the LiveData for every request made here: the three searches, binding, and
     * reloading the card list.
     */
    private LoginViewModel mViewModel;

    /**
     * Always holds one of the three literals "身份证", "健康卡" or "手机号", set in initViews or
     * MyRadioButtonListener. The search click dispatches on it.
     */
    private String condition; //判断搜索条件
    /**
     * Copied from the TYPE extra in initViews and read again after a successful bind to choose
     * where to go next.
     */
    private String type; //判断当前界面来自哪里

    /**
     * Backs multiSelectCardAdapter. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the current data. The ticked state lives on each item, not in the
     * views.
     */
    private List<UnBindCard> unBindCardList = new ArrayList<>();
    private MultiSelectCardAdapter multiSelectCardAdapter; //界面配置的adapter
    /**
     * Wrapper sent to bindCardToUser. Each bind click sets its contents to selectCardList.
     */
    private CardNumList cardNumList = new CardNumList();
    /**
     * Reused buffer of ticked cards. It is emptied and rebuilt from unBindCardList on every bind
     * click.
     */
    private List<UnBindCard> selectCardList = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adding_card);
        setTitleName("绑定就诊卡");

        type = getIntent().getStringExtra(TYPE);
        // The intent must carry TYPE, because equals is called on the extra directly.
        if (type.equals("0")) {
            btnToMain.setVisibility(View.VISIBLE);
        }else {
            btnToMain.setVisibility(View.GONE);
        }

        // Searching starts in ID-card mode, before any radio change has fired.
        condition = "身份证";
        mViewModel = findViewModel(LoginViewModel.class);
        rgCondition.setOnCheckedChangeListener(new MyRadioButtonListener());
        // The adapter gets the same list instance, so later clear and add calls followed by
        // notifyDataSetChanged are enough to update the list.
        multiSelectCardAdapter = new MultiSelectCardAdapter(unBindCardList);
        rvCardList.setAdapter(multiSelectCardAdapter);
        rvCardList.setLayoutManager(new RecyclerViewForScrollView(this));
        rvCardList.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Binding stays off until at least one row is ticked.
        btnBindCard.setBackgroundColor(getResources().getColor(R.color.gray_a));
        btnBindCard.setEnabled(false);//按钮不可点击
    }

    @Override
    protected void initEvents() {
        //recyclerview的item单击事件处理
        rvCardList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断checkbox是否需要被勾选
                CheckBox mCBSelectYesNo = (CheckBox) view.findViewById(R.id.cbSelectedCard);
                // Flips the item's checked flag based on the checkbox as currently drawn.
                // Redrawing then shows the checkbox from the updated flag.
                if (!mCBSelectYesNo.isChecked()) {
                    unBindCardList.get(position).setChecked(true);
                }else {
                    unBindCardList.get(position).setChecked(false);
                }
                multiSelectCardAdapter.notifyDataSetChanged();//刷新adapter

                //判断绑定按钮能否点击
                int count = 0;
                // Recounts all items on every tap. For example, with three cards and one ticked,
                // count is 1 and the button is enabled. Unticking that card gives 0, and the
                // button is disabled again.
                for (UnBindCard unBindCard : unBindCardList) {
                    if (unBindCard.isChecked()) {
                        count++;
                    }
                }
                if (count != 0) {
                    btnBindCard.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                    btnBindCard.setEnabled(true);//按钮可点击
                }else {
                    btnBindCard.setBackgroundColor(getResources().getColor(R.color.gray_a));
                    btnBindCard.setEnabled(false);//按钮不可点击
                }
            }
        });

        //搜索信息
        btnSearchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch reads etConditionInfo and starts its own request. The final branch
                // only runs if condition holds something other than the three literals.
                if (condition == "身份证") {
                    getCardListByIdCard();
                }else if (condition == "健康卡") {
                    getCardListByHealthCard();
                }else if (condition == "手机号") {
                    getCardListByTelPhone();
                }else {
                    ShowUtils.showToast("Error condition" + "=" + condition);
                }
            }
        });

        //绑定卡
        btnBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bind needs search results to pick from. A null or empty result list only shows
                // a toast.
                if (StringUtils.isNotNull(unBindCardList) && !unBindCardList.isEmpty()) {
                    if (StringUtils.isNotNull(selectCardList) && !selectCardList.isEmpty()) {
                        selectCardList.clear();
                    }
                    // Collects only the ticked items, so a card unticked since the last click is
                    // not sent again.
                    for (UnBindCard unBindCard : unBindCardList) {
                        if (unBindCard.isChecked()) {
                            selectCardList.add(unBindCard);
                        }
                    }
                    cardNumList.setCardNumList(selectCardList);
                    // Guards against sending an empty request even though the button is normally
                    // disabled when nothing is ticked.
                    if (!selectCardList.isEmpty()) {
                        bindCardToUser(cardNumList);
                    }else {
                        ShowUtils.showToast("您未选择需要绑定的卡");
                    }
                }else {
                    ShowUtils.showToast("没有需要绑定的卡！");
                }
            }
        });

        //直接跳转去主页按钮
        btnToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without binding anything; finish removes this screen from the back stack.
                startCOActivity(MainActivity.class);
                finish();
            }
        });
    }

    /**
     * 根据身份证查询信息
     */
    private void getCardListByIdCard() {
        // Searches by the entered ID number. A non-empty result replaces the list, with every item
        // set to unticked, so the bind button is disabled again. A null or empty result keeps the
        // previous list and shows a toast.
        mViewModel.getUnBindCardListByIdCard(etConditionInfo.getText().toString())
                .observe(this, new BaseObserver<List<UnBindCard>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }
                    @Override
                    public void onSuccess(List<UnBindCard> unBindCards) {
                        hideProgressDialog();
                        if (StringUtils.isNotNull(unBindCards) && !unBindCards.isEmpty()) {
                            unBindCardList.clear();
                            for (UnBindCard unbindcard : unBindCards) {
                                unbindcard.setChecked(false);
                                unBindCardList.add(unbindcard);
                            }
                            multiSelectCardAdapter.notifyDataSetChanged();
                            btnBindCard.setBackgroundColor(getResources().getColor(R.color.gray_a));
                            btnBindCard.setEnabled(false);//按钮不可点击
                        }else {
                            ShowUtils.showToast("没有搜索到需要绑定的相关健康卡！");
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }

    /**
     * 根据健康卡查询信息
     */
    private void getCardListByHealthCard() {
        // Looks up a single card by its number. If that card number already exists in the local
        // cardInfoDao table, the list is left as it is and an "already bound" toast is shown.
        // Otherwise the list becomes just this one unticked card. A null result only hides the
        // progress dialog.
        mViewModel.getCardByNum(etConditionInfo.getText().toString())
                .observe(this, new BaseObserver<UnBindCard>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }
                    @Override
                    public void onSuccess(UnBindCard unBindCard) {
                        hideProgressDialog();
                        if (StringUtils.isNotNull(unBindCard)) {
                            if (!StringUtils.isNotNull(AppDatabase.getInstance().cardInfoDao()
                                    .getCardByCradNum(unBindCard.getCardNum()))) {
                                unBindCardList.clear();
                                unBindCard.setChecked(false);
                                unBindCardList.add(unBindCard);
                                multiSelectCardAdapter.notifyDataSetChanged();
                                btnBindCard.setBackgroundColor(getResources().getColor(R.color.gray_a));
                                btnBindCard.setEnabled(false);//按钮不可点击
                            } else {
                                ShowUtils.showToast("该卡已绑定！");
                            }
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }

    /**
     * 根据手机号查询信息
     */
    private void getCardListByTelPhone() {
        // Same flow as the ID-card search, but keyed by phone number. Results replace the list,
        // all unticked, and the bind button is disabled.
        mViewModel.getUnBindCardListByPhone(etConditionInfo.getText().toString())
                .observe(this, new BaseObserver<List<UnBindCard>>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }
                    @Override
                    public void onSuccess(List<UnBindCard> unBindCards) {
                        hideProgressDialog();
                        if (StringUtils.isNotNull(unBindCards) && !unBindCards.isEmpty()) {
                            unBindCardList.clear();
                            for (UnBindCard unbindcard : unBindCards) {
                                unbindcard.setChecked(false);
                                unBindCardList.add(unbindcard);
                            }
                            multiSelectCardAdapter.notifyDataSetChanged();
                            btnBindCard.setBackgroundColor(getResources().getColor(R.color.gray_a));
                            btnBindCard.setEnabled(false);//按钮不可点击
                        }else {
                            ShowUtils.showToast("没有搜索到需要绑定的相关健康卡！");
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        ShowUtils.showToast(msg);
                    }
                });
    }

    /**
     * 绑定卡到当前用户
     */
    private void bindCardToUser(CardNumList selectCardList) {
        // The parameter hides the field of the same name, so this is the CardNumList wrapper. No
        // progress dialog is shown during the request.
        mViewModel.bindCardToUser(selectCardList)
                .observe(this, new BaseObserver<VerificationCodeReturn>() {
                    @Override
                    public void onLoading() {
                    }
                    @Override
                    public void onSuccess(VerificationCodeReturn result) {
                        // Return code -1 shows the server's message. Code 0 counts as success. Any
                        // other code produces no feedback.
                        if (result.getReturnCode() == -1) {
                            ShowUtils.showToast(result.getReturnMessage());
                        }
                        if (result.getReturnCode() == 0) {
                            ShowUtils.showToast("绑定卡成功！");
                            // A TYPE of "0" goes to MainActivity. Any other value requests the
                            // card list and then goes to CardManagerActivity, closing this screen
                            // in both cases.
                            if (type.equals("0")) {
                                startCOActivity(MainActivity.class);
                                finish();
                            }else {
                                getCardList();
                                startCOActivity(CardManagerActivity.class);
                                finish();
                            }
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        ShowUtils.showToast(msg);
                    }
                });
    }

    /**
     * 获取当前用户下的卡列表
     */
    private void getCardList() {
        // Only failures are visible, as a toast. The success callback does nothing with the
        // returned list.
        mViewModel.getCardList().observe(this, new BaseObserver<List<CardInfo>>() {
            @Override
            public void onLoading() {
            }
            @Override
            public void onSuccess(List<CardInfo> cardInfos) {
            }
            @Override
            public void onError(String msg) {
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * 自定义单选按钮监听类
     */
    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Each case sets the prompt text and condition for the chosen search, clears the
            // input, and empties the result list so results from one search type are not bound
            // under another.
            switch (i) {
                case R.id.rbIDCard: //身份证单选按钮
                    tvPromptInfo.setText("请输入需要绑定就诊卡的身份证");
                    condition = "身份证";
                    etConditionInfo.setText("");
                    unBindCardList.clear();
                    multiSelectCardAdapter.notifyDataSetChanged();//刷新adapter
                    break;
                case R.id.rbHealthCard: //健康卡单选按钮
                    tvPromptInfo.setText("请输入需要绑定就诊卡的卡号");
                    condition = "健康卡";
                    etConditionInfo.setText("");
                    unBindCardList.clear();
                    multiSelectCardAdapter.notifyDataSetChanged();//刷新adapter
                    break;
                case R.id.rbTelPhone: //手机号单选按钮
                    tvPromptInfo.setText("请输入需要绑定就诊卡的手机号");
                    condition = "手机号";
                    etConditionInfo.setText("");
                    unBindCardList.clear();
                    multiSelectCardAdapter.notifyDataSetChanged();//刷新adapter
                    break;
            }
        }
    }
}
