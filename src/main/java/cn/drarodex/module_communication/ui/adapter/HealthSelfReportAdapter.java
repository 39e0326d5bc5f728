/*
 * Binds self-report rows with theme, record time and content. It tracks one swiped-open row in
 * nowOpen so that opening another closes it. Taps on the row and on its delete button are
 * forwarded as child clicks.
 */
package cn.drarodex.module_communication.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.HealthSelfReport;
import cn.drarodex.module_communication.ui.view.SwipeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 健康自述adapter
 */

public class HealthSelfReportAdapter extends BaseQuickAdapter<HealthSelfReport, BaseViewHolder> {
  /**
   * The holder whose swipe menu is open, or null; a new open closes the previous one.
   */
  private BaseViewHolder nowOpen = null;

  public BaseViewHolder getNowOpen() {
    return nowOpen;
  }

  private SwipeLayout swipeLayout;

  public HealthSelfReportAdapter(@Nullable List<HealthSelfReport> data) {
    super(R.layout.m_com_item_self_report, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HealthSelfReport item) {
    // Values are set as returned, with no null or empty checks.
    helper.setText(R.id.tvTitle, item.getZT())
        .setText(R.id.tvDate, item.getJLSJ())
        .setText(R.id.tvContent, item.getNR());
    // The listener is rebound on every bind so it refers to the holder's current position.
    swipeLayout = helper.getConvertView().findViewById(R.id.swipe);
    swipeLayout.setOnOnSwipeListener(new SwipeLayout.OnSwipeListener() {
      @Override
      public void onStartOpen() {
        // Closes the previously open row and resets nowOpen before onOpen records this row.
        if (nowOpen != null && nowOpen != helper) {
          View converView = nowOpen.getConvertView();
          swipeLayout = converView.findViewById(R.id.swipe);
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
        // Only clears nowOpen if this holder is still the one recorded.
        if (nowOpen == helper) {
          nowOpen = null;
        }
      }
    });

    //添加滑动按钮监听
    helper.addOnClickListener(R.id.llSelfReport).addOnClickListener(R.id.tvDelPat);
  }
}
