/*
 * Wires the installation-info tools into Guice. The reader and writer interfaces resolve to their
 * XStream implementations, DaletInstallationInfo comes from the svn-based provider, and the two
 * file names are exposed as annotated String bindings. provideXStream has no scope, so every
 * injection point (the reader, the writer, Main) gets its own XStream, and the configuration each
 * one adds stays with that instance.
 */
package tools.dalletinstallationinfofileutils.guicemodules;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import tools.dalletinstallationinfofileutils.guicemodules.annotations.DaletInstallationInfoFileName;
import tools.dalletinstallationinfofileutils.guicemodules.annotations.DaletInstallationInfoReportName;
import tools.dalletinstallationinfofileutils.versioninfo.DaletInstallationInfo;
import tools.dalletinstallationinfofileutils.versioninfo.DaletInstallationInfoFromSvnProvider;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationFileInfoReaderIfc;
import tools.dalletinstallationinfofileutils.versioninfo.InstallationFileInfoWriterIfc;
import tools.dalletinstallationinfofileutils.versioninfo.XstreamInstallationFileInfoReader;
import tools.dalletinstallationinfofileutils.versioninfo.XstreamInstallationFileInfoWriter;

public class InstallationFileSerialisationModule  extends AbstractModule
{
	
	private static final String DALET_INSTALLATION_INFO_FILE_NAME = "daletInstallation.info";
	private static final String DALET_INSTALLATION_REPORT_FILE_NAME = "daletInstallationreport.info";

	public void configure()
	{
		bind(InstallationFileInfoWriterIfc.class).to(XstreamInstallationFileInfoWriter.class);
		bind(InstallationFileInfoReaderIfc.class).to(XstreamInstallationFileInfoReader.class);				
		// Singleton scope means the provider's external-tool and svn work is done once and then
		// shared by every later request in the same injector.
		bind(DaletInstallationInfo.class).toProvider(DaletInstallationInfoFromSvnProvider.class).in(Singleton.class);					
		bind(String.class).annotatedWith(DaletInstallationInfoFileName.class).toInstance(DALET_INSTALLATION_INFO_FILE_NAME);
		bind(String.class).annotatedWith(DaletInstallationInfoReportName.class).toInstance(DALET_INSTALLATION_REPORT_FILE_NAME);
	}
	
	@Provides
	protected XStream provideXStream()
	{
		XStream xstream =  new XStream(new DomDriver());
		xstream.alias("daletInstalletionInfo",DaletInstallationInfo.class);
		return xstream ;
	}
	
	/**
	 * Returns the same constants as the annotated bindings, for callers that hold the module
	 * instance instead of an injector.
	 */
	public String getDaletInstallationInfoFileName()
	{
		return DALET_INSTALLATION_INFO_FILE_NAME;
	}
	
	public String getDaletInstallationInfoReportName()
	{
		return DALET_INSTALLATION_REPORT_FILE_NAME;
	}
}
