/*
 * Tests that a springResource element produced by write reads back as an equal resource for the
 * file, url and classpath types. File resources are stored as paths relative to the temporary ext
 * folder and resolved under it again on read. The failure cases check that errors surface as a
 * BeltanixException, and that main prints a failing location and goes on to the next one.
 */
package com.beltanix.config.service.springresource;

import static com.beltanix.config.service.springresource.SpringResourceExample.read;
import static com.beltanix.config.service.springresource.SpringResourceExample.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltanix.exception.BeltanixException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.FileUrlResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;

class SpringResourceTest {
	/**
	 * JUnit makes a fresh empty folder for each test, so files from one test never reach another.
	 */
	@TempDir
	File ext;

	@Test
	void fileRoundTripsAsPathRelativeToExtFolder() throws IOException {
		// The file must really exist, since read resolves it through findMandatoryFile, which
		// throws for a missing file.
		File file = new File(ext, "conf/app.xml");
		file.getParentFile().mkdirs();
		file.createNewFile();
		String xml = write(new FileSystemResource(file), ext);
		assertEquals("<springResource type=\"file\" value=\"conf/app.xml\"/>", xml);
		assertEquals(file, read(xml, ext).getFile());
	}

	@Test
	void urlAndClasspathRoundTrip() throws IOException {
		for (Resource resource : new Resource[]{new UrlResource("https://example.org/app.xml"), new ClassPathResource("some/entry")}) {
			assertEquals(resource, read(write(resource, ext), ext));
		}
	}

	@Test
	void findByClassMatchesSubclassesAndRejectsOthers() {
		// FileUrlResource extends UrlResource, so a subclass resolves to its ancestor's type.
		assertEquals(SpringResourceType.url, SpringResourceType.findByClass(FileUrlResource.class));
		BeltanixException e = assertThrows(BeltanixException.class, () -> SpringResourceType.findByClass(ByteArrayResource.class));
		assertTrue(e.getMessage().contains(ByteArrayResource.class.getName()), e.getMessage());
	}

	@Test
	void errorPathsThrowBeltanixException() {
		// With ext at /tmp/x this is /tmp/x-other/a.xml, which shares a string prefix, but
		// Path.startsWith compares whole name elements, so it is not inside ext.
		File sibling = new File(ext.getPath() + "-other", "a.xml");
		BeltanixException e = assertThrows(BeltanixException.class, () -> write(new FileSystemResource(sibling), ext));
		assertTrue(e.getMessage().contains("not in ext folder"), e.getMessage());
		assertThrows(BeltanixException.class, () -> read("<springResource type=\"file\" value=\"conf/none.xml\"/>", ext));
		e = assertThrows(BeltanixException.class, () -> read("<springResource type=\"url\" value=\"not-a-url\"/>", ext));
		assertInstanceOf(MalformedURLException.class, e.getCause());
	}

	@Test
	void exampleReportsAFailedLocationAndGoesOn() throws IOException {
		File outside = new File(ext, "a.xml");
		outside.createNewFile();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush sends every println to the buffer; the finally restores the real stream even
		// if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			// The ext folder here is ext/ext, so a.xml lies outside it, and the classpath location
			// after it must still be printed.
			SpringResourceExample.main(new String[]{new File(ext, "ext").getPath(), outside.getPath(), "classpath:some/entry"});
		}
		finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains(outside.getPath() + ": Config file"), out.toString());
		assertTrue(out.toString().contains("<springResource type=\"classpath\" value=\"some/entry\"/>"), out.toString());
	}
}
