package cn.drarodex.masses.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cn.drarodex.module_hub.domain.CardInfo;

import java.util.List;

/**
 * 就诊卡dao
 */
@Dao
public interface CardInfoDao {

    /**
     * 保存一个集合，每次保存所有
     * @param cardInfos 就诊卡集合
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CardInfo> cardInfos);

    /**
     * 更新一个集合，根据主键，替换重复
     * @param cardInfos 就诊卡集合
     * @return 影响的行
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateAll(List<CardInfo> cardInfos);

    /**
     * 更新一个对象，根据主键
     * @param cardInfo 就诊卡对象
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CardInfo cardInfo);

    /**
     * 更新就诊卡余额
     * @param value 余额
     * @param cardNum 卡号
     */
    @Query("update cardinfo set cardBalance=:value where cardNum=:cardNum")
    void updateCardBalance(String value,String cardNum);

    /**
     * 删除所有记录
     */
    @Query("DELETE FROM cardinfo")
    void deleteAll();

    /**
     * 查询所有就诊卡记录
     */
    @Query("SELECT * FROM cardinfo")
    LiveData<List<CardInfo>> getCardList();

    /**
     * 获取一张就诊卡
     * @param cardNum 卡号
     */
    @Query("SELECT * FROM cardinfo WHERE cardNum==:cardNum")
    LiveData<CardInfo> getCard(String cardNum);

    /**
     * 获取一张就诊卡
     * @param cardNum 卡号
     */
    @Query("SELECT * FROM cardinfo WHERE cardNum==:cardNum")
    CardInfo getCardByCradNum(String cardNum);


}
