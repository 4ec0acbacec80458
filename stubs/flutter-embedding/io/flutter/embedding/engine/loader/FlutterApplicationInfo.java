// Stand-in for the Flutter embedding's FlutterApplicationInfo (the Flutter engine is not served): where the AOT library lies.
package io.flutter.embedding.engine.loader;

public final class FlutterApplicationInfo {
    public String aotSharedLibraryName;
    public String nativeLibraryDir;

    public FlutterApplicationInfo(String aotSharedLibraryName, String nativeLibraryDir) {
        this.aotSharedLibraryName = aotSharedLibraryName;
        this.nativeLibraryDir = nativeLibraryDir;
    }
}
