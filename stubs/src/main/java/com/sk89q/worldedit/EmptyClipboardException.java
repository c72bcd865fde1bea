package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's EmptyClipboardException.

public class EmptyClipboardException extends Exception {

	private static final long serialVersionUID = 1L;
}
