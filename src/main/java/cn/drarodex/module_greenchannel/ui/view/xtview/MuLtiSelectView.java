/*
 * Shows a light-themed MaterialDialog listing the drop-down options for the item code and lets the
 * user tick several of them. The ticked texts go to the OnFinishClick callback as one
 * semicolon-joined string. show builds a new dialog each time, and a previous value is split on
 * semicolons to pre-check its options. setOnFinishClick must be called before the user confirms,
 * because the choice callback calls mCallBack without a null check.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;
import android.widget.Button;

import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.utils.MyBiz;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MuLtiSelectView implements IInputView {
    private MaterialDialog dialog;
    /**
     * The constructor replaces this with a fixed-size list from Arrays.asList, and the list's
     * order gives the indices used for pre-selection.
     */
    private List<String> itmes = new ArrayList<>();
    private Context mContext;
    private String mItemCode;
    private String mItemName;
    private String mOldValue;
    private OnFinishClick mCallBack;
    private Button mBtnOk;
    private Button mBtnCancel;

    public MuLtiSelectView(Context context, String itemCode, String itemName, String oldValue){
        mContext = context;
        mItemCode = itemCode;
        mItemName = itemName;
        mOldValue = oldValue;
        itmes = Arrays.asList(MyBiz.getDropListDataArr(itemCode));
    }

    @Override
    public void show() {
        build();
        dialog.show();
    }

    @Override
    public void setOnFinishClick(OnFinishClick callback) {
        mCallBack = callback;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mContext)
                .title(mItemName)
                .theme(Theme.LIGHT)
                .items(itmes)
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    // Both branches report and then dismiss, so ticking nothing reports an empty
                    // string, which clears the value.
                    if(text.length > 0){
                        StringBuilder builder = new StringBuilder();
                        for (CharSequence s : text){
                            builder.append(s.toString() + ";");
                        }
                        // Drops the trailing separator: ticking A and B builds "A;B;" and reports
                        // "A;B".
                        String value = builder.substring(0, builder.length() - 1);
                        mCallBack.onFinish(new IputView(mItemCode, value));
                        dialog.dismiss();
                    }
                    else {
                        mCallBack.onFinish(new IputView(mItemCode, ""));
                        dialog.dismiss();
                    }
                    // The onPositive handler below does nothing, so all reporting and dismissing
                    // happens in this choice callback.
                    return true;
                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .build();


        // Pre-checking has to run after the dialog above exists, because the selection is set on
        // the built dialog.
        if(StringUtils.isNotEmpty(mOldValue)){
            dialog.setSelectedIndices(getSelectIndex());
        }
    }

    private Integer[] getSelectIndex(){
        String[]  oldvalues =  mOldValue.split(";");
        Integer[] position = new Integer[oldvalues.length];
        for (int i = 0; i < oldvalues.length; i++) {
            // An old entry that is not among the options puts -1 into the array at its position.
            position[i] = itmes.indexOf(oldvalues[i]);
        }
        return position;
    }
}
