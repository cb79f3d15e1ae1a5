/*
 * Pulls the revision, version, language and 64-bit flag out of setup executable names by splitting
 * them on underscores and reading the parts by position. Every method rejects a name with fewer
 * than four parts by throwing IllegalFileNameException.
 */
package tools.dalletinstallationinfofileutils.setupfile;

public class SetupFileBuilder
{
	
	/**
	 * For DaletPlus_4.0_198538_English.exe the third part is 198538, and cutting at .exe leaves
	 * 198538 for Long.parseLong, which throws NumberFormatException if that part is not numeric.
	 */
	public long parseRevision(String setupFileName) throws IllegalFileNameException
	{
		String [] tokens  = setupFileName.split("_");	
		if (tokens.length < 4 )
		{
			throw new IllegalFileNameException(setupFileName);
		}	
		String [] tokens2  = tokens[2].split(".exe");
		return Long.parseLong(tokens2[0]);
	}
	
	public String parseDaletVersion(String setupFileName) throws IllegalFileNameException
	{
		String [] tokens  = setupFileName.split("_");	
		if (tokens.length < 4 )
		{
			throw new IllegalFileNameException(setupFileName);
		}
		// The version is the second part, for example 4.0 in DaletPlus_4.0_198538_English.exe.
		return tokens[1];
	}
	
	public String parseDaletLanguage(String setupFileName)throws IllegalFileNameException
	{
		String [] tokens  = setupFileName.split("_");	
		//four tokens are taken as an English setup, for example:
		//DaletPlus_4.0_198538_English.exe
		if (tokens.length < 4)
		{
			throw new IllegalFileNameException(setupFileName);
		}
		 if (tokens.length == 4 )
		{
			return "English";
		}
		//DaletPlus_4.0.1306.09_519462_x64_English_msi.exe: second from the end
		if (setupFileName.contains("_msi.exe"))
		{
			return tokens[tokens.length-2];
		}
		if (tokens.length >= 5)
		{
			// DaletPlus_4.0_198538_x64_English.exe has five parts, and its last part English.exe
			// gives English.
			String [] tokens2  = tokens[tokens.length-1].split(".exe");
			//take last (token,token1,...,tokenX).exe
			return tokens2[0];
		}
		
		return "Unknown";
	}
	
	/**
	 * Reads the platform part counting from the end of the name, so extra parts in the middle do
	 * not shift it, and lowercasing makes X64 count too. For DaletPlus_4.0_198538_English.exe the
	 * part before the last is 198538, so the result is false.
	 */
	public boolean parseIs64(String setupFileName)throws IllegalFileNameException
	{
		String [] tokens  = setupFileName.split("_");
		if (tokens.length < 4)
		{
			throw  new IllegalFileNameException(setupFileName);
		}
		//check if name contains msi:
		//takes the third position from the end
		//DaletPlus_4.0.1306.09_519462_x64_English_msi.exe
		if (setupFileName.contains("_msi.exe"))
		{
			return (tokens[tokens.length-3].toLowerCase().contains("x64"))? true:false;
		}
		//DaletPlus_4.0_198538_x64_English.exe translates accordingly.
		else
			return (tokens[tokens.length-2].toLowerCase().contains("x64"))? true:false;
	}
	
	
	/**
	 * Checked exception whose message is the rejected file name; the private constructor means
	 * only code inside SetupFileBuilder creates it.
	 */
	public static  class IllegalFileNameException extends Exception
	{
		private static final long serialVersionUID = 1L;
		private IllegalFileNameException(String message)
		{
			super(message);
		}
		
		/**
		 * Manual check that prints revision, 64-bit flag and language for three sample names; the
		 * six-part third name gives 198538, true and English.
		 */
		public static void main( String args[]) throws IllegalFileNameException
		{
			String setupFileName = "DaletPlus_4.0_198538_English.exe";
			SetupFileBuilder setupFileBuilder = new SetupFileBuilder();
			System.out.println(setupFileBuilder.parseRevision(setupFileName));
			System.out.println(setupFileBuilder.parseIs64(setupFileName));
			System.out.println(setupFileBuilder.parseDaletLanguage(setupFileName));
			
			String setupFileName1 = "DaletPlus_4.0_198538_x64_English.exe";
			System.out.println(setupFileBuilder.parseRevision(setupFileName1));
			System.out.println(setupFileBuilder.parseIs64(setupFileName1));
			System.out.println(setupFileBuilder.parseDaletLanguage(setupFileName1));
			String setupFileName2 = "DaletPlus_4.0_198538_2345675_x64_English.exe";
			System.out.println(setupFileBuilder.parseRevision(setupFileName2));
			System.out.println(setupFileBuilder.parseIs64(setupFileName2));
			System.out.println(setupFileBuilder.parseDaletLanguage(setupFileName2));
			
		}
	}

}
