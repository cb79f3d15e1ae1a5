/*
 * Holds one command string in a package-private field.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

public class CommandElement
{
	String commandElement;
	
	public CommandElement(String commandElement)
	{
		this.commandElement=commandElement;
	}
	
	
	
}
