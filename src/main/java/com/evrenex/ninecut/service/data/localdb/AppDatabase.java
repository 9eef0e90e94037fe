/*
 * Declares an abstract Room database base class with a static companion holder that has a private
 * constructor and no members.
 */
package com.evrenex.ninecut.service.data.localdb;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
	
	public static final AppDatabase.Companion companion = new AppDatabase.Companion();
	
	public static final class Companion {
		private Companion() {
		}
		
	}
	
}
