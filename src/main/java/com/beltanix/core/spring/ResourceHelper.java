package com.beltanix.core.spring;

import org.springframework.core.io.UrlResource;

public class ResourceHelper {
	private ResourceHelper() {}

	/**
	 * The URL of the resource in external form, which {@link UrlResource#UrlResource(String)} parses again
	 */
	public static String toExternalForm(UrlResource resource) {
		return resource.getURL().toExternalForm();
	}
}
