/*
 * Reports the outcome of one card read as a success flag plus the CardInfo read; nothing ties the
 * two together, so a failed event may still carry card data, and a successful one may carry null.
 */
package cn.drarodex.module_greenchannel.domain;

import cn.drarodex.core.model.CardInfo;

public class NFCEvent {
    private boolean isSuccess;
    private CardInfo cardInfo;

    public NFCEvent(boolean isSuccess, CardInfo cardInfo) {
        this.isSuccess = isSuccess;
        this.cardInfo = cardInfo;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }
}
