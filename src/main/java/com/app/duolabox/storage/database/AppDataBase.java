/*
 * Room database duolabox.db with the user and search history tables, opened lazily as one
 * process-wide instance from the application context. Queries may run on the main thread because
 * allowMainThreadQueries is set.
 */
package com.app.duolabox.storage.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.duolabox.app.App;
import com.app.duolabox.database.dao.SearchHistoryDao;
import com.app.duolabox.database.dao.UserInfoDao;
import com.app.duolabox.database.dao.UserInfoDaoImpl;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.database.entity.UserInfo;

/**
 * With exportSchema off no schema file is written; changing an entity needs a version bump and a
 * migration, or Room fails when opening.
 */
@Database(entities = {UserInfo.class, SearchHistory.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    private static volatile AppDataBase instance;

    private UserInfoDao userInfoDao;

    public static AppDataBase getInstance() {
        // Double-checked locking: the volatile field makes the built database visible to other
        // threads once assigned, and the inner check stops a second build.
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.getContext(), AppDataBase.class, "duolabox.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * 用户信息的dao由UserInfoDaoImpl实现
     */
    public synchronized UserInfoDao userInfoDao() {
        // Built once per database instance, under this method's lock.
        if (userInfoDao == null) {
            userInfoDao = new UserInfoDaoImpl(this);
        }
        return userInfoDao;
    }

    public abstract SearchHistoryDao searchHistoryDao();
}
