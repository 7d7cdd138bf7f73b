/*
 * Shared XML tag and attribute names for serialized Spring resource references; the read and write
 * visitors use the value attribute.
 */
package com.beltanix.config.service.springresource;

public class SpringResourceConstants {
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_VALUE = "value";
	public static final String TAG_RESOURCE = "springResource";

	private SpringResourceConstants() {}
}
