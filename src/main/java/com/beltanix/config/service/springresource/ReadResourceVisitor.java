package com.beltanix.config.service.springresource;

import static com.beltanix.config.service.springresource.SpringResourceConstants.ATTR_VALUE;

import com.beltanix.core.config.ExtConfigService;
import com.beltanix.exception.BeltanixException;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.net.MalformedURLException;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

/**
 * A {@link SpringResourceTypeVisitor} that visits a {@link HierarchicalStreamReader} to read a Spring Resource
 * from a reference in the XML file definition.
 */
public class ReadResourceVisitor implements SpringResourceTypeVisitor<HierarchicalStreamReader, Resource> {
	/**
	 * Resolves file paths relative to the externalized configuration folder
	 */
	private final ExtConfigService extConfigService;

	public ReadResourceVisitor(ExtConfigService extConfigService) {
		this.extConfigService = extConfigService;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Resource visitFile(HierarchicalStreamReader reader) {
		// The path is looked up under the externalized configuration folder; the mandatory lookup
		// is expected to fail rather than yield a resource for a missing file.
		String value = reader.getAttribute(ATTR_VALUE);
		return new FileSystemResource(extConfigService.findMandatoryFile(value));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Resource visitUrl(HierarchicalStreamReader reader) {
		String value = reader.getAttribute(ATTR_VALUE);
		try {
			// The raw attribute is passed through, so a value without a valid URL scheme fails
			// here.
			return new UrlResource(value);
		}
		catch (MalformedURLException e) {
			// Wrapped so callers only deal with the unchecked project exception.
			throw new BeltanixException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Resource visitClasspath(HierarchicalStreamReader reader) {
		String value = reader.getAttribute(ATTR_VALUE);
		// Resolved lazily by the class loader; a missing entry only surfaces when the resource is
		// opened.
		return new ClassPathResource(value);
	}
}
