/*
 * Gives the UI chat, consultation, medicine search, electronic card and health self-report
 * operations, each returned as LiveData wrapping a Resource, except markChatRecordReadStatus,
 * which returns nothing. Each method either forwards its arguments to a ChatRepo built once in the
 * constructor, or builds a new anonymous GetDataSimple whose createCall returns an Observable from
 * ChatApiMethods.getApi() and exposes it through asLiveData. The view model holds no other state,
 * so the calls can be made in any order.
 */
package cn.drarodex.module_communication.viewmodel;

import android.arch.lifecycle.LiveData;

import cn.drarodex.core.base.BaseViewModel;
import cn.drarodex.core.model.Resource;
import cn.drarodex.core.net.GetDataSimple;
import cn.drarodex.module_communication.domain.ChatMessage;
import cn.drarodex.module_communication.domain.ChatRecord;
import cn.drarodex.module_communication.domain.ConsultState;
import cn.drarodex.module_communication.domain.ElectronicCard;
import cn.drarodex.module_communication.domain.HealthSelfReport;
import cn.drarodex.module_communication.domain.MedicineResult;
import cn.drarodex.module_communication.domain.ReturnCode;
import cn.drarodex.module_communication.repo.ChatRepo;
import cn.drarodex.module_communication.repo.net.ChatApiMethods;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class ChatViewModel extends BaseViewModel {

    /**
     * Assigned only in the constructor and shared by every repository-backed method of this
     * instance.
     */
    private ChatRepo chatRepo;

    public ChatViewModel() {
        chatRepo = new ChatRepo();
    }

    public LiveData<Resource<ReturnCode>> getAdvisoryState() {
        // Each call builds a fresh GetDataSimple, and this request carries no arguments from the
        // method.
        return new GetDataSimple<ReturnCode>() {

            @Override
            protected Observable<ReturnCode> createCall() {
                return ChatApiMethods.getApi().getAdvisoryState();
            }
        }.asLiveData();
    }

    /**
     * state is forwarded unchanged, including null.
     */
    public LiveData<Resource<ReturnCode>> setAdvisoryState(Integer state) {
        return new GetDataSimple<ReturnCode>() {

            @Override
            protected Observable<ReturnCode> createCall() {
                // The anonymous class captures state, so the parameter must stay effectively
                // final.
                return ChatApiMethods.getApi().setAdvisoryState(state);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<ChatRecord>>> getDoctorChatList(long userId){
        // Passes userId through unchanged; the repository, not this class, decides how the list is
        // fetched.
        return chatRepo.getDoctorChatList(userId);
    }

    public LiveData<Resource<ConsultState>> getPhoneConsultState(int consultId){
        return new GetDataSimple<ConsultState>() {
            @Override
            protected Observable<ConsultState> createCall() {
                // The API method here is named with a capital G, GetPhoneConsultState, and
                // consultId is its only argument.
                return ChatApiMethods.getApi().GetPhoneConsultState(consultId);
            }
        }.asLiveData();
    }


    /**
     * Both arguments are int, so swapping consultId and operate still compiles and sends them to
     * AxBPhoneNumberBanding in the wrong order.
     */
    public LiveData<Resource<ConsultState>> axBPhoneNumberBanding(int consultId, int operate){
        return new GetDataSimple<ConsultState>() {
            @Override
            protected Observable<ConsultState> createCall() {
                return ChatApiMethods.getApi().AxBPhoneNumberBanding(consultId, operate);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<ChatMessage>>> getDoctorChatMessageList(String brbh, long chatId){
        // The repository method is named getChatDoctorMessageList, with the words in a different
        // order from this one.
        return chatRepo.getChatDoctorMessageList(brbh, chatId);
    }

    /**
     * consultId is a long here. addGTJL takes no consult id: its String third argument is the
     * topic title.
     */
    public LiveData<Resource<ReturnCode>> sendMessage(String brbh, String text,
                                                      long receiverId, long consultId, MultipartBody.Part imagePart){
        // All five arguments, including imagePart, reach the repository in the same order.
        return chatRepo.sendMessage(brbh, text, receiverId, consultId, imagePart);
    }

    public LiveData<Resource<List<MedicineResult>>> searchMedicalByName(String mc){
        return new GetDataSimple<List<MedicineResult>>() {
            @Override
            protected Observable<List<MedicineResult>> createCall() {
                // mc is sent as given; nothing here trims it or rejects an empty string.
                return ChatApiMethods.getApi().searchMedicalByName(mc);
            }
        }.asLiveData();
    }

    //获取电子饭卡信息
    public LiveData<Resource<ElectronicCard>> getElectronicCard(String cardNum, Boolean openPay){
        // openPay is a boxed Boolean and can reach the API as null.
        return new GetDataSimple<ElectronicCard>() {
            @Override
            protected Observable<ElectronicCard> createCall() {
                return ChatApiMethods.getApi().getElectronicCard(cardNum, openPay);
            }
        }.asLiveData();
    }


    public void markChatRecordReadStatus(int recordId) {
        // Returns void, so a caller cannot observe whether marking the record succeeded.
        chatRepo.markChatRecordReadStatus(recordId);
    }

    public LiveData<Resource<List<HealthSelfReport>>> getSelfReportList(String userId){
        return chatRepo.getSelfReportList(userId);
    }

    public LiveData<Resource<ReturnCode>> addOrEditSelfReport(Integer reportId, String title,
                                                              String content, String brbh){
        // reportId is a boxed Integer, so null can reach the repository.
        return chatRepo.addOrEditSelfReport(reportId, title, content, brbh);
    }

    public LiveData<Resource<ReturnCode>> deleteSelfReport(Integer reportId, String title,
                                                           String content, String brbh){
        // Takes the same four arguments as addOrEditSelfReport and forwards all of them, not just
        // reportId.
        return chatRepo.deleteSelfReport(reportId, title, content, brbh);
    }

    public LiveData<Resource<ReturnCode>> createTopic(String brbh, long ysyhid, long bt, String content) {
        // ysyhid and bt are both long, so passing them in the other order still compiles.
        return chatRepo.createTopic(brbh, ysyhid, bt, content);
    }

    public LiveData<Resource<List<ChatRecord>>> getMassChatList(String userId) {
        // userId is a String here, while getDoctorChatList takes a long.
        return chatRepo.getMassChatList(userId);
    }

    public LiveData<Resource<List<ChatMessage>>> getMassChatMessageList(String brbh, long chatId) {
        // Same argument types as getDoctorChatMessageList, but routed to getMassChatMessageList on
        // the repository.
        return chatRepo.getMassChatMessageList(brbh, chatId);
    }

    /**
     * Here receiverId is an int, unlike the long in sendMessage.
     */
    public LiveData<Resource<ReturnCode>> addGTJL(String senderKey,
                                                  int receiverId,
                                                  String title,
                                                  String content
    ) {
        // senderKey, receiverId, title and content are forwarded in this order with no checks.
        return chatRepo.addGTJL(senderKey, receiverId, title, content);
    }
}
