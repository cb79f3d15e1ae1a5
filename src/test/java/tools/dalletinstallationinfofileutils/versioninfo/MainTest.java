/*
 * Runs the versioninfo, provider and reader mains in a child JVM against a temporary tree, which a
 * bash script lays out for version 4.0 and revision 198538, and checks what they print. layOutTree
 * must run first in each test. The fallback test then moves ResHacker.exe and deletes the dll to
 * reach the main's other branches.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tools.dalletinstallationinfofileutils.guicemodules.InstallationFileSerialisationModule;

/**
 * Starts the mains in a child JVM, as a user does, from the folder three levels down of a source
 * tree laid out by stubs/make-source-tree.sh.
 */
public class MainTest
{
	@TempDir
	File tree;

	private File layOutTree() throws Exception
	{
		// inheritIO puts the script's output in the test log, and a nonzero exit fails the test
		// before any main starts.
		Process process = new ProcessBuilder("bash", "stubs/make-source-tree.sh", tree.getPath(), "4.0", "198538").inheritIO().start();
		assertEquals(0, process.waitFor());
		return new File(tree, "build/versioninfo/run");
	}

	/**
	 * Returns what the main printed, on stdout and stderr.
	 */
	private static String runMain(File folder, Class<?> mainClass) throws Exception
	{
		// Uses the same java binary and class path as the test, so the child sees the test's
		// classes; merging stderr into stdout puts the logs in the same string.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass.getName())
				.directory(folder).redirectErrorStream(true).start();
		// Reads all output before waitFor, because a child blocked on a full pipe would never
		// exit.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return output;
	}

	@Test
	public void mainPrintsTheInfoOfTheSourceTree() throws Exception
	{
		String output = runMain(layOutTree(), Main.class);
		assertTrue(output.contains("<svnRevision>198538</svnRevision>"), output);
		assertTrue(output.contains("<daletVersion>4.0</daletVersion>"), output);
		assertTrue(output.contains("<svnUrl>4.0/src/java</svnUrl>"), output);
		assertTrue(output.contains("<is64>true</is64>"), output);
	}

	@Test
	public void mainFallsBackToTheX64ResHackerAndHasNoInfoWithoutTheDll() throws Exception
	{
		File start = layOutTree();
		File x64 = new File(tree, "external/tools-x64/sysinternal/HEAD");
		assertTrue(x64.mkdirs());
		// With ResHacker.exe gone from the tools folder, the main is expected to find the
		// tools-x64 copy and still print the revision.
		Files.move(new File(tree, "external/tools/sysinternal/HEAD/ResHacker.exe").toPath(), new File(x64, "ResHacker.exe").toPath());
		assertTrue(runMain(start, Main.class).contains("<svnRevision>198538</svnRevision>"));

		// Without the dll no info is built, and the main prints a null element instead.
		assertTrue(new File(tree, "src/bin/Dtk108.dll").delete());
		String output = runMain(start, Main.class);
		assertTrue(output.contains("<null/>"), output);
		assertFalse(output.contains("<svnRevision>"), output);
	}

	@Test
	public void providerMainLogsTheBitnessOfTheDll() throws Exception
	{
		String output = runMain(layOutTree(), DaletInstallationInfoFromSvnProvider.class);
		assertTrue(output.contains("Command execute successfully with message: PE32+"), output);
		assertTrue(output.contains("x86-64"), output);
	}

	@Test
	public void readerMainReadsItsFixedFile() throws Exception
	{
		// With '/' as the separator, the backslashes stay inside one file name directly under
		// tree, which is where the reader main is started.
		File file = new File(tree, "S:\\src\\java\\Icinga\\IcingaAgent\\nsclient++\\testconfig\\aaa.xml");
		DaletInstallationInfo info = new DaletInstallationInfo("4.0/src/java", 198538, new Date(), "4.0", "English", new String[] {}, true);
		Guice.createInjector(new InstallationFileSerialisationModule()).getInstance(InstallationFileInfoWriterIfc.class).writeFile(file, info);
		String output = runMain(tree, XstreamInstallationFileInfoReader.class);
		assertTrue(output.contains("svnRevision: 198538"), output);
		assertTrue(output.contains("svnUrl: 4.0/src/java"), output);
	}
}
