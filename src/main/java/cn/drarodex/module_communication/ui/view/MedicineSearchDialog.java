/*
 * Lets the user look up medicines by name, starting from a given text. The constructor builds the
 * dialog at once. It seeds the search box with the first item of the content and runs a first
 * search before show is called. Each search asks ChatViewModel for results and observes them with
 * the activity as lifecycle owner. Results go into the medicines list that the adapter holds, so
 * the list is refilled in place and never replaced. Searches can run again from the button or from
 * the keyboard's send or Enter action.
 */
package cn.drarodex.module_communication.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_communication.R;
import cn.drarodex.module_communication.domain.MedicineResult;
import cn.drarodex.module_communication.ui.adapter.MedicineSearchAdapter;
import cn.drarodex.module_communication.utils.ViewUtils;
import cn.drarodex.module_communication.viewmodel.ChatViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

public class MedicineSearchDialog {
    private LinearLayout llMedicineSearch;
    private TextView tvContent;
    private EditText etSearchMed;
    private Button btnSearchMed;
    private RecyclerView rvMedList;
    private Button btnKnow;

    /**
     * The adapter keeps this same list instance, so results must be added to it rather than
     * assigned as a new list.
     */
    private List<MedicineResult> medicines = new ArrayList<MedicineResult>();
    private MedicineSearchAdapter medicineSearchAdapter;
    private ChatViewModel viewModel;

    private BaseActivity mActivity;
    private String content;
    private MaterialDialog dialog;


    public MedicineSearchDialog(BaseActivity mActivity, ChatViewModel viewModel, String content) {
        this.mActivity = mActivity;
        this.viewModel = viewModel;
        this.content = content;

        build();
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_com_activity_medicne_search, true)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false)
                .build();
        initViews();
    }

    private void initViews() {
        llMedicineSearch = (LinearLayout) dialog.getCustomView().findViewById(R.id.llMedicineSearch);
        tvContent = (TextView) dialog.getCustomView().findViewById(R.id.tvContent);
        etSearchMed = (EditText) dialog.getCustomView().findViewById(R.id.etSearchMed);
        btnSearchMed = (Button) dialog.getCustomView().findViewById(R.id.btnSearchMed);
        rvMedList = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvMedList);
        btnKnow = (Button) dialog.getCustomView().findViewById(R.id.btnKnow);

        medicineSearchAdapter = new MedicineSearchAdapter(medicines);
        rvMedList.setAdapter(medicineSearchAdapter);
        rvMedList.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerListItemDecoration itemDecoration = new DividerListItemDecoration(DividerListItemDecoration.VERTICAL);
        rvMedList.addItemDecoration(itemDecoration);

        tvContent.setText(content);

        // Separators are tried in order: the enumeration comma first, then the ASCII comma, then a
        // space. For "A,B C" there is no enumeration comma, so it splits on the comma into "A" and
        // "B C", and the key is "A". Empty content leaves the key empty, and the first search then
        // only shows a prompt.
        String strkey = "";
        String[] split;
        if (StringUtils.isNotEmpty(content)) {
            if (content.contains("、")) {
                split = content.split("、");//分隔符为顿号
            } else if (content.contains(",")) {
                split = content.split(",");//分隔符为英文逗号
            } else if (content.contains(" ")) {
                split = content.split(" ");//分隔符为空格
            } else {
                split = new String[]{content};
            }
            strkey = split[0];
        }
        etSearchMed.setText(strkey);
        // This runs during construction, so results may arrive before the dialog is shown.
        searchMedicalByName();

        // Tapping the dialog's background layout hides the soft keyboard, using the activity's
        // input method service.
        llMedicineSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.llMedicineSearch) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });

        btnSearchMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchMed.clearFocus();
                ViewUtils.hideKeyboard();
                searchMedicalByName();
            }
        });

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Returning false leaves the key to be handled normally by the EditText. The listener only
        // ensures the field has focus.
        etSearchMed.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                etSearchMed.requestFocus();
                return false;
            }
        });

        etSearchMed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's send action and a hardware Enter key press count. For
                // keyboard actions the event can be null, so it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Text made only of spaces counts as blank, so it shows a prompt and leaves
                    // the action unconsumed instead of searching.
                    if (!"".equalsIgnoreCase(etSearchMed.getText().toString().trim()) && etSearchMed.getText().toString() != null) {
                        etSearchMed.clearFocus();
                        ViewUtils.hideKeyboard();
                        searchMedicalByName();
                        return true;
                    } else {
                        ShowUtils.showToast("请输入查找关键字！");
                        return false;
                    }
                }
                return false;
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * The key is read from the search box and trimmed each time, so the button, the keyboard
     * action and the first search all use the current text.
     */
    private void searchMedicalByName() {
        String key = etSearchMed.getText().toString().trim();
        if (StringUtils.isStrEmpty(key)) {
            ShowUtils.showToast("请输入关键字！");
            return;
        }

        // The observer is bound to mActivity's lifecycle, so results are only delivered while that
        // activity is active.
        viewModel.searchMedicalByName(key).observe(mActivity, new BaseObserver<List<MedicineResult>>() {

            @Override
            public void onSuccess(List<MedicineResult> result) {
                // The list is cleared before the result is checked, so an empty or null result
                // leaves the list empty and shows a not-found message. onError leaves the previous
                // results as they were.
                medicines.clear();

                if (StringUtils.isNotNull(result) && !result.isEmpty()) {
                    medicines.addAll(result);
                    medicineSearchAdapter.notifyDataSetChanged();
                } else {
                    medicineSearchAdapter.notifyDataSetChanged();
                    ShowUtils.showToast("该药品不存在！");
                }
            }

            @Override
            public void onError(String s) {
                ShowUtils.showToast(s);
            }

            @Override
            public void onLoading() {

            }
        });
    }
}
