/*
 * Declares the Room data access for Surgery rows: a bulk insert that replaces rows with the same
 * primary key, and two queries returned as LiveData that update when the surgery table changes.
 */
package com.example.module_hospitalization.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.example.module_hospitalization.domain.Surgery;

import java.util.List;

@Dao
public interface HospitalizationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Surgery> surgeries);

    @Query("SELECT * FROM surgery")
    LiveData<List<Surgery>> getAll();

    /**
     * The argument is the whole LIKE pattern, so callers must add any % wildcards themselves.
     */
    @Query("SELECT * FROM surgery WHERE BQMC Like :searchInfo")
    LiveData<List<Surgery>> searchSurgery(String searchInfo);
}
