/*
 * Runs a consultation chat screen. It reads the launch extras, builds the message list, and polls
 * the view model every six seconds to replace the whole list with the fetched history. Outgoing
 * text or one picked image appears at once as a "sending" row, is posted through the view model,
 * and is then marked sent or failed by its list position; a failed row can be tapped to resend it.
 * With the "doctorList" flag a topic must be created first, and the record id it returns becomes
 * jlid for later loads and sends. A toolbar action toggles phone consultation, and a long press on
 * a message opens a menu at the last touch-down point.
 */
package cn.drarodex.module_communication.ui.activity;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.R2;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatSectionMultipleItem;
import cn.drarodex.module_communication.domain.ConsultState;
import cn.drarodex.module_communication.domain.ElectronicCard;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.ui.adapter.ChatAdapter;
import cn.drarodex.module_communication.ui.view.MedicineSearchDialog;
import cn.drarodex.module_communication.ui.view.SetThemeDialog;
import cn.drarodex.module_communication.utils.ChatUiHelper;
import cn.drarodex.module_communication.utils.ViewUtils;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_hub.utils.view.GlideEngine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.noober.menu.FloatMenu;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Other modules open this screen by its ARouter path; the adapter reports long presses on message
 * content back to onLongContentListener.
 */
@Route(path = "/chat/ChatActivity")
public class ChatActivity extends BaseActivity implements ChatAdapter.onLongContentListener {

    /**
     * Assigned in initViews; every server request, from history polling to phone binding, goes
     * through it.
     */
    private ChatViewModel viewModel;

    /**
     * Intent extra keys, each read once in initViews; the doctor name becomes the screen title.
     */
    public static final String EXTRA_DOCTOR_NAME = "EXTRA_DOCTOR_NAME";
    public static final String EXTRA_PATIENT_NAME = "EXTRA_PATIENT_NAME";
    public static final String EXTRA_YSYHID = "EXTRA_YSYHID";
    public static final String EXTRA_BRBH = "EXTRA_BRBH";
    /**
     * When true, the whole input bar is hidden, so nothing can be sent from this screen.
     */
    public static final String EXTRA_ISCLOSE = "EXTRA_ISCLOSE";
    public static final String EXTRA_JLID = "EXTRA_JLID";
    public static final String EXTRA_TABID = "EXTRA_TABID";
    /**
     * Defaults to true when absent; it decides whether outgoing messages carry BRBH or YSYHID and
     * which history request is used.
     */
    public static final String EXTRA_IS_MASS = "EXTRA_IS_MASS";
    /**
     * THEME_BT and THEME_NR carry a preset topic title and body; FLAG equal to "doctorList" makes
     * the screen create a topic before loading history.
     */
    public static final String THEME_BT="THEME_BT";
    public static final String THEME_NR="THEME_NR";
    public static final String FLAG="FLAG";

    @BindView(R2.id.chat_list)
    RecyclerView chatList;
    @BindView(R2.id.btn_voice)
    ImageButton btnVoice;
    @BindView(R2.id.btnKeyboard)
    ImageButton btnKeyboard;
    @BindView(R2.id.llTextInput)
    LinearLayout llTextInput;
    @BindView(R2.id.edtChatMessage)
    EditText edtChatMessage;
    @BindView(R2.id.btnSend)
    Button btnSend;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R2.id.rl_call_phone)
    RelativeLayout rlCallPhone;
    @BindView(R2.id.rl_medical_records)
    RelativeLayout rlMedicalRecords;
    @BindView(R2.id.rl_clinic)
    RelativeLayout rlClinic;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    /**
     * The bottom bar, add panel and content layouts are handed to ChatUiHelper, which shows and
     * hides them.
     */
    @BindView(R2.id.rl_bottom_layout) RelativeLayout mRlBottomLayout;
    @BindView(R2.id.ll_add) LinearLayout mLlAdd;
    @BindView(R2.id.llChatBottomLinear) LinearLayout llChatBottomLinear;

    private ChatAdapter adapter;
    /**
     * Fixed for the life of the screen once read from the intent.
     */
    private boolean isMass;
    /**
     * Keeps the most recent history LiveData so its observers can be removed before the next load
     * creates a new one; otherwise each six-second poll would add one more observer redrawing the
     * list.
     */
    private LiveData<Resource<List<ChatMessage>>> resourceLiveData;

    /**
     * Stays 0 until the intent supplies it or a new topic returns one; both history loading and
     * sending pass this field.
     */
    private long jlid = 0;
    private long ysyhid = 0;
    private int tabId;//对应id
    private String brbh; //病人编号
    private String encryptBRBH;   //加密的病人编号
    /**
     * An empty value means no picture is pending; it is set from the picker result and cleared as
     * soon as a message is queued.
     */
    private String imageFileName = "";//图片文件名
    /**
     * Only used to look up the upload's content type when a picture is sent.
     */
    private Uri imageFileUri = null;//文件uri
    private String patientName = "";
    private String flag = "";

    private SetThemeDialog themeDialog;
    private String themeBT = "";  //主题标题
    private String themeNR = "";  //主题正文

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODECHOOSE_PICTURE = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_com_chat_activity);
        setTitleName( getIntent().getStringExtra(EXTRA_DOCTOR_NAME) );
        patientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);  //得到病人姓名
        // Falls back to -1 when absent; this value is passed to markChatRecordReadStatus on every
        // history load.
        tabId = getIntent().getIntExtra(EXTRA_TABID, -1);
        boolean isClose = getIntent().getBooleanExtra(EXTRA_ISCLOSE,false);
        ysyhid = getIntent().getLongExtra(EXTRA_YSYHID,0);
        // A closed consultation hides the input bar; an open one shows it.
        if (!isClose) {
            llChatBottomLinear.setVisibility(View.VISIBLE);
        }else {
            llChatBottomLinear.setVisibility(View.GONE);
        }
        jlid = getIntent().getLongExtra(EXTRA_JLID, 0);
        // Missing extra means true, the same default used elsewhere for the identifier choice.
        isMass = getIntent().getBooleanExtra(EXTRA_IS_MASS, true);
        // These may be null when absent; showDialog only uses the preset topic when the title is
        // non-empty.
        themeBT=getIntent().getStringExtra(THEME_BT);
        themeNR=getIntent().getStringExtra(THEME_NR);
        flag=getIntent().getStringExtra(FLAG);
        rlMedicalRecords.setVisibility(View.VISIBLE);
        rlClinic.setVisibility(View.VISIBLE);

        //初始化聊天列表
        adapter = new ChatAdapter(null, isMass);
        // Registers this activity for long presses so onLongContentListener can open the float
        // menu.
        adapter.setOnLongContentListener(this);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);
        // Wires the panels, send button and edit box into ChatUiHelper, and hides them when the
        // list is touched.
        initChatUi();

        // Must be obtained before the history, card and phone-state requests below, all of which
        // use it.
        viewModel = findViewModel(ChatViewModel.class);
        // With no flag, brbh comes from the intent and history loads at once; with "doctorList",
        // brbh comes from the logged-in user and loading waits for topic creation; any other flag
        // does neither here.
        if(StringUtils.isStrEmpty(flag)||!StringUtils.isNotNull(flag)){
            //未传入 flag 时直接加载聊天记录
            brbh = getIntent().getStringExtra(EXTRA_BRBH);  //得到病人编号
            getHistoryMessage();
        }else {
            //从医生列表进入，需先设置咨询主题
            if(flag.equals("doctorList")){
                brbh= UserData.getBrbh();
                showDialog();
            }
        }
        // Both run in every case, using whatever brbh and jlid hold at this point.
        getEncryptBRBH();
        getPhoneConsultState();

    }

    @Override
    protected void initEvents() {

        //点击切换为语音输入
        btnVoice.setOnClickListener((v) -> {
            // Voice mode hides the keyboard and the text row and swaps in the keyboard button; the
            // keyboard button reverses all three changes.
            ViewUtils.hideKeyboard();
            btnVoice.setVisibility(View.GONE);
            btnKeyboard.setVisibility(View.VISIBLE);
            llTextInput.setVisibility(View.GONE);
        });
        //点击切换为键盘输入
        btnKeyboard.setOnClickListener((v) -> {
            btnVoice.setVisibility(View.VISIBLE);
            btnKeyboard.setVisibility(View.GONE);
            llTextInput.setVisibility(View.VISIBLE);
        });
        //照片
        rlPhoto.setOnClickListener((v) -> {
            // The picker is opened only after camera and storage permissions are granted.
            grantPermission();
        });
        //拨打电话
        rlCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCallPhone();
            }
        });
        //就诊记录
        rlMedicalRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debug builds use a different host; the plain brbh and patient name are appended
                // as query parameters for the web page opened by the news route.
                if(HubUtil.getIsDebug()){
                    RouterUtils.start("/message/newsActivity", "WEB_URL", "https://www.clinic.example/wx/debug/healthrecord/recordlist/?cardNum="+brbh+"&name="+patientName);
                }else {
                    RouterUtils.start("/message/newsActivity", "WEB_URL", "https://d.clinic.example/Show/healthrecord/recordlist/?cardNum="+brbh+"&name="+patientName);
                }
            }
        });
        //门诊病历
        rlClinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使用加密后的病人编号
                if(StringUtils.isStrEmpty(encryptBRBH)){
                    // encryptBRBH stays empty until getEncryptBRBH succeeds with a non-empty card
                    // content, so early taps or a failed lookup reach this toast.
                    ShowUtils.showToast("卡号信息读取失败！请联系信息科~");
                }else {
                    if(HubUtil.getIsDebug()){
                        // The web login receives the user's token and number together with the
                        // encrypted brbh; the ports differ between debug and release.
                        RouterUtils.start("/message/newsActivity", "WEB_URL", "https://wsyy.clinic.example:38089/login/otherLogin/?token="+UserData.getBaseUser().getToken()+"&no="+UserData.getBaseUser().getNo()+"&brbh="+encryptBRBH);
                    }else {
                        RouterUtils.start("/message/newsActivity", "WEB_URL", "https://wsyy.clinic.example:8088/login/otherLogin/?token="+UserData.getBaseUser().getToken()+"&no="+UserData.getBaseUser().getNo()+"&brbh="+encryptBRBH);
                    }
                }
            }
        });

        //发送消息
        btnSend.setOnClickListener((v) -> {

            // A send needs either a pending picture path or some text; otherwise only a toast is
            // shown.
            if (StringUtils.isStrEmpty(imageFileName) && StringUtils.isStrEmpty(edtChatMessage.getText().toString())) {
                ShowUtils.showToast("请先添加内容或图片！");
                return;
            }

            // Builds a local message and shows it right away; its status changes once the server
            // replies.
            ChatMessage message = new ChatMessage();
            message.setText(edtChatMessage.getText().toString().trim());
            // Only one identifier is set, chosen by isMass; sendMessage passes both getters, so
            // the other stays unset.
            if (isMass) {
                message.setBRBH(brbh);
            } else {
                message.setYSYHID(ysyhid);
            }
            message.setXM(UserData.getBrxm());
            message.setStatus("sending");
            // The id is the index the new row will take; e.g. with 7 rows already present it
            // becomes 7, and later status updates refresh row 7.
            message.setMessageId(adapter.getData().size());
            // The media type is ".jpg" even for text-only messages; whether a file is uploaded
            // depends only on the URL.
            message.setMediaType(".jpg");
            // Holds the local picture path, or empty for text only.
            message.setURL(imageFileName);
            message.setJLID(jlid);
            adapter.addData(new ChatSectionMultipleItem(message));
            chatList.scrollToPosition(adapter.getData().size() - 1);

            // Cleared before the request so the next send does not attach the same picture again;
            // sendMessage reads the path from the message, not from this field.
            imageFileName = "";
            sendMessage(message);
        });

        //点击重新发送
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Only rows whose message is in "sendFail" are resent; rows without a chat message are
            // ignored.
            ChatMessage chatMessage = this.adapter.getData().get(i).getChatMessage();
            if (chatMessage != null && "sendFail".equals(chatMessage.getStatus())) {
                chatMessage.setStatus("sending");
                // Resets the id to the tapped position so the reply updates the row that is
                // actually on screen.
                chatMessage.setMessageId(i);
                this.adapter.notifyItemChanged(i);
                sendMessage(chatMessage);
                ViewUtils.hideKeyboard();
            }
        });

        //实现轮询
        addSubscription(Observable.interval(0, 6, TimeUnit.SECONDS).compose(RxHelp.io_main()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                LogUtils.i("轮询消息");
                getHistoryMessage();
            }
        }));
    }

    /**
     * 初始化聊天界面处理点击等事件
     */
    private void initChatUi() {
        // The helper is configured by chaining; the touch listener below keeps a reference to it.
        ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindToSendButton(btnSend)
                .bindEditText(edtChatMessage)
                .bindBottomLayout(mRlBottomLayout)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(ivAdd);
        // Touching the list collapses the add panel and keyboard; returning false lets the list
        // still receive the touch and scroll.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                edtChatMessage.clearFocus();
                return false;

            }
        });
    }

    /**
     * The dialog is shown in both branches; with a preset title the topic is created at once, and
     * success dismisses the dialog.
     */
    private void showDialog() {
        themeDialog = new SetThemeDialog(this);
        themeDialog.show();
        if (StringUtils.isNotEmpty(themeBT)) {
            // ysyhid is turned into an int by going through its decimal string.
            addGTJL(brbh, Integer.parseInt(String.valueOf(ysyhid)), themeBT, themeNR);
        } else {
            // Without a preset, the user's text is used as both title and content; an empty entry
            // is rejected and the dialog stays open.
            themeDialog.setOnClick(new SetThemeDialog.OnBtnClick() {
                @Override
                public void onCheck(String theme) {
                    if (StringUtils.isStrEmpty(theme)) {
                        ShowUtils.showToast("主题不能为空！");
                    } else {
                        addGTJL(brbh, Integer.parseInt(String.valueOf(ysyhid)), theme, theme);
                    }
                }
            });
        }

    }

    /**
     * 添加主题
     */
    private void addGTJL(String brbh, int ysyhid, String theme, String content) {
        // A progress dialog covers the request; both the success and error callbacks hide it.
        viewModel.addGTJL(brbh, ysyhid, theme, content).observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(ReturnCode returnCode) {
                hideProgressDialog();
                // Code "0" means created: RET_INFO is parsed as the new jlid and history is loaded
                // with it. "1001" shows the server's text and closes the screen; any other result
                // leaves the dialog open for another try.
                if (returnCode != null && returnCode.getRET_CODE().equalsIgnoreCase("0")) {
                    themeDialog.dismiss();
                    ShowUtils.showToast("成功添加咨询主题！");
                    jlid = Long.parseLong(returnCode.getRET_INFO());
                    getHistoryMessage();
                } else if (returnCode != null && returnCode.getRET_CODE().equalsIgnoreCase("1001")) {
                    ShowUtils.showToast(returnCode.getRET_INFO());
                    finish();
                } else {
                    ShowUtils.showToast("添加咨询主题失败，请重试！");
                }
            }

            @Override
            public void onError(String e) {
                hideProgressDialog();
                ShowUtils.showToast(e);
            }
        });
    }

    /**
     * 向服务端发送消息
     */
    private void sendMessage(ChatMessage sendMessage) {

        // Stays null for text-only messages, so no file part is sent.
        MultipartBody.Part body = null;
        if(StringUtils.isNotEmpty(sendMessage.getURL())){
            File file = new File(sendMessage.getURL());
            // The content type comes from the content resolver for the picked Uri, while the bytes
            // come from the file at the stored path.
            RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(imageFileUri)), file);
            // The file is sent as form field "LOCALPATH" under its own file name.
            body = MultipartBody.Part.createFormData("LOCALPATH", file.getName(), requestFile);
        }

        // The current jlid field is sent, not the value stored in the message.
        viewModel.sendMessage(sendMessage.getBRBH(), sendMessage.getText(), sendMessage.getYSYHID(), jlid, body).observe(this, new BaseObserver<ReturnCode>() {
            @Override
            public void onLoading() { }

            @Override
            public void onSuccess(ReturnCode returnCode) {
                // On "0" the row is marked sent, and history is fetched again, which replaces the
                // optimistic rows with server data.
                if ("0".equals(returnCode.getRET_CODE())) {
                    sendMessage.setStatus("sended");
                    adapter.notifyItemChanged(sendMessage.getMessageId());
                    getHistoryMessage();//重新拉取消息
                } else {
                    // Any other code marks the row failed so it can be tapped to resend; "-2" gets
                    // its own message.
                    sendMessage.setStatus("sendFail");
                    adapter.notifyItemChanged(sendMessage.getMessageId());
                    if ("-2".equals(returnCode.getRET_CODE())) {
                        ShowUtils.showToast("该医疗咨询不存在!");
                    } else {
                        ShowUtils.showToast("发送异常,请重试!");
                    }
                }
            }

            @Override
            public void onError(String e) {
                // Network or parse errors also leave the row failed and resendable.
                sendMessage.setStatus("sendFail");
                adapter.notifyItemChanged(sendMessage.getMessageId());
                ShowUtils.showToast("发送异常,请重试!");
            }
        });
        // The box is cleared as soon as the request is made, not after success; the text survives
        // only in the list row.
        edtChatMessage.setText("");
    }

    /**
     * 获取聊天记录
     */
    private void getHistoryMessage() {
        // Drops the previous request's observers before starting a new one.
        if (resourceLiveData != null) {
            resourceLiveData.removeObservers(this);
        }

        // Marks the record read on every load, including each poll.
        viewModel.markChatRecordReadStatus(tabId);

        if (isMass) {
            resourceLiveData = viewModel.getMassChatMessageList(brbh, jlid);
        } else {
            resourceLiveData = viewModel.getDoctorChatMessageList(brbh, jlid);
        }
        resourceLiveData.observe(this, new BaseObserver<List<ChatMessage>>() {
            @Override
            public void onLoading() { }
            @Override
            public void onSuccess(List<ChatMessage> chatMessages) {
                //返回结果转化为可用的对象类型
                List<ChatSectionMultipleItem> list = new ArrayList<>(chatMessages.size());
                // HFSJ must match this pattern to get a time label.
                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date lastPostTime = null;
                for (ChatMessage chatMessage : chatMessages) {
                    //与上一条显示的时间相差 10 分钟及以上时，显示一条时间
                    try {
                        Date date = formatter.parse(chatMessage.getHFSJ());
                        // A label is added when a message is 10 minutes or more after the last
                        // labelled time, not after the previous message; e.g. 10:00, 10:05 and
                        // 10:12 give labels before 10:00 and before 10:12.
                        if (lastPostTime == null || date.getTime() - lastPostTime.getTime() >= 10 * 60 * 1000) {
                            lastPostTime = date;
                            list.add(new ChatSectionMultipleItem(date));
                        }
                    } catch (ParseException e) {
                        // An unparseable time only loses its label; the message is still added and
                        // lastPostTime is unchanged.
                        LogUtils.e("回复的时间无法正常解析");
                    }
                    list.add(new ChatSectionMultipleItem(chatMessage));
                }

                // The whole list is replaced on each load, including rows still marked sending or
                // failed.
                adapter.replaceData(list);//默认全量更新
                // Scrolls to the end only after the first successful load, so later polls leave
                // the reader's position alone.
                if (mBottomScrollCount < 1) {
                    chatList.scrollToPosition(list.size() - 1);//首次加载时滑动到最后一行
                    mBottomScrollCount++;
                }
            }

            @Override
            public void onError(String message) {
                // Shown on each failed poll as well.
                ShowUtils.showToast("获取聊天列表失败");
            }
        });
    }

    /**
     * Created once and reused by both toolbar updates, so the toggle action keeps one listener.
     */
    private void initPhoneClickListener() {
        if (onPhoneClickListener == null) {
            onPhoneClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoneBind();
                }
            };
        }
    }
    private View.OnClickListener onPhoneClickListener;

    /**
     * 获取加密的BRBH
     */
    private void getEncryptBRBH(){
        // encryptBRBH is only set when the returned content is non-empty, which the clinic-record
        // button checks.
        viewModel.getElectronicCard(brbh, false).observe(this, new BaseObserver<ElectronicCard>() {
            @Override
            public void onLoading() { }

            @Override
            public void onSuccess(ElectronicCard data) {
                if (StringUtils.isNotEmpty(data.getContent())) {
                    encryptBRBH = data.getContent();
                }
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }
    /**
     * 获取电话的状态
     */
    private void getPhoneConsultState() {
        // The listener must exist before setToolbarRight receives it in the callback.
        initPhoneClickListener();
        // jlid is narrowed to int for this request; at startup it holds the intent's value.
        viewModel.getPhoneConsultState((int)jlid).observe(this, new BaseObserver<ConsultState>() {
            @Override
            public void onLoading() { }

            @Override
            public void onSuccess(ConsultState data) {
                String text;
                // A null reply leaves the toolbar and stored phone number unchanged.
                if (data == null) {
                    return;
                }
                // getCallPhone later dials this number.
                mPhoneNumber = data.getxPhoneNumber();
                // State 1 means open; any other value shows the closed label.
                if (data.getState() == 1) {
                    mPhoneOpen = true;
                    text = "电话咨询[开]";
                } else {
                    mPhoneOpen = false;
                    text = "电话咨询[关]";
                }
                setToolbarRight(text, null, onPhoneClickListener);
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }
    /**
     * Current phone state; setPhoneBind reads it to choose the next request.
     */
    private boolean mPhoneOpen;
    private String mPhoneNumber;

    /**
     * 设置电话绑定
     */
    private void setPhoneBind() {
        // Requests 2 while open and 1 while closed; the label then follows the state in the reply,
        // not the request.
        int state = mPhoneOpen ? 2 : 1;
        viewModel.axBPhoneNumberBanding((int)jlid, state).observe(this, new BaseObserver<ConsultState>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(ConsultState data) {
                String text;
                if (data == null) {
                    return;
                }
                mPhoneNumber = data.getxPhoneNumber();
                if (data.getState() == 1) {
                    mPhoneOpen = true;
                    text = "电话咨询[开]";
                } else {
                    mPhoneOpen = false;
                    text = "电话咨询[关]";
                }
                setToolbarRight(text, null, onPhoneClickListener);
            }

            @Override
            public void onError(String message) {
                ShowUtils.showToast(message);
            }
        });
    }

    /**
     * 获取文件权限
     */
    private void grantPermission() {
        // Both permissions must be granted; a denial shows a toast and the picker is not opened.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                chooseImage();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获得相应的权限！");
            }
        });
    }

    /**
     * 权限获取电话权限
     */
    private void getCallPhone(){
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new IPermissionListener() {
            @Override
            public void onGranted() {
                // The number comes from the phone-state replies; before one arrives, or if it is
                // empty, only a toast is shown.
                if (StringUtils.isNotEmpty(mPhoneNumber)) {
                    // ACTION_CALL dials at once, which is why CALL_PHONE permission is requested
                    // first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhoneNumber));
                    startActivity(intent);
                } else {
                    ShowUtils.showToast("电话号码为空");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ShowUtils.showToast("未获得相应的权限！");
            }
        });
    }

    /**
     * 启动活动选择图片
     */
    private void chooseImage() {
        // Opens the Matisse picker for one image, with camera capture through the given file
        // provider and Glide for loading.
        Matisse
                .from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "cn.drarodex.masses.fileprovider"))
                .maxSelectable(1)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODECHOOSE_PICTURE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODECHOOSE_PICTURE){
            List<String> mSelected = Matisse.obtainPathResult(data);
            // maxSelectable(1) means only the first path is used.
            imageFileName = mSelected.get(0);  //得到文件路径

            List<Uri> mUri =  Matisse.obtainResult(data);
            imageFileUri = mUri.get(0);  //得到图片文件uri

            // Sending starts right after picking, through the send button's handler, along with
            // any text already typed.
            btnSend.performClick();

        }
    }

    /**
     * The last touch-down position in raw screen coordinates, where the long-press menu is shown.
     */
    private Point point = new Point();
    //拿到 点击的坐标
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Only ACTION_DOWN is recorded, and every event still goes to super, so normal touch
        // handling is unchanged.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                point.x = (int)event.getRawX();
                point.y = (int)event.getRawY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    //首次加载后是否已滑动到底部的计数
    private int mBottomScrollCount = 0;

    /**
     * Offers drug lookup or copying for the pressed message's text.
     */
    @Override
    public void onLongContentListener(ChatMessage chatMessage) {
        //医生回复 长按特殊操作
        //先弹出一个菜单
        FloatMenu floatMenu = new FloatMenu(this);
        // The index order here matches the positions tested in the click handler below: 0
        // searches, 1 copies.
        String[] items = new String[]{"药品查询","复制到剪切板"};
        floatMenu.items(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(position==0){
                    //查询药品
                    MedicineSearchDialog medicineSearchDialog=new MedicineSearchDialog(currentActivity,viewModel,chatMessage.getText());
                    // The dialog gets the activity's view model and the message text to search
                    // with.
                    medicineSearchDialog.show();
                }else if(position==1){
                    //设置复制
                    ClipboardManager cmb = (ClipboardManager)getSystemService( CLIPBOARD_SERVICE);
                    // Copies only the message text as a plain-text clip.
                    ClipData clip = ClipData.newPlainText( "Label", chatMessage.getText());
                    cmb.setPrimaryClip(clip);
                }
            }
        });
        // Uses the point saved by dispatchTouchEvent, so the menu opens where the finger went
        // down.
        floatMenu.show(point);
    }
}
