/*
 * Holds one user's room choice: the selected user, the chosen calendar days, and the first chosen
 * day that the other days are measured against. getData turns the days into text that names each
 * weekday, marked for next week or the week after. The result is cached in data. Two entities are
 * equal when their selected users' ids match.
 */
package cn.drarodex.module_logistics.domain.room;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.drarodex.module_hub.event.RXRoomChooseUser;
import cn.drarodex.module_logistics.ui.view.calendarview.Calendar;

import java.util.List;

public class RoomEntity {
    /**
     * Cached display text, filled the first time getData finds it empty.
     */
    String data;
    RXRoomChooseUser rxRoomChooseUser;
    List<Calendar> calendarList;
    List<OrderInfo> dbOrderInfoList;
    Calendar chooseFristCalendar;

    public RoomEntity(RXRoomChooseUser rxRoomChooseUser, List<Calendar> calendarList,Calendar chooseFristCalendar) {
        this.rxRoomChooseUser = rxRoomChooseUser;
        this.calendarList = calendarList;
        this.chooseFristCalendar = chooseFristCalendar;
    }

    public RXRoomChooseUser getRxRoomChooseUser() {
        return rxRoomChooseUser;
    }

    public void setRxRoomChooseUser(RXRoomChooseUser rxRoomChooseUser) {
        this.rxRoomChooseUser = rxRoomChooseUser;
    }

    public List<Calendar> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<Calendar> calendarList) {
        this.calendarList = calendarList;
    }

    /**
     * 0 is Sunday through 6 for Saturday; any other value gives an empty string.
     */
    private String formatCalendarWeek(int week){
        String str = "";
        switch (week){
            case 0:
                str = "周日";
                break;
            case 1:
                str = "周一";
                break;
            case 2:
                str = "周二";
                break;
            case 3:
                str = "周三";
                break;
            case 4:
                str = "周四";
                break;
            case 5:
                str = "周五";
                break;
            case 6:
                str = "周六";
                break;
        }
        return str;
    }

    /**
     * Returns an empty string for a null or empty list. Otherwise chooseFristCalendar must not be
     * null. Sunday (0) becomes 7, so a week runs Monday to Sunday. For each day, d is compared
     * with the days left in the first day's week. If the first day is Wednesday (3), a d of 5 is
     * over 4, so that day gets the next-week prefix. A d of 12 is over 11 and gets the
     * week-after-next prefix. Every entry ends with a space.
     */
    public String getCalendarString(){
        if (null == calendarList || calendarList.size() == 0){
            return "";
        }

        int flagWeek = chooseFristCalendar.getWeek();
        if ( flagWeek == 0){
            flagWeek = 7;
        }
        StringBuffer sb = new StringBuffer();
        for (Calendar item:calendarList){
            int d = item.differ(chooseFristCalendar);
            if (d > 14-flagWeek){
                sb.append("下下");
            }else if (d > 7-flagWeek){
                sb.append("下");
            }

            sb.append(formatCalendarWeek(item.getWeek()));
            sb.append(" ");
        }

        return sb.toString();
    }

    public String getData() {
        // Computed only when data is empty and the list is not null. Once the text is non-empty it
        // stays cached and does not follow later changes to the list, unless setData replaces it.
        if (TextUtils.isEmpty(data) && null != calendarList){
            data = getCalendarString();
        }
        return data;
    }

    public Calendar getChooseFristCalendar() {
        return chooseFristCalendar;
    }

    public void setChooseFristCalendar(Calendar chooseFristCalendar) {
        this.chooseFristCalendar = chooseFristCalendar;
    }

    public void setData(String data) {

        this.data = data;
    }

    // 两个 RoomEntity 以所选用户的 ID 判断是否相等
    @Override
    public boolean equals(@Nullable Object obj) {
        // Anything that is not a RoomEntity, including null, is unequal. Otherwise both selected
        // users, and this user's id, must be non-null.
        if (obj instanceof RoomEntity) {
            RoomEntity another = (RoomEntity) obj;
            return this.getRxRoomChooseUser().getId().equals(another.getRxRoomChooseUser().getId());
        }else {
            return false;
        }
    }

    public List<OrderInfo> getDbOrderInfoList() {
        return dbOrderInfoList;
    }

    public void setDbOrderInfoList(List<OrderInfo> dbOrderInfoList) {
        this.dbOrderInfoList = dbOrderInfoList;
    }
}
