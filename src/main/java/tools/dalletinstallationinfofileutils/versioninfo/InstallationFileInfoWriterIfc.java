/*
 * Writes a DaletInstallationInfo to a target file; the Guice module binds it to the XStream
 * writer.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import java.io.File;
import java.io.IOException;

public interface  InstallationFileInfoWriterIfc
{

	public void writeFile(File targetFile,DaletInstallationInfo daletInstallationInfoFile) throws IOException;
}
