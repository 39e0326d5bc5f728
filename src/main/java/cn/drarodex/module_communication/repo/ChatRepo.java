/*
 * Chat data access for doctor chats and group chats. Conversation lists and messages are read from
 * DoctorChatDatabase or MassChatDatabase, refreshed from ChatApiMethods and written back inside an
 * RxAsyncTask. Send, self-report and topic calls go only to the network. The cached reads override
 * the GetData hooks loadFromDb, shouldFetch, createCall and saveCallResult. Every shouldFetch
 * returns true, so each load also issues a request. Each createCall first reads the newest stored
 * ZHHFSJ or HFSJ value and passes it to the API call.
 */
package cn.drarodex.module_communication.repo;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetData;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.module_communication.db.DoctorChatDatabase;
import cn.drarodex.module_communication.db.MassChatDatabase;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatRecord;
import cn.drarodex.module_communication.domain.HealthSelfReport;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.repo.net.ChatApiMethods;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatRepo {

    /**
     * 获取医生消息列表
     */
    public LiveData<Resource<List<ChatRecord>>> getDoctorChatList(final long ysyhid) {
        return new GetData<List<ChatRecord>>() {
            @Override
            protected LiveData<List<ChatRecord>> loadFromDb() {
                // Room returns LiveData, so this list re-emits after saveCallResult writes the
                // merged rows.
                return DoctorChatDatabase.getInstance().chatRecordDao().getDoctorChatRecord(ysyhid);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ChatRecord> data) {
                Log.d("HHHH", data.toString());
                // Always true, so every load calls createCall regardless of what the cache holds.
                return true;
            }

            @Override
            protected Observable<List<ChatRecord>> createCall() {
                // The DAO read runs synchronously while the request is built, and its result is
                // forwarded as the second API argument.
                String doctorNewZHHFSJ = DoctorChatDatabase.getInstance().chatRecordDao().getDoctorNewZHHFSJ(ysyhid);
                return ChatApiMethods.getApi().getNewDcotorChatRecords(ysyhid, doctorNewZHHFSJ);
            }

            @Override
            protected void saveCallResult(@NonNull final List<ChatRecord> ChatRecords) {
                // call reads the captured ChatRecords rather than its lists argument. Both refer
                // to the list passed to execute.
                new RxAsyncTask<List<ChatRecord>, Integer, Void>() {
                    @Override
                    protected Void call(List<ChatRecord>... lists) {

                        // Snapshot of this doctor's local rows, loaded once before the loop. Rows
                        // inserted during the loop are not in it.
                        List<ChatRecord> localRecords = DoctorChatDatabase.getInstance().chatRecordDao().getDoctorChatRecord2(ysyhid);

                        for (ChatRecord newRecord : ChatRecords) {

                            ChatRecord matched = null;

                            // Linear scan by JLID. For example, 20 server records against 50 local
                            // rows cost up to 1000 comparisons.
                            for (ChatRecord localRecord : localRecords) {
                                if (localRecord.getJLID() == newRecord.getJLID()) {
                                    // matched is set to the server record, not the local one, so
                                    // the server copy is what gets reinserted.
                                    matched = newRecord;
                                    break;
                                }
                            }

                            //同一会话
                            if (matched != null) {
                                // The delete comes first so the insert does not collide with the
                                // unique (BRBH, JLID) index. The row returns with the server
                                // record's tabId, or a new generated one if that is 0.
                                DoctorChatDatabase.getInstance().chatRecordDao().deleteByJLID(matched.getJLID());
                                DoctorChatDatabase.getInstance().chatRecordDao().insertByJLID(matched);
                            } else {
                                // No local row shares this JLID, so the record is inserted as a
                                // new conversation.
                                DoctorChatDatabase.getInstance().chatRecordDao().insertByJLID(newRecord);
                            }
                        }
                        return null;
                    }
                }.execute(ChatRecords);
            }
        }.asLiveData();
    }

    /**
     * 获取医生聊天记录
     */
    public LiveData<Resource<List<ChatMessage>>> getChatDoctorMessageList(String brbh, long jlid) {
        return new GetData<List<ChatMessage>>() {
            @Override
            protected LiveData<List<ChatMessage>> loadFromDb() {
                // Messages of one conversation, selected by jlid.
                return DoctorChatDatabase.getInstance().chatMessageDao().getChatMessages(jlid);
            }

            @Override
            protected Observable<List<ChatMessage>> createCall() {
                // The newest HFSJ stored for this conversation is sent with the request.
                String newHFSJ = DoctorChatDatabase.getInstance().chatMessageDao().getNewHFSJ(jlid);
                //消息类型：1医生消息，2群消息
                return ChatApiMethods.getApi().getNewDoctorChatMessages(brbh, jlid, newHFSJ, "1");
            }

            @Override
            protected void saveCallResult(@NonNull final List<ChatMessage> data) {
                new RxAsyncTask<List<ChatMessage>, Integer, Void>() {
                    @Override
                    protected Void call(List<ChatMessage>... lists) {
                        // lists[0] is the data handed to execute.
                        DoctorChatDatabase.getInstance().chatMessageDao().insertAll(lists[0]);

                        // The read update runs only when the server returned messages. The newest
                        // time after the insert is passed with jlid to updateIsRead. An empty
                        // response leaves existing read flags untouched.
                        if (0 < lists[0].size()) {
                            String newTime = DoctorChatDatabase.getInstance().chatMessageDao().getNewTime(jlid);
                            DoctorChatDatabase.getInstance().chatMessageDao().updateIsRead(jlid, newTime);
                        }

                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ChatMessage> data) {
                // Always refetch, as with the conversation list.
                return true;
            }
        }.asLiveData();
    }

    /**
     * 标记消息已读
     */
    public void markChatRecordReadStatus(int tabId) {
        // Writes only to MassChatDatabase, so tabId must be the local key of a row there. Nothing
        // reports success or failure to the caller.
        new RxAsyncTask<Void, Void, Void>() {
            @Override
            protected Void call(Void... voids) {
                MassChatDatabase.getInstance().chatRecordDao().markReadStatus(tabId);
                return null;
            }
        }.execute();
    }

    public LiveData<Resource<ReturnCode>> sendMessage(final String brbh, final String nr, final long ysyhid, final long jlid,
                                                      final MultipartBody.Part imagePart) {
        return new GetDataSimple<ReturnCode>() {
            @NonNull
            @Override
            protected Observable<ReturnCode> createCall() {

                // Each field becomes a text part with no media type. Numbers go through
                // String.valueOf, so a ysyhid of 1024 is sent as "1024".
                Map<String, RequestBody> m = new HashMap<>();
                m.put("BRBH", RequestBody.create(null, String.valueOf(brbh)));
                m.put("NR", RequestBody.create(null, nr));
                m.put("YSYHID", RequestBody.create(null, String.valueOf(ysyhid)));
                m.put("JLID", RequestBody.create(null, String.valueOf(jlid)));

                // imagePart is forwarded unchanged next to the map of text parts.
                return ChatApiMethods.getApi().sendMessage(m, imagePart);
            }
        }.asLiveData();
    }

    /**
     * No database hook is overridden here, so the list comes only from the network.
     */
    public LiveData<Resource<List<HealthSelfReport>>> getSelfReportList(final String brbh) {
        return new GetDataSimple<List<HealthSelfReport>>() {
            @NonNull
            @Override
            protected Observable<List<HealthSelfReport>> createCall() {
                return ChatApiMethods.getApi().getSelfReportList(brbh);
            }
        }.asLiveData();
    }

    /**
     * zsbh is a boxed Integer, so null can be passed, and it is forwarded unchanged.
     */
    public LiveData<Resource<ReturnCode>> addOrEditSelfReport(final Integer zsbh, final String zt, final String nr, final String brbh) {
        return new GetDataSimple<ReturnCode>() {
            @NonNull
            @Override
            protected Observable<ReturnCode> createCall() {
                return ChatApiMethods.getApi().addOrEditSelfReport(zsbh, zt, nr, brbh);
            }
        }.asLiveData();
    }

    /**
     * Takes the same four values as addOrEditSelfReport and forwards all of them to
     * deleteSelfReport.
     */
    public LiveData<Resource<ReturnCode>> deleteSelfReport(final Integer zsbh, final String zt, final String nr, final String brbh) {
        return new GetDataSimple<ReturnCode>() {
            @NonNull
            @Override
            protected Observable<ReturnCode> createCall() {
                return ChatApiMethods.getApi().deleteSelfReport(zsbh, zt, nr, brbh);
            }
        }.asLiveData();
    }

    /**
     * bt is a long here, whereas addGTJL sends its title as a String.
     */
    public LiveData<Resource<ReturnCode>> createTopic(final String brbh,
                                  final long ysyhid,
                                  final long bt,
                                  final String nr) {
        return new GetDataSimple<ReturnCode>() {
            @NonNull
            @Override
            protected Observable<ReturnCode> createCall() {
                return ChatApiMethods.getApi().createTopic(brbh, ysyhid, bt, nr);
            }
        }.asLiveData();
    }

    //-------------群聊

    /**
     * 获取群消息列表
     */
    public LiveData<Resource<List<ChatRecord>>> getMassChatList(final String brbh) {
        return new GetData<List<ChatRecord>>() {
            @Override
            protected LiveData<List<ChatRecord>> loadFromDb() {
                // Group conversations are selected by brbh, while doctor ones are selected by
                // ysyhid.
                return MassChatDatabase.getInstance().chatRecordDao().getMassChatRecord(brbh);
            }

            @Override
            protected Observable<List<ChatRecord>> createCall() {
                // The latest ZHHFSJ stored for brbh is forwarded to the group list request.
                String massNewZHHFSJ = MassChatDatabase.getInstance().chatRecordDao().getMassNewZHHFSJ(brbh);
                return ChatApiMethods.getApi().getNewMassChatRecords(brbh, massNewZHHFSJ);
            }

            @Override
            protected void saveCallResult(@NonNull final List<ChatRecord> ChatRecords) {
                new RxAsyncTask<List<ChatRecord>, Integer, Void>() {
                    @Override
                    protected Void call(List<ChatRecord>... lists) {

                        // Local group rows for brbh, loaded once before the merge loop.
                        List<ChatRecord> localRecords = MassChatDatabase.getInstance().chatRecordDao().getMassChatRecord2(brbh);

                        for (ChatRecord newRecord : ChatRecords) {

                            ChatRecord matched = null;

                            for (ChatRecord localRecord : localRecords) {
                                if (localRecord.getJLID() == newRecord.getJLID()) {
                                    matched = newRecord;
                                    break;
                                }
                            }

                            //同一会话
                            if (matched != null) {
                                // Same replace-by-JLID merge as the doctor list. The delete frees
                                // the unique (BRBH, JLID) pair before the server copy is inserted.
                                MassChatDatabase.getInstance().chatRecordDao().deleteByJLID(matched.getJLID());
                                MassChatDatabase.getInstance().chatRecordDao().insertByJLID(matched);
                            } else {
                                MassChatDatabase.getInstance().chatRecordDao().insertByJLID(newRecord);
                            }
                        }
                        return null;
                    }
                }.execute(ChatRecords);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ChatRecord> data) {
                // Always refetch, so each group list load also issues a request.
                return true;
            }
        }.asLiveData();
    }

    /**
     * 增加聊天记录
     */
    public LiveData<Resource<ReturnCode>> addGTJL(final String brbh, final int ysyhid, final String themeBT, final String themeNR) {
        return new GetDataSimple<ReturnCode>() {
            @Override
            protected Observable<ReturnCode> createCall() {
                // ysyhid is an int here, while the other calls take it as a long.
                return ChatApiMethods.getApi().addGTJL(brbh, ysyhid, themeBT, themeNR);
            }
        }.asLiveData();
    }

    /**
     * 获取群聊天记录
     */
    public LiveData<Resource<List<ChatMessage>>> getMassChatMessageList(final String brbh, final long jlid) {
        return new GetData<List<ChatMessage>>() {
            @Override
            protected LiveData<List<ChatMessage>> loadFromDb() {
                return MassChatDatabase.getInstance().chatMessageDao().getChatMessages(jlid);
            }

            @Override
            protected Observable<List<ChatMessage>> createCall() {
                // The newest HFSJ is read from MassChatDatabase for this conversation.
                String newHFSJ = MassChatDatabase.getInstance().chatMessageDao().getNewHFSJ(jlid);
                //消息类型：1医生消息，2群消息
                return ChatApiMethods.getApi().getNewMassChatMessages(brbh, jlid, newHFSJ, "2");
            }

            @Override
            protected void saveCallResult(@NonNull final List<ChatMessage> data) {
                new RxAsyncTask<List<ChatMessage>, Integer, Void>() {
                    @Override
                    protected Void call(List<ChatMessage>... lists) {
                        // Unlike the doctor message list, group messages are inserted without any
                        // read-flag update.
                        MassChatDatabase.getInstance().chatMessageDao().insertAll(lists[0]);
                        return null;
                    }
                }.execute(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<ChatMessage> data) {
                return true;
            }
        }.asLiveData();
    }
}
