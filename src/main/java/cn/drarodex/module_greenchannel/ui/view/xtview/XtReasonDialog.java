/*
 * Shows a two-level reason picker in a MaterialDialog: the left column lists the keys of the
 * drop-list data for the bean's code, and the right column lists the values under the tapped key.
 * No views exist until show, which calls build; build creates the dialog and calls initViews,
 * which sets up both lists and loads the data through inintData. Taps build up strSelect as either
 * the key alone or "key：value", and the positive button sends the bean's code plus strSelect to
 * the callback. setOnFinishClick must be called before the user confirms.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.ExecutableBean;
import cn.drarodex.module_greenchannel.domain.KeyValue;
import cn.drarodex.module_greenchannel.utils.MyBiz;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XtReasonDialog implements IInputView {


    private RecyclerView rvLeftType, rvRightAddress;

    private Button mBtnCancel, mBtnOk;

    private Context mContext;

    private MaterialDialog dialog;

    private ExecutableBean executableBean;

    /**
     * These two lists back the two adapters directly. The code changes them in place and calls
     * notifyDataSetChanged so the rows redraw.
     */
    private List<SelectItem> leftList = new ArrayList<>(), rightList = new ArrayList<>();

    private OnFinishClick mCallBack;

    /**
     * Maps each left key to its right-side values and is filled in inintData. With duplicate keys,
     * the last values win, while leftList gets one row per entry.
     */
    private Map<String, String[]> mapXtreason;

    private XtReasonAdapter leftAdapter, rightAdapter;

    /**
     * The text handed back on confirm. It stays "" until a left row is tapped, so confirming
     * without a tap returns an empty selection.
     */
    private String strSelect = "";

    // name of the currently selected left item, used as prefix of strSelect
    private String strLeft = "";

    /**
     * Only stores the context and bean. The dialog and lists are built later, in show.
     */
    public XtReasonDialog(Context context, ExecutableBean bean) {
        this.executableBean = bean;
        this.mContext = context;
    }


    private void build() {
        dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.m_gc_xt_reason_dialog, false)
                .theme(Theme.LIGHT)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    // Passes the bean's code and strSelect through IputView. mCallBack must
                    // already be set by setOnFinishClick at this point.
                    mCallBack.onFinish(new IputView(executableBean.getCode(), strSelect));
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .build();
        initViews();
    }


    /**
     * Adds one unselected left row per KeyValue and records its values in mapXtreason.
     */
    private void inintData() {
        List<KeyValue> list = MyBiz.getDropListDataObject(executableBean.getCode());
        mapXtreason = new HashMap<>();
        for (KeyValue keyValue : list) {
            mapXtreason.put(keyValue.getKey(), keyValue.getVal());
            leftList.add(new SelectItem(keyValue.getKey(), false));
        }

    }

    private void initViews() {
        rvLeftType = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvLeft);
        rvRightAddress = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvRight);

        // Each adapter wraps the very list object held in the field, so later clear and add calls
        // followed by a notify appear on screen.
        leftAdapter = new XtReasonAdapter(leftList);
        rvLeftType.setAdapter(leftAdapter);
        rvLeftType.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeftType.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        rightAdapter = new XtReasonAdapter(rightList);
        rvRightAddress.setAdapter(rightAdapter);
        rvRightAddress.setLayoutManager(new LinearLayoutManager(mContext));
        rvRightAddress.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        // Runs after both adapters are attached. It fills leftList, which the left adapter reads.
        inintData();

        rvLeftType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so the right list and the
                // current selection stay as they are. Selection is matched by name, so rows with
                // equal names are highlighted together.
                if (!leftList.get(position).isSelected()) {
                    for (SelectItem item : leftList) {
                        if (StringUtils.equals(item.getName(), leftList.get(position).getName())) {
                            item.setSelected(true);
                        } else item.setSelected(false);
                    }
                    // Resets the result to the key alone, discarding any earlier right-side
                    // choice. The key is kept in strLeft for use as the prefix.
                    strSelect = leftList.get(position).getName();
                    strLeft = strSelect;
                    leftAdapter.notifyDataSetChanged();
                    getRightList(leftList.get(position).getName());
                }
            }
        });

        rvRightAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the highlight is skipped for an already-selected row. strSelect below is
                // rebuilt on every tap.
                if (!rightList.get(position).isSelected()) {
                    for (SelectItem item : rightList) {
                        if (StringUtils.equals(item.getName(), rightList.get(position).getName())) {
                            item.setSelected(true);
                        } else item.setSelected(false);
                    }
                    rightAdapter.notifyDataSetChanged();
                }
                // For example, strLeft "A" and a tapped value "B" give "A：B", joined with a
                // full-width colon.
                strSelect = strLeft + "：" + rightList.get(position).getName();
            }
        });
    }

    /**
     * Replaces the right rows with the values stored under the key. A missing or empty entry
     * leaves the right list empty, and the adapter is notified in both cases.
     */
    private void getRightList(String key) {
        String[] strings = mapXtreason.get(key);
        if (strings != null && strings.length > 0) {
            rightList.clear();
            for (String str : strings) {
                rightList.add(new SelectItem(str, false));
            }
        } else {
            rightList.clear();
        }
        rightAdapter.notifyDataSetChanged();
    }

    class XtReasonAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

        public XtReasonAdapter(@Nullable List<SelectItem> data) {
            super(R.layout.m_gc_item_xt_reason, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectItem item) {
            helper.setText(R.id.tvName, item.getName());
            // Selected rows pass true to setGone for the tvSelected marker and draw the name in
            // app_base_color. Unselected rows pass false and use font_gray2. The background is
            // white either way.
            if (item.isSelected())
                helper.setGone(R.id.tvSelected, true)
                        .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.app_base_color))
                        .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));
            else
                helper.setGone(R.id.tvSelected, false)
                        .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.font_gray2))
                        .setBackgroundColor(R.id.llBG, ContextCompat.getColor(mContext, R.color.white));

        }
    }

    /**
     * One row in either column: the displayed name plus its highlight flag.
     */
    class SelectItem {
        private String name;
        private boolean isSelected;

        public SelectItem(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    @Override
    public void setOnFinishClick(OnFinishClick click) {
        mCallBack = click;
    }

    /**
     * build runs on every call, creating a new dialog and running initViews and inintData again.
     */
    @Override
    public void show() {
        build();
        dialog.show();
    }
}
