// Stand-in for the Flutter embedding's BinaryMessenger (the Flutter engine is not served). There is no Dart side:
// the messenger is an in-process registry of the method-call handlers set on its channels, and a call sent on a
// channel reaches the handler registered under that channel name, or is answered "not implemented".
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result result);
}
