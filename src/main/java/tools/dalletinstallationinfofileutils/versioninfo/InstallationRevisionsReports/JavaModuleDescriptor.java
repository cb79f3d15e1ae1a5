package tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports;

import java.beans.ConstructorProperties;
import java.io.Serializable;

/**
 * A description of a Java module: its name, its revision and the full path of its check file.
 *
 */
public class JavaModuleDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;
    private long revision; // the revision of the module
    private String moduleName; // the name of the module
    private String chkFileFullPath; // the full path of this module's check file

    /**
     * The names match the getters so bean tools can rebuild the descriptor through this
     * constructor.
     */
    @ConstructorProperties({"revision", "moduleName", "chkFileFullPath"})
    public JavaModuleDescriptor(long revision, String moduleName, String chkFileFullPath) {
        this.revision = revision;
        this.chkFileFullPath = chkFileFullPath;
        this.moduleName = moduleName;
    }

    public long getRevision() {
        return revision;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getChkFileFullPath() {
        return chkFileFullPath;
    }

    public void setChkFileFullPath(String chkFileFullPath) {
        this.chkFileFullPath = chkFileFullPath;
    }

    @Override
    public String toString() {
        // Only name and revision are printed; the check file path is left out.
        return moduleName + ", Revision:" + revision;
    }
}
