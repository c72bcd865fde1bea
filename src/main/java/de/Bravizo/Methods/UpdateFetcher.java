/*
 * Downloads a zip to a fixed path under the plugin folder and unpacks a zip into a folder, keeping
 * its entry paths.
 */
package de.Bravizo.Methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * This class downloads the tree map and unzips it
 *
 */
public class UpdateFetcher {

	public static void downloadMap(String url) throws IOException {
		File map = new File("plugins/BravizoTools", "map.zip");
		map.getParentFile().mkdirs();
		try (InputStream in = new URL(url).openStream()) {
			// REPLACE_EXISTING lets a new download overwrite an earlier map.zip.
			Files.copy(in, map.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void unzipMap(String folder, String zip) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
				File file = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// A file entry can come without its directory entry, so its parent folders are
					// made first; copy reads the stream only to the end of the current entry.
					file.getParentFile().mkdirs();
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
