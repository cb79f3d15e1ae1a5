/*
 * Loads a DaletInstallationInfo from an XML file and repairs its version and URL. The constructor
 * configures the XStream it is given: default security with this package's types allowed,
 * annotation processing, and aliases that accept both capitalisations of the report element names.
 * readFile reads the whole file as UTF-8 and deserializes it. It then passes the result through
 * verifyDaletInfo and reports failures as FileNotFoundException or
 * BadDaletInstallationInfoFileException.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import com.google.inject.Inject;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.BinaryFileDescriptor;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.BinaryFilesReport;

public class XstreamInstallationFileInfoReader implements InstallationFileInfoReaderIfc
{
	
	private XStream xStreamSerializer;
	private static final Logger logger = LoggerFactory.getLogger(XstreamInstallationFileInfoReader.class);
	
	@Inject
	public XstreamInstallationFileInfoReader(XStream xStreamSerializer)
	{
		this.xStreamSerializer = xStreamSerializer;
		
		configureSerializer();
	}

	private void configureSerializer()
	{
		XStream.setupDefaultSecurity(xStreamSerializer);
		// The ** wildcard admits every class whose name starts with this package name, subpackages
		// included.
		xStreamSerializer.allowTypesByWildcard(new String[] {DaletInstallationInfo.class.getPackage().getName() + ".**"});
		xStreamSerializer.autodetectAnnotations(true);
		xStreamSerializer.processAnnotations(DaletInstallationInfo.class);
		xStreamSerializer.alias("arg",String.class);
		xStreamSerializer.alias("BinaryFilesReport",BinaryFilesReport.class);
		xStreamSerializer.alias("binaryFilesReport", BinaryFilesReport.class);
		xStreamSerializer.alias("BinaryFileDescriptor", BinaryFileDescriptor.class);
		xStreamSerializer.alias("binaryFileDescriptor", BinaryFileDescriptor.class);
		// With the annotation alias also registered, both daletinstallationinfo and
		// daletInstalletionInfo map to DaletInstallationInfo when reading.
		xStreamSerializer.alias("daletInstalletionInfo",DaletInstallationInfo.class);
	}

	/**
	 * For use outside Guice: builds its own DomDriver-based XStream and applies the same
	 * configuration.
	 */
	public XstreamInstallationFileInfoReader()
	{
		xStreamSerializer = new XStream(new DomDriver());
		configureSerializer();
	}
	@Override	
	public DaletInstallationInfo readFile(File srcFile) throws FileNotFoundException, BadDaletInstallationInfoFileException
	{
		 if (srcFile == null)
		 {
			 logger.error("XstreamInstallationFileInfoReader.readFile() argument is NULL!");
			 throw new BadDaletInstallationInfoFileException("XstreamInstallationFileInfoReader.readFile() argument is NULL!");
		 }
		 try
		{
	            String content = new String(Files.readAllBytes(srcFile.toPath()), StandardCharsets.UTF_8.name());
	            // An empty file is raised as IOException, so it is reported the same way as a
	            // missing file.
	            if (content.isEmpty())
	            	throw new IOException();
	            
	            return verifyDaletInfo((DaletInstallationInfo)xStreamSerializer.fromXML(content));
		}
		catch (IOException e)
		{
			// Any IOException, whether from a missing or an unreadable file, becomes
			// FileNotFoundException carrying the absolute path.
			logger.error("info file does not exist , throwing FileNotFound Exception", e);
			throw new FileNotFoundException("info File not found "+srcFile.getAbsolutePath());
		}
		 catch (Exception e)
		 {
			// Parse errors end here, as does a root element that is not DaletInstallationInfo and
			// a NullPointerException from verifyDaletInfo when the version or URL is missing.
			logger.debug("default xStream Failed to read "+srcFile.getAbsolutePath(),e);
			throw new BadDaletInstallationInfoFileException(e);
		 }
	}
	
	private DaletInstallationInfo verifyDaletInfo(DaletInstallationInfo info)
	{
		if (!info.getDaletVersion().matches("[0-9.]*") || info.getDaletVersion().equals("1.4.34"))
		{
			String[] parts = info.getSvnUrl().split("/");
			 for (String part :parts)
			 {
				 if (part.matches("[0-9.]*") && info.getDaletVersion().equals("1.4.34") && part.length() > info.getDaletVersion().length())
					 info.setDaletVersion(part);
			 }
		}
		if (info.getSvnUrl().isEmpty() && !info.getDaletVersion().isEmpty() && info.getSvnRevision() > 0)
		{
			if ( info.getDaletVersion().contains("1.4.34"))
			{
				info.setSvnUrl(String.format("%s/DaletNews/java", info.getDaletVersion()));
			}
			else
				info.setSvnUrl(String.format("%s/src/java", info.getDaletVersion()));
			
		}
		return info;	
	}	
	
	/**
	 * Manual check that reads a fixed local file with a fresh XStream and prints it.
	 */
	public static void main(String[] args) throws FileNotFoundException, BadDaletInstallationInfoFileException
	{
		XstreamInstallationFileInfoReader xstreamInstallationFileInfoReader = new XstreamInstallationFileInfoReader(new XStream());
		DaletInstallationInfo res =xstreamInstallationFileInfoReader.readFile(new File("S:\\src\\java\\Icinga\\IcingaAgent\\nsclient++\\testconfig\\aaa.xml"));		
		System.out.println(res.toString());
	}
}
