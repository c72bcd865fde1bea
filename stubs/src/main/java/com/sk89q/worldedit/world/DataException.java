package com.sk89q.worldedit.world;

// Stand-in: WorldEdit 6's DataException.

public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}
}
