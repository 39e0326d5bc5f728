/*
 * Shows a bottom dialog where one or more people book beds on a 14-day calendar, starting with the
 * signed-in user. onCreate binds the views, limits the calendar to today through 13 days ahead,
 * asks the server for remaining beds per day, and checks whether the current user may book. A
 * permitted user is added only after their stored orders are read from the local database.
 * mUserList holds one RoomEntity per person, and mClickUserIndex picks the person whose dates the
 * calendar shows. Each calendar selection is written back into that entity, and
 * onCalendarIntercept blocks days using the server counts and the calendar's current sex.
 */
package cn.drarodex.module_logistics.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.basebusiness.net.BaseApiClient;
import cn.drarodex.core.publics.RxHelp;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.module_hub.utils.HubUtil;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.db.LogisticsDatabase;
import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.RoomEntity;
import cn.drarodex.module_logistics.repository.net.ApiMethods;
import cn.drarodex.module_logistics.repository.net.ApiStores;
import cn.drarodex.module_logistics.ui.adapter.room.UserListAdapter;
import cn.drarodex.module_logistics.ui.view.calendarview.Calendar;
import cn.drarodex.module_logistics.ui.view.calendarview.CalendarLayout;
import cn.drarodex.module_logistics.ui.view.calendarview.CalendarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own listener for the calendar view's multi-select, year, single-select and intercept
 * callbacks. Callers work with it through setDialogClickListener, addUser, getmUserList,
 * queryUserLocalBookCalendar and getTodayTime.
 */
public class ReservationDialog extends BottomDialogBase implements  CalendarView.OnCalendarMultiSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener {
    TextView mTextMonthDay;
    TextView mTextYear;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    private TextView mConfirm;
    private TextView mAddUser;
    private static final String TAG = "ReservationDialog";
    /**
     * May stay null; both click handlers that use it check for null first.
     */
    DialogClickListener dialogClickListener;

    RecyclerView mUserListRecyclerView;
    UserListAdapter mUserListAdapter;
    /**
     * One RoomEntity per person, each carrying its own calendar list; created empty in
     * initUserListView if not already set.
     */
    List<RoomEntity> mUserList;

    private LinearLayout ll_loading;
    private TextView mCancleTv;

    /**
     * Per-date remaining bed counts from getBedSum; while null or empty, onCalendarIntercept
     * blocks no day.
     */
    private List<BedSum> mBedSumList;//服务端数据
    /**
     * Mirrors the calendar's multi-selection; refilled on each selection and by
     * updateCalendarView, and passed to the current user's entity in isAddMySelf.
     */
    private List<Calendar> mCurrentCalendarList;
    /**
     * Index into mUserList of the person whose dates the calendar shows and edits; deleteUser and
     * queryUserLocalBookCalendar keep it in step with the list.
     */
    private int mClickUserIndex;

    /**
     * Today's date, used as the fallback first date for new RoomEntity objects.
     */
    Calendar defaultCalendar ;

    public ReservationDialog(Context context) {
        super(context);
        LogUtils.d(TAG,"ReservationDialog bedSumList ");
    }

    @Override
    protected void onCreate() {
        // The layout must be set before any findViewById call below can find its view.
        this.setContentView(R.layout.m_log_activity_booking);

        mCancleTv = findViewById(R.id.cancel);
        mConfirm = findViewById(R.id.room_ok);
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mAddUser = findViewById(R.id.help_others_about);
        ll_loading = findViewById(R.id.ll_loading);
        mCalendarLayout = findViewById(R.id.calendarLayout);

        // initCalendarView must run before initUserListView, because it creates
        // mCurrentCalendarList and defaultCalendar, which the permission callback reads.
        initCalendarView();
        getBedSum();
        initUserListView();
        initViewListener();
    }

    /**
     * Limits selection to today plus 13 days, 14 days inclusive; for example, day 25 of a 30-day
     * month gives 25 + 13 = 38, which rolls to day 8 of the next month.
     */
    private void initCalendarView() {
        mCalendarView.setOnCalendarMultiSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 with
        // Sunday as 0.
        int mDayOfWeek = mCalendar.get(java.util.Calendar.DAY_OF_WEEK) - 1; //周几
        int minYear =  mCalendar.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month the calendar view is
        // given.
        int  minYearMonth = mCalendar.get(java.util.Calendar.MONTH) + 1;
        int  minYearDay =  mCalendar.get(java.util.Calendar.DAY_OF_MONTH);


        // Calendar.add rolls the month and year as needed, so the end of the range is correct
        // across month and year boundaries.
        mCalendar.add(java.util.Calendar.DATE, 13);
        int maxYear =  mCalendar.get(java.util.Calendar.YEAR);
        int  maxYearMonth = mCalendar.get(java.util.Calendar.MONTH) + 1;
        int  maxYearDay =  mCalendar.get(java.util.Calendar.DAY_OF_MONTH);

        LogUtils.d(TAG,"initCalendarView  minYear = " + minYear
                + " minMonth = " + minYearMonth
                + " minYearDay = " + minYearDay);

        mCalendarView.setRange(minYear, minYearMonth, minYearDay, maxYear, maxYearMonth, maxYearDay);
        // The header starts on the calendar view's current date; onCalendarMultiSelect later
        // changes it to each tapped date.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        defaultCalendar = new Calendar();
        defaultCalendar.setYear(minYear);
        defaultCalendar.setMonth(minYearMonth);
        defaultCalendar.setDay(minYearDay);
        defaultCalendar.setWeek(mDayOfWeek);
        mCurrentCalendarList = new ArrayList<>();
    }

    /**
     * Builds the person list over mUserList, so the adapter and the dialog work on the same list
     * object.
     */
    private void initUserListView() {
        if(this.mUserList == null){
            this.mUserList = new ArrayList<>();
        }
        mUserListRecyclerView = (RecyclerView) findViewById(R.id.recycler_user_list);
        mUserListAdapter = new UserListAdapter(this.mUserList);
        mUserListRecyclerView.setAdapter(mUserListAdapter);
        this.mUserListRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        initUserListListener();
        // Starts the asynchronous permission check that may add the signed-in user as the first
        // person.
        isAddMySelf();
    }

    private void initUserListListener() {
        // The delete icon removes that person. A tap on the row makes them the edited person and
        // replaces the calendar selection with their dates.
        this.mUserListRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d(TAG, "onSimpleItemChildClick position = " + position );
                int viewId = view.getId();
                if (viewId == R.id.iv_delete) {
                    deleteUser(position);
                } else if (viewId == R.id.item_layout) {
                    mClickUserIndex = position;

                    Calendar[] calendars = mUserList.get(position).getCalendarList().toArray(new Calendar[0]);
                    LogUtils.d(TAG, "onSimpleItemChildClick calendars = " + calendars.length );
                    mCalendarView.clearMultiSelect();
                    // The sex is set before the dates are put back, because onCalendarIntercept
                    // reads the calendar's sex to decide which bed count applies.
                    mCalendarView.setSex(mUserList.get(position).getRxRoomChooseUser().getSex());
                    mCalendarView.putMultiSelect(calendars);
                }
            }
        });
    }

    private void initViewListener() {
        this.mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.mAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogClickListener != null){
                    dialogClickListener.addUserClick();
                }
            }
        });

        this.mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation needs at least one person and at least one selected date; otherwise
                // a toast is shown and the listener is not called.
                if(mUserList.size() == 0){
                    ShowUtils.showToast("请至少选一个预约人");
                    return;
                }
                if(mCalendarView.getMultiSelectCalendars().size() == 0){
                    ShowUtils.showToast("请至少选一个预约日期");
                    return;
                }

                if(dialogClickListener != null){
                    dialogClickListener.OnConfirm();
                }

            }
        });
    }

    /**
     * 判断当前用户是否可以预约酒店,查询当前用户权限
     */
    private void isAddMySelf(){
        // The loading view stays visible until the permission task reports back.
        ll_loading.setVisibility(View.VISIBLE);

        RequestPermissionTask mTask = new RequestPermissionTask();
        // With true, doInBackground sends the user number in the first parameter of
        // checkUserRoomPermission and 0 in the second.
        mTask.setUserId(true);
        mTask.setOnAsyncResponse(new AsyncResponse() {
            @Override
            public void getResult(SubmitResult submitResult) {
                ll_loading.setVisibility(View.GONE);
                if (submitResult==null){
                    LogUtils.e(TAG,"isAddMySelf getResult submitResult ->error");
                    return;
                }
                // Only return code 0 adds the current user; any other code just hides the loader
                // and adds nobody.
                if(submitResult.getReturnCode()==0){
                    String userName = UserData.getBaseUser().getName();
                    // The sex falls back to 男 when there is no staff record.
                    RXRoomChooseUser rxRoomChooseUser = new RXRoomChooseUser(userName,UserData.getBaseUser().getNo()+"",UserData.getStaff() == null?"男":UserData.getStaff().getSex());
                    // The entity gets the current selection list and today as its fallback first
                    // date; setData then fills its display text from that list, the same step
                    // updateCurrentCalendarList repeats after edits.
                    RoomEntity entity = new RoomEntity(rxRoomChooseUser,mCurrentCalendarList, defaultCalendar);
                    entity.setData(entity.getCalendarString());
                    queryUserLocalBookCalendar(entity);
                }
            }

            @Override
            public void Error() {
                ShowUtils.showToast("未知错误");
                dismiss();
            }
        });
        try {
            // Integer.valueOf throws for a user number that is not numeric; the catch shows a
            // toast and closes the dialog.
            mTask.execute(Integer.valueOf(UserData.getBaseUser().getNo()));
        } catch (Exception e) {
            e.printStackTrace();
            ShowUtils.showToast("未知错误");
            dismiss();
        }
    }

    /**
     * 删除与订酒店人员
     * @param position
     */
    private void deleteUser(int position) {
        // Keeps mClickUserIndex on the same person or a neighbour. Example with [A,B,C] and C
        // selected at 2: deleting 2 shows B's dates and sets the index to 1. With B selected at 1,
        // deleting A at 0 moves the index to 0, still B.
        if(mClickUserIndex == position){
            if (position > 0) {
                updateCalendarView(mClickUserIndex - 1);
                mClickUserIndex--;
            }else{ //删除第一个人
                // Deleting the selected first person shows the dates at index 1. The index stays
                // 0, which is that same person once the removal below shifts the list.
                if(mUserList.size() >= 2){
                    updateCalendarView(mClickUserIndex +1);
                }else{
                    mCalendarView.clearMultiSelect();
                    mCurrentCalendarList.clear();
                }
            }
        }else if(position < mClickUserIndex){
            mClickUserIndex--;
        }
        // Removal comes after updateCalendarView, because that method reads mUserList by the
        // indices from before the removal.
        mUserList.remove(position);
        mUserListAdapter.notifyDataSetChanged();

    }


    /**
     * Copies a person's dates into mCurrentCalendarList and shows them on the calendar under that
     * person's sex.
     */
    private void updateCalendarView(int position) {
        mCurrentCalendarList.clear();
        mCurrentCalendarList.addAll(mUserList.get(position).getCalendarList());
        Calendar[] calendars = mUserList.get(position).getCalendarList().toArray(new Calendar[0]);
        LogUtils.d(TAG, "onSimpleItemChildClick calendars = " + calendars.length);
        mCalendarView.clearMultiSelect();
        mCalendarView.setSex(mUserList.get(position).getRxRoomChooseUser().getSex());
        mCalendarView.putMultiSelect(calendars);
    }


    /**
     * 添加预约人
     * @param rxRoomChooseUser
     */
    public void addUser(RXRoomChooseUser rxRoomChooseUser) {
        // Takes the calendar's current multi-selection as the new person's dates. RoomEntity's
        // equals decides whether they are already listed, in which case nothing happens.
        if(rxRoomChooseUser == null){
            return;
        }
        List<Calendar> calendarList = new ArrayList();
        calendarList.addAll(mCalendarView.getMultiSelectCalendars());
        RoomEntity roomEntity = new RoomEntity(rxRoomChooseUser,calendarList, defaultCalendar);
        if(mUserList.contains(roomEntity)){
            return;
        }
        queryUserLocalBookCalendar(roomEntity);
    }


    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        LogUtils.d(TAG," onCalendarMultiSelectOutOfRange "  );
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
        LogUtils.d(TAG," onMultiSelectOutOfSize "  );
    }

    /**
     * Shows the tapped date in the header, then saves the whole selection into the person being
     * edited.
     */
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
        LogUtils.d(TAG," onCalendarMultiSelect "  );
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        updateCurrentCalendarList();
    }

    private void updateCurrentCalendarList() {
        mCurrentCalendarList.clear();
        mCurrentCalendarList.addAll(mCalendarView.getMultiSelectCalendars());
        LogUtils.d(TAG, "mClickUserIndex  = " + mClickUserIndex);
        // Guards an empty list or a stale index; for example, size 0 with index 0 gives -1 < 0, so
        // nothing is stored.
        if((mUserList.size() - 1) < mClickUserIndex){
            LogUtils.e(TAG,"updateCurrentCalendarList IndexOutOfBounds");
            return;
        }
        RoomEntity roomEntity = mUserList.get(mClickUserIndex);
        if(roomEntity == null){
            return;
        }
        LogUtils.d(TAG, "onSimpleItemChildClick user = " + roomEntity.getRxRoomChooseUser().getUserName() +
                " mCurrentCalendarList size = " + mCurrentCalendarList.size());
        // The person's old dates are cleared before the calendar's current selection replaces
        // them; data is then rebuilt from the new list.
        roomEntity.getCalendarList().clear();
        roomEntity.setCalendarList(mCalendarView.getMultiSelectCalendars());
        roomEntity.setData(roomEntity.getCalendarString());
        // Redraws only the edited person's row instead of the whole list.
        mUserListAdapter.notifyItemChanged(mClickUserIndex);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        LogUtils.d(TAG," onCalendarOutOfRange "  );
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        LogUtils.d(TAG," onCalendarSelect isClick = " + isClick );

    }

    /**
     * Returning true blocks a day. The first BedSum whose order date matches the day decides: the
     * man count when the calendar's sex is 男, the woman count for any other value. Only a negative
     * count blocks, so zero still allows booking. A day with no entry is allowed.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        if(mBedSumList == null || mBedSumList.size() <= 0){
            return false;
        }
        for(BedSum bedSum: mBedSumList){
            if (calendar.compareDay(bedSum.getOrderDate(), calendar)){
                if("男".equals(mCalendarView.getSex())){
                    return bedSum.getManSum() < 0;
                }else{
                    return bedSum.getWomanSum() < 0;
                }

            }
        }

        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // A tap on a blocked day tells the user it cannot be booked; other intercept notifications
        // show a different message.
        if(isClick){
            ShowUtils.showToast("当前日期无法预约");
        }else{
            ShowUtils.showToast("拦截设定为无效日期");
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * OnConfirm fires only after the confirm button's checks pass; addUserClick fires from the
     * add-person button.
     */
    public interface DialogClickListener{
         void OnConfirm();
         void addUserClick();
    }

    public void setDialogClickListener(DialogClickListener onClickListener){
        this.dialogClickListener = onClickListener;
    }

    /**
     * 从服务端获取剩余预约床位 数量
     */
    private void getBedSum() {
        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        long curTime = mCalendar.getTime().getTime();
        String currentTime = DateUtils.getDateToString(curTime,"yyyy-MM-dd HH:mm:ss");
        mCalendar.add(java.util.Calendar.DATE, 13);
        long disTime = mCalendar.getTime().getTime();
        String disposeTime = DateUtils.getDateToString(disTime,"yyyy-MM-dd HH:mm:ss");

        ApiMethods.getApi().getBedSurplus(currentTime, disposeTime).compose(RxHelp.io_main())
                .subscribe(new Observer<List<BedSum>>() {
                    Disposable mDis;
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDis = d;
                    }

                    @Override
                    public void onNext(List<BedSum> bedSumList) {
                        // The counts go both to this dialog's intercept check and to the calendar
                        // view.
                        mBedSumList = bedSumList;
                        mCalendarView.setBedSumList(mBedSumList);
                        if(mUserList == null && mUserList.size() == 0){ //未添加预约
                            return;
                        }else if(mUserList != null && mClickUserIndex < mUserList.size()){
                            mCalendarView.setSex(mUserList.get(mClickUserIndex).getRxRoomChooseUser().getSex());
                            mCalendarView.update();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscription is disposed of on error and on completion; an error
                        // also shows its message as a toast.
                        mDis.dispose();
                        ShowUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mDis.dispose();
                    }
                });
    }


    public List<RoomEntity> getmUserList() {
        return mUserList;
    }


    /**
     * Reads the person's stored orders from today's midnight onward on a background thread, then
     * adds the person on the main thread. A non-numeric id throws inside subscribe, which reaches
     * onError and only logs, so the person is not added.
     */
    public void queryUserLocalBookCalendar(RoomEntity roomEntity) {
        Observable<List<OrderInfo>> observable = Observable.create(new ObservableOnSubscribe<List<OrderInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OrderInfo>> e) throws Exception {
                int userId = Integer.valueOf(roomEntity.getRxRoomChooseUser().getId());
                String toDayTime = getTodayTime();
                LogUtils.d(TAG,"queryUserLocalBookCalendar toDayTime = " + toDayTime);
                List<OrderInfo> dbOrderInfoList = LogisticsDatabase.getInstance().roomOrderDao().queryUserLocalOrderInfoList(toDayTime,userId);

                e.onNext(dbOrderInfoList);
                e.onComplete();
            }
        });
        DisposableObserver<List<OrderInfo>> observer = new DisposableObserver<List<OrderInfo>>() {
            @Override
            public void onNext(List<OrderInfo> dbOrderInfoList) {
                LogUtils.d(TAG, "onNext");
                // Only when this is the first or second person added does the calendar switch to
                // this person's sex and dates. Stored orders are used if any, otherwise the dates
                // the person was added with.
                if(mUserList.size() == 0 || mUserList.size() == 1){ //初始化日历控件，设置不同性别日历颜色
                    // The index is set to the list size before the add, which is the position the
                    // new entity will take: the first person gets 0 and the second gets 1, so the
                    // calendar then edits the newcomer.
                    mClickUserIndex = mUserList.size();
                    mCalendarView.clearMultiSelect();
                    mCalendarView.setSex(roomEntity.getRxRoomChooseUser().getSex());
                    Calendar[] calendars = roomEntity.getCalendarList().toArray(new Calendar[0]);
                    // With a null result, only the fallback first date is shown. With an empty
                    // result, the conversion returns null and the entity's own dates stay.
                    if(dbOrderInfoList == null){
                        calendars = new Calendar[]{roomEntity.getChooseFristCalendar()};

                    }else{
                        List<Calendar> calendarList = changeOrderInfoListToCalendarList(dbOrderInfoList);
                        if(calendarList != null){
                            calendars = calendarList.toArray(new Calendar[calendarList.size()]);
                        }
                    }
                    mCalendarView.putMultiSelect(calendars);
                    mCalendarView.update();
                }

                // Stored orders, when any convert to dates, replace the entity's dates and are
                // kept on it; otherwise the entity is added with the dates it came with.
                if(dbOrderInfoList == null){
                    mUserList.add(roomEntity);
                    mUserListAdapter.notifyDataSetChanged();
                }else{
                    List<Calendar> calendarList = changeOrderInfoListToCalendarList(dbOrderInfoList);
                    if(calendarList == null || calendarList.size() == 0){
                        mUserList.add(roomEntity);
                        mUserListAdapter.notifyDataSetChanged();
                        return;
                    }
                    roomEntity.setCalendarList(calendarList);
                    roomEntity.setDbOrderInfoList(dbOrderInfoList);
                    mUserList.add(roomEntity);
                    mUserListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG,"onError");
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "onComplete");
            }
        };

        // In RxJava the subscribeOn nearest the source takes effect, so the query runs on a new
        // thread. Results come back on the Android main thread, where the list and views are
        // changed.
        observable.subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns null for a null or empty list. Each order date is parsed with the yyyy-MM-dd
     * HH:mm:ss pattern; entries that fail are logged and skipped, so the result can be empty but
     * not null. Month and weekday are shifted the same way as in initCalendarView.
     */
    private List<Calendar> changeOrderInfoListToCalendarList(List<OrderInfo> dbOrderInfoList) {
        if(dbOrderInfoList == null || dbOrderInfoList.size() == 0 ){
            return null;
        }
        List<Calendar> calendarList = new ArrayList<>();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for(OrderInfo orderInfo: dbOrderInfoList){
            String orderDate = orderInfo.getOrderDate();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            try {
                calendar.setTime(mSimpleDateFormat.parse(orderDate));

                Calendar calendar1 = new Calendar();
                calendar1.setYear(calendar.get(java.util.Calendar.YEAR));
                calendar1.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
                calendar1.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
                calendar1.setWeek(calendar.get(java.util.Calendar.DAY_OF_WEEK) -1 );
                calendarList.add(calendar1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return calendarList;
    }



    /**
     * Runs checkUserRoomPermission synchronously off the main thread and hands the result to the
     * registered AsyncResponse on the main thread. setOnAsyncResponse must be called before
     * execute, or the result is dropped.
     */
    public class RequestPermissionTask extends AsyncTask<Integer,Integer,SubmitResult> {
        private boolean isUserId;
        private AsyncResponse asyncResponse;

        RequestPermissionTask() {
        }

        public boolean isUserId() {
            return isUserId;
        }

        public void setUserId(boolean userId) {
            isUserId = userId;
        }

        public void setOnAsyncResponse(AsyncResponse response) {
            this.asyncResponse = response;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected SubmitResult doInBackground(Integer... integers) {
            int userNo = integers[0];
            SubmitResult submitResult = null;
            Call<SubmitResult> submitResultCall;
            //两个参数只能选一个传，另一个传0
            if(isUserId){
                // isUserId chooses which of the two parameters carries the number; the other is
                // sent as 0.
                submitResultCall = BaseApiClient.create(ApiStores.class, HubUtil.getUrl()).checkUserRoomPermission(userNo,0);
            }else{
                submitResultCall = BaseApiClient.create(ApiStores.class, HubUtil.getUrl()).checkUserRoomPermission(0,userNo);
            }

            try {
                Response<SubmitResult> submitResultResponse = submitResultCall.execute();
                // Retrofit's body() is null for a non-success HTTP response, so that case, like
                // any exception, returns null and ends in Error.
                submitResult = submitResultResponse.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return submitResult;
        }

        @Override
        protected void onPostExecute(SubmitResult submitResult) {
            // A null result goes to Error and a non-null one to getResult; with no listener set,
            // nothing happens.
            if(this.asyncResponse != null ){
                if(submitResult != null){
                    this.asyncResponse.getResult(submitResult);
                }else{
                    this.asyncResponse.Error();
                }
            }

        }
    }

    /**
     * getResult is only called with a non-null result; Error covers a failed call or an empty
     * body.
     */
    public interface AsyncResponse {
        void getResult(SubmitResult submitResult);
        void Error();
    }

    /**
     * Formats the start of today in the same pattern as the stored order dates, as the lower bound
     * for the local order query.
     */
    public String getTodayTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Zeroing hour, minute, second and millisecond moves the instance to today's midnight
            // in the device's time zone.
            calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calendar.set(java.util.Calendar.MINUTE, 0);
            calendar.set(java.util.Calendar.SECOND, 0);
            calendar.set(java.util.Calendar.MILLISECOND, 0);

            return format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
