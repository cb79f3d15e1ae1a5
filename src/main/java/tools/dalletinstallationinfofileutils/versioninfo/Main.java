/*
 * Round-trip check. It builds the injector and obtains the provider's installation info, which
 * runs its external tools. It then prints that info as XML with the module's XStream and parses
 * the XML back, discarding the result.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.thoughtworks.xstream.XStream;

import tools.dalletinstallationinfofileutils.guicemodules.InstallationFileSerialisationModule;

public class Main
{
    public static void main(String[] args) throws Exception
    {
        Injector injector = Guice.createInjector(new InstallationFileSerialisationModule());
        XStream xstream = injector.getInstance(XStream.class);
        DaletInstallationInfo daletInstallationInfoFile = injector.getInstance(DaletInstallationInfo.class);
        String xml = xstream.toXML(daletInstallationInfoFile);
        System.out.println(xml);
        xstream.fromXML(xml);
    }
}
