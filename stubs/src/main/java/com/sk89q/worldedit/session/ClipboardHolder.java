package com.sk89q.worldedit.session;

// Stand-in: WorldEdit 6's ClipboardHolder.

import com.sk89q.worldedit.extent.clipboard.Clipboard;

/**
 * Keeps no transform, unlike WorldEdit's holder.
 */
public class ClipboardHolder {

	private final Clipboard clipboard;

	public ClipboardHolder(Clipboard clipboard) {
		this.clipboard = clipboard;
	}

	public Clipboard getClipboard() {
		return clipboard;
	}
}
