package com.beltanix.config.service.springresource;

import static com.beltanix.config.service.springresource.SpringResourceConstants.ATTR_VALUE;

import com.beltanix.core.io.FileHelper;
import com.beltanix.core.spring.ResourceHelper;
import com.beltanix.exception.BeltanixException;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.File;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

/**
 * A {@link SpringResourceTypeVisitor} that visits a {@link HierarchicalStreamWriter} to write a Spring Resource
 * to a reference in the XML file definition.
 */
public class WriteResourceVisitor implements SpringResourceTypeVisitor<Resource, Void> {
	/** Writes to the XML file */
	private final HierarchicalStreamWriter writer;

	/** The folder that file resource paths are written relative to */
	private final File extFolder;

	public WriteResourceVisitor(HierarchicalStreamWriter writer, File extFolder) {
		this.writer = writer;
		this.extFolder = extFolder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Void visitFile(Resource resource) {
		// The cast holds only when dispatch came from SpringResourceType.file, which findByClass
		// picks for FileSystemResource and its subclasses.
		File file = ((FileSystemResource)resource).getFile();
		// The path is stored relative to extFolder so ReadResourceVisitor can resolve it back
		// through the externalized configuration service.
		String path = FileHelper.getPathFrom(extFolder, file);
		// A null path means the file lies outside extFolder; it is rejected because a relative
		// reference could not be written.
		BeltanixException.when(null == path, "Config file {} not in ext folder {}", file, extFolder);
		writer.addAttribute(ATTR_VALUE, path);
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Void visitUrl(Resource resource) {
		// Stored in external form so UrlResource can parse it again on read.
		String url = ResourceHelper.toExternalForm((UrlResource)resource);
		writer.addAttribute(ATTR_VALUE, url);
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Void visitClasspath(Resource resource) {
		// Only the path is written; the class loader the resource was built with is not kept, so
		// reading back uses the default one.
		writer.addAttribute(ATTR_VALUE, ((ClassPathResource)resource).getPath());
		return null;
	}
}
