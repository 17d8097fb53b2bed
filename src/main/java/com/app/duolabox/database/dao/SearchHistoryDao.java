/*
 * Room data access for saved search keywords in the SearchHistoryKey table, split by a type value
 * so each search screen keeps its own list; Room generates the implementation.
 */
package com.app.duolabox.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.duolabox.database.entity.SearchHistory;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 搜索历史
 */
@Dao
public interface SearchHistoryDao {

    @Insert
    void insert(SearchHistory history);

    @Delete
    void delete(List<SearchHistory> histories);

    /**
     * 最新的在前
     */
    @Query("SELECT * FROM SearchHistoryKey WHERE type = :type ORDER BY id DESC")
    Observable<List<SearchHistory>> observeByType(int type);

    /**
     * 最早的在前
     */
    @Query("SELECT * FROM SearchHistoryKey WHERE type = :type ORDER BY id ASC")
    List<SearchHistory> listByType(int type);

    /**
     * Removes every row of that type whose key equals the keyword, so duplicates go together; the
     * column name is back-quoted so SQLite reads it as an identifier.
     */
    @Query("DELETE FROM SearchHistoryKey WHERE `key` = :keyword AND type = :type")
    void deleteByKey(String keyword, int type);
}
