package com.dalet.util;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

public class ResourceExtractorTest
{
	@Test
	public void failedRunAndMissingFileVersionThrow()
	{
		// The dll is never opened here, because both stub programs ignore their arguments.
		File dll = new File("Dtk108.dll");
		assertThrows(IOException.class, () -> ResourceExtractor.extract(new File("/bin/false"), dll));
		// true succeeds and writes nothing, so the .rc file holds no FileVersion.
		assertThrows(IOException.class, () -> ResourceExtractor.extract(new File("/bin/true"), dll));
	}
}
