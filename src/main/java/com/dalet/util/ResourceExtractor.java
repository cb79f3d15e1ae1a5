package com.dalet.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;

/**
 * Reads the revision of a DLL from its version resource: ResHacker extracts the VERSIONINFO into
 * a temporary .rc file, and the revision is the last number of its FileVersion string.
 */
public class ResourceExtractor
{
	/**
	 * The lazy prefix leaves the whole last run of digits to the group: "4.0.1306.19" gives 19. A
	 * FileVersion that ends in something other than a digit does not match.
	 */
	private static final Pattern FILE_VERSION = Pattern.compile("VALUE\\s+\"FileVersion\",\\s*\"[^\"]*?(\\d+)\"");

	/**
	 * Runs "ResHacker.exe -extract <dll>, <out.rc>, VERSIONINFO,,"; a failed run or a resource
	 * with no FileVersion throws.
	 */
	public static ResourceInfo extract(File resHacker, File dll) throws IOException
	{
		// The temp file is created before the run so ResHacker has a path to write to. The finally
		// block deletes it on every path.
		File rcFile = File.createTempFile("versioninfo", ".rc");
		try
		{
			CommandLine command = new CommandLine(resHacker);
			command.addArgument("-extract");
			// The trailing commas belong to ResHacker's argument syntax. Passing false keeps
			// commons-exec from quoting the argument, so each comma stays attached.
			command.addArgument(dll.getAbsolutePath() + ",", false);
			command.addArgument(rcFile.getAbsolutePath() + ",", false);
			command.addArgument("VERSIONINFO,,", false);
			// A non-zero exit throws ExecuteException, which is an IOException.
			new DefaultExecutor().execute(command);
			// ISO-8859-1 maps every byte to a character, so decoding never fails.
			Matcher matcher = FILE_VERSION.matcher(new String(Files.readAllBytes(rcFile.toPath()), StandardCharsets.ISO_8859_1));
			if (!matcher.find())
				throw new IOException("No FileVersion in the VERSIONINFO of " + dll);
			// A run of digits too large for a long throws NumberFormatException.
			return new ResourceInfo(Long.parseLong(matcher.group(1)));
		}
		finally
		{
			rcFile.delete();
		}
	}

	public static class ResourceInfo
	{
		private final long revision;

		private ResourceInfo(long revision)
		{
			this.revision = revision;
		}

		public long getRevision()
		{
			return revision;
		}
	}
}
