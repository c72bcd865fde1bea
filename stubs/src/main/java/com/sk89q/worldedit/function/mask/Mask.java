package com.sk89q.worldedit.function.mask;

// Stand-in: WorldEdit 6's Mask: the positions an edit may change.

import com.sk89q.worldedit.Vector;

public interface Mask {

	boolean test(Vector vector);
}
