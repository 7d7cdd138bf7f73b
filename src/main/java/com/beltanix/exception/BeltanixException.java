package com.beltanix.exception;

import org.slf4j.helpers.MessageFormatter;

/**
 * The project's unchecked exception; a message's {} placeholders are filled with its args in order.
 */
public class BeltanixException extends RuntimeException {
	public BeltanixException(String message, Object... args) {
		// Placeholders fill left to right: ("Config file {} not found", "a.xml") gives "Config
		// file a.xml not found", and surplus args are dropped.
		super(MessageFormatter.arrayFormat(message, args).getMessage());
	}

	public BeltanixException(Throwable cause) {
		super(cause);
	}

	/**
	 * Throws a {@link BeltanixException} with the formatted message when the condition holds
	 */
	public static void when(boolean condition, String message, Object... args) {
		if (condition) {
			throw new BeltanixException(message, args);
		}
	}
}
