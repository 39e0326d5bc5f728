/*
 * Binds each Message to an item_notification row with title, summary, a shortened time, an unread
 * marker, a type icon and an optional line naming the card the message came from. The card line is
 * filled asynchronously: each bind asks LoginViewModel for a LiveData of the card and observes it
 * with the activity as lifecycle owner. The old observer is kept on the row view's tags so a
 * recycled row drops it before taking a new one. Taps on the content and delete views go to the
 * host's item-child click listener, not to this adapter. The two private helpers both push changes
 * back through NotificationViewModel.updateMessage.
 */
package cn.drarodex.masses.ui.adapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.basebusiness.domain.BaseResult;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.viewModel.NotificationViewModel;
import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.viewmodel.LoginViewModel;
import cn.drarodex.module_hub.domain.CardInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Lifecycle owner for every LiveData observed here, so observers end when this activity is
     * destroyed.
     */
    private BaseActivity mActivity;
    /**
     * Saves changed messages through updateMessage and posts read receipts in postReaded.
     */
    private NotificationViewModel viewModel;
    /**
     * Source of the per-message card LiveData used in convert.
     */
    private LoginViewModel loginViewModel;

    public NotificationAdapter(BaseActivity activity, NotificationViewModel viewModel, LoginViewModel loginViewModel, @Nullable List<Message> data) {
        super(R.layout.item_notification, data);
        this.mActivity = activity;
        this.viewModel = viewModel;
        this.loginViewModel = loginViewModel;
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {

        // Registering content and tvOPDelete only routes their taps to the listener the host sets
        // on the adapter; what a tap does is decided there.
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvSummary, item.getSummary())
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.tvOPDelete);

        if (StringUtils.isNotEmpty(item.getMsgTime())) {
            // Keeps the first 16 characters, turning "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd
            // HH:mm"; any non-empty msgTime must be at least 16 characters long.
            String newTime = item.getMsgTime().substring(0, 16);
            holder.setText(R.id.tv_date, newTime);
        } else {
            // The date is cleared explicitly because a recycled row would otherwise keep the
            // previous message's time.
            holder.setText(R.id.tv_date, "");
        }

        // The ivIsRead marker is visible only while the message is unread; both branches set it so
        // recycled rows are reset.
        if (!item.isRead()) {
            holder.setVisible(R.id.ivIsRead, true);
        } else {
            holder.setVisible(R.id.ivIsRead, false);
        }

        // The card lookup is asynchronous and tied to the activity's lifecycle; the card row is
        // filled when the LiveData emits.
        // A recycled row's previous observer is removed first, so only the current message fills it.
        Object oldCardData = holder.itemView.getTag(R.id.ll_cardinfo);
        Object oldCardObserver = holder.itemView.getTag(R.id.tvCardInfo);
        if (oldCardData instanceof LiveData && oldCardObserver instanceof Observer) {
            ((LiveData<CardInfo>) oldCardData).removeObserver((Observer<CardInfo>) oldCardObserver);
        }
        // Each bind creates a fresh lookup by the message's cardNum, which is why the previous
        // pair must be detached above.
        LiveData<CardInfo> cardData = loginViewModel.getCard(item.getCardNum());
        Observer<CardInfo> cardObserver = new Observer<CardInfo>() {
                    @Override
                    public void onChanged(@Nullable CardInfo cardInfo) {
                        // A null CardInfo leaves the string empty, which hides the card row below;
                        // otherwise it reads "userName cardType cardNum".
                        String cardInfoStr = "";
                        if (StringUtils.isNotNull(cardInfo)) {
                            cardInfoStr = cardInfo.getUserName() + " " + cardInfo.getCardType() + " " + cardInfo.getCardNum();
                        }
                        if (StringUtils.isNotEmpty(cardInfoStr)) {
                            // In BaseViewHolder, setGone(id, true) makes the view visible and
                            // false sets it to GONE, so the row shows only when card text exists.
                            holder.setGone(R.id.ll_cardinfo, true)
                                    .setText(R.id.tvCardInfo, "来自：" + cardInfoStr);
                        } else {
                            holder.setGone(R.id.ll_cardinfo, false);
                        }

                    }
                };
        // The LiveData and its observer are stored under two view ids used as tag keys; the
        // removal step above reads these same keys on the next bind.
        holder.itemView.setTag(R.id.ll_cardinfo, cardData);
        holder.itemView.setTag(R.id.tvCardInfo, cardObserver);
        // Observing after tagging keeps the stored pair matching the observer that is actually
        // attached.
        cardData.observe(mActivity, cardObserver);

        // Only "01" and "02" pick an icon; "03" and any other type get the layout's default ic_msg_news.
        switch (String.valueOf(item.getMsgType())) {
            case "01":
                holder.setImageResource(R.id.imgType, R.drawable.ic_msg_news);
                break;
            case "02":
                holder.setImageResource(R.id.imgType, R.drawable.ic_msg_yuyue);
                break;
            case "03":
            default:
                holder.setImageResource(R.id.imgType, R.drawable.ic_msg_news);
                break;
        }

    }

    /**
     * Adds a full-height, wrap-width TextView with white text, 20dp padding on every side and a
     * green background to the end of layout; bean supplies only its label. A tap marks the message
     * read and saves it through updateMessage.
     */
    private void addOperationButton(LinearLayout layout, Message item, Message.ExtensionlistBean bean) {

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(lp);
        tv.setText(bean.getOpName());
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int padding = ToolUtils.dp2px(mContext, 20);
        tv.setPadding(padding, padding, padding, padding);
        tv.setBackgroundResource(R.color.green_background_color);
        layout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setRead(true);
                viewModel.updateMessage(item);
            }
        });
    }

    /**
     * Saves the message locally first, then posts its ptID as a one-element id list. Only a result
     * with return code 0 sets the back flag and saves the message a second time. Errors and
     * loading states are ignored, so a failed post leaves just the first update.
     */
    private void postReaded(Message message){
        viewModel.updateMessage(message);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(message.getPtID()));
        viewModel.postReaded(ids).observe(mActivity, new BaseObserver<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.getReturnCode() == 0) {
                    message.setBack(true);
                    viewModel.updateMessage(message);
                }
            }

            @Override
            public void onError(String errMsg) {

            }

            @Override
            public void onLoading() {

            }
        });
    }
}
