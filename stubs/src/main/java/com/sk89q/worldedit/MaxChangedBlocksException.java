package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's MaxChangedBlocksException.

public class MaxChangedBlocksException extends Exception {

	private static final long serialVersionUID = 1L;
}
