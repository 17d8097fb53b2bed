/*
 * Room row for one saved search keyword, stored in column "key" and tagged with an int type so
 * separate search histories share one table; id is a boxed Long that Room fills on insert when it
 * is left null.
 */
package com.app.duolabox.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SearchHistoryKey")
public class SearchHistory {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "key")
    private String keyword;


    @ColumnInfo(name = "type")
    private int type;


    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }

}
