package filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters possible event* file candidates by matching their filenames to a prefix.
 * The suffix can be any character combination.
 * 
 */
public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        // The match is case-sensitive, the directory is ignored, and a bare "event" also matches.
        return name.startsWith("event");
    }

} // end of class EventFileFilter
