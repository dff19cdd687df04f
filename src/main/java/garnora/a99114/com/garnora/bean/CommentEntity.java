/*
 * Holds one displayed comment with numeric ids, star rating, author and text. pics has no initial
 * value and stays null unless set.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

public class CommentEntity {
    public long id;
    public int externalType;
    public int  externalId;
    public int pid;
    public int userId;
    public String username;
    public String nickname;
    public String createTime;
    public String commentContent;
    public String userImg;
    public int commentStar;
    public String externalName;
    public List<String> pics;


    public long orderId;
    public int display;

}
