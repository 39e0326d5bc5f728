/*
 * Shows endoscope mirrors in a list grouped under room headers, and lets the user search them by a
 * mirror code. On start, and whenever a search is made with blank text, it loads the unused
 * mirrors from the view model. Otherwise it loads the results for the typed code. Each result set
 * replaces mirrorList, and getRoomSection then rebuilds sectionedRoomMirrors, which is the list
 * the adapter displays. The adapter is then notified to redraw.
 */
package cn.drarodex.module_medical.ui.activity.endoscope;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_medical.R;
import cn.drarodex.module_medical.R2;
import cn.drarodex.module_medical.domain.RoomMirrorInfo;
import cn.drarodex.module_medical.domain.SectionedRoomMirror;
import cn.drarodex.module_medical.ui.adapter.NJMirrorAdapter;
import cn.drarodex.module_medical.viewmodel.TCMPharmacyVM;

import java.util.ArrayList;
import java.util.List;

public class EndoscopeSearchActivity extends BaseActivity {
    @BindView(R2.id.edtMirrorSearch)
    EditText edtMirrorSearch;
    @BindView(R2.id.tvSearchMirror)
    TextView tvSearchMirror;
    @BindView(R2.id.llEdit)
    LinearLayout llEdit;
    @BindView(R2.id.rvRoomMirror)
    RecyclerView rvRoomMirror;
    private NJMirrorAdapter mAdapter;
    private TCMPharmacyVM vm;
    /**
     * The adapter keeps this exact list instance, so it must only be cleared and refilled in
     * place; assigning a new list would leave the adapter showing stale rows.
     */
    private List<SectionedRoomMirror> sectionedRoomMirrors = new ArrayList<> ();
    /**
     * Raw results in the order they arrive; getRoomSection depends on this order to decide where
     * room headers go.
     */
    private List<RoomMirrorInfo> mirrorList = new ArrayList<> ();


    @Override
    protected void initViews (Bundle savedInstanceState) {
        setContentView (R.layout.m_med_activity_endoscope_search);
        vm = findViewModel (TCMPharmacyVM.class);
        mAdapter = new NJMirrorAdapter (sectionedRoomMirrors);
        rvRoomMirror.setAdapter (mAdapter);
        rvRoomMirror.setLayoutManager (new LinearLayoutManager (this));
        rvRoomMirror.addItemDecoration (new DividerListItemDecoration (LinearLayoutManager.VERTICAL));
        // Shown whenever sectionedRoomMirrors is empty, for example after an error or a search
        // with no matches.
        mAdapter.setEmptyView (BaseUtils.getEmptyView ());
        getUnusedMirrorAtRoom ();
    }

    @Override
    protected void initEvents () {
        edtMirrorSearch.setOnKeyListener (new View.OnKeyListener () {
            @Override
            public boolean onKey (View view, int i, KeyEvent keyEvent) {
                // Returning false leaves the key to the text field's normal handling; the listener
                // only makes sure the field has focus.
                edtMirrorSearch.requestFocus ();
                return false;
            }
        });

        edtMirrorSearch.setOnTouchListener (new View.OnTouchListener () {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                //小图标的drawable
                final Drawable drawable = edtMirrorSearch.getCompoundDrawables ()[2];
                if (drawable == null) {
                    return false;
                }
                // Acting only on finger lift makes one tap clear the text once, not on every move
                // event.
                if (event.getAction () != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The tap counts as on the icon when it lands in the rightmost strip. For example,
                // width 600, right padding 20 and icon 40 give a threshold of 540, so x = 560
                // clears the text. Returning false still lets the field place its cursor and take
                // focus.
                if (event.getX () > edtMirrorSearch.getWidth () - edtMirrorSearch.getPaddingRight () - drawable.getIntrinsicWidth ()) {
                    edtMirrorSearch.setText ("");
                }
                return false;
            }
        });
        // Captured once here so the hint blanked on focus can be put back when focus leaves.
        final CharSequence searchHint = edtMirrorSearch.getHint ();
        edtMirrorSearch.setOnFocusChangeListener (new View.OnFocusChangeListener () {
            @Override
            public void onFocusChange (View v, boolean hasFocus) {
                if (hasFocus) {
                    edtMirrorSearch.setHint ("");
                } else {
                    edtMirrorSearch.setHint (searchHint);
                }
            }
        });
        edtMirrorSearch.setOnEditorActionListener (new TextView.OnEditorActionListener () {

            @Override
            public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action, or a hardware Enter on key down only, so one
                // press does not search twice. The event is null for plain IME actions, hence the
                // null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode () == KeyEvent.KEYCODE_ENTER
                        && event.getAction () == KeyEvent.ACTION_DOWN)) {
                    // Blank input shows a toast and returns false, so the action is not consumed.
                    if ("".equalsIgnoreCase (edtMirrorSearch.getText ().toString ().trim ())||edtMirrorSearch.getText ().toString ()==null) {
                        ShowUtils.showToast ("请输入正确的镜子号！");
                        return false;
                    }
                    // Dropping focus also restores the hint through the focus listener.
                    edtMirrorSearch.clearFocus ();
                    String mirrorCode = edtMirrorSearch.getText ().toString ().trim ();
                    if (StringUtils.isStrEmpty (mirrorCode)) {
                        getUnusedMirrorAtRoom ();
                    } else {
                        searchMirrorInfo (mirrorCode);
                    }
                    return true;
                }
                return false;
            }

        });
        // Unlike the keyboard path, the button treats blank text as a request to reload the full
        // unused list instead of warning.
        tvSearchMirror.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                String mirrorCode = edtMirrorSearch.getText ().toString ().trim ();
                if (StringUtils.isStrEmpty (mirrorCode)) {
                    getUnusedMirrorAtRoom ();
                } else {
                    searchMirrorInfo (mirrorCode);
                }
            }
        });
    }

    /**
     * Rebuilds the sectioned list, adding a header before each item whose room number differs from
     * the previous item's. For rooms A, A, B, A this gives header A, a1, a2, header B, b1, header
     * A, a3. Rooms that are not adjacent in the results therefore get repeated headers. Headers
     * show the room name even though grouping compares room numbers.
     */
    private void getRoomSection () {
        // Cleared first so each rebuild starts fresh instead of appending to the previous
        // sections.
        sectionedRoomMirrors.clear ();
        if (!mirrorList.isEmpty ()) {
            RoomMirrorInfo lastOne = null;
            for (RoomMirrorInfo nj : mirrorList) {
                if (lastOne == null || !StringUtils.equals (lastOne.getRoomNumber (), nj.getRoomNumber ())) {
                    sectionedRoomMirrors.add (new SectionedRoomMirror (true, nj.getRoomName ()));
                }
                sectionedRoomMirrors.add (new SectionedRoomMirror (nj));
                lastOne = nj;
            }
        }

    }

    private void getUnusedMirrorAtRoom () {
        vm.getUnusedMirrorAtRoom ("").observe (this, new BaseObserver<List<RoomMirrorInfo>> () {
            @Override
            public void onLoading () {
                showProgressDialog ();
            }

            @Override
            public void onSuccess (List<RoomMirrorInfo> list) {
                hideProgressDialog ();
                // Clearing before adding makes new results replace the old ones; a null or empty
                // result leaves the list empty, so the empty view appears.
                mirrorList.clear ();
                if (list!=null&&list.size ()>0){
                    mirrorList.addAll (list);
                }
                getRoomSection ();
                mAdapter.notifyDataSetChanged ();
            }

            @Override
            public void onError (String errorMsg) {
                hideProgressDialog ();
                // On failure the old rows are dropped as well, so the error toast is not shown
                // over results from an earlier query.
                mirrorList.clear ();
                getRoomSection ();
                mAdapter.notifyDataSetChanged ();
                ShowUtils.showToast (errorMsg);
            }
        });
    }

    /**
     * Same loading, replacing and regrouping flow as getUnusedMirrorAtRoom, but for the given
     * mirror code.
     */
    private void searchMirrorInfo (String mirrorCode) {
        vm.searchMirrorInfo (mirrorCode).observe (this, new BaseObserver<List<RoomMirrorInfo>> () {
            @Override
            public void onLoading () {
                showProgressDialog ();
            }

            @Override
            public void onSuccess (List<RoomMirrorInfo> mirrorInfo) {
                hideProgressDialog ();
                mirrorList.clear ();
                if (mirrorInfo!=null&&mirrorInfo.size ()>0){
                    mirrorList.addAll (mirrorInfo);
                }
                getRoomSection ();
                mAdapter.notifyDataSetChanged ();
            }

            @Override
            public void onError (String errorMsg) {
                hideProgressDialog ();
                mirrorList.clear ();
                getRoomSection ();
                mAdapter.notifyDataSetChanged ();
                ShowUtils.showToast (errorMsg);
            }
        });
    }
}
