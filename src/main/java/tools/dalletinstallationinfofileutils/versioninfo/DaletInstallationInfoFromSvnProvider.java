/*
 * Builds a DaletInstallationInfo for the working copy found through paths relative to the process
 * working directory. get tries the 32-bit ResHacker path and then the 64-bit one. Each attempt
 * does four things: it takes the revision from Dtk108.dll with ResourceExtractor, reads the URL
 * and last change date by running svn info, derives the version from the URL, and runs a batch
 * script to set the 64-bit flag. Any failure in an attempt is logged and becomes null, so get
 * returns null when both attempts fail.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import com.dalet.util.ResourceExtractor;
import com.google.inject.Provider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DaletInstallationInfoFromSvnProvider implements Provider<DaletInstallationInfo>
{
	private static final Logger logger = LoggerFactory.getLogger(DaletInstallationInfoFromSvnProvider.class);
	private static final String SVN_WORKING_COPY_DIR = "../../../src/java";
	private static final File RES_HACKER_FILE = new File("../../../external/tools/sysinternal/HEAD/ResHacker.exe");
	private static final File RES_HACKER_FILE_x64 = new File("../../../external/tools-x64/sysinternal/HEAD/ResHacker.exe");
	private static File DEFAULT_FILE_TO_GET_SUBVERSION = new File("../../../src/bin/Dtk108.dll");
	private static File DALET_BIT_VERSION_CHECKER = new File("../../../src/env/IsX86.bat");
	
	
	
	/**
	 * Depth-first search below root for the first plain file whose lowercase name contains
	 * dtk108.dll, returning null if none matches. root must be a readable directory, because
	 * listFiles gives null otherwise and the loop then throws NullPointerException.
	 */
	static File getDTKDll (File root)
	{
		logger.info("searching dll in: "+root.getAbsolutePath());
		for (File f:root.listFiles())
		{
			if (!f.isDirectory())
				{
					 if (f.getName().toLowerCase().contains("dtk108.dll"))
						return  f;
					
				}
			else
				{
					File dtkDll= getDTKDll(f);
					if (dtkDll!=null)
						return dtkDll;
					
				}
		
	}
		return null;
	}
	
    @Override
    public DaletInstallationInfo get()
    {
    	 // The first successful attempt wins; the x64 tool is tried only when the first attempt
    	 // returns null, which includes the case where its file is missing.
    	 DaletInstallationInfo res = tryExtractResource(RES_HACKER_FILE);
    	 if (res == null)
    	 {
    		 res = tryExtractResource(RES_HACKER_FILE_x64);
    	 }
    	 return res;
       
    }
    
    private DaletInstallationInfo tryExtractResource(File resHackerFile)
    {
    	try
    	{
    	// Both files are checked first, so a missing one surfaces as FileNotFoundException, which
    	// the catch below logs before returning null.
    	checkFileExists(resHackerFile);
        checkFileExists(DEFAULT_FILE_TO_GET_SUBVERSION);
        ResourceExtractor.ResourceInfo resourceInfo = ResourceExtractor.extract(resHackerFile, DEFAULT_FILE_TO_GET_SUBVERSION);
        long svnRevision = resourceInfo.getRevision(); 
        SvnInfo svnInfo = new SvnInfo();
        String svnUrl = svnInfo.getURL();
        String daletVersion = getDaletVersion(svnUrl);
        Date committedDate = svnInfo.getCommittedDate();
        // getDaletBitVersion answers x64 or x32, so testing for 64 turns that answer into the
        // boolean.
        boolean is64 = (getDaletBitVersion().contains("64"))?true:false;
        // Info built this way always has English as its language and an empty mandatory setups
        // list.
        return new DaletInstallationInfo(svnUrl, svnRevision, committedDate, daletVersion, "English", new String []{}, is64);
    	}
    	catch (Exception e)
    	{
    		logger.error(e.getMessage(), e);
    		return null;
    	}
    }
    
    /**
     * Runs IsX86.bat with the dll path and answers x64 if the script's standard output contains
     * 64, otherwise x32. output is set only after a successful run. A failure, including a
     * non-zero exit that DefaultExecutor reports as an exception, leaves output empty and so
     * yields x32.
     */
    private String getDaletBitVersion()
    {
    	String bitChecker = DALET_BIT_VERSION_CHECKER.getAbsolutePath() + " " +  DEFAULT_FILE_TO_GET_SUBVERSION.getAbsolutePath();
    	ByteArrayOutputStream stdout = new ByteArrayOutputStream();
    	String output = "";
    	try  
    	{
    		DefaultExecutor executor = new DefaultExecutor();
    		CommandLine command = new CommandLine(DALET_BIT_VERSION_CHECKER.getAbsoluteFile());
    		// Passing false stops commons-exec from adding its own quotes around the path.
    		command.addArgument(DEFAULT_FILE_TO_GET_SUBVERSION.getAbsolutePath(), false);
    		executor.setStreamHandler(new PumpStreamHandler(stdout));
    		executor.execute(command);
    		
    		output = stdout.toString();
    		logger.info("Command execute successfully with message: " +  output);
    		
    	}
    	catch(Exception e)
    	{
    		String errorMessage = "Failed to execute tabcmd command: " + bitChecker + " output:" + output + "Exception: " + e;
    		logger.error(output);
    		logger.error(errorMessage, e);
    	}
    		return (output.contains("64"))? "x64": "x32";
    
    }
    	
      	

    private void checkFileExists(File file) throws FileNotFoundException
    {
        if (!file.exists())
            throw new FileNotFoundException("File " + file + " does not exist");
    }

    /**
     * Takes the first segment of the shortened URL, so 4.0/src/java gives 4.0.
     */
    private String getDaletVersion(String svnUrl)
    {
        String[] tokens = svnUrl.split("/");
        return tokens[0];
    }
    
    /**
     * Runs svn info once in its constructor and keeps the parsed URL and date. Construction fails
     * if either line is absent from the output or if the date does not parse.
     */
    private class SvnInfo
    {
    	private java.util.Date date; 
    	private String url;
    	
    	
    	public SvnInfo() throws Exception, InterruptedException
    	{
    		String[] cmd = new String [] {"svn" , "info" , "--non-interactive" , SVN_WORKING_COPY_DIR };
            Process proc = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            String dateStr = null;
            url = null;
            try
            {
                while ( (line = in.readLine()) != null )
                {
                    // Drops the parenthesised text after the timestamp, so the rest fits the
                    // yyyy-MM-dd HH:mm:ss z pattern used below.
                    if ( line.startsWith("Last Changed Date: ") )
                        dateStr = line.substring("Last Changed Date: ".length()).split("\\(")[0].trim();

                    if ( line.startsWith("URL: ") )
                    {
                        url = line.substring("URL: ".length());
                        url = formatSVNUrl(url);
                    }
                    
                }
            }
            finally
            {
                // The output has been read to its end before the process is waited for, and the
                // stream is closed even if reading fails.
                proc.getInputStream().close();
                proc.waitFor();
            }

            if ( null == dateStr || null == url )
                throw new Exception("Invalid svn info output: svn info " + SVN_WORKING_COPY_DIR);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            date = formatter.parse(dateStr);
            
            
            
    	}
    	
    	/**
    	 * Keeps the last three segments, so a URL ending in /4.0/src/java becomes 4.0/src/java.
    	 * With fewer than three segments, copyOfRange throws and the URL is returned unchanged.
    	 */
    	public String formatSVNUrl(String svnUrl) 
    	{
    		  String newUrl;
    		  
    		  try
    		  {
    		  String[] tokens = svnUrl.split("/");
    		  int length = tokens.length;
    	        String[] newUrlTokens = Arrays.copyOfRange(tokens, length - 3, length);
    	        newUrl = StringUtils.join(newUrlTokens, '/');
    		  }
    		  catch (Exception e)
    		  {
    			  newUrl=svnUrl;
    		  }

    	        return newUrl;
    	    }
    	
    	public Date getCommittedDate()
    	{
    		return date;
    		
    	}
    	
    	public String getURL()
    	{
    		return url;
    	}
    	
    }
    
    /**
     * Manual check of the bit-version script only; its answer is logged, not printed.
     */
    public static void main(String [] args)
    {
    	DaletInstallationInfoFromSvnProvider daletInstallationInfoFromSvnProvider = new DaletInstallationInfoFromSvnProvider();
    	daletInstallationInfoFromSvnProvider.getDaletBitVersion();
    }
}
