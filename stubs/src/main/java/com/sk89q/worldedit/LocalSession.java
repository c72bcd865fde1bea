/*
 * createEditSession does not put the session's mask on the new EditSession, as WorldEdit's own
 * session does; callers set it there themselves.
 */
package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's LocalSession: positions, clipboard, mask and history of one player.

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.session.ClipboardHolder;

public class LocalSession {

	public final List<EditSession> history = new ArrayList<>();
	public Vector pos1;
	public Vector pos2;
	public Mask mask;
	private ClipboardHolder clipboard;

	public ClipboardHolder getClipboard() throws EmptyClipboardException {
		if (clipboard == null) {
			throw new EmptyClipboardException();
		}
		return clipboard;
	}

	public void setClipboard(ClipboardHolder clipboard) {
		this.clipboard = clipboard;
	}

	public Mask getMask() {
		return mask;
	}

	public EditSession createEditSession(LocalPlayer player) {
		return new EditSession(player.getPlayer().getWorld());
	}

	public void remember(EditSession editSession) {
		history.add(editSession);
	}
}
