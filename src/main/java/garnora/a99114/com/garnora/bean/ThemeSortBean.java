/*
 * Holds the list of topic categories, each with a long id, a name and a picture address. The class
 * only stores values, so list stays null until setList is called.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 专题分类列表
 */

public class ThemeSortBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个专题分类
     */
    public static class ListBean {

        /**
         * Long id, the same type as the categoryId of ThemeListBean's topics.
         */
        private long id;
        private String categoryName;
        private String categoryPic;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryPic() {
            return categoryPic;
        }

        public void setCategoryPic(String categoryPic) {
            this.categoryPic = categoryPic;
        }
    }
}
