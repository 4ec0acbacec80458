/*
 * Resolves and creates the app's storage directories, and reads and writes whole files.
 * getCommonRootDir picks external app storage when it is mounted and internal storage otherwise,
 * caching the mount check in isInited and isSdcardExist; getCommonPath and getPath build on it and
 * create missing directories. The read and write helpers report failure through their return
 * value, printing exceptions instead of throwing them.
 */
package com.tencent.qqlive.qadconfig.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class QADFileUtil {
    /**
     * 外置sdcard的头
     */
    public final static String APP_SDCARD_AMOUNT_ROOT_PATH = "/tencent/qqlive";
    public final static String APP_SDCARD_UNAMOUNT_ROOT_PATH = "";

    public final static String APP_SDCARD_AMOUNT_TMP_ROOT_PATH = "/tmp";


    private static boolean isInited;
    private static boolean isSdcardExist;

    public static String getCommonRootDir() {
        String dir = "";
        final boolean hasSdcardRW = isSDCardExist();

        if (hasSdcardRW) {
            // 取不到外部文件目录时使用的默认路径
            dir = "/storage/sdcard0/" + APP_SDCARD_AMOUNT_ROOT_PATH;
            try {
                dir = APP_SDCARD_UNAMOUNT_ROOT_PATH + QADUtilsConfig.getAppContext().getExternalFilesDir("").getAbsolutePath();
            } catch (Throwable t) {
            }
        } else {
            dir = QADUtilsConfig.getAppContext().getFilesDir().getAbsolutePath();
        }

        File dirF = new File(dir);
        // The result of mkdirs is ignored, so the path is returned even if the directory could not
        // be created.
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
        return dirF.getAbsolutePath();
    }

    public static String getPath(String pathPrefix, boolean addNomediaFile) {
        File dirF = new File(pathPrefix);
        if (!dirF.exists()) {
            dirF.mkdirs();
            // A .nomedia file is added only when this call creates the directory; an existing
            // directory is left as it is.
            if (addNomediaFile) {
                File file = new File(pathPrefix + File.separator + ".nomedia");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return dirF.getAbsolutePath();
    }


    public static String getCommonPath(String childPath) {
        String root = getCommonRootDir();
        String pathPrefix = null;
        if (!TextUtils.isEmpty(childPath)) {
            // childPath is appended with no separator, so it must start with one: a root of
            // /x/files with "/cfg" gives /x/files/cfg, while "cfg" gives /x/filescfg.
            pathPrefix = root + childPath;
        } else {
            pathPrefix = root;
        }
        return QADFileUtil.getPath(pathPrefix, false);
    }



    public static void checkSDCardState() {
        try {
            // The flag is cleared first and set only after the state is read, so if the read
            // throws it stays false and the next isSDCardExist tries again.
            isInited = false;
            isSdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            isInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSDCardExist() {
        // The mount state is cached after the first check; later mount changes are seen only after
        // another checkSDCardState call.
        if (!isInited) {
            checkSDCardState();
        }
        return isSdcardExist;
    }

    /**
     *
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String read(String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            return "";
        }
        FileReader fileReader = null;
        BufferedReader stream = null;
        String buf;

        try {
            fileReader = new FileReader(f);
            stream = new BufferedReader(fileReader);
            // Only the first line is returned; an empty file makes readLine return null, so the
            // result is null rather than "".
            buf = stream.readLine();
        } catch (IOException e) {
            return "";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buf;
    }

    /**
     * 从文件中读取内容到byteOutStream
     */
    public static boolean readFile(String path, ByteArrayOutputStream byteOutStream) {
        boolean bRet = false;

        File f = new File(path);
        if (null == byteOutStream || !f.exists()) {
            return false;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            final int cache = 4096;
            int len = 0;
            byte[] buffer = new byte[cache];
            // Reads in 4096-byte chunks and appends to whatever the stream already holds; the
            // stream is not reset.
            while (-1 != (len = fis.read(buffer))) {
                byteOutStream.write(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Success is judged by the stream's total size, so earlier content or bytes read before an
        // exception still give true; an empty file into an empty stream gives false.
        if (byteOutStream.size() > 0) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * 写入缓存数据到文件中
     */
    public static boolean write2File(ByteArrayOutputStream byteOutputStream, String path) {
        if (null == byteOutputStream) {
            return false;
        }

        final File file = new File(path);
        // An existing file is kept unchanged and counted as success; only new files are written.
        if (file.exists()) {
            return true;
        }
        FileOutputStream fos = null;
        try {
            // createNewFile throws IOException when the parent directory is missing, and the
            // method then returns false.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byteOutputStream.writeTo(fos);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 将字节数组内容写入文件中保存
     */
    public static boolean write2File(byte[] data, String filePath) {
        if (null == data) {
            return false;
        }
        final File file = new File(filePath);
        // Unlike the stream overload, an existing file is deleted and rewritten; zero-length data
        // leaves an empty file and returns true.
        if (file.exists()) {
            deleteFile(filePath);
        }

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean deleteFile(String filePath) {
        File f = new File(filePath);
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }
}
