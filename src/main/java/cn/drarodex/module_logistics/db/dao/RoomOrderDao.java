/*
 * Persists orders downloaded from the server into the Room OrderInfo table and reads them back
 * from a given date onward. Saving with REPLACE lets a re-downloaded list overwrite rows whose key
 * already exists. The two LiveData queries then emit again without being asked, because Room
 * tracks writes to the table.
 */
package cn.drarodex.module_logistics.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.drarodex.module_logistics.domain.room.OrderInfo;

import java.util.List;

/**
 * Room orders copied from the server. Dates are "yyyy-MM-dd HH:mm:ss" text and compare as text.
 */
@Dao
public interface RoomOrderDao {

    // 保存订单
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrderInfoList(List<OrderInfo> orderInfoList);

    /**
     * Room finds the row to remove by the primary key of the passed object, so only its key fields
     * matter. If no row matches, nothing is deleted and no error is raised.
     */
    @Delete
    void deleteOrderId(OrderInfo orderId);

    // 我的订单（不含取消）
    @Query("SELECT * FROM OrderInfo Where state != 0 and orderDate >= :orderDate order by custmerName COLLATE LOCALIZED ASC , orderDate ASC ")
    LiveData<List<OrderInfo>> getMyOrderInfoList(String orderDate);

    // 全部订单
    @Query("SELECT * FROM OrderInfo Where orderDate >= :orderDate order by custmerName COLLATE LOCALIZED ASC , orderDate ASC ")
    LiveData<List<OrderInfo>> getAllOrderInfoList(String orderDate);

    // 某人已预约的订单
    @Query("Select * from OrderInfo where OrderDate >= :orderDate and customerId = :customerId and state = 1")
    List<OrderInfo> queryUserLocalOrderInfoList(String orderDate, int customerId);
}
