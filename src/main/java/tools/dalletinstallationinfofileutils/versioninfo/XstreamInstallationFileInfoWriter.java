/*
 * Writes a DaletInstallationInfo as XML with the injected XStream, which the constructor first
 * gives the class's annotation alias and the arg alias for String. writeFile creates a missing
 * file, then streams the XML straight into it.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import com.google.inject.Inject;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XstreamInstallationFileInfoWriter implements InstallationFileInfoWriterIfc
{
	private XStream xStreamSerializer;
	private static final Logger logger = LoggerFactory.getLogger(XstreamInstallationFileInfoWriter.class);
	
	@Inject
	public XstreamInstallationFileInfoWriter(XStream xStreamSerializer)
	{
		this.xStreamSerializer = xStreamSerializer;
		 this.xStreamSerializer.processAnnotations(DaletInstallationInfo.class);
		 this.xStreamSerializer.alias("arg",String.class);
	}
	@Override
	public void writeFile(File targetFile,DaletInstallationInfo daletInstallationInfoFile) throws IOException
	{
		if (targetFile.exists())
		{
			logger.debug("Target file " + targetFile.getAbsolutePath() + " exists.");
		}else
		{
			logger.debug("Target file " + targetFile.getAbsolutePath() + " does not exist, creating it now.");
			// createNewFile throws IOException if the parent directory does not exist.
			targetFile.createNewFile();
		}
		
		// Opening the stream truncates the file, so the createNewFile above only affects logging.
		try (FileOutputStream fileOutputStream = new FileOutputStream(targetFile))
		{
			// try-with-resources closes the stream even when serialization fails, which leaves the
			// file truncated or partly written.
			xStreamSerializer.toXML(daletInstallationInfoFile, fileOutputStream);
		}
	}
}
