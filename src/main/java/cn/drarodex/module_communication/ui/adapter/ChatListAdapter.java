/*
 * Binds chat summary rows: a closed label or last reply time, an avatar, names, theme, content and
 * an unread dot. isMass picks the placeholder avatar and whether the department is shown. Each
 * row's SwipeLayout reports to a shared nowOpen holder, so opening one row closes the row that was
 * open before. Taps on the row body and on its delete button are forwarded as child clicks.
 */
package cn.drarodex.module_communication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.ChatRecord;
import cn.drarodex.module_communication.ui.view.SwipeLayout;
import cn.drarodex.module_communication.utils.ImageLoaderHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 咨询的Adapter
 */
public class ChatListAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

  /**
   * Chooses the doctor or patient placeholder avatar and turns on the department text.
   */
  private boolean isMass;
  /**
   * Scratch reference that is reassigned on every bind and inside the swipe callbacks.
   */
  private SwipeLayout swipeLayout;
  /**
   * Holder of the row that is currently swiped open, or null if none; read by callers through
   * getNowOpen.
   */
  private BaseViewHolder nowOpen = null;

  public BaseViewHolder getNowOpen() {
    return nowOpen;
  }

  public ChatListAdapter(@Nullable List<ChatRecord> data, boolean isMass) {
    super(R.layout.m_com_item_mass_chat_list, data);
    this.isMass = isMass;
  }

  @Override
  protected void convert(BaseViewHolder helper, ChatRecord item) {
    // 设置时间和是否关闭
    String gbzxsj = item.getGBZXSJ();
    // With no GBZXSJ the row always shows the reply time; with one, isStartMoreTimeEndTime is
    // checked on the current time and GBZXSJ to choose between "已关闭" in red and the time.
    if (StringUtils.isNotEmpty(gbzxsj)) {
      if (DateUtils.isStartMoreTimeEndTime(DateUtils.getCurrentTime(), gbzxsj)) {
        helper.setText(R.id.tvDatetime, "已关闭");
        helper.setTextColor(R.id.tvDatetime, BaseUtils.getResColor(R.color.m_com_red));
      } else {
        //没有关闭显示时间
        setDateTime(helper, item);
      }
    } else {
      //没有关闭显示时间
      setDateTime(helper, item);
    }
    // 设置头像
    String httpUrl = item.getURL();
    ImageView headImg = helper.getView(R.id.imgHead);
    // A URL loads through ImageLoaderHelper with the role's placeholder; no URL sets the
    // placeholder directly.
    if (StringUtils.isNotEmpty(httpUrl)) {
      if (isMass) {
        // 医生
        ImageLoaderHelper.with(mContext, httpUrl, headImg, R.drawable.m_com_ic_doctor_avatar);
      } else {
        // 患者
        ImageLoaderHelper.with(mContext, httpUrl, headImg, R.drawable.m_com_ic_patient_avatar);
      }
    } else {
      headImg.setImageResource(isMass ? R.drawable.m_com_ic_doctor_avatar : R.drawable.m_com_ic_patient_avatar);
    }
    // 医生名字设置
    String ysxm = item.getYSXM();
    if (StringUtils.isNotEmpty(ysxm)) {
      helper.setText(R.id.tvDoctorName, ysxm); // 医生名字
    } else {
      helper.setText(R.id.tvDoctorName, "");
    }

    // When isMass is false the department view is never written.
    if (isMass) {
      String ksmc = item.getKSMC();
      if (StringUtils.isNotEmpty(ksmc)) {
        helper.setText(R.id.tvDepartmentName, ksmc); // 科室名字
      } else {
        helper.setText(R.id.tvDepartmentName, "");
      }
    }
    String bt = item.getBT();
    if (StringUtils.isNotEmpty(bt)) {
      helper.setText(R.id.tvChatTheme, "主题:" + bt); // 主题
    } else {
      helper.setText(R.id.tvChatTheme, "");
    }
    String nr = item.getNR();
    if (StringUtils.isNotEmpty(nr)) {
      helper.setText(R.id.tvChatContent, nr); // 内容

    } else {
      helper.setText(R.id.tvChatContent, "");
    }
    // 判断是否回复
    if (item.getSFWD() == ChatRecord.UNREAD) {
      helper.setBackgroundRes(R.id.tvIsReply, R.drawable.m_com_circle_backgroud);
    } else {
      helper.setBackgroundRes(R.id.tvIsReply, 0);
    }

    // The listener is replaced on every bind, so it always refers to the holder's current
    // position.
    swipeLayout = (SwipeLayout) helper.getConvertView().findViewById(R.id.swipe);
    swipeLayout.setOnOnSwipeListener(new SwipeLayout.OnSwipeListener() {
      @Override
      public void onStartOpen() {
        // Closes the row that was open before before this one opens; the same holder is skipped so
        // it is not closed against itself.
        if (nowOpen != null && nowOpen != helper) {
          View converView = nowOpen.getConvertView();
          swipeLayout = (SwipeLayout) converView.findViewById(R.id.swipe);
          swipeLayout.close();
          nowOpen = null;
        }
      }

      @Override
      public void onOpen() {
        nowOpen = helper;
      }

      @Override
      public void onStartClose() {

      }

      @Override
      public void onClose() {
        // Clears nowOpen only if this row is the one recorded, so closing an older row does not
        // lose the newer one.
        if (nowOpen == helper) {
          nowOpen = null;
        }
      }
    });

    //添加滑动按钮监听
    helper.addOnClickListener(R.id.rlConsult).addOnClickListener(R.id.tvDeletePat);
  }

  private void setDateTime(BaseViewHolder helper, ChatRecord item) {
    // The gray color is set here because a recycled holder may still have the red "已关闭" color.
    helper.setTextColor(R.id.tvDatetime, BaseUtils.getResColor(R.color.huise));
    String zhhfsj = item.getZHHFSJ();
    if (StringUtils.isNotEmpty(zhhfsj)) {
      // Takes indexes 5 to 15, so "yyyy-MM-dd HH:mm..." becomes "MM-dd HH:mm"; the string must
      // have at least 16 characters.
      helper.setText(R.id.tvDatetime, zhhfsj.subSequence(5, 16)); // MM-dd HH:mm
    } else {
      helper.setText(R.id.tvDatetime, "");
    }
  }
}
