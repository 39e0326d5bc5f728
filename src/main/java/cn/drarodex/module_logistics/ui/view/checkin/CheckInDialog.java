/*
 * Shows a check-in dialog with a person's contact details and lets the user pick a room and bed,
 * then reports the chosen order, room and bed ids to a listener. show() builds the dialog anew
 * each time, binds its views, fills the person panel from a contact service found through the
 * router, and loads the beds of the preselected room from the ChooseBed into a list shared with
 * CheckInAdapter. Tapping a bed, or choosing another room in a second single-choice dialog,
 * changes that shared list and the mRoomId/mBedId fields, which the confirm button passes on. The
 * view fields exist only after build() has run initViews.
 */
package cn.drarodex.module_logistics.ui.view.checkin;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.ImageLoader;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.module_hub.domain.HubContactInfo;
import cn.drarodex.module_hub.service.IGetContactService;
import cn.drarodex.basebusiness.utils.RouterUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.room.BedInfo;
import cn.drarodex.module_logistics.domain.room.ChooseBed;
import cn.drarodex.module_logistics.domain.room.RoomInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckInDialog {
    private static final String TAG = "CheckInDialog";
    private MaterialDialog mSingleChoose;
    private List<String> mRoomNameList;
    /**
     * Position in mChooseBed's room list whose beds are shown; stays 0 when the preselected room
     * is not in the list.
     */
    private int mSelectRoomIndex;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * The same list object is handed to CheckInAdapter, so the dialog edits it in place and then
     * notifies the adapter.
     */
    private List<BedInfo> bedInfoList = new ArrayList<>();
    private CheckInAdapter mCheckInAdapter;
    private MaterialDialog dialog;
    private Button mConfirm;
    private Button mCancle;
    private ImageView mHeadView;
    private TextView mUserNameTextView;
    private TextView mTitleTextView;
    private TextView mDepartmentTextView;
    private TextView mRoomTV;
    private TextView mChangeRoomTextView;
    private String mUserId;
    private ChooseBed mChooseBed;
    private boolean isUserId;
    /**
     * These ids are what the confirm button reports; they are seeded from mChooseBed and updated
     * when a bed is tapped.
     */
    private int mRoomId;
    private int mOrderId;
    private int mBedId;
    private DialogOnClickListener dialogOnClickListener;


    /**
     * Receives the order, room and bed ids when confirm is pressed; the dialog stays open, so the
     * callback can call disMiss().
     */
    public interface DialogOnClickListener {
        void OnConfirmClick(int mOrderId, int roomId, int bedId);
    }

    public CheckInDialog(BaseActivity activity, String mUserId, ChooseBed mChooseBed, boolean isUserId) {

        mActivity = activity;
        this.mUserId = mUserId;
        this.mChooseBed = mChooseBed;
        this.isUserId = isUserId;

    }

    /**
     * With this constructor mUserId and mChooseBed stay null, so the person panel is left unfilled
     * and no beds or room switching are set up.
     */
    public CheckInDialog(BaseActivity activity) {

        mActivity = activity;

    }

    /**
     * initViews must run first, since getUserInfo and getTragetRoomInfo write into the view fields
     * it assigns.
     */
    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.m_log_dialog_check_in, false).theme(Theme.LIGHT)
                .build();
        initViews();
        getUserInfo();
        getTragetRoomInfo();

    }

    private void getUserInfo() {
        if (TextUtils.isEmpty(mUserId)) {
            LogUtils.e(TAG, "getUserInfo mUserId -> empty");
            return;
        }
        // The contact module is reached through the router by path; a null service or contact only
        // logs, leaving the panel empty.
        IGetContactService iGetContactService = (IGetContactService) RouterUtils.getModuleService("/contact/service");
        if (iGetContactService != null) {
            HubContactInfo hubContactInfo = iGetContactService.getContactInfo(mUserId, (isUserId));
            if (hubContactInfo != null) {
                mUserNameTextView.setText(hubContactInfo.getContactName());
                mTitleTextView.setText(hubContactInfo.getTitleName());
                mDepartmentTextView.setText(hubContactInfo.getDepartmentName());
                // By default only an error image is set; a non-empty sex value of exactly "男"
                // picks the male image as placeholder and error image, and any other non-empty
                // value picks the female one.
                RequestOptions options;
                options = RequestOptions.errorOf(R.drawable.icon_default);
                if (!TextUtils.isEmpty(hubContactInfo.getSex())) {
                    if (hubContactInfo.getSex().equals("男")) {
                        options = RequestOptions.errorOf(R.drawable.m_log_img_male)
                                .placeholder(R.drawable.m_log_img_male);
                    } else {
                        options = RequestOptions.errorOf(R.drawable.m_log_img_female)
                                .placeholder(R.drawable.m_log_img_female);
                    }
                }
                ImageLoader.with(mActivity,
                        hubContactInfo.getContactUrl(), mHeadView, options);
            } else {
                LogUtils.e(TAG, "getUserInfo hubContactInfo error ");

            }
        } else {
            LogUtils.e(TAG, "getUserInfo iGetContactService error");
        }
    }

    private void getTragetRoomInfo() {
        if (mChooseBed == null) {
            LogUtils.e(TAG, "getTragetRoomInfo mChooseBed ->error");
            return;
        }
        // Both indexes stay -1 when no match is found, which leaves the bed list empty and nothing
        // marked selected.
        int roomIndex = -1;
        int bedIndex = -1;
        for (int i = 0; i < mChooseBed.getRoomList().size(); i++) {
            if (mChooseBed.getRoomList().get(i).getRoomId() == mChooseBed.getRoomId()) {
                roomIndex = i;
                break;
            }

        }

        mRoomId = mChooseBed.getRoomId();
        mOrderId = mChooseBed.getOrderId();
        mBedId = mChooseBed.getBedId();

        // Until a bed is tapped the label shows raw ids, e.g. room 12 and bed 3 give "12-3"; a tap
        // replaces it with the bed name.
        mRoomTV.setText(mRoomId + "-" + mBedId);
        if (roomIndex != -1) {
            mSelectRoomIndex = roomIndex;
            for (int i = 0; i < mChooseBed.getRoomList().get(roomIndex).getBedList().size(); i++) {
                if (mChooseBed.getRoomList().get(roomIndex).getBedList().get(i).getBedId() == mChooseBed.getBedId()) {
                    bedIndex = i;
                    break;
                }
            }
        }
        // The list is refilled on every build because show() rebuilds the dialog each time while
        // the list and adapter are reused.
        bedInfoList.clear();
        if (roomIndex != -1) {
            bedInfoList.addAll(mChooseBed.getRoomList().get(roomIndex).getBedList());
        }
        if (bedIndex != -1) {
            // This flags the BedInfo object itself, which is also the one held in mChooseBed's
            // room, so the mark stays on it across room switches until cleared.
            bedInfoList.get(bedIndex).setSelected(true);
        }
        initAdapter();
        mChangeRoomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showChooseDialog();


            }
        });


    }

    private void initViews() {
        mRecyclerView = dialog.getCustomView().findViewById(R.id.h_recycler_view);
        mHeadView = dialog.getCustomView().findViewById(R.id.head_view);
        mUserNameTextView = dialog.getCustomView().findViewById(R.id.user_name);
        mTitleTextView = dialog.getCustomView().findViewById(R.id.the_title);
        mDepartmentTextView = dialog.getCustomView().findViewById(R.id.department);
        mRoomTV = dialog.getCustomView().findViewById(R.id.room);
        mChangeRoomTextView = dialog.getCustomView().findViewById(R.id.change_room);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mConfirm = dialog.getCustomView().findViewById(R.id.confirm);
        mCancle = dialog.getCustomView().findViewById(R.id.btn_cancle);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.OnConfirmClick(mOrderId, mRoomId, mBedId);
                }

            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

    /**
     * The adapter is created once and kept across show() calls; the click listener and the
     * RecyclerView binding are redone because each build creates new views.
     */
    private void initAdapter() {
        if (mCheckInAdapter == null) {

            mCheckInAdapter = new CheckInAdapter(bedInfoList);

        }
        mCheckInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_bed) {
                    // Clears flags in every room, not just the visible one, so after a tap only
                    // the tapped bed is marked in any room.
                    clearSelectedBeds();
                    for (int i = 0; i < bedInfoList.size(); i++) {
                        if (i == position) {
                            bedInfoList.get(i).setSelected(true);
                        } else {
                            bedInfoList.get(i).setSelected(false);
                        }
                    }
                    mBedId = bedInfoList.get(position).getBedId();
                    // The room id comes from mSelectRoomIndex, so after a room switch the tapped
                    // bed is paired with the room picked in the chooser.
                    mRoomId = mChooseBed.getRoomList().get(mSelectRoomIndex).getRoomId();
                    mRoomTV.setText(bedInfoList.get(position).getBedName());
                    mCheckInAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(mCheckInAdapter);

    }

    public void show() {
        this.build();
        dialog.show();
    }

    public void disMiss() {
        dialog.dismiss();
    }


    /**
     * Room labels are built once and cached; the chooser itself is recreated on each open and
     * starts on the room currently shown.
     */
    private void showChooseDialog() {
        if (mRoomNameList == null) {

            initRoomNameList();
        }
        mSingleChoose = new MaterialDialog.Builder(mActivity)
                .title("选择房间")
                .items(mRoomNameList)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        LogUtils.d(TAG + " which = " + which);
                        // Records the tapped row so onPositive can read it back from the dialog.
                        mSingleChoose.setSelectedIndex(which);
                        return true;
                    }
                })

                .positiveText("确定")


                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming a room only swaps the visible bed list; mRoomId and mBedId
                        // keep their old values until a bed in the new room is tapped.
                        mSelectRoomIndex = mSingleChoose.getSelectedIndex();
                        int index = mSingleChoose.getSelectedIndex();

                        // A negative index means no row is chosen, and then the bed list is left
                        // unchanged.
                        if (index > -1) {
                            List<BedInfo> bed = mChooseBed.getRoomList().get(index).getBedList();
                            bedInfoList.clear();
                            bedInfoList.addAll(bed);
                            mCheckInAdapter.notifyDataSetChanged();

                        } else {
                            LogUtils.d(TAG, "index ->error");
                        }


                    }
                })
                .theme(Theme.LIGHT).

                        build();
        // Replaces the initial index 0 given to the builder so the current room is preselected.
        mSingleChoose.setSelectedIndex(mSelectRoomIndex);
        mSingleChoose.show();
    }

    /**
     * Each label is the room name plus the size of its bed list, e.g. a room "A1" with 3 beds
     * becomes "A1  剩:3床".
     */
    private void initRoomNameList() {
        int size = mChooseBed.getRoomList().size();
        mRoomNameList = new ArrayList<>(size);


        for (RoomInfo room : mChooseBed.getRoomList()) {
            mRoomNameList.add(room.getRoomName() + "  剩:" + room.getBedList().size()+"床");
        }
    }

    private void clearSelectedBeds() {
        for (RoomInfo room : mChooseBed.getRoomList()) {
            for (BedInfo bed : room.getBedList()) {
                bed.setSelected(false);
            }
        }
    }

    /**
     * Set this before confirm is pressed; without it the confirm button does nothing.
     */
    public void setDialogOnclickListener(DialogOnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
    }
}
