/*
 * Reads a DaletInstallationInfo back from a file; the Guice module binds it to the XStream reader.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import java.io.File;
import java.io.FileNotFoundException;

public interface  InstallationFileInfoReaderIfc
{
	public DaletInstallationInfo readFile(File srcFile) throws FileNotFoundException, BadDaletInstallationInfoFileException;
}
