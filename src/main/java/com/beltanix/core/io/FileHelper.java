package com.beltanix.core.io;

import java.io.File;
import java.nio.file.Path;

public class FileHelper {
	private FileHelper() {}

	/**
	 * The path of file relative to folder with / separators, or null when file does not lie inside folder
	 */
	public static String getPathFrom(File folder, File file) {
		Path base = folder.toPath().toAbsolutePath().normalize();
		Path path = file.toPath().toAbsolutePath().normalize();
		// startsWith compares whole name elements, so /x/ext-other/a.xml is not under /x/ext and
		// gives null.
		return path.startsWith(base) ? base.relativize(path).toString().replace(File.separatorChar, '/') : null;
	}
}
