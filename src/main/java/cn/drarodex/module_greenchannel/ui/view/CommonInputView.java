/*
 * Bottom-anchored dialog with its own on-screen keypad for entering one value for an item code.
 * Key taps on a RecyclerView grid build the string editNum and copy it into a CleanableEditText
 * whose system keyboard is off; the field's clear icon resets editNum through NotifyCallBack.
 * Confirm packs the field text, with the item's unit for known codes, into an IputView for the
 * OnFinishClick callback, the empty-value button sends an empty string, and cancel only closes.
 * setOnFinishClick has to be called before either sending button is pressed.
 */
package cn.drarodex.module_greenchannel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.ui.view.xtview.IInputView;
import cn.drarodex.module_greenchannel.ui.view.xtview.IputView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：常用输入的view
 */
public class CommonInputView extends Dialog implements IInputView {
    private IInputView.OnFinishClick mCallBack;
    private CleanableEditText tvNum;
    private Button btnConfirm;
    private Button btnCancel;
    private Button btnNull;
    /**
     * Text built from key taps; kept equal to the field's text by writing it back after every key.
     */
    private String editNum = "";

    /**
     * Twelve keys, shown in four columns as three rows: digits, a decimal point and a backspace.
     */
    private String[] numbers = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".", "<"};
    private List<String> listKeyBoard = new ArrayList<>();
    /**
     * Always this dialog; the listeners use it to close themselves.
     */
    private CommonInputView currentDialog;
    private String mItemCode;
    private Type type;
    private KeyboardApter mApter;

    private RecyclerView rvKeyBoard;
    private String mItemName;
    private LinearLayout lltemplatedialog;

    @Override
    public void setOnFinishClick(OnFinishClick callBack) {
        mCallBack = callBack;
    }

    public CommonInputView(Context context, String itemCode, String itemName, Type type) {
        super(context, R.style.m_gc_anim_slide_bibo);
        currentDialog = this;
        this.type = type;
        mItemCode = itemCode;
        mItemName = itemName;
        // 去标题
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.m_gc_view_common_input);
        Window window = getWindow();
        // 设置动画
        window.setWindowAnimations(R.style.m_gc_anim_slide_bibo);
        // 设置背景
        getWindow().setBackgroundDrawableResource(android.R.color.background_dark);
        // 设置窗口宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and bottom gravity pin the dialog as a bar across the bottom
        // of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
        // 可通过返回键取消
        currentDialog.setCancelable(true);
        // 点击外部可取消
        currentDialog.setCanceledOnTouchOutside(true);

        //获取对象，以便设置选择后触发回调方法
        lltemplatedialog = (LinearLayout) findViewById(R.id.lltemplatedialog);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnNull = (Button) findViewById(R.id.btnNull);
        tvNum = (CleanableEditText) findViewById(R.id.tvNum);
        // TYPE_NULL keeps the system keyboard from opening, so text enters only through the keypad
        // or setText.
        tvNum.setInputType(InputType.TYPE_NULL);


        // Each known item code gets a hint with its unit and, for three of them, a value range;
        // other codes show just the name.
        switch (itemCode) {
            case "E09":
                tvNum.setHint(mItemName + "(0.000~0.150 ug/L)");
                break;
            case "F25":
                tvNum.setHint(mItemName + "  (%)");
                break;
            case "E14":
                tvNum.setHint(mItemName + "(58~110 μmol/L)");
                break;
            case "E15":
                tvNum.setHint(mItemName + "(0~100.0 pg/ml)");
                break;
            default:
                tvNum.setHint(mItemName);
                break;
        }

        rvKeyBoard = (RecyclerView) findViewById(R.id.rvKeyBoard);

        // setKeyBoardData replaces listKeyBoard with a new list, so it must run before the adapter
        // is built; otherwise the adapter would keep the old empty list.
        setKeyBoardData();
        mApter = new KeyboardApter(listKeyBoard);
        rvKeyBoard.setAdapter(mApter);
        rvKeyBoard.addItemDecoration(new DividerGridItemDecoration(ToolUtils.dp2px(context, 10)));
        // Only the number type gets a layout manager; without one the RecyclerView lays out no
        // keys.
        if (type == Type.number) {
            rvKeyBoard.setLayoutManager(new GridLayoutManager(context, 4));
        }

        tvNum.registerNotifyCallBack(new CleanableEditText.NotifyCallBack() {
            @Override
            public void notifyChanged() {
                // Clearing via the icon empties the field, so editNum is reset too; otherwise the
                // next key would bring back the old text.
                editNum = "";
            }
        });

        mApter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Backspace drops the last character and does nothing on empty input, e.g. "12.5"
                // becomes "12.".
                if ("<".equals(listKeyBoard.get(position))) {
                    if (StringUtils.isNotEmpty(editNum)) {
                        editNum = editNum.substring(0, editNum.length() - 1);
                        tvNum.setText(editNum);
                    }
                } else if (".".equals(listKeyBoard.get(position))) {
                    // A leading point is written as "0.", and a second point is ignored: ".", "5",
                    // "." gives "0.5".
                    if (StringUtils.isStrEmpty(editNum)) {
                        editNum = "0.";
                        tvNum.setText(editNum);
                    } else {
                        if (editNum.contains(".")) {
                            return;
                        }
                        editNum += listKeyBoard.get(position);
                        tvNum.setText(editNum);
                    }
                } else {
                    // Digits are appended as typed, so "0" then "5" gives "05".
                    editNum += listKeyBoard.get(position);
                    tvNum.setText(editNum);
                }

            }
        });
        mApter.notifyDataSetChanged();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field's text, which matches editNum because every key press writes
                // editNum back into the field.
                IputView updateItemInput = new IputView();
                updateItemInput.setItemCode(mItemCode);
                if (StringUtils.isNotEmpty()) {
                    // Adds the unit from the hint for known codes, e.g. "0.05" under E09 is sent
                    // as "0.05ug/L"; other codes send the bare text.
                    switch (itemCode) {
                        case "E09":
                            updateItemInput.setValue1(getEditNum() + "ug/L");
                            break;
                        case "F25":
                            updateItemInput.setValue1(getEditNum() + "%");
                            break;
                        case "E14":
                            updateItemInput.setValue1(getEditNum() + "μmol/L");
                            break;
                        case "E15":
                            updateItemInput.setValue1(getEditNum() + "pg/ml");
                            break;
                        default:
                            updateItemInput.setValue1(getEditNum());
                            break;
                    }
                } else {
                    updateItemInput.setValue1(getEditNum());
                }

                // The callback runs before the dialog closes, with the result already filled in.
                mCallBack.onFinish(updateItemInput);
                currentDialog.cancel();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.cancel();
            }
        });

        btnNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IputView updateItemInput = new IputView();
                updateItemInput.setItemCode(mItemCode);
                // An empty value1 is sent whatever was typed.
                updateItemInput.setValue1("");
                mCallBack.onFinish(updateItemInput);
                currentDialog.cancel();
            }
        });

    }

    private String getEditNum() {
        return tvNum.getText().toString();
    }

    private void setKeyBoardData() {
        switch (type) {
            case number:
                // Arrays.asList gives a fixed-size list backed by numbers; other types leave the
                // list empty.
                listKeyBoard = Arrays.asList(numbers);
                break;
            default:
                break;
        }

    }


    private class KeyboardApter extends BaseQuickAdapter<String, BaseViewHolder> {

        public KeyboardApter(@Nullable List<String> data) {
            super(R.layout.m_gc_item_input_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvName, item);
        }
    }

    /**
     * 输入框类型
     */
    public enum Type {
        /**
         * Only number fills the keypad; any other value leaves it without keys.
         */
        number, weight, shit
    }


    /**
     * Measures the content with no size limits, so it reports its natural height, then adds 200;
     * the result is in pixels.
     */
    public int getWheelDialogHeight() {
        //计算出控件的高与宽
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //测量
        lltemplatedialog.measure(w, h);
        int height = lltemplatedialog.getMeasuredHeight() + 200;
        return height;
    }
}
