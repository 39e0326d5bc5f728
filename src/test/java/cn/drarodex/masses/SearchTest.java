/*
 * Opens the search screen from the home screen's search button and checks that the chosen category
 * sends the keyword to its own screen. Tapping a category row changes the filter label and the
 * keyword hint. An empty keyword only shows a toast, and a typed keyword reaches the opened screen
 * upper-cased under SearchActivity.CONDITION. The contacts and disease searches are checked only
 * through the intent started, while the doctor search is launched and must list the matching
 * doctors from the backend.
 */
package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.drarodex.masses.ui.activity.DoctorSearchActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.SearchActivity;
import cn.drarodex.module_healthbk.activity.HealthBKDiseaseSearchListActivity;
import cn.drarodex.modulecontact.ui.activity.ContactSearchHisActivity;

/** The search bar of the message tab: pick what to search, type a keyword, and that category's search opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchOpensTheChosenCategorysSearch() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("ZHANGSAN", "123456");
        main.findViewById(R.id.btnSearch).performClick();
        SearchActivity search = TestApp.follow();
        RecyclerView types = search.findViewById(R.id.rvSearchType);
        // Four categories are offered, and the contacts category (通讯录) is selected before any tap.
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("通讯录", ((TextView) search.findViewById(R.id.btnFilter)).getText().toString());

        EditText keyword = search.findViewById(R.id.edtKeyword);
        // The editor's search action with nothing typed gives only the toast and starts no screen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入搜索内容", TestApp.lastToast());

        keyword.setText("zhang");
        search.findViewById(R.id.btnSearch).performClick();
        // nextStarted reads the intent without launching it, so the contacts screen never runs.
        Intent contacts = TestApp.nextStarted();
        assertEquals(ContactSearchHisActivity.class.getName(), contacts.getComponent().getClassName());
        // Typed as zhang, the keyword arrives as ZHANG.
        assertEquals("ZHANG", contacts.getStringExtra(SearchActivity.CONDITION));

        ((View) TestApp.findText(types, "疾病").getParent()).performClick();
        assertEquals("疾病", ((TextView) search.findViewById(R.id.btnFilter)).getText().toString());
        assertEquals("搜索疾病", keyword.getHint().toString());
        keyword.setText("gxy");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent diseases = TestApp.nextStarted();
        assertEquals(HealthBKDiseaseSearchListActivity.class.getName(), diseases.getComponent().getClassName());
        assertEquals("GXY", diseases.getStringExtra(SearchActivity.CONDITION));

        // 医生 opens the doctor search, which searches the keyword at once
        ((View) TestApp.findText(types, "医生").getParent()).performClick();
        keyword.setText("李");
        search.findViewById(R.id.btnSearch).performClick();
        DoctorSearchActivity doctors = TestApp.follow();
        View found = doctors.findViewById(R.id.rvDoctor);
        // The doctor list fills from the backend after launch, hence the wait. The next line
        // checks that a doctor whose name does not match is left out.
        TestApp.idleUntil("the doctors named 李", () -> TestApp.findText(found, "李医生") != null);
        assertNull(TestApp.findText(found, "陈医生"));
    }
}
