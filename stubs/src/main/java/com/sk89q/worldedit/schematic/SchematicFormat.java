package com.sk89q.worldedit.schematic;

// Stand-in: WorldEdit 6's SchematicFormat, in a gzipped file format of the stand-in's own.

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipException;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.world.DataException;

public class SchematicFormat {

	public static final SchematicFormat MCEDIT = new SchematicFormat();

	private static final String MAGIC = "stand-in schematic";

	public void save(CuboidClipboard clipboard, File file) throws IOException, DataException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
			out.writeUTF(MAGIC);
			clipboard.write(out);
		}
	}

	/**
	 * Reads only what save wrote here; an MCEdit schematic that WorldEdit would load fails with
	 * DataException or an IOException.
	 */
	public CuboidClipboard load(File file) throws IOException, DataException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
			if (!in.readUTF().equals(MAGIC)) {
				throw new DataException("Not a schematic: " + file);
			}
			return CuboidClipboard.read(in);
		} catch (ZipException e) {
			throw new DataException("Not a schematic: " + file);
		}
	}
}
