/*
 * Shows a three-column grid of four menu entries, each an icon and a caption, and opens a
 * different screen when an entry is tapped. initViews builds the entry list and adapter and
 * attaches them with a grid layout and divider decoration, and initEvents adds a touch listener to
 * the same RecyclerView. The tapped position is the only link between an entry and the screen it
 * opens, so the order of entries in createToolsAdapter must match the case numbers in the switch.
 */
package com.example.module_hospitalization.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerGridItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_hospitalization.R;
import com.example.module_hospitalization.R2;
import com.example.module_hospitalization.domain.Menu;
import com.example.module_hospitalization.ui.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院模块的主页界面
 */
@Route(path = "/hos/HospitalDailyListActivity")
public class HospitalizationMainActivity extends BaseActivity {

    @BindView(R2.id.rvHosMenu)
    RecyclerView rvHosMenu;

    /**
     * Filled only by createToolsAdapter; its index order decides what each grid position opens,
     * and each call appends four more entries.
     */
    private List<Menu> toolList = new ArrayList<>();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_hos_activity_hospitalization_main);
        setTitleName("住院查询");

        MenuAdapter adapter = createToolsAdapter();
        rvHosMenu.setAdapter(adapter);
        // With three columns, the four entries fill the first row and one cell of the second.
        rvHosMenu.setLayoutManager(new GridLayoutManager(this, 3));
        rvHosMenu.addItemDecoration(new DividerGridItemDecoration());

    }

    @Override
    protected void initEvents() {
        // The listener reacts to touch events on the RecyclerView itself and is given the adapter
        // position of the tapped item.
        rvHosMenu.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the insertion order in createToolsAdapter; for example, tapping
                // the third cell (position 2, captioned 住院日清单) opens HospitalDailyListActivity,
                // and any position outside 0 to 3 does nothing.
                switch (position) {
                    case 0:
                        startCOActivity(HospitalizationOrderActivity.class);
                        break;
                    case 1:
                        startCOActivity(HosSurgeryMainActivity.class);
                        break;
                    case 2:
                        startCOActivity(HospitalDailyListActivity.class);
                        break;
                    case 3:
                        startCOActivity(HospitalListingActivity.class);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Reordering these add calls changes which screen each cell opens unless the switch in
     * initEvents is changed to match.
     */
    private MenuAdapter createToolsAdapter() {
        toolList.add(new Menu(R.drawable.m_hos_menu_zydcx, "住院单查询"));
        toolList.add(new Menu(R.drawable.m_hos_menu_bfssap, "病房手术安排"));
        toolList.add(new Menu(R.drawable.m_hos_menu_zyrqd, "住院日清单"));
        toolList.add(new Menu(R.drawable.m_hos_menu_zyfycx, "住院费用查询"));

        return new MenuAdapter(toolList);
    }

}
