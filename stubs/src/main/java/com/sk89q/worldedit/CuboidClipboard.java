package com.sk89q.worldedit;

// Stand-in: WorldEdit 6's CuboidClipboard: a box of block ids and data, copied at its origin and
// pasted at a position plus its offset. Width is x, height y, length z.

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CuboidClipboard {

	private final Vector origin;
	private int[][][] ids;
	private int[][][] data;
	private Vector offset = new Vector(0, 0, 0);

	public CuboidClipboard(Vector size, Vector origin) {
		this.origin = origin;
		ids = new int[size.getBlockX()][size.getBlockY()][size.getBlockZ()];
		data = new int[size.getBlockX()][size.getBlockY()][size.getBlockZ()];
	}

	public int getWidth() {
		return ids.length;
	}

	public int getHeight() {
		return ids[0].length;
	}

	public int getLength() {
		return ids[0][0].length;
	}

	public void setOffset(Vector offset) {
		this.offset = offset;
	}

	public void copy(EditSession editSession) {
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				for (int z = 0; z < getLength(); z++) {
					Vector pos = origin.add(new Vector(x, y, z));
					ids[x][y][z] = editSession.getBlockType(pos);
					data[x][y][z] = editSession.getBlockData(pos);
				}
			}
		}
	}

	// noAir leaves out the air of the box.
	public void paste(EditSession editSession, Vector pos, boolean noAir) throws MaxChangedBlocksException {
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				for (int z = 0; z < getLength(); z++) {
					if (!noAir || ids[x][y][z] != 0) {
						editSession.setBlock(pos.add(offset).add(new Vector(x, y, z)), ids[x][y][z], data[x][y][z]);
					}
				}
			}
		}
	}

	// Quarter turns about the vertical axis: (x, z) becomes (-z, x), for the blocks and the offset.
	public void rotate2D(int angle) {
		for (int turn = 0; turn < ((angle / 90) % 4 + 4) % 4; turn++) {
			int[][][] newIds = new int[getLength()][getHeight()][getWidth()];
			int[][][] newData = new int[getLength()][getHeight()][getWidth()];
			for (int x = 0; x < getWidth(); x++) {
				for (int y = 0; y < getHeight(); y++) {
					for (int z = 0; z < getLength(); z++) {
						newIds[getLength() - 1 - z][y][x] = ids[x][y][z];
						newData[getLength() - 1 - z][y][x] = data[x][y][z];
					}
				}
			}
			offset = new Vector(-(offset.getBlockZ() + getLength() - 1), offset.getY(), offset.getBlockX());
			ids = newIds;
			data = newData;
		}
	}

	// The stand-in's own file format, for SchematicFormat: size, offset, then id and data a block.
	public void write(DataOutputStream out) throws IOException {
		for (int value : new int[] {getWidth(), getHeight(), getLength(), offset.getBlockX(), offset.getBlockY(), offset.getBlockZ()}) {
			out.writeInt(value);
		}
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				for (int z = 0; z < getLength(); z++) {
					out.writeShort(ids[x][y][z]);
					out.writeByte(data[x][y][z]);
				}
			}
		}
	}

	public static CuboidClipboard read(DataInputStream in) throws IOException {
		CuboidClipboard clipboard = new CuboidClipboard(new Vector(in.readInt(), in.readInt(), in.readInt()), new Vector(0, 0, 0));
		clipboard.setOffset(new Vector(in.readInt(), in.readInt(), in.readInt()));
		for (int x = 0; x < clipboard.getWidth(); x++) {
			for (int y = 0; y < clipboard.getHeight(); y++) {
				for (int z = 0; z < clipboard.getLength(); z++) {
					clipboard.ids[x][y][z] = in.readShort();
					clipboard.data[x][y][z] = in.readByte();
				}
			}
		}
		return clipboard;
	}
}
