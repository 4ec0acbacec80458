package com.midavel.videocache.file;

/**
 * Generates name for file.
 */
public interface FileNameGenerator {
    /**
     * The Md5 implementation derives the name from the url path, not its query.
     */
    String generate(String url);
}
