/*
 * Binds AuxiliaryExamProject rows with the name, unit price, an editable count and a selection
 * checkbox. Each row's EditText gets a watcher that checks the typed count, writes it back into
 * the item with setSL, recolours the field and then calls the OnCountChanged listener. setOnChange
 * must be called before a user edits any count, because the watcher calls mOnChanged without a
 * null check.
 */
package cn.drarodex.module_medical.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.domain.AuxiliaryExamProject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

public class TreatmentItemProjectAdapter extends BaseQuickAdapter<AuxiliaryExamProject, BaseViewHolder> {

  private OnCountChanged mOnChanged;

  public TreatmentItemProjectAdapter( @Nullable List<AuxiliaryExamProject> data) {
    super(R.layout.m_med_row_treatment_project, data);
  }
  /**
   * This pattern also matches the empty string, but empty input is handled before it is used.
   */
  Pattern pattern = Pattern.compile("[0-9]*"); // 判断是否为数字

  @Override
  protected void convert(BaseViewHolder helper, final AuxiliaryExamProject item) {
    // Rows are kept out of reuse, so each EditText and the watcher added below stay tied to this
    // item.
    helper.setIsRecyclable(false);
    helper.setText(R.id.tvItemName, item.getXMMC())
        .setText(R.id.tvPrice, item.getDJ() + "")
        .setText(R.id.edtCount, item.getSL() + "");
    CheckBox cb = helper.getView(R.id.cbItemSelect);
    cb.setChecked(item.isChecked());

    final EditText edtCount = helper.getView(R.id.edtCount);
    // At bind time the red colour is decided by a fixed limit of 20. The watcher, by contrast,
    // compares against the item's own limit from getZDSL().
    if(item.getSL() > 20) {
      edtCount.setTextColor(Color.RED);
    } else {
      edtCount.setTextColor(Color.BLACK);
    }
    edtCount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(edtCount.getText().toString())) {
          if (pattern.matcher(edtCount.getText().toString()).matches()) {
            // Digit strings too large for an int, such as "99999999999", fail to parse. The toast
            // then shows and count stays 0, and that 0 is still stored below.
            int count = 0;
            try {
              count = Integer.parseInt(edtCount.getText().toString());
            } catch (Exception e) {
              ShowUtils.showToast("请输入明确的数字");
            }

           // A count above the limit is still saved into the item; it is only flagged with a toast
           // and red text.
           if(count > item.getZDSL()) {//限制数量
             ShowUtils.showToast("限制数量" + item.getZDSL());
             edtCount.setTextColor(Color.RED);
             item.setSL(count);
           } else {
             item.setSL(count);
             edtCount.setTextColor(Color.BLACK);
           }
            // The listener fires after every accepted digit input, including counts over the
            // limit.
            mOnChanged.onChange();
          } else {
            ShowUtils.showToast("请输入数字");
          }
        } else {
          // Empty input is replaced with the last stored count. That setText fires this watcher
          // again with non-empty text, which stores the same value and calls the listener.
          ShowUtils.showToast("不可为空，已置为默认数量");
          edtCount.setText(item.getSL() + "");
        }
      }
    });
  }

  /**
   * Holds a single listener; a later call replaces the earlier one.
   */
  public void setOnChange(OnCountChanged onChanged) {
    mOnChanged = onChanged;
  }

  /**
   * The callback gets no arguments, so a receiver has to read the updated counts from the items
   * themselves.
   */
  public interface OnCountChanged{
    void onChange();
  }
}
