/*
 * Keeps binary file descriptors in a map keyed by the name each descriptor's getFileName returns,
 * so a later descriptor with the same name replaces the earlier one. The list constructor and
 * setter rebuild that map from scratch. The getter hands back a new list of the values, so edits
 * to the returned list do not reach the report.
 */
package tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container for a list of binary descriptors ({@link BinaryFileDescriptor}).
 *
 */
public class BinaryFilesReport implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String, BinaryFileDescriptor> binariesDescriptors;

    @ConstructorProperties({"binariesDescriptors"})
    public BinaryFilesReport(List<BinaryFileDescriptor> binariesDescriptors) {
        setBinariesDescriptors(binariesDescriptors);
    }

    public BinaryFilesReport() {
        binariesDescriptors = new HashMap<String, BinaryFileDescriptor>();
    }

    public List<BinaryFileDescriptor> getBinariesDescriptors() {
        // The list's order follows HashMap iteration, not insertion order or the order given to
        // the setter.
        return new ArrayList<BinaryFileDescriptor>(binariesDescriptors.values());
    }

    public void setBinariesDescriptors(List<BinaryFileDescriptor> binariesDescriptors) {
        // A fresh map drops every earlier entry; a null list fails with NullPointerException in
        // the loop, and two descriptors with the same name leave only the second.
        this.binariesDescriptors = new HashMap<String, BinaryFileDescriptor>();
        for (BinaryFileDescriptor binariesDescriptor : binariesDescriptors) {
            this.binariesDescriptors.put(binariesDescriptor.getFileName(), binariesDescriptor);
        }
    }

    public void addBinaryDescriptor(BinaryFileDescriptor binaryDescriptor) {
        binariesDescriptors.put(binaryDescriptor.getFileName(), binaryDescriptor);
    }

    public boolean containsFileName(String fileName) {
        return binariesDescriptors.containsKey(fileName);
    }

    public void removeFileName(String fileName) {
        if (fileName == null || !containsFileName(fileName)) {
            return;
        }
        binariesDescriptors.remove(fileName);
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("[BinaryFilesReport: ");
        Collection<BinaryFileDescriptor> fileDescriptors = binariesDescriptors.values();
        for (BinaryFileDescriptor binariesDescriptor : fileDescriptors) {
            // Every entry, the last included, is followed by ", " before the closing bracket.
            res.append(binariesDescriptor.toString()).append(", ");
        }
        res.append("]");
        return res.toString();
    }
}
