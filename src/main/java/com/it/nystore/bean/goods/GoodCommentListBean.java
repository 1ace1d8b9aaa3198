/*
 * A page of comments filled by Gson; totalPage reads 0 and commentList reads null when the answer
 * omits them.
 */
package com.it.nystore.bean.goods;

import java.util.List;

/**
 * One page of findCommentList.
 */
public class GoodCommentListBean {

    private int totalPage;//总页数
    private List<CommentListBean> commentList;//评论列表

    public int getTotalPage() {
        return totalPage;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Static, so Gson can build each comment without an outer GoodCommentListBean.
     */
    public static class CommentListBean {

        private String avatar;//评论人头像
        private String userName;//评论人
        private String content;//评论内容
        private String createdTime;//评论时间
        /**
         * A single string that readers split on commas; "a.jpg,b.jpg" gives two images, and an
         * empty string still gives one empty element under String.split.
         */
        private String picUrls;//评论图片,多张以逗号分隔

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getPicUrls() {
            return picUrls;
        }
    }
}
