/*
 * Round-trips DaletInstallationInfo through the writer and reader bound by
 * InstallationFileSerialisationModule, using a file in a JUnit temporary folder. One test compares
 * a full info and its revisions report, one checks how the reader fills in the version and an
 * empty URL, and one checks which exception each kind of bad input throws.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tools.dalletinstallationinfofileutils.guicemodules.InstallationFileSerialisationModule;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.BinaryFileDescriptor;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.BinaryFilesReport;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.InstallationFilesRevisionsReport;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.JavaModuleDescriptor;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.JavaModulesReport;

public class XstreamInstallationFileInfoTest
{
	private final Injector injector = Guice.createInjector(new InstallationFileSerialisationModule());
	private final InstallationFileInfoReaderIfc reader = injector.getInstance(InstallationFileInfoReaderIfc.class);

	@TempDir
	File folder;

	/**
	 * Each call writes to the same file name, so each read sees only the info just written.
	 */
	private DaletInstallationInfo writeAndRead(DaletInstallationInfo info) throws Exception
	{
		File file = new File(folder, "daletInstallation.info");
		injector.getInstance(InstallationFileInfoWriterIfc.class).writeFile(file, info);
		return reader.readFile(file);
	}

	@Test
	public void writtenInfoIsReadBackWithItsReport() throws Exception
	{
		Date date = new Date(1700000000000L);
		DaletInstallationInfo info = new DaletInstallationInfo("4.0/src/java", 198538, date, "4.0", "English", new String[] {"Core"}, true);
		info.setFilesRevisionsReport(new InstallationFilesRevisionsReport(
				new JavaModulesReport(Arrays.asList(new JavaModuleDescriptor(17, "media", "/chk/media.chk"))),
				new BinaryFilesReport(Arrays.asList(new BinaryFileDescriptor("Dtk108.dll", 198538))), 42L));

		DaletInstallationInfo read = writeAndRead(info);

		// Equal toString output is the broad check; language, mandatory setups and the nested
		// report are asserted separately.
		assertEquals(info.toString(), read.toString());
		assertEquals("English", read.getLanguage());
		assertArrayEquals(new String[] {"Core"}, read.getMandatorySetups());
		// Each descriptor prints as its name, ", Revision:" and its revision, followed by ", ",
		// inside its report's brackets; lastUpdateTime 42 comes first.
		assertEquals("[InstallationFilesRevisionsReport: lastUpdateTime=42, javaModulesReport=[JavaModulesReport: media, Revision:17, ], "
				+ "binaryFilesReport=[BinaryFilesReport: Dtk108.dll, Revision:198538, ]]", read.getFilesRevisionsReport().toString());
		// The chk path does not appear in the report's string, so it is checked through the
		// getters.
		assertEquals("/chk/media.chk", read.getFilesRevisionsReport().getJavaModulesReport().getModulesDescriptors().get(0).getChkFileFullPath());
	}

	@Test
	public void readerRepairsVersionAndEmptyUrl() throws Exception
	{
		Date date = new Date();
		assertEquals("1.4.34.5", writeAndRead(new DaletInstallationInfo("branches/1.4.34.5/DaletNews/java", 7, date, "1.4.34", "English", new String[] {}, false)).getDaletVersion());
		// An empty URL is rebuilt from the version: 1.4.34 gives 1.4.34/DaletNews/java, while 4.0
		// on the next line gives 4.0/src/java.
		assertEquals("1.4.34/DaletNews/java", writeAndRead(new DaletInstallationInfo("", 7, date, "1.4.34", "English", new String[] {}, false)).getSvnUrl());
		assertEquals("4.0/src/java", writeAndRead(new DaletInstallationInfo("", 7, date, "4.0", "English", new String[] {}, false)).getSvnUrl());
	}

	@Test
	public void readerRejectsNullMissingEmptyAndForeignFiles() throws Exception
	{
		// A null file is a bad-file error, while a missing file and, after createNewFile, an empty
		// one both throw FileNotFoundException.
		assertThrows(BadDaletInstallationInfoFileException.class, () -> reader.readFile(null));
		File file = new File(folder, "other.info");
		assertThrows(FileNotFoundException.class, () -> reader.readFile(file));
		assertTrue(file.createNewFile());
		assertThrows(FileNotFoundException.class, () -> reader.readFile(file));
		// Well-formed XML that holds a single string rather than an installation info is rejected
		// as a bad file.
		Files.write(file.toPath(), "<string>4.0</string>".getBytes());
		assertThrows(BadDaletInstallationInfoFileException.class, () -> reader.readFile(file));
	}
}
