/*
 * Gathers the room-booking requests, each wrapped in a GetDataSimple or GetData helper that
 * returns LiveData of Resource. orderConfirm compares each RoomEntity's chosen calendar days with
 * its stored orders and sends an add request, a cancel request, or both zipped into one result.
 * Order lists from getMyOrderList and getAllOrderList pass through dealRequestCallBack, which
 * copies user names and details from the reply's user list onto each order. getBaseRoomTimeInfo
 * caches time settings in the database, while the static getRoomTime reads them from a JSON string
 * kept under the SP key ROOM_TIME.
 */
package cn.drarodex.module_logistics.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.module_hub.domain.SubmitResult;
import cn.drarodex.module_logistics.db.LogisticsDatabase;
import cn.drarodex.module_logistics.domain.room.BedSum;
import cn.drarodex.module_logistics.domain.room.CancelOrderList;
import cn.drarodex.module_logistics.domain.room.ChooseBed;
import cn.drarodex.module_logistics.domain.room.OrderInfo;
import cn.drarodex.module_logistics.domain.room.OrderInfoCollection;
import cn.drarodex.module_logistics.domain.room.OrderList;
import cn.drarodex.module_logistics.domain.room.OrderUserInfo;
import cn.drarodex.module_logistics.domain.room.RoomEntity;
import cn.drarodex.module_logistics.domain.room.RoomOrder;
import cn.drarodex.module_logistics.domain.room.RoomTimeInfo;
import cn.drarodex.module_logistics.repository.net.ApiMethods;
import cn.drarodex.module_logistics.ui.view.calendarview.Calendar;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomRepository {
    /**
     * Values matched against RoomTimeInfo.getBaseInfoKey by getRoomTime; pass one of these as its
     * key to pick a setting.
     */
    public static final String START_CHECK_IN_TIME_KEY = "01";
    public static final String ABORT_CHECK_IN_TIME_KEY = "02";
    public static final String CLOSING_TIME_KEY = "03";
    public static final String DEADLINE_FOR_CANCELLATION_KEY = "04";

    /**
     * SP存入字符串的健值
     */
    public static final String ROOM_TIME = "room_time";

    /**
     * Forwards orderId, roomId and bedId to checkInOrder in that order; nothing is validated
     * before the request.
     */
    public LiveData<Resource<SubmitResult>> checkInRoom(final int orderId, final int roomId, final int bedId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().checkInOrder(orderId, roomId, bedId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<ChooseBed>> chooseBed(final int custmerId, final int rykId) {
        return new GetDataSimple<ChooseBed>() {
            @Override
            protected Observable<ChooseBed> createCall() {
                return ApiMethods.getApi().chooseBed(custmerId, rykId);
            }
        }.asLiveData();
    }

    public LiveData<Resource<SubmitResult>> checkOutRoom(final int orderId, final int rykId) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().checkOutOrder(orderId, rykId);
            }
        }.asLiveData();
    }

    /**
     * Log tag for the LogUtils.e calls in dealRequestCallBack when a referenced user is missing.
     */
    private static final String TAG = "RoomRepository";

    /**
     * Turns the chosen dates into a net change: already-ordered dates are neither re-added nor
     * cancelled, new dates are added, and stored orders on dates no longer chosen are cancelled.
     * The diff is built inside createCall, so it runs only when the helper asks for the call.
     */
    public LiveData<Resource<SubmitResult>> orderConfirm(final List<RoomEntity> roomEntityList) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                List<Integer> idList = new ArrayList<>();
                List<RoomOrder> roomOrderList = new ArrayList<>();

                for (RoomEntity roomEntity : roomEntityList) {
                    int size = roomEntity.getCalendarList().size();
                    List<String> listTemp = new ArrayList<>(size);
                    List<OrderInfo> dbOrderInfoList = roomEntity.getDbOrderInfoList();
                    RoomOrder roomOrder = new RoomOrder();
                    roomOrder.setCustmerId(roomEntity.getRxRoomChooseUser().getId());
                    // Each Calendar becomes the string compared with OrderInfo.getOrderDate, so
                    // the two formats must match exactly for an order to be recognised.
                    for (Calendar calendar : roomEntity.getCalendarList()) {
                        listTemp.add(calendar.formatString());
                    }
                    // Example: with chosen dates A, B and C and stored orders on B and D, B is
                    // found and removed from listTemp, while D's order id goes to idList. The
                    // RoomOrder then asks only for A and C.
                    if (dbOrderInfoList != null) {
                        for (OrderInfo orderInfo : dbOrderInfoList) {
                            String currentDateString = orderInfo.getOrderDate();
                            if (!listTemp.contains(currentDateString)) {
                                idList.add(orderInfo.getOrderId());
                            } else {
                                // remove(String) drops only the first equal entry, so each stored
                                // order uses up one chosen date.
                                listTemp.remove(currentDateString);
                            }
                        }
                    }
                    // A RoomOrder is added even when every date was already ordered and listTemp
                    // is empty, so roomOrderList gets one entry per RoomEntity.
                    roomOrder.setOrderDate(listTemp);
                    roomOrderList.add(roomOrder);
                }

                OrderList orderList = new OrderList();
                orderList.setRoomOrderList(roomOrderList);
                final CancelOrderList cancelOrderList = new CancelOrderList(idList);
                // Because roomOrderList is non-empty whenever any entity was passed, the choice
                // here turns on idList. With ids to cancel, add and cancel are zipped and one
                // SubmitResult is emitted after both reply; with none, only addOrder is sent. An
                // empty roomEntityList reaches the last branch, which still calls addOrder with an
                // empty list.
                if (idList.size() > 0 && roomOrderList.size() > 0) {
                    return Observable.zip(ApiMethods.getApi().addOrder(orderList), ApiMethods.getApi().cancelOrder(cancelOrderList), new BiFunction<SubmitResult, SubmitResult, SubmitResult>() {
                        @Override
                        public SubmitResult apply(SubmitResult addResult, SubmitResult cancelResult) throws Exception {
                            // An add failure is reported before a cancel failure. When both codes
                            // are 0, the cancel result is returned with its message replaced by a
                            // success text. If only one result is non-null, that one is returned
                            // without checking its code.
                            if (addResult != null && cancelResult != null) {
                                if (addResult.getReturnCode() == 0 && cancelResult.getReturnCode() == 0) {
                                    cancelResult.setReturnMessage("操作成功!");
                                    return cancelResult;
                                } else if (addResult.getReturnCode() != 0) {
                                    return addResult;
                                } else if (cancelResult.getReturnCode() != 0) {
                                    return cancelResult;
                                } else {
                                    return null;
                                }
                            } else if (addResult != null) {
                                return addResult;
                            } else if (cancelResult != null) {
                                return cancelResult;
                            } else {
                                return null;
                            }
                        }
                    });
                } else if (roomOrderList.size() >0 && idList.size() == 0) {
                    return ApiMethods.getApi().addOrder(orderList);
                } else if (idList.size() >0 && roomOrderList.size() == 0) {
                    return ApiMethods.getApi().cancelOrder(cancelOrderList);
                } else {
                    //表示无作为
                    return ApiMethods.getApi().addOrder(orderList);
                }
            }
        }.asLiveData();
    }

    /**
     * Forwards the two bounds to getBedSurplus without parsing them or checking their order.
     */
    public LiveData<Resource<List<BedSum>>> getBedSum(final String minDate, final String maxDate) {
        return new GetDataSimple<List<BedSum>>() {
            @Override
            protected Observable<List<BedSum>> createCall() {
                return ApiMethods.getApi().getBedSurplus(minDate, maxDate);
            }
        }.asLiveData();
    }

    /**
     * Stand-alone form of the cancel request that orderConfirm sends for dropped dates.
     */
    public LiveData<Resource<SubmitResult>> cancelOrder(final CancelOrderList cancelOrderList) {
        return new GetDataSimple<SubmitResult>() {
            @Override
            protected Observable<SubmitResult> createCall() {
                return ApiMethods.getApi().cancelOrder(cancelOrderList);
            }
        }.asLiveData();
    }

    /**
     * Time settings fetched with updateTime are stored through roomTimeInfoDao, and the DAO's full
     * list serves as the local copy, with a fetch requested on every call. getRoomTime reads from
     * SP, not from this table.
     */
    public LiveData<Resource<List<RoomTimeInfo>>> getBaseRoomTimeInfo(final String updateTime) {
        return new GetData<List<RoomTimeInfo>>() {
            @Override
            protected LiveData<List<RoomTimeInfo>> loadFromDb() {
                return LogisticsDatabase.getInstance().roomTimeInfoDao().getAllRoomTimeInfoList();
            }

            @Override
            protected Observable<List<RoomTimeInfo>> createCall() {
                return ApiMethods.getApi().getBaseRoomTimeInfo(updateTime);
            }

            @Override
            protected void saveCallResult(@NonNull List<RoomTimeInfo> item) {
                // The insert runs directly in saveCallResult, not through the RxAsyncTask used in
                // LogisticsRepository.
                LogisticsDatabase.getInstance().roomTimeInfoDao().insertRoomTimeList(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<RoomTimeInfo> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Parses the JSON array under ROOM_TIME and returns the value of the first entry whose key
     * equals key. Returns "" when parsing throws, the array is empty, or no key matches; for
     * example, asking for CLOSING_TIME_KEY with no entry keyed "03" yields "".
     */
    public static String getRoomTime(String key) {
        List<RoomTimeInfo> roomInfoList = null;
        String result = "";
        try {
            String roomInfo = SPUtils.getAsString(ROOM_TIME);
            RoomTimeInfo[] roomTimeInfo = new Gson().fromJson(roomInfo, RoomTimeInfo[].class);
            roomInfoList = Arrays.asList(roomTimeInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roomInfoList != null && roomInfoList.size() > 0) {
            for (RoomTimeInfo rti : roomInfoList) {
                if (rti.getBaseInfoKey().equals(key)) {
                    result = rti.getBaseInfoValue();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Serves stored orders and refreshes them from the API over a window running from 14 days
     * before to 14 days after the call. isHistory changes only the local query:
     * getAllOrderInfoList with minDate, or getMyOrderInfoList with today's date.
     */
    public LiveData<Resource<List<OrderInfo>>> getMyOrderList(final boolean isHistory) {
        // The window is fixed in full yyyy-MM-dd HH:mm:ss form when this method runs. loadFromDb,
        // by contrast, formats today's yyyy-MM-dd each time it runs.
        final java.util.Calendar calendarNext = java.util.Calendar.getInstance();
        final java.util.Calendar calendarLast = java.util.Calendar.getInstance();
        calendarNext.add(java.util.Calendar.DATE, 14);
        calendarLast.add(java.util.Calendar.DATE, -14);
        final String maxDate = DateUtils.getDateToString(calendarNext.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        final String minDate = DateUtils.getDateToString(calendarLast.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
        return new GetData<List<OrderInfo>>() {
            @Override
            protected LiveData<List<OrderInfo>> loadFromDb() {
                if (isHistory) {
                    return LogisticsDatabase.getInstance().roomOrderDao().getAllOrderInfoList(minDate);
                } else {
                    return LogisticsDatabase.getInstance().roomOrderDao().getMyOrderInfoList(DateUtils.getCurrentTime("yyyy-MM-dd"));
                }
            }

            @Override
            protected Observable<List<OrderInfo>> createCall() {
                // flatMap passes the OrderInfoCollection through dealRequestCallBack, so the list
                // that is saved and emitted already carries the user details.
                return ApiMethods.getApi().getMyOrderList(minDate, maxDate)
                        .flatMap(new Function<OrderInfoCollection, ObservableSource<List<OrderInfo>>>() {
                            @Override
                            public ObservableSource<List<OrderInfo>> apply(OrderInfoCollection orderInfoCollection) throws Exception {
                                return dealRequestCallBack(orderInfoCollection);
                            }
                        });
            }

            @Override
            protected void saveCallResult(@NonNull List<OrderInfo> item) {
                LogisticsDatabase.getInstance().roomOrderDao().insertOrderInfoList(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<OrderInfo> data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Network-only variant with no date window; its orders get the same user details but are not
     * saved.
     */
    public LiveData<Resource<List<OrderInfo>>> getAllOrderList() {
        return new GetDataSimple<List<OrderInfo>>() {
            @Override
            protected Observable<List<OrderInfo>> createCall() {
                return ApiMethods.getApi().getAllOrderList()
                        .flatMap(new Function<OrderInfoCollection, ObservableSource<List<OrderInfo>>>() {
                            @Override
                            public ObservableSource<List<OrderInfo>> apply(OrderInfoCollection orderInfoCollection) throws Exception {
                                return dealRequestCallBack(orderInfoCollection);
                            }
                        });
            }
        }.asLiveData();
    }

    /**
     * Linear scan returning the first user whose getUserId equals customerId, or null when the
     * list is null or has no match. It is used for the customer, the order operator and the cancel
     * operator alike.
     */
    private OrderUserInfo findUserById(List<OrderUserInfo> userList, int customerId) {
        if (userList == null)
            return null;
        OrderUserInfo result = null;
        for (OrderUserInfo orderUserInfo : userList) {
            if (customerId == orderUserInfo.getUserId()) {
                result = orderUserInfo;
                break;
            }
        }
        return result;
    }

    /**
     * Copies user details onto each order in place and emits that same list once through
     * Observable.just. If either the order list or the user list is null, an empty list is emitted
     * instead.
     */
    private Observable<List<OrderInfo>> dealRequestCallBack(OrderInfoCollection orderInfoCollection) {
        List<OrderInfo> orderInfoList = orderInfoCollection.getOrderList();
        List<OrderUserInfo> orderUserInfoList = orderInfoCollection.getUserList();
        if (orderInfoList == null || orderUserInfoList == null) {
            orderInfoList = new ArrayList<>();
        }
        for (OrderInfo orderInfo : orderInfoList) {
            int customerid = orderInfo.getCustomerId();
            OrderUserInfo customerUser = findUserById(orderUserInfoList, customerid);
            // Name, gender, image URL and py are copied only when the customer is found; otherwise
            // those fields stay as received.
            if (customerUser != null) {
                orderInfo.setCustmerName(customerUser.getName());
                orderInfo.setCustomerGender(customerUser.getGender());
                orderInfo.setCustomerImgUrl(customerUser.getImgUrl());
                orderInfo.setCustomerPy(customerUser.getPy());
            }
            int orderOpId = orderInfo.getOrderOpId();
            OrderUserInfo orderUserInfo = null;
            // When the customer placed the order, the earlier lookup is reused and orderUserInfo
            // stays null, which the cancel step below depends on.
            if (customerid == orderOpId) {
                if (customerUser != null) {
                    orderInfo.setOrderOpName(customerUser.getName());
                } else {
                    LogUtils.e(TAG, "customerid == orderOpId but customerUserInfo error");
                }
            } else {
                orderUserInfo = findUserById(orderUserInfoList, orderOpId);
                if (orderUserInfo != null) {
                    orderInfo.setOrderOpName(orderUserInfo.getName());
                } else {
                    LogUtils.e(TAG, "orderUserInfo error");
                }
            }
            int cancelId = orderInfo.getCancelOpId();
            // Reuses an earlier lookup when the canceller is the customer or the order operator,
            // and searches again otherwise. Example: with customer 7 and operator 9, a cancel id
            // of 9 takes the second branch using user 9; a cancel id of 5 searches for user 5 and,
            // if absent, logs and leaves the cancel name unset.
            if (cancelId == customerid && customerUser != null) {
                orderInfo.setCancelOpName(customerUser.getName());
            } else if (cancelId == orderOpId && orderUserInfo != null) {
                orderInfo.setCancelOpName(orderUserInfo.getName());
            } else {
                OrderUserInfo cancelUserInfo = findUserById(orderUserInfoList, cancelId);
                if (cancelUserInfo != null) {
                    orderInfo.setCancelOpName(cancelUserInfo.getName());
                } else {
                    LogUtils.e(TAG, "cancelUserInfo error");
                }
            }
        }
        return Observable.just(orderInfoList);
    }
}
