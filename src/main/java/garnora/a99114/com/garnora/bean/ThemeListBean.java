/*
 * Holds one page of topics: a total count, two paging flags and the ListBean rows. Values are only
 * stored and returned. Nothing here derives the flags or the total from the list, so they agree
 * only if whoever fills them makes them agree.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 专题列表（分页）：total 为总数，isFirstPage/hasNextPage 为分页状态
 */

public class ThemeListBean {

    /**
     * Not tied to list, so list.size() can differ from total.
     */
    private int total;
    private boolean isFirstPage;
    private boolean hasNextPage;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The accessors are named isIsFirstPage and setIsFirstPage, after the field.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个专题；clicks 为浏览次数，没有时为 null
     */
    public static class ListBean {

        /**
         * Ids are long, so they can hold values beyond the int range.
         */
        private long id;
        private long categoryId;
        private String name;
        private String subtitle;
        private String listPic;
        /**
         * Integer rather than int so that a missing count can stay null; unboxing it into an int
         * without a null check would throw NullPointerException.
         */
        private Integer clicks;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getListPic() {
            return listPic;
        }

        public void setListPic(String listPic) {
            this.listPic = listPic;
        }

        public Integer getClicks() {
            return clicks;
        }

        public void setClicks(Integer clicks) {
            this.clicks = clicks;
        }
    }
}
