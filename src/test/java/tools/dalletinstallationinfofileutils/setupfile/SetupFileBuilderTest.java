/*
 * Checks how SetupFileBuilder reads setup file names split at underscores: the version, bitness
 * and language of a name, the nine lines printed by IllegalFileNameException's main, and the
 * exception all four parsers throw for a name that is too short.
 */
package tools.dalletinstallationinfofileutils.setupfile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import tools.dalletinstallationinfofileutils.setupfile.SetupFileBuilder.IllegalFileNameException;

public class SetupFileBuilderTest
{
	private final SetupFileBuilder builder = new SetupFileBuilder();

	@Test
	public void mainPrintsTheParseOfThreeSetupNames() throws Exception
	{
		// Keeps the real stream so the finally block can restore it even if main throws; otherwise
		// later tests would print into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			IllegalFileNameException.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// Three names are parsed, each printed as revision, is64 and language lines; splitting on
		// \R matches any line break, so the check works with either line ending.
		assertArrayEquals(new String[] {"198538", "false", "English", "198538", "true", "English", "198538", "true", "English"},
				printed.toString().split("\\R"));
	}

	@Test
	public void versionIsTheSecondTokenAndMsiNamesTakeBitnessAndLanguageBeforeTheMsiToken() throws Exception
	{
		assertEquals("4.0.1306.09", builder.parseDaletVersion("DaletPlus_4.0.1306.09_519462_x64_English_msi.exe"));
		assertTrue(builder.parseIs64("DaletPlus_4.0.1306.09_519462_x64_English_msi.exe"));
		assertEquals("French", builder.parseDaletLanguage("DaletPlus_4.0.1306.09_519462_x64_French_msi.exe"));
	}

	@Test
	public void namesOfFewerThanFourTokensAreRejected()
	{
		// Splits at underscores into only three parts, DaletPlus, 4.0 and 198538.exe, so every
		// parser must throw.
		String name = "DaletPlus_4.0_198538.exe";
		assertThrows(IllegalFileNameException.class, () -> builder.parseRevision(name));
		assertThrows(IllegalFileNameException.class, () -> builder.parseDaletVersion(name));
		assertThrows(IllegalFileNameException.class, () -> builder.parseDaletLanguage(name));
		assertThrows(IllegalFileNameException.class, () -> builder.parseIs64(name));
	}
}
