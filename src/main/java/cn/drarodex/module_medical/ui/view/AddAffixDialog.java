/*
 * Offers two text lists and returns the tapped entry, tagged with the list it came from, through
 * OnItemClick. The constructor only wraps the two string arrays as lists. The dialog, both
 * RecyclerViews and their adapters are created again on every show(). A tap in either list reports
 * the entry and closes the dialog. seOnItemClick must be set before a row is tapped, since the
 * handlers call the listener without a check.
 */
package cn.drarodex.module_medical.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.module_medical.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class AddAffixDialog {
    private Context context;
    private MaterialDialog dialog;
    private RecyclerView rlLeft;
    private RecyclerView rlRight;
    private OnItemClick onItemClick;
    private int postion;
    /**
     * Values passed as the type argument of onFinish: 0 marks an entry from the left list (qz), 1
     * an entry from the right list (hz).
     */
    private final int BEFOR_AFFIX = 0;
    private final int AFTER_AFFIX = 1;
    private AddAffixAdapter adapterLeft;
    private AddAffixAdapter adapterRight;
    private List<String> listLeftAffix;
    private List<String> listRightAffix;
    /**
     * Entries of the left list; the first is a single space, so picking that row returns " ".
     */
    public String[] qz = {" ",
            "?",
            "左",
            "右",
            "双",
            "上",
            "中",
            "下",
            "左上",
            "左下",
            "右上",
            "右下",
            "术后",
            "放疗后",
            "化疗后",
            "除外",
            "复查",
            "待查",
    };
    /**
     * Entries of the right list: the same entries as qz in the same order, followed by three more,
     * so positions past qz's last index occur only in this list.
     */
    public String[] hz = {" ",
            "?",
            "左",
            "右",
            "双",
            "上",
            "中",
            "下",
            "左上",
            "左下",
            "右上",
            "右下",
            "术后",
            "放疗后",
            "化疗后",
            "除外",
            "复查",
            "待查",
            "治疗中",
            "伴感染",
            "治疗后",
    };

    public AddAffixDialog(Context context, int postion) {
        this.context = context;
        this.postion = postion;
        // Arrays.asList returns a fixed-size view backed by the array, so replacing an element of
        // the public qz or hz array before show() changes what the list displays and returns.
        listLeftAffix = Arrays.asList(qz);
        listRightAffix = Arrays.asList(hz);
    }

    private void build() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.m_med_add_befor_after_dialog, true)
                .theme(Theme.LIGHT)
                .build();
        initViews();
    }


    private void initViews() {
        rlLeft = dialog.getCustomView().findViewById(R.id.rlLeft);
        rlRight = dialog.getCustomView().findViewById(R.id.rlRight);
        // New adapters are created on each build, so nothing carries over between shows except the
        // two lists.
        adapterLeft = new AddAffixAdapter(listLeftAffix);
        adapterRight = new AddAffixAdapter(listRightAffix);
        rlLeft.setAdapter(adapterLeft);
        rlRight.setAdapter(adapterRight);
        rlLeft.setLayoutManager(new LinearLayoutManager(context));
        rlLeft.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rlLeft.setItemAnimator(new DefaultItemAnimator());
        rlRight.setLayoutManager(new LinearLayoutManager(context));
        rlRight.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));
        rlRight.setItemAnimator(new DefaultItemAnimator());
        adapterLeft.notifyDataSetChanged();
        adapterRight.notifyDataSetChanged();
        adapterLeft.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first argument is the column constant (0 for left, 1 for right), not the
                // tapped row.
                onItemClick.onFinish(BEFOR_AFFIX, listLeftAffix.get(position));
                dialog.dismiss();
            }
        });
        adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listRightAffix directly because the adapter was created over
                // that same list, so a row and its entry always match.
                onItemClick.onFinish(AFTER_AFFIX, listRightAffix.get(position));
                dialog.dismiss();
            }
        });
    }


    public void show() {
        build();
        dialog.show();
    }


    /**
     * Replaces any earlier listener; the listener set at the time a row is tapped is the one
     * called.
     */
    public void seOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onFinish(int type, String item);
    }

    /**
     * Binds each string to the tvAffix text of one row layout; both lists use it.
     */
    class AddAffixAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AddAffixAdapter(@Nullable List<String> data) {
            super(R.layout.m_med_row_befor_after, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvAffix, item);
        }
    }
}
