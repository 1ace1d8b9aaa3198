package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the other areas send a user a message when something happens to his money or
 * orders (notifyType "1" reward, "2" shipping, "3" balance, "4" payment); he pages through them and
 * deletes them.
 */
class Messages {

    private final List<Message> messages = new ArrayList<>();
    private int nextId = 1;

    private static class Message {
        String id;
        Accounts.User user;
        String type;
        String title;
        String content;
        long time;
        boolean deleted;
    }

    Messages(ShopServer server) {
        server.user("findNotifyPageList", this::findNotifyPageList);
        server.user("updateNotify", this::updateNotify);
    }

    void send(Accounts.User user, String type, String title, String content) {
        Message message = new Message();
        message.id = String.valueOf(nextId++);
        message.user = user;
        message.type = type;
        message.title = title;
        message.content = content;
        message.time = System.currentTimeMillis();
        messages.add(message);
    }

    private Reply findNotifyPageList(Call call) {
        List<Message> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.user == call.user && !message.deleted) {
                mine.add(message);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (Message message : call.page(mine)) {
            rows.add(new Fields()
                    .with("id", message.id)
                    .with("notifyTitle", message.title)
                    .with("notifyContent", message.content)
                    .with("createdTime", Fields.time(message.time))
                    .with("notifyType", message.type));
        }
        return Reply.ok(new Fields()
                .with("totalCount", String.valueOf(mine.size()))
                .with("notifyList", rows));
    }

    /** Status "1" deletes the message. */
    private Reply updateNotify(Call call) {
        for (Message message : messages) {
            if (message.id.equals(call.text("id")) && message.user == call.user && !message.deleted) {
                if (!call.text("status").equals("1")) {
                    return Reply.refuse("状态不正确");
                }
                message.deleted = true;
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.refuse("消息不存在");
    }
}
