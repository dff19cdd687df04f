/*
 * Carries the fields of a comment submission for an order, all as strings, with attached picture
 * entries in pics.
 */
package garnora.a99114.com.garnora.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentCommitRequest {
    public String orderId;
    public String commentContent;
    public String commentStar;
    public String externalId;
    public String externalType;
    public String pid;
    public String userId;

    /**
     * Starts as an empty list so pictures can be added without a null check.
     */
    public List<String> pics = new ArrayList<>();

    @Override
    public String toString() {
        // Renders every field, with pics shown through the list's own toString.
        return "CommentCommitRequest{" +
                "orderId='" + orderId + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentStar='" + commentStar + '\'' +
                ", externalId='" + externalId + '\'' +
                ", externalType='" + externalType + '\'' +
                ", pid='" + pid + '\'' +
                ", userId='" + userId + '\'' +
                ", pics=" + pics +
                '}';
    }
}
