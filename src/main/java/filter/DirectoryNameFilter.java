package filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Filters possible directories to exclude one by name.
 * 
 */
public final class DirectoryNameFilter implements FileFilter {
    public final String excludedName;

    public DirectoryNameFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override
    public final boolean accept(File fileOrDir) {
        // Plain files are always rejected; the name match is case-sensitive, and a null
        // excludedName excludes nothing.
        return fileOrDir.isDirectory() &&
                !fileOrDir.getName().equals(excludedName);
    }

} // end of class DirectoryNameFilter
