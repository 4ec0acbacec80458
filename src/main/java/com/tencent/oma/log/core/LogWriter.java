/*
 * Writes a batch of lines for Logger, one per line, returning true on success and false on any
 * failure rather than throwing.
 */
package com.tencent.oma.log.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Appends log lines to "&lt;tag&gt;.log" in the log folder.
 */
public class LogWriter {

    public final String packageName;

    public LogWriter(Context context) {
        packageName = context.getPackageName();
    }

    public boolean write(String logDir, String tag, List<String> lines) {
        File dir = new File(logDir);
        // The folder and its parents are made on demand; if that fails, false comes back.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Append mode keeps earlier lines; an IOException mid-batch returns false, though lines
        // already written stay in the file.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, tag + ".log"), true), "UTF-8")) {
            for (String line : lines) {
                out.write(line);
                out.write('\n');
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
