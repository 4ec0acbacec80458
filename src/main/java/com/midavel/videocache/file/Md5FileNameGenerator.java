package com.midavel.videocache.file;

import android.net.Uri;
import android.text.TextUtils;

import com.midavel.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String urlPath = uri.getPath();
        // The extension is read from the full url, while the hash uses only the path.
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(urlPath);  // 只对 url 路径做 MD5，不包含查询参数中的签名
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;  // 根据url的路径 做 MD5 加密，作为同一个文件的标识
    }

    /**
     * Returns extension for url or empty string if url doesn't contains extension.
     * 从url中提取文件名后缀。
     * @param url url.
     * @return extension.
     */
    private String getExtension(String url) {
        int dotIndex = url.indexOf('?');  //   跳转到第一个?号，这是表示文件名的结束，而后面的都是获取资源 所需的参数。
        // A query at index 0 is not cut off.
        if (dotIndex > 0) {
            url = url.substring(0, dotIndex);
        }

        int lastSlashIndex = url.lastIndexOf('/');
        dotIndex = url.lastIndexOf('.');
        String extension = "";
        // Example: b.m3u8 gives m3u8, but b.mpeg4 gives none, because the part after the dot must
        // be at most four chars.
        if (dotIndex != -1 && dotIndex > lastSlashIndex &&      // 判断“.”是否位于最后一个“/”之后，即位于文件名中
                dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {   // 后缀长度不超过 MAX_EXTENSION_LENGTH
            extension = url.substring(dotIndex + 1, url.length());
        }

        return extension;
    }
}
