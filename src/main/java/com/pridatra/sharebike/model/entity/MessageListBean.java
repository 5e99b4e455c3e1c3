/*
 * A list of messages, each a title with its content. The list stays null when the decoded answer
 * has no list field.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public static class MessageBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
