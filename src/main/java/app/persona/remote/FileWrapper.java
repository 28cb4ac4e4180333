package app.persona.remote;

import java.io.File;

/**
 * A {@link FileResource} backed by the given {@link File}.
 */
public class FileWrapper extends FileResource {

    /**
     * Adds nothing to FileResource; the file goes straight to super.
     */
    public FileWrapper(File file) {
        super(file);
    }
}
