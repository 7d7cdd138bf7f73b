package com.beltanix.config.service.springresource;

import static com.beltanix.config.service.springresource.SpringResourceConstants.ATTR_TYPE;
import static com.beltanix.config.service.springresource.SpringResourceConstants.TAG_RESOURCE;

import com.beltanix.core.config.ExtConfigService;
import com.beltanix.exception.BeltanixException;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * Writes each resource location given after the ext folder as a springResource element, prints it and
 * reads it back.
 */
public class SpringResourceExample {
	public static void main(String[] args) {
		// args[0] must name the ext folder; with no arguments this throws
		// ArrayIndexOutOfBoundsException.
		File extFolder = new File(args[0]);
		for (int i = 1; i < args.length; i++) {
			String location = args[i];
			try {
				// An existing file is a file resource; anything else goes through Spring's resource loader.
				Resource resource = new File(location).isFile() ? new FileSystemResource(location) : new DefaultResourceLoader().getResource(location);
				String xml = write(resource, extFolder);
				System.out.println(xml);
				System.out.println("  read back: " + read(xml, extFolder).getDescription());
			}
			catch (BeltanixException e) {
				System.out.println(location + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Writes the resource as a springResource element, file paths relative to the ext folder
	 */
	static String write(Resource resource, File extFolder) {
		StringWriter out = new StringWriter();
		PrettyPrintWriter writer = new PrettyPrintWriter(out);
		writer.startNode(TAG_RESOURCE);
		// Throws for a resource class no type matches; subclasses match, so a FileUrlResource is
		// written as url.
		SpringResourceType type = SpringResourceType.findByClass(resource.getClass());
		// read turns this attribute back into the type with valueOf, so it must be the constant's
		// name.
		writer.addAttribute(ATTR_TYPE, type.name());
		type.accept(new WriteResourceVisitor(writer, extFolder), resource);
		writer.endNode();
		return out.toString();
	}

	/**
	 * Reads a springResource element back, file paths resolved under the ext folder
	 */
	static Resource read(String xml, File extFolder) {
		HierarchicalStreamReader reader = new DomDriver().createReader(new StringReader(xml));
		return SpringResourceType.valueOf(reader.getAttribute(ATTR_TYPE)).accept(new ReadResourceVisitor(new ExtConfigService(extFolder)), reader);
	}
}
