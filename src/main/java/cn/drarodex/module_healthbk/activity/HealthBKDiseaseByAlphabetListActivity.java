/*
 * Screen that loads diseases, groups them under first-letter headings and lists them beside a
 * letter index bar whose letter popup is a view added straight to the window. initViews sets up
 * the adapter, adds the popup to the window manager, wires the side bar to the popup and the list,
 * registers a touch listener, and then starts the fetch. On success, the raw diseases are
 * appended, the heading-and-item rows are rebuilt from them, and heading rows are marked
 * unclickable on that touch listener. onDestroy removes the popup from the window. A tap on a
 * disease row opens its detail screen.
 */
package cn.drarodex.module_healthbk.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_healthbk.R;
import cn.drarodex.module_healthbk.R2;
import cn.drarodex.module_healthbk.adapter.DiseaseByAlphabetAdapter;
import cn.drarodex.module_healthbk.domain.HealthDisease;
import cn.drarodex.module_healthbk.domain.SectionedHealthDisease;
import cn.drarodex.module_healthbk.view.SideBar;
import cn.drarodex.module_healthbk.viewmodel.HealthBKViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：HealthBKDiseaseByAlphabetListActivity
 */
public class HealthBKDiseaseByAlphabetListActivity extends BaseActivity {

    @BindView(R2.id.rvHealthBk)
    RecyclerView rvHealthBk;
    @BindView(R2.id.sideBar)
    SideBar sideBar;
    /**
     * Popup added to the window rather than the layout, so it outlives the activity unless
     * onDestroy removes it.
     */
    private TextView mDialogText;
    private WindowManager mWindowManager;
    private SideBar indexBar;
    /**
     * Kept as a field so getSection can later tell it which rows are headings.
     */
    private RecyclerTouchListener onTouchListener;

    private DiseaseByAlphabetAdapter adapter;
    /**
     * Rows the adapter displays, with headings and diseases interleaved; tap positions index into
     * this list, not into listDisease.
     */
    private List<SectionedHealthDisease> sectionedHealthDiseases = new ArrayList<>();
    /**
     * Raw fetched diseases from which the sectioned rows are rebuilt.
     */
    private List<HealthDisease> listDisease = new ArrayList<>();
    private HealthBKViewModel viewModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.m_bk_activity_healthbk_disease_alphabet_list);
        setTitleName("按字母查询");

        adapter = new DiseaseByAlphabetAdapter(sectionedHealthDiseases);
        rvHealthBk.setAdapter(adapter);
        rvHealthBk.setLayoutManager(new LinearLayoutManager(this));
        rvHealthBk.addItemDecoration(new DividerListItemDecoration(DividerListItemDecoration.VERTICAL));

        // Inflated with no parent because it is attached through the window manager instead of a
        // view hierarchy.
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.m_bk_list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Not touchable and not focusable, so touches and key focus pass through the popup to the
        // activity underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);

        sideBar.setDiseaseByAlphabetListView(rvHealthBk);
        // Must be created before the fetch completes, because getSection calls setUnClickableRows
        // on it.
        onTouchListener = new RecyclerTouchListener(this, rvHealthBk);
        rvHealthBk.addOnItemTouchListener(onTouchListener);

        viewModel = findViewModel(HealthBKViewModel.class);
        getDiseaseByAlphabet();
    }

    @Override
    protected void onDestroy() {
        // Removing the popup before super.onDestroy keeps the view added in initViews from staying
        // attached after the activity ends.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    @Override
    protected void initEvents() {
        rvHealthBk.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows built with the heading constructor carry no disease, so taps on them return
                // without opening anything.
                HealthDisease disease = sectionedHealthDiseases.get(position).t;
                if (disease == null) return;
                Bundle bd = new Bundle();
                bd.putString("diseaseID", disease.getJBID());
                bd.putString("diseaseName", disease.getJBMC());
                startCOActivity(HealthBKDiseaseDetailActivity.class, bd);
            }
        });
    }

    private void getDiseaseByAlphabet() {
        viewModel.getDiseaseByAlphabet().observe(this, new BaseObserver<List<HealthDisease>>() {
            @Override
            public void onLoading() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(List<HealthDisease> healthDiseases) {
                hideProgressDialog();
                if (healthDiseases != null && healthDiseases.size() != 0) {
                    // Appended to the raw list, then getSection rebuilds the entire sectioned list
                    // from it before the adapter is redrawn.
                    listDisease.addAll(healthDiseases);
                    getSection();
                    adapter.notifyDataSetChanged();
                } else {
                    ShowUtils.showToast("获取数据失败！");
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ShowUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds one heading row each time an item's first pinyin letter differs from the last item
     * that had one. For PY values "abc", "ade" and "bx", the rows are heading a, abc, ade, heading
     * b, bx, and the heading positions are 0 and 3. Only neighbouring items are compared, so the
     * input order decides the grouping, and a letter that returns after another letter gets a
     * second heading.
     */
    private void getSection(){
        // Cleared first so a rebuild does not keep rows from an earlier run.
        sectionedHealthDiseases.clear();
        List<Integer> headlineIndex = new ArrayList<>();
        HealthDisease disease = null;
        int index = 0;
        for (HealthDisease item : listDisease ) {
            // Items with an empty PY get no heading of their own and leave the previous letter in
            // place, so they appear under the current heading.
            if(StringUtils.isNotEmpty(item.getPY())){
                if(disease == null || !StringUtils.equals(String.valueOf(disease.getPY().charAt(0)),
                        String.valueOf(item.getPY().charAt(0)))){
                    sectionedHealthDiseases.add(new SectionedHealthDisease(true, String.valueOf(item.getPY().charAt(0))));

                    // 不可点击的行
                    headlineIndex.add(index++);
                }
                disease = item;
            }

            sectionedHealthDiseases.add(new SectionedHealthDisease(item));
            index++;
        }
        // Heading positions are handed over as an array so the touch listener ignores taps on
        // those rows.
        onTouchListener.setUnClickableRows(headlineIndex.toArray(new Integer[headlineIndex.size()]));
    }
}
