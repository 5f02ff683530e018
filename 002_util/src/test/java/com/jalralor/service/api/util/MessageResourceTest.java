/*
 * Writes message files into a temporary folder, loads them with the static
 * MessageResource.loadMessages, and checks lookup by locale, fallback, argument filling, skipped
 * lines, and file choice through system properties. Loaded messages are static state, so each test
 * loads again before it reads anything.
 */
package com.jalralor.service.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessageResourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The text is written as UTF-8 so the bytes do not depend on the platform charset.
	 */
	private void write(String fileName, String text) throws IOException {
		Files.write(new File(folder.getRoot(), fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Before
	public void writeMessageFiles() throws IOException {
		// Holds a comment, a commented key, a line with no '=', and a blank line, none of which
		// should become keys.
		write("Message_All_en.txt", "# greeting in English\n#commented=yes\nno separator here\n\n"
				+ "greeting=Hello {0}\ncolour=colour\nonly_en=English\nquote=It's {0}\n");
		write("Message_All_fr.txt", "greeting=Bonjour {0}\ncolour=couleur\n");
		// Overrides only greeting, so colour falls back to the fr file and only_en to the en file.
		write("Message_All_fr_CA.txt", "greeting=Allo {0}\n");
		// Its prefix and extension differ from the defaults, so only the system-property test
		// loads it.
		write("Other_en.props", "greeting=Hi {0}\n");
	}

	@Test
	public void getMessageFallsBackFromCountryToLanguageToEnglish() {
		MessageResource.loadMessages(folder.getRoot().getPath());
		assertEquals("Allo {0}", MessageResource.getMessage("fr", "CA", "greeting"));
		assertEquals("couleur", MessageResource.getMessage(Locale.CANADA_FRENCH, "colour"));
		assertEquals("English", MessageResource.getMessage(Locale.CANADA_FRENCH, "only_en"));
		// A lookup with no locale reads the English messages.
		assertEquals("colour", MessageResource.getMessage("colour"));
	}

	@Test
	public void getMessageFillsArguments() {
		MessageResource.loadMessages(folder.getRoot().getPath());
		assertEquals("Bonjour Marie", MessageResource.getMessage(Locale.FRENCH, "greeting", "Marie"));
		// The cast passes one null argument rather than a null array; it fills as empty text,
		// leaving the trailing space.
		assertEquals("Hello ", MessageResource.getMessage(Locale.ENGLISH, "greeting", (Object) null));
		// The apostrophe in "It's" is expected to survive argument filling.
		assertEquals("It's now", MessageResource.getMessage(Locale.ENGLISH, "quote", "now"));
	}

	@Test
	public void unknownKeysCommentsAndLinesWithoutSeparatorGiveNull() {
		MessageResource.loadMessages(folder.getRoot().getPath());
		assertNull(MessageResource.getMessage("missing"));
		assertNull(MessageResource.getMessage("#commented"));
		assertNull(MessageResource.getMessage("no separator here"));
	}

	@Test
	public void systemPropertiesChooseOtherFiles() {
		// The prefix carries spaces that are expected to be trimmed. The finally block clears both
		// properties so other tests load the default files, and the messages already loaded stay
		// in place.
		System.setProperty("messageResourceFilePrefix", " Other ");
		System.setProperty("messageResourceFileExt", ".props");
		try {
			MessageResource.loadMessages(folder.getRoot().getPath());
		} finally {
			System.clearProperty("messageResourceFilePrefix");
			System.clearProperty("messageResourceFileExt");
		}
		assertEquals("Hi {0}", MessageResource.getMessage("greeting"));
		// only_en is gone, so a new load replaces the earlier messages instead of merging with
		// them.
		assertNull(MessageResource.getMessage("only_en"));
	}
}
