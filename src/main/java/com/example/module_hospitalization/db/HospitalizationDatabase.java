package com.example.module_hospitalization.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import cn.drarodex.core.base.CoreApp;

import com.example.module_hospitalization.db.dao.HospitalizationDao;
import com.example.module_hospitalization.domain.Surgery;

/**
 * Schema version 1. Changing the Surgery entity needs a version bump and a migration, or Room
 * rejects the existing database when it opens.
 */
@Database(entities = {Surgery.class}, version = 1)
public abstract class HospitalizationDatabase extends RoomDatabase {
	private static final String DB_NAME = "hospital.db";
	public final static String TABLE_MESSAGE = "message";
	// Volatile, so in the double-checked lock below other threads only see a fully built instance.
	private static volatile HospitalizationDatabase instance;

	public static HospitalizationDatabase getInstance(){
		if (instance == null) {
			synchronized (HospitalizationDatabase.class){
				if (instance == null) {
					instance = create();
				}
			}
		}

		return instance;
	}

	private static HospitalizationDatabase create() {
		// Uses the application context so the database outlives any activity.
		// allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
		return Room.databaseBuilder(CoreApp.getAppContext(), HospitalizationDatabase.class, DB_NAME)
				.allowMainThreadQueries()
				.build();
	}

	public abstract HospitalizationDao hospitalizationDao();
}
