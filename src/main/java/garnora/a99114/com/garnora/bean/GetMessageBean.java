/*
 * Holds one page of reviews with a count for the whole set. The list holds only this page, so
 * total can exceed list.size(), for example a total of 25 with a page of 10.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 商品评价（分页）：total 为评价总数
 */

public class GetMessageBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条评价，commentStar 为 1 到 5 星，pics 为图片地址
     */
    public static class ListBean {

        private String nickname;
        private String userImg;
        private String commentContent;
        /**
         * Stored as given with no range check, so a value such as 0 or 7 passes through unchanged.
         */
        private int commentStar;
        /**
         * Text as received; it is not parsed into a date here.
         */
        private String createTime;
        /**
         * Null until set, and getPics returns this same list instance rather than a copy.
         */
        private List<String> pics;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getCommentStar() {
            return commentStar;
        }

        public void setCommentStar(int commentStar) {
            this.commentStar = commentStar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
