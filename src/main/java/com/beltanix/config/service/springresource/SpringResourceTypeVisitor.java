package com.beltanix.config.service.springresource;

/**
 * One method per SpringResourceType constant; adding a constant needs a new method here and in
 * every visitor.
 */
public interface SpringResourceTypeVisitor<IN, OUT> {
	/**
	 * Visit a {@link org.springframework.core.io.FileSystemResource}
	 *
	 * @param in the data to visit
	 *
	 * @return the result of the visit
	 */
	public OUT visitFile(IN in);

	/**
	 * Visit a {@link org.springframework.core.io.UrlResource}
	 *
	 * @param in the data to visit
	 *
	 * @return the result of the visit
	 */
	public OUT visitUrl(IN in);

	/**
	 * Visit a {@link org.springframework.core.io.ClassPathResource}
	 *
	 * @param in the data to visit
	 *
	 * @return the result of the visit
	 */
	public OUT visitClasspath(IN in);
}
