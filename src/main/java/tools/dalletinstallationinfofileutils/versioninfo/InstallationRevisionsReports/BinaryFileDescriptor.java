package tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports;

import java.beans.ConstructorProperties;
import java.io.Serializable;

/**
 * A description of a binary file: its name and its revision.
 *
 */
public class BinaryFileDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fileName; // the name of the file
    private long revision; // the revision of the file

    /**
     * Lets bean-based tools map the fileName and revision properties onto this constructor's
     * parameters.
     */
    @ConstructorProperties({"fileName", "revision"})
    public BinaryFileDescriptor(String fileName, long revision) {
        this.fileName = fileName;
        this.revision = revision;
    }

    public String getFileName() {
        return fileName;
    }

    public long getRevision() {
        return revision;
    }

    @Override
    public String toString() {
        // Report strings embed this form, e.g. "Dtk108.dll, Revision:198538".
        return fileName + ", Revision:" + revision;
    }
}
