/*
 * Wraps one page of a paged JSON response of element type T, with the page number, page size, item
 * count on this page, overall total and the items. The two derived methods compute the next page
 * to request and whether more items remain beyond this page.
 */
package com.app.duolabox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageResult<T> {

    // 当前页
    @SerializedName("pageNum")
    private int pageNum;

    // 每页多少条
    @SerializedName("pageSize")
    private int pageSize;

    // 本页条数
    @SerializedName("currSize")
    private int currSize;

    // 总条数
    @SerializedName("totalCount")
    private long totalCount;

    /**
     * Starts as an empty ArrayList, but setList or Gson can replace it with null.
     */
    @SerializedName("list")
    private List<T> list = new ArrayList<>();

    public int getCurrSize() {
        return currSize;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Advances only when this page returned items. A null or empty list keeps the same pageNum, so
     * a page 2 with no items asks for page 2 again, while a page 2 with 10 items gives 3.
     */
    public int getNextPageNum() {
        if (null == list || list.size() <= 0) {
            return pageNum;
        }
        return pageNum + 1;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public boolean hasNextPage() {
        // Treats pageNum as starting at 1. Items seen so far are (pageNum - 1) * pageSize +
        // currSize. For example, page 3 of size 10 holding 4 items has seen 24, so a total of 24
        // gives false and a total of 30 gives true.
        return (pageNum - 1) * pageSize + currSize < totalCount;
    }

    public void setCurrSize(int currSize) {
        this.currSize = currSize;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "PageResult{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", size=" + currSize +
                ", total=" + totalCount +
                ", list=" + list +
                '}';
    }
}
