/*
 * The outer class has no fields and only scopes the nested body type, which holds a theme's name,
 * picture string and category name.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 专题详情；接口的 respBody 是一个 RespBodyBean
 */

public class DetailsThemeBean {

    public static class RespBodyBean {

        private String name;
        /**
         * 以逗号分隔的图片地址
         */
        private String listPic;
        private String categoryName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the joined string unsplit; "a.jpg,b.jpg" comes back exactly as stored, and
         * splitting it is left to the caller.
         */
        public String getListPic() {
            return listPic;
        }

        public void setListPic(String listPic) {
            this.listPic = listPic;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
