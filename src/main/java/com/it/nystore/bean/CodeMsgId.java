/*
 * Gson fills msgId from the send-code answer; there is no setter.
 */
package com.it.nystore.bean;

//短信验证码的消息id,提交验证码时一并带上
public class CodeMsgId {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
