/*
 * Data access for the locally cached user row; AppDataBase returns UserInfoDaoImpl for it instead
 * of a Room-generated class.
 */
package com.app.duolabox.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.duolabox.database.entity.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 本地缓存的用户信息（单行），实现见UserInfoDaoImpl
 */
@Dao
public interface UserInfoDao {

    @Insert
    void insert(UserInfo user);

    /**
     * limit 1 keeps the stream to one user even if several rows exist.
     */
    @Query("SELECT * FROM UserInfo limit 1")
    Observable<UserInfo> observeUserInfo();

    @Delete
    void delete(List<UserInfo> users);

    @Query("DELETE FROM UserInfo")
    void deleteUserInfo();
}
