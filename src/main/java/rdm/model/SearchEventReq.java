/*
 * Search body for the events service. Paging, ordering and the field filter are plain strings, and
 * where holds EventWhere conditions. Each property has a getter and setter and nothing is
 * validated, so page numbers and the reverse flag keep exactly the text the caller sets.
 */
package rdm.model;

import java.util.List;

/**
 * An events search: the rows matching every condition of where, ordered and paged.
 */
public class SearchEventReq {
    private String page;
    private String pageItems;
    private String orderBy;
    private String orderByReverse;
    private String filterByFields;
    /**
     * Stored by reference; left unset, it stays null rather than empty.
     */
    private List<EventWhere> where;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageItems() {
        return pageItems;
    }

    public void setPageItems(String pageItems) {
        this.pageItems = pageItems;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderByReverse() {
        return orderByReverse;
    }

    public void setOrderByReverse(String orderByReverse) {
        this.orderByReverse = orderByReverse;
    }

    public String getFilterByFields() {
        return filterByFields;
    }

    public void setFilterByFields(String filterByFields) {
        this.filterByFields = filterByFields;
    }

    public List<EventWhere> getWhere() {
        return where;
    }

    public void setWhere(List<EventWhere> where) {
        this.where = where;
    }
}
