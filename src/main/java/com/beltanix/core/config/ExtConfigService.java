package com.beltanix.core.config;

import com.beltanix.exception.BeltanixException;

import java.io.File;

/**
 * The externalized configuration service: finds files relative to the ext folder.
 */
public class ExtConfigService {
	/** The externalized configuration folder */
	private final File extFolder;

	public ExtConfigService(File extFolder) {
		this.extFolder = extFolder;
	}

	/**
	 * Find the file at a path relative to the ext folder; a missing file throws a {@link BeltanixException}
	 */
	public File findMandatoryFile(String path) {
		File file = new File(extFolder, path);
		// isFile is false for a directory as well as for a missing path, so both throw.
		BeltanixException.when(!file.isFile(), "Config file {} not found in ext folder {}", path, extFolder);
		return file;
	}
}
