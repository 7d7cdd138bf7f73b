package com.beltanix.config.service.springresource;

import com.beltanix.exception.BeltanixException;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

public enum SpringResourceType {
	/**
	 * XML serialized as path relative to the externalized configuration service folder
	 */
	file(FileSystemResource.class) {
		@Override
		public <IN, OUT> OUT accept(SpringResourceTypeVisitor<IN, OUT> visitor, IN in) {
			return visitor.visitFile(in);
		}
	},
	/**
	 * XML serialized as some URL that will be converted to an {@link java.net.URL}
	 */
	url(UrlResource.class) {
		@Override
		public <IN, OUT> OUT accept(SpringResourceTypeVisitor<IN, OUT> visitor, IN in) {
			return visitor.visitUrl(in);
		}
	},
	/**
	 * XML serialized as a path loaded from the class loader
	 */
	classpath(ClassPathResource.class) {
		@Override
		public <IN, OUT> OUT accept(SpringResourceTypeVisitor<IN, OUT> visitor, IN in) {
			return visitor.visitClasspath(in);
		}
	};

	/**
	 * Resource classes each constant handles; subclasses match too, via isAssignableFrom.
	 */
	private final Class<? extends Resource>[] supportedClasses;

	/**
	 * Each constant passes exactly one class, but the varargs form lets a type cover several.
	 */
	SpringResourceType(Class<? extends Resource>... supportedClasses) {
		this.supportedClasses = supportedClasses;
	}

	/**
	 * Accepts a {@link SpringResourceTypeVisitor} to the enum value
	 *
	 * @param visitor element that will call the appropriate method from its interface
	 * @param param in parameter to pass to the visitor
	 * @param <IN> in parameter type
	 * @param <OUT> return type of the visitor
	 *
	 * @return the result of the visitor
	 */
	public abstract <IN, OUT> OUT accept(SpringResourceTypeVisitor<IN, OUT> visitor, IN param);

	/**
	 * True when cls equals or extends one of the supported classes.
	 */
	private boolean supportsClass(Class<?> cls) {
		for (Class<? extends Resource> supportedClass : supportedClasses) {
			if (supportedClass.isAssignableFrom(cls)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Find the Spring Resource type corresponding to the specified Resource class
	 */
	public static SpringResourceType findByClass(Class<? extends Resource> cls) {
		// Scans in declaration order and the first match wins, so a class matching two constants
		// resolves to the earlier one; reordering constants can change the result.
		for (SpringResourceType springResourceType : values()) {
			if (springResourceType.supportsClass(cls)) {
				return springResourceType;
			}
		}
		// Any other Resource implementation cannot be serialized and fails here.
		throw new BeltanixException("No SpringResourceType found for Resource class {}", cls);
	}


}
