/*
 * Keeps Java module descriptors in a map keyed by module name, so each name maps to one descriptor
 * and adding a second with the same name replaces the first. The list constructor, the setter and
 * addModuleDescriptor all feed that map. containsModuleName and removeModuleName query and prune
 * it by name, and the getter returns a new list copy of the values.
 */
package tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container for a list of Java-module descriptors ({@link JavaModuleDescriptor}).
 *
 */
public class JavaModulesReport implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String, JavaModuleDescriptor> modulesDescriptors;

    @ConstructorProperties({"modulesDescriptors"})
    public JavaModulesReport(List<JavaModuleDescriptor> modulesDescriptors) {
        setModulesDescriptors(modulesDescriptors);
    }

    public JavaModulesReport() {
        modulesDescriptors = new HashMap<String, JavaModuleDescriptor>();
    }

    public List<JavaModuleDescriptor> getModulesDescriptors() {
        return new ArrayList<JavaModuleDescriptor>(modulesDescriptors.values());
    }

    public void setModulesDescriptors(List<JavaModuleDescriptor> modulesDescriptors) {
        this.modulesDescriptors = new HashMap<String, JavaModuleDescriptor>();
        for (JavaModuleDescriptor modulesDescriptor : modulesDescriptors) {
            // A null descriptor in the list throws NullPointerException here, and duplicate names
            // keep the last one in list order.
            this.modulesDescriptors.put(modulesDescriptor.getModuleName(), modulesDescriptor);
        }
    }

    public void addModuleDescriptor(JavaModuleDescriptor desc) {
        modulesDescriptors.put(desc.getModuleName(), desc);
    }

    public boolean containsModuleName(String moduleName) {
        return modulesDescriptors.containsKey(moduleName);
    }

    public void removeModuleName(String moduleName) {
        if (moduleName == null || !containsModuleName(moduleName)) {
            return;
        }
        modulesDescriptors.remove(moduleName);
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("[JavaModulesReport: ");
        for (JavaModuleDescriptor modulesDescriptor : modulesDescriptors.values()) {
            // With module core at revision 5 alone, the result is "[JavaModulesReport: core,
            // Revision:5, ]"; with several modules the order follows HashMap iteration.
            res.append(modulesDescriptor.toString()).append(", ");
        }
        res.append("]");
        return res.toString();
    }

}
