/*
 * Describes a downloadable app build: OS, flavor, version, priority and download links.
 */
package net.soldevo.entity;

import java.util.List;

public class DistInfo {
    public String os;
    public List<String> download_link;
    public String flavor;
    public int version;
    public String file_name;
    public int priority;
    /**
     * flavor is the only field that has a name constant.
     */
    public static class Names {
        public static final String flavor = "flavor";
    }
}
