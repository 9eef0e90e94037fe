package com.evrenex.ninecut.service.data.localdb;

import o0.t_2;

public abstract class AppDatabase extends t_2 {
	
	/**
	 * One shared Companion instance; its private constructor keeps it the only one.
	 */
	public static final AppDatabase.Companion companion = new AppDatabase.Companion();
	
	public static final class Companion {
		private Companion() {
		}
		
	}
	
}
