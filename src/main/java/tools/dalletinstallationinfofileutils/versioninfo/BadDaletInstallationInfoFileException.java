/*
 * Checked exception the reader throws for a null source file, or for content that cannot be parsed
 * or verified; the constructors mirror those of Exception.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

public class  BadDaletInstallationInfoFileException extends Exception
{
	private static final long serialVersionUID = 1L;

	public BadDaletInstallationInfoFileException() 
	{

	}
	
	public BadDaletInstallationInfoFileException(String message,	Throwable cause) 
	{
		super(message,cause);
		
	}
	
	public BadDaletInstallationInfoFileException(String message) 
	{
	
		super(message);
		
	}
	
	public BadDaletInstallationInfoFileException(Throwable cause) 
	{
	
		super(cause);
		
	}
}
