// Stand-in for XhsEmoticonsKeyboard's ImageBase (sj.keyboard.utils.imageloader), which no registry serves:
// the kinds of address an emoticon's picture comes from, told by the address's scheme prefix.
package sj.keyboard.utils.imageloader;

public interface ImageBase {

    enum Scheme {
        FILE("file"), DRAWABLE("drawable"), UNKNOWN("");

        private final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }

        /** The scheme an address starts with; UNKNOWN when it has none of these. */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.startsWith(s.prefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The address without this scheme's prefix (a file path or a drawable's name). */
        public String crop(String uri) {
            if (uri == null || !uri.startsWith(prefix)) {
                throw new IllegalArgumentException(uri + " is not a " + name() + " address");
            }
            return uri.substring(prefix.length());
        }

        public String toUri(String path) {
            return prefix + path;
        }
    }
}
