/*
 * Bundles a Java-modules report, a binary-files report and a last-update timestamp into one
 * serializable object. The three-argument constructor stores whatever references it is given,
 * nulls included. The no-arg constructor starts with two empty reports and a zero time. Getters
 * return the held report objects themselves, so a caller who changes them changes this report.
 */
package tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports;

import java.beans.ConstructorProperties;
import java.io.Serializable;

/**
 * A holder for files revisions: a report of Java modules and a report of binary files, with the time of the last
 * update.
 *
 */
public class InstallationFilesRevisionsReport implements Serializable {
    private JavaModulesReport javaModulesReport;
    private BinaryFilesReport binaryFilesReport;
    private long lastUpdateTime;

    /**
     * The annotation's names match the constructor parameters in order and the getter properties,
     * so bean tools can rebuild the object from its getters.
     */
    @ConstructorProperties({"javaModulesReport", "binaryFilesReport", "lastUpdateTime"})
    public InstallationFilesRevisionsReport(JavaModulesReport javaModulesReport, BinaryFilesReport binaryFilesReport, long lastUpdateTime) {
        this.javaModulesReport = javaModulesReport;
        this.binaryFilesReport = binaryFilesReport;
        this.lastUpdateTime = lastUpdateTime;
    }

    public InstallationFilesRevisionsReport() {
        lastUpdateTime = 0L; // invalid time
        // Empty reports rather than null let callers add entries right after construction.
        javaModulesReport = new JavaModulesReport();
        binaryFilesReport = new BinaryFilesReport();
    }

    public JavaModulesReport getJavaModulesReport() {
        return javaModulesReport;
    }

    public void setJavaModulesReport(JavaModulesReport javaModulesReport) {
        this.javaModulesReport = javaModulesReport;
    }

    public BinaryFilesReport getBinaryFilesReport() {
        return binaryFilesReport;
    }

    public void setBinaryFilesReport(BinaryFilesReport binaryFilesReport) {
        this.binaryFilesReport = binaryFilesReport;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String toString() {
        // Nested reports print through their own toString, and a null report shows as the text
        // null.
        return "[InstallationFilesRevisionsReport: lastUpdateTime=" + lastUpdateTime + ", javaModulesReport="
                + javaModulesReport + ", binaryFilesReport=" + binaryFilesReport + "]";
    }
}
