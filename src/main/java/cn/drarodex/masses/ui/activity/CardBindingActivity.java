/*
 * Lets the signed-in user pick not-yet-bound visit cards from a list and bind the checked ones to
 * their account. On start the shared cardInfoList, which backs the adapter, is filled from the
 * user's ID card or, when the user has no ID card on record, from their phone number. A keyword
 * search replaces that list, and the popup menu sets which field it matches: ID card, health card
 * or phone. Cancel reloads the default list. Every loader clears and refills the same list with
 * each card unchecked. The bind button sends only the checked cards, and the "type" extra decides
 * where the screen goes after a successful bind.
 */
package cn.drarodex.masses.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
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
 * View fields are filled by CardBindingActivity_ViewBinding from the ids in each annotation, so
 * they must keep non-private access.
 */
public class CardBindingActivity extends BaseActivity {
    @BindView(R.id.rvCard)
    RecyclerView rvCard;
    @BindView(R.id.btnBinding)
    Button btnBinding;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.llBindCard)
    LinearLayout llBindCard;
    @BindView(R.id.edtKeyword)
    EditText edtKeyword;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.btnFilter)
    Button btnFilter;
    @BindView(R.id.tvTipInfo)
    TextView tvTipInfo;
    @BindView(R.id.btnToMain)
    Button btnToMain;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    /*********************
     * Variable
     ********************************/
    private String userName;
    private String IDCard;
    /**
     * Compared with "0" in two places: "0" shows btnToMain and leads to MainActivity after
     * binding, and any other value hides it and leads to CardManagerActivity; equals is called on
     * it directly, so the extra must be present.
     */
    private String type;

    private LoginViewModel mViewModel;
    private MultiSelectCardAdapter multiSelectCardAdapter;
    /**
     * The adapter is built on this list, so every refresh clears and adds to it in place and then
     * notifies the adapter rather than assigning a new list.
     */
    private List<UnBindCard> cardInfoList = new ArrayList<>();
    /**
     * Non-null only while the filter menu is showing; hidePopupMenu dismisses it and sets it back
     * to null.
     */
    private PopupWindow popupMenu;
    /**
     * Intent extra keys read in initViews.
     */
    public static final String TYPE ="type";

    public static final String USER_NAME = "userName";
    public static final String ID_CARD = "IDCard";
    /**
     * Reused across bind clicks: each click clears selectCardList, refills it with the cards
     * checked at that moment and sets it into cardNumList, so a second click never sends cards
     * twice.
     */
    private CardNumList cardNumList =new CardNumList();
    private List<UnBindCard> selectCardList=new ArrayList<UnBindCard>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_binding_card);
        setTitleName("绑定就诊卡");
        userName=getIntent().getStringExtra(USER_NAME);
        IDCard =getIntent().getStringExtra(ID_CARD);
        type=getIntent().getStringExtra(TYPE);
        mViewModel = findViewModel(LoginViewModel.class);
        multiSelectCardAdapter = new MultiSelectCardAdapter(cardInfoList);
        rvCard.setAdapter(multiSelectCardAdapter);
        rvCard.setLayoutManager(new RecyclerViewForScrollView(this));
        rvCard.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // An empty ID card on the stored user means the default list is looked up by the user's
        // phone instead.
        if(StringUtils.isNotEmpty(UserData.getUser().getIdcard()))
            getUnBindCardList(); //根据用户信息获取未绑定的就诊卡
        else
            getCardListByTelPhone(UserData.getUser().getPhone());

        if(type.equals("0")){
            btnToMain.setVisibility(View.VISIBLE);
        }else {
            btnToMain.setVisibility(View.GONE);
        }

        //给文本加下划线
        tvAddCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //批量绑定按钮默认为灰色且不可用，选择卡后才可用
        btnBinding.setBackgroundColor(getResources().getColor(R.color.gray_a));
        // Stays disabled until a row is checked or a search returns cards.
        btnBinding.setEnabled(false);
    }

    @Override
    protected void initEvents() {
        //点击查询按钮查询卡列表
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearch();
            }
        });
        //取消查询，重新加载未绑定的卡列表
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared before reloading because a loader that gets an empty result
                // leaves the list as it is, so without this the old search results would remain on
                // screen.
                cardInfoList.clear();
                multiSelectCardAdapter.notifyDataSetChanged();
                btnBinding.setBackgroundColor(getResources().getColor(R.color.gray_a));
                btnBinding.setEnabled(false);
                if(StringUtils.isNotEmpty(UserData.getUser().getIdcard()))
                    getUnBindCardList();
                else
                    getCardListByTelPhone(UserData.getUser().getPhone());
                // Reverses the swap made in gotoSearch, so only one of Search and Cancel is
                // visible.
                btnCancle.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            }
        });
        //设置点击查询分类按钮可以进行选择查询条件查询
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu();
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An IME send action arrives with a null keyEvent, while a hardware Enter arrives
                // with a key event, so both cases are checked; returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //结束输入框输入并查询
                    gotoSearch();
                }
                return false;
            }
        });
        //监听卡列表选择，设置批量绑定卡
        rvCard.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The model's new state is the opposite of what the row's checkbox shows, so
                // tapping a row showing unchecked stores true, and notifyDataSetChanged redraws
                // the checkbox from the model.
                CheckBox cbSelectedCard=(CheckBox) view.findViewById(R.id.cbSelectedCard);
                cardInfoList.get(position).setChecked(!cbSelectedCard.isChecked());
                multiSelectCardAdapter.notifyDataSetChanged();
                // The button is enabled when at least one card is checked, for example sum 2
                // enables it and sum 0 greys it out again.
                int sum=0;
                for (UnBindCard unBindCard:cardInfoList){
                  if(unBindCard.isChecked())
                      sum++;
                }
                if(sum!=0){
                    btnBinding.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                    btnBinding.setEnabled(true);
                }else {
                    btnBinding.setBackgroundColor(getResources().getColor(R.color.gray_a));
                    btnBinding.setEnabled(false);
                }
            }
        });
        //绑定就诊卡业务流程处理
        btnBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotNull(selectCardList)&&!selectCardList.isEmpty())
                    selectCardList.clear();
                for (UnBindCard unBindCard:cardInfoList){
                    if(unBindCard.isChecked())
                        selectCardList.add(unBindCard);
                }
                cardNumList.setCardNumList(selectCardList);
                // A search that returns cards enables the button before any row is checked, so
                // this toast covers that case.
                if (StringUtils.isNotNull(selectCardList)&&!selectCardList.isEmpty())
                   bindCardToUser(cardNumList);
                else
                    ShowUtils.showToast("您未选择需要绑定的卡");
            }
        });

        btnToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the start keeps this screen out of the back stack.
                startCOActivity(MainActivity.class);
                CardBindingActivity.this.finish();
            }
        });
    }
    //输入框输入查询方法
    private void gotoSearch() {
        // Only the trimmed keyword is tested for emptiness, so a keyword made only of spaces is
        // rejected.
        String Keyword = edtKeyword.getText().toString().trim();
        if (StringUtils.isStrEmpty(Keyword)) ShowUtils.showToast("请输入关键字！");
        else {
            // The search type is read from the filter button's label, which the popup sets; any
            // label other than the ID card and health card labels falls through to the phone
            // search.
            String filter = btnFilter.getText().toString();
            if (StringUtils.equals(filter, "身份证")){//根据身份证查询调用就诊卡服务
                tvTipInfo.setText("根据身份证查询结果");
                getCardListByIdCard();
            }else if(StringUtils.equals(filter,"健康卡")){//根据健康卡查询调用卡服务
                tvTipInfo.setText("根据健康卡查询结果");
                getCardListByHealthCard();
            }else {//默认根据电话号码查询卡列表
                tvTipInfo.setText("根据手机号查询结果");
                getCardListByTelPhone(edtKeyword.getText().toString());
            }
            // Shows Cancel in place of Search only on the first search, so later searches keep the
            // same buttons.
            if(btnSearch.getVisibility()==View.VISIBLE){
                btnSearch.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works as a toggle: when the menu is already open it closes it and returns false, and
     * otherwise it builds a new menu and returns true.
     */
    private boolean showPopupMenu() {
        //进行查询分类选择，调用该方法重新设置查询条件
        if (hidePopupMenu()) return false;
        LinearLayout layMenu = (LinearLayout) getLayoutInflater().inflate(R.layout.view_popup_menu, null);
        // A touch on the menu's own layout closes it, and returning false leaves the event
        // unconsumed.
        layMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hidePopupMenu();
                return false;
            }
        });
        Button btnIdCard = (Button) layMenu.findViewById(R.id.btnIdCard);
        btnIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFilter.setText("身份证");
                // Clearing the keyword stops text typed for one search type from being sent as
                // another.
                edtKeyword.setText("");
                hidePopupMenu();
            }
        });
        Button btnHealthCard = (Button) layMenu.findViewById(R.id.btnHealthCard);
        btnHealthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFilter.setText("健康卡");
                edtKeyword.setText("");
                hidePopupMenu();
            }
        });
        Button btnTelPhone = (Button) layMenu.findViewById(R.id.btnTelPhone);
        btnTelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFilter.setText("手机号");
                edtKeyword.setText("");
                hidePopupMenu();
            }
        });
        popupMenu = new PopupWindow(layMenu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets a fixed width of 100dp, replacing the WRAP_CONTENT width given to the constructor.
        popupMenu.setWidth(ToolUtils.dp2px(this, 100.0F));
        popupMenu.setOutsideTouchable(true);
        //弹窗显示位置控制
        int[] location = new int[2];
        btnFilter.getLocationInWindow(location);
        //获取在整个屏幕内的绝对坐标
        btnFilter.getLocationOnScreen(location);
        // The menu sits 5dp from the left edge and just below the filter button: with the button's
        // top at 300px on screen and a height of 120px, y is 420.
        popupMenu.showAtLocation(layMenu, Gravity.TOP | Gravity.LEFT,
                ToolUtils.dp2px(this, 5.0F), location[1] + btnFilter.getHeight());
        return true;
    }
    /**
     * Returns true only when it actually dismissed a showing menu, which showPopupMenu uses to
     * decide whether to toggle closed.
     */
    private boolean hidePopupMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
            popupMenu = null;
            return true;
        }
        return false;
    }

    private void getUnBindCardList(){
        //1 调用未绑定的就诊卡列表，
        mViewModel.getUnBindCardList().observe(this, new BaseObserver<List<UnBindCard>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<UnBindCard> cardInfos) {
                hideProgressDialog();
                // A null or empty result keeps the current list and only shows the not-found tip;
                // this loader leaves the bind button as it is, so a row must be checked first.
                if(StringUtils.isNotNull(cardInfos)&&!cardInfos.isEmpty()){
                    //遍历后台返回的卡列表，把checked属性设置false，不选中
                    cardInfoList.clear();
                    for (UnBindCard unBindCard:cardInfos){
                        unBindCard.setChecked(false);
                        cardInfoList.add(unBindCard);
                    }
                    multiSelectCardAdapter.notifyDataSetChanged();
                }else {
                    tvTipInfo.setText("没有搜索到您需要绑定的相关健康卡！");
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }
    //2.调用绑定服务，批量绑定选中的卡
    private void bindCardToUser(CardNumList cardNumList) {
        // No progress dialog is shown here; feedback comes only from the toasts below.
        mViewModel.bindCardToUser(cardNumList).observe(this, new BaseObserver<VerificationCodeReturn>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(VerificationCodeReturn verificationCodeReturn) {
                // Code -1 shows the server's message and code 0 means success; any other code
                // gives no feedback.
                if (verificationCodeReturn.getReturnCode() == -1) {
                    ShowUtils.showToast(verificationCodeReturn.getReturnMessage());
                }
                if (verificationCodeReturn.getReturnCode() == 0) {
                    ShowUtils.showToast("绑定卡成功！");
                    if(type.equals("0")){
                        //跳转到首页
                        startCOActivity(MainActivity.class);
                        CardBindingActivity.this.finish();
                    }else {
                        //重新获取卡列表并跳转到我的卡包
                        getCardList();
                        startCOActivity(CardManagerActivity.class);
                        CardBindingActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(String e) {
                ShowUtils.showToast(e);
            }
        });
    }
    //2.1绑定成功后重新调用就诊卡列表后台服务
    private void getCardList() {
        //获取就诊卡列表
        mViewModel.getCardList().observe(this, new BaseObserver<List<CardInfo>>() {
            @Override
            public void onLoading() {

            }
            @Override
            public void onSuccess(List<CardInfo> cardInfos) {

            }
            @Override
            public void onError(String e) {
                ShowUtils.showToast(e);
            }
        });
    }
    //3.1根据查询条件，调用指定卡列表服务获取就诊卡数据
    //根据身份证查询就诊卡列表
    private void getCardListByIdCard() {
        // The raw keyword text is sent untrimmed; on results the bind button is enabled at once
        // even though every card starts unchecked.
        mViewModel.getUnBindCardListByIdCard(edtKeyword.getText().toString()).observe(this, new BaseObserver<List<UnBindCard>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }
            @Override
            public void onSuccess(List<UnBindCard> cardInfos) {
                hideProgressDialog();
                if(StringUtils.isNotNull(cardInfos)&&!cardInfos.isEmpty()){
                    //遍历后台返回的卡列表，把checked属性设置false，不选中
                    cardInfoList.clear();
                    for (UnBindCard unBindCard:cardInfos){
                        unBindCard.setChecked(false);
                        cardInfoList.add(unBindCard);
                    }
                    multiSelectCardAdapter.notifyDataSetChanged();
                    //当找到就诊卡并加载成功后，显示绑定卡，设置有效
                    btnBinding.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                    btnBinding.setEnabled(true);
                }else {
                    tvTipInfo.setText("没有搜索到您需要绑定的相关健康卡！");
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }
    //根据健康卡查询就诊卡列表
    private void getCardListByHealthCard() {
        // Returns at most one card, found by its number; a null result only closes the progress
        // dialog and leaves the list and tip unchanged.
        mViewModel.getCardByNum(edtKeyword.getText().toString()).observe(this, new BaseObserver<UnBindCard>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(UnBindCard cardInfo) {
                hideProgressDialog();
                if(StringUtils.isNotNull(cardInfo)){
                    //查询数据库中是否有此卡，如果有，提示该卡已绑定
                    if(StringUtils.isNotNull(AppDatabase.getInstance().cardInfoDao().getCardByCradNum(cardInfo.getCardNum())))
                        tvTipInfo.setText("该卡已绑定！");
                    else {//否则，显示允许选择绑定
                        // The list is replaced by just this single card.
                        cardInfoList.clear();
                        cardInfo.setChecked(false);
                        cardInfoList.add(cardInfo);
                        multiSelectCardAdapter.notifyDataSetChanged();
                        btnBinding.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                        btnBinding.setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }
    //根据手机号查询就诊卡列表
    private void getCardListByTelPhone(String phone) {
        //显示加载进度框
        mViewModel.getUnBindCardListByPhone(phone).observe(this, new BaseObserver<List<UnBindCard>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<UnBindCard> cardInfoList) {
                hideProgressDialog();
                if(StringUtils.isNotNull(cardInfoList)&&!cardInfoList.isEmpty()){
                    //遍历后台返回的卡列表，把checked属性设置false，不选中
                    CardBindingActivity.this.cardInfoList.clear();
                    for (UnBindCard unBindCard:cardInfoList){
                        unBindCard.setChecked(false);
                        CardBindingActivity.this.cardInfoList.add(unBindCard);
                    }
                    multiSelectCardAdapter.notifyDataSetChanged();
                    //当找到就诊卡并加载成功后，显示绑定卡，设置有效
                    btnBinding.setBackgroundColor(getResources().getColor(R.color.app_base_color));
                    btnBinding.setEnabled(true);
                }else {
                    tvTipInfo.setText("没有搜索到您需要绑定的相关健康卡！");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }
}
