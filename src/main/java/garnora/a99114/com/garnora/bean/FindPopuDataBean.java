/*
 * Nests child categories one level under a parent; children carry a long id and a name, while the
 * parent carries only a name and no id.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 找货筛选框的一级分类及其下的二级分类
 */

public class FindPopuDataBean {

    private String categoryName;
    /**
     * May be null or empty; nothing here ensures a parent has children.
     */
    private List<ChildlistBean> childlist;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ChildlistBean> getChildlist() {
        return childlist;
    }

    public void setChildlist(List<ChildlistBean> childlist) {
        this.childlist = childlist;
    }

    /**
     * 二级分类，点击后按 id 查商品列表
     */
    public static class ChildlistBean {

        /**
         * A long, so ids beyond the int range still fit; it is 0 when unset.
         */
        private long id;
        private String categoryName;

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
    }
}
