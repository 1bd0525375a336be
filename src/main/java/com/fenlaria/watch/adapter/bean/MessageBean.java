/*
 * Carries one notification as a message type, title, content and notice type, all public and set
 * together by the constructor. The value methods treat two beans as equal exactly when all four
 * fields match.
 */
package com.fenlaria.watch.adapter.bean;

import java.util.Objects;

public class MessageBean {
    public int messageType;

    public String title;
    public String content;

    public int noticeType;

    public MessageBean(int messageType, String title, String content, int noticeType) {
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.noticeType = noticeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageBean)) return false;
        MessageBean that = (MessageBean) o;
        // Strings go through Objects.equals, so two beans with null titles or null contents still
        // match each other.
        return messageType == that.messageType && noticeType == that.noticeType
                && Objects.equals(title, that.title) && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {

        // Hashes the same four fields equals compares, so beans that are equal always produce the
        // same hash code.
        return Objects.hash(messageType, title, content, noticeType);
    }

    @Override
    public String toString() {
        // The text shows type, title and content; noticeType is not part of it.
        return "MessageBean{" +
                "messageType=" + messageType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
