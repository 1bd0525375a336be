/*
 * Message-reminder command whose parameter is a MessageBean, given ready-made or built from its
 * parts.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.MessageBean;

/**
 * 描述：消息提醒
 */
public final class MessageCommand extends BaseCommand<MessageBean> {
    public MessageCommand(MessageBean bean) {
        super(bean);
    }

    /**
     * Wraps the type, title, content and notice type in a new MessageBean.
     */
    public MessageCommand(int messageType, String title, String content, int noticeType) {
        super(new MessageBean(messageType, title, content, noticeType));
    }
}
