/*
 * Manages notification messages, mixing API calls with the Room message table. getMsgByUserIdTpid
 * fetches messages through GetData and stores them. postReaded and postDelete send id lists
 * through GetDataSimple without touching the database, while updateMessage, deleteMessage,
 * getLastPtId and the query methods work on the database alone. The single-id overloads wrap the
 * id in a one-element list and reuse the list versions.
 */
package cn.drarodex.basebusiness.viewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.drarodex.basebusiness.db.BaseDatabase;
import cn.drarodex.basebusiness.domain.BaseResult;
import cn.drarodex.basebusiness.domain.Message;
import cn.drarodex.basebusiness.domain.MessageIdList;
import cn.drarodex.basebusiness.net.ApiMethods;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends ViewModel {
    public LiveData<Resource<List<Message>>> getMsgByUserIdTpid(final int ptId, final boolean isRefresh) {
        return new GetData<List<Message>>() {

            @Override
            protected LiveData<List<Message>> loadFromDb() {
                // On refresh the cached rows are replaced by a source holding null, so the stored
                // messages are not used as the cached value.
                if (isRefresh) {
                    MediatorLiveData<List<Message>> noCache = new MediatorLiveData<>();
                    noCache.setValue(null);
                    return noCache;
                }
                return BaseDatabase.getInstance().messageDao().getAll();
            }

            @Override
            protected boolean shouldFetch(@Nullable List<Message> data) {
                // Returns true in both modes, so each call requests the messages for ptId from the
                // API.
                return true;
            }

            @Override
            protected Observable<List<Message>> createCall() {
                return ApiMethods.getApi().getMsgByUserIdTpid(ptId);
            }

            @Override
            protected void saveCallResult(@NonNull List<Message> messages) {
                // A null or empty response is skipped. Rows are only inserted, so stored messages
                // missing from the response stay in the table.
                if (messages != null) {
                    if (messages.size() > 0)
                        BaseDatabase.getInstance().messageDao().insertAll(messages);
                }
            }
        }.asLiveData();
    }


    public LiveData<Integer> getNumberForNotRead() {
        return BaseDatabase.getInstance().messageDao().getCountForNotRead();
    }

    public LiveData<List<Message>> getMessageNotRead() {
        return BaseDatabase.getInstance().messageDao().getMessageForNotRead();
    }

    public void updateMessage(Message message) {

        // Runs the DAO update on the calling thread and returns nothing to observe.
        BaseDatabase.getInstance().messageDao().update(message);
    }

    public void deleteMessage(Message message) {
        BaseDatabase.getInstance().messageDao().delete(message);
    }

    public int getLastPtId() {
        // Runs the query synchronously on the calling thread, and the method returns 0 when the
        // DAO gives no message.
        Message message = BaseDatabase.getInstance().messageDao().getLastMassage();
        if (message != null) {
            return message.getPtID();
        }
        return 0;
    }

    /**
     * 标记为已读
     */

    public LiveData<Resource<BaseResult>> postReaded(int ptid) {
        // For example, postReaded(5) sends a MessageIdList holding [5].
        List<Integer> ptIds = new ArrayList<>();
        ptIds.add(ptid);
        return postReaded(ptIds);
    }

    /**
     * 标记为已读
     */

    public LiveData<Resource<BaseResult>> postReaded(List<Integer> list) {
        // Declared final so that the anonymous createCall can use it.
        final MessageIdList messageIdList = new MessageIdList();
        messageIdList.setPtIdList(list);
        return new GetDataSimple<BaseResult>() {
            @Override
            protected Observable<BaseResult> createCall() {
                return ApiMethods.getApi().postReaded(messageIdList);
            }
        }.asLiveData();
    }


    /**
     * 删除消息
     */
    public LiveData<Resource<BaseResult>> postDelete(int ptid) {
        List<Integer> ptIds = new ArrayList<>();
        ptIds.add(ptid);
        return postDelete(ptIds);
    }

    /**
     * 删除消息
     */
    public LiveData<Resource<BaseResult>> postDelete(List<Integer> list) {
        final MessageIdList messageIdList = new MessageIdList();
        messageIdList.setPtIdList(list);
        return new GetDataSimple<BaseResult>() {
            @Override
            protected Observable<BaseResult> createCall() {
                return ApiMethods.getApi().postDelete(messageIdList);
            }
        }.asLiveData();
    }


    /**
     *数据库
     */
    public LiveData<List<Message>> getMsgListFromDB(){
        // Uses the same DAO query as the non-refresh cache in getMsgByUserIdTpid.
        return BaseDatabase.getInstance().messageDao().getAll();
    }

    public LiveData<List<Message>> getMsgByCondition(String cardNum, String msgType){
        // Both filters go to the DAO unchanged.
        return BaseDatabase.getInstance().messageDao().getMsgByCondition(cardNum,msgType);
    }

    public LiveData<List<Message>> getMsgByMsgType(String msgType){
        return BaseDatabase.getInstance().messageDao().getMsgByMsgType(msgType);
    }


}
